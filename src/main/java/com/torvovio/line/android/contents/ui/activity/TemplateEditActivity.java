/*
 * Runs the template editor screen. onCreate reads the layout JSON, seq and topic from the intent,
 * wires every toolbar and panel control (mostly to listener objects that are handed this
 * activity), and commits a TemplateFragment as the canvas. The canvas and this activity share
 * state through public fields: editorFragment's selected view decides which tool group the sliding
 * panel shows, and the show/hide methods below swap those groups in and out. Network work runs off
 * the main thread: Retrofit fetches the group lists for the sticker and pattern pagers, and OkHttp
 * uploads a cropped background image. Results are posted back only while the activity is still
 * alive. A saved picture goes on to UploadActivity together with the users found in the canvas's
 * layers.
 */
package com.torvovio.line.android.contents.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.Group;
import com.torvovio.line.android.contents.model.GroupListResponse;
import com.torvovio.line.android.contents.model.Layout;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.view.CustomPatternView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import app.databinding.MediaEditorBinding;
import app.remote.ApiCallback;
import app.remote.RetrofitClient;
import app.support.AppUtils;
import app.util.FragmentUtils;
import app.editor.LayerView;
import app.feed.ui.AssetPatternAdapter;
import app.feed.ui.FontAdapter;
import app.feed.ui.GroupPagerAdapter;
import app.feed.ui.IllustrationAdapter;
import app.feed.ui.StickerAdapter;
import app.feed.ui.TemplateLayerAdapter;
import app.feed.ui.TemplatePaletteAdapter;
import app.ui.EditTextDialog;
import app.ui.TemplateFragment;
import app.ui.listeners.AddPatternClickListener;
import app.ui.listeners.DeletePatternClickListener;
import app.ui.listeners.DuplicatePatternClickListener;
import app.ui.listeners.ReplacePatternClickListener;
import app.ui.listeners.TemplatePageChangeListener;
import app.ui.listeners.TemplateCloseClickListener;
import app.ui.listeners.TemplateEditRotateClickListener;
import app.ui.listeners.TemplateEditSeekBarListener;
import app.ui.listeners.TemplateEditTabClickListener;
import app.ui.listeners.StickerPageChangeListener;
import app.ui.listeners.TemplateTabClickListener;
import app.ui.listeners.TemplateEraseClickListener;
import app.ui.listeners.UploadClickListener;

/**
 * The template editor. It is started with a template's layout JSON ("layout_string_tag"), its seq
 * ("template_seq_tag", -1 for none) and optionally its topic name ("template_topic_tag"). The
 * canvas is a TemplateFragment over the top of the screen; the sliding panel below holds the layer
 * list and the tools for the selected layer (image, text, pattern or the background).
 */
public class TemplateEditActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 0;
    public static final int RESET_CODE = 1;

    public MediaEditorBinding binding;
    public TemplateFragment editorFragment;
    /**
     * onCreate sets editorFragment and templateFragment to the same fragment, so code reading
     * either name reaches one canvas.
     */
    public TemplateFragment templateFragment;
    /**
     * Defaults to -1 when the intent carries no seq, and is passed unchanged to the upload screen.
     */
    public int templateSeq = -1;
    public String layoutString;
    /** What a picked sticker does: 0 replaces the selected image layer's picture, 1 adds a layer. */
    public int targetMode;

    // layers
    public TemplateLayerAdapter layerAdapter;
    public LinearLayoutManager layoutManager;
    public ItemTouchHelper itemTouchHelper;

    // stickers and assets
    public GroupPagerAdapter pagerAdapter;
    public GroupPagerAdapter stickerPagerAdapter;
    public GroupPagerAdapter templatePagerAdapter;
    public StickerAdapter assetAdapter;
    public StickerAdapter assetListAdapter;
    public StickerAdapter stickerAdapter;
    public StickerAdapter stickerSearchAdapter;
    public StickerAdapter searchResultAdapter;
    /**
     * Both lists are final because adapters are built around them. They are cleared and refilled
     * in place rather than replaced; assets backs the caption search's adapter and searchResults
     * backs the sticker search's.
     */
    public final ArrayList<Asset> assets = new ArrayList<>();
    public final ArrayList<Asset> searchResults = new ArrayList<>();
    /** The sticker search's results, under the name its page callback uses. */
    public final ArrayList<Asset> assetList = searchResults;
    /** The background illustrations of the canvas's aspect (illustrationGrid), paged from lastIllustrationSeq. */
    public final ArrayList<Asset> illustrationList = new ArrayList<>();
    public int lastIllustrationSeq;
    public int lastAssetSeq;
    public int lastSearchSeq;
    public String lastSearchQuery = "";
    public String searchQuery = "";
    public boolean assetsLoaded;
    public boolean assetsRequested;
    public boolean gridReady;
    public boolean isLastPage;
    public boolean isLoading;
    public boolean listsInitialized;
    public boolean loading;
    /** The sticker (0) and pattern (1) group pages each wait for their own group list. */
    public final boolean[] loadingGroupPages = new boolean[2];
    public boolean reachedEnd;
    public boolean searchActive;
    public boolean searchLoading;
    public boolean searchReachedEnd;
    public boolean searching;
    public int selectedIndex = -1;
    public int selectedColorIndex;
    public int selectedPatternIndex;

    // panels
    /** The illustrations' adapter (illustrationGrid), under the name its callers use. */
    public IllustrationAdapter fontAdapter;
    public GridLayoutManager gridLayoutManager;
    public FontAdapter resultAdapter;
    public GridLayoutManager resultLayoutManager;
    public FontAdapter thumbAdapter;
    public GridLayoutManager thumbLayoutManager;
    public AssetPatternAdapter patternAdapter;
    public AssetPatternAdapter assetPatternAdapter;
    public RecyclerView.Adapter colorAdapter;
    public RecyclerView.Adapter photoAdapter;
    public RecyclerView.Adapter listAdapter;
    public RecyclerView.Adapter paletteAdapter;
    public RecyclerView.Adapter backgroundAdapter;

    /**
     * The fragment is created last, after every control has its listener. editorFragment is
     * assigned before the fragment's view is built, so the fragment can use it while its view is
     * being set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MediaEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.mainFrame);

        Intent intent = getIntent();
        layoutString = intent.getStringExtra("layout_string_tag");
        templateSeq = intent.getIntExtra("template_seq_tag", -1);
        String topic = intent.getStringExtra("template_topic_tag");
        if (topic != null) {
            binding.toolbarTitle.setText(topic);
        }

        binding.closeButton.setOnClickListener(new TemplateCloseClickListener(this));
        // refuses layers of more than one group, then saves (TemplateSaveClickListener2) and shares
        binding.saveButton.setOnClickListener(new app.ui.listeners.TemplateDownloadClickListener(this));
        binding.uploadFrame.setOnClickListener(new UploadClickListener(this));
        // The dialog's mode is 0 when Add Text opens it and 1 when Edit Text does. Edit Text opens
        // the dialog only while the selected tool is a text layer; either button does nothing
        // before the canvas exists.
        binding.addTextButton.setOnClickListener(v -> {
            if (editorFragment != null) {
                new EditTextDialog(this, editorFragment, 0).show();
            }
        });
        binding.editTextButton.setOnClickListener(v -> {
            if (editorFragment != null && editorFragment.selectedTool == LayerView.TYPE_TEXT) {
                new EditTextDialog(this, editorFragment, 1).show();
            }
        });
        binding.textColorButton.setOnClickListener(new app.ui.listeners.TemplateEditTextEditClickListener(this));
        binding.textBgColorButton.setOnClickListener(v -> showColorPickerDialog(this, 2));
        binding.fontButton.setOnClickListener(new app.ui.listeners.TemplateEditOpenPanelClickListener(this));
        binding.alignButton.setOnClickListener(new app.ui.listeners.AlignLeftClickListener(this));
        binding.alignCenterButton.setOnClickListener(new app.ui.listeners.AlignCenterClickListener(this));
        binding.textDeleteButton.setOnClickListener(new app.ui.listeners.TextDeleteClickListener(this));
        binding.textDoneButton.setOnClickListener(new app.ui.listeners.TemplateDoneClickListener(this));
        binding.fontDoneButton.setOnClickListener(new app.ui.listeners.TemplateResetClickListener(this));
        binding.addStickerButton.setOnClickListener(new TemplateTabClickListener(this));
        binding.addPatternButton.setOnClickListener(new AddPatternClickListener(this));
        // The selection is cleared first, so no layer remains selected while the background tools
        // (tool 0) are open.
        binding.backgroundButton.setOnClickListener(v -> {
            if (editorFragment != null) {
                editorFragment.clearSelection();
                editorFragment.selectTool(v, 0);
            }
        });
        // the background menu's illustrations: a picked one becomes the background
        binding.illustrationButton.setOnClickListener(new app.ui.listeners.TemplateLayoutSetupListener(this));
        binding.replaceButton.setOnClickListener(new TemplateEditTabClickListener(this));
        binding.stickerPager.registerOnPageChangeCallback(new StickerPageChangeListener(this));
        binding.flipButton.setOnClickListener(v -> flipSelectedLayer());
        binding.rotateButton.setOnClickListener(new TemplateEditRotateClickListener(this));
        // the selected sticker's picture, cropped on a worker thread, becomes the background
        binding.cropButton.setOnClickListener(new app.ui.listeners.TemplateEditCropClickListener(this));
        // The save runs on a new plain thread over cropImage, and its result goes to a
        // TemplateEditActivityCallback holding this activity, not to this thread.
        binding.adjustValue.setOnClickListener(v -> new Thread(new app.editor.BitmapSaveTask(binding.cropImage,
                new app.ui.listeners.TemplateEditActivityCallback(this))).start());
        binding.adjustLabel.setOnClickListener(new app.ui.listeners.TemplateActionClickListener(this));
        binding.eraseButton.setOnClickListener(new TemplateEraseClickListener(this));
        binding.duplicateButton.setOnClickListener(new DuplicatePatternClickListener(this));
        binding.deleteButton.setOnClickListener(new DeletePatternClickListener(this));
        binding.stickerDeleteButton.setOnClickListener(new app.ui.listeners.StickerDeleteClickListener(this));
        binding.patternReplaceButton.setOnClickListener(new ReplacePatternClickListener(this));
        // the Done of the palette, of the sticker pages (ends editing) and of the pattern panel
        binding.paletteDoneButton.setOnClickListener(new app.ui.listeners.TemplateDoneClickListener2(this));
        binding.stickerDoneButton.setOnClickListener(new app.ui.listeners.TemplateSaveClickListener(this));
        binding.patternDoneButton.setOnClickListener(new app.ui.listeners.TemplateRefreshClickListener(this));
        // the background menu's Color brings the palette back after its Done
        binding.colorLabel.setOnClickListener(new app.ui.listeners.SelectTabClickListener(this));
        binding.hintView.setOnClickListener(new app.ui.listeners.HideClickListener(this));
        binding.templatePager.registerOnPageChangeCallback(new TemplatePageChangeListener(this));
        // The seek bar's 0 to 280 range pairs with the mapping in showImageMenu, progress = (scale
        // - 0.2) * 100, which covers scales 0.2 to 3.0.
        binding.scaleSeekBar.setMax(280);
        binding.scaleSeekBar.setOnSeekBarChangeListener(new TemplateEditSeekBarListener(this));
        // the sticker search (searchInput): its results in searchResultList, picked as a group page's sticker is
        searchResultAdapter = new StickerAdapter(this, searchResults, 0, true);
        binding.searchResultList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.searchResultList.setAdapter(searchResultAdapter);
        // stickerAdapter is the same object as searchResultAdapter, and three names below share
        // one caption-search adapter, so listeners using any of these names update a single list.
        stickerAdapter = searchResultAdapter;
        binding.searchResultList.addOnScrollListener(new app.ui.listeners.TemplateSearchScrollListener(this));
        binding.searchInput.addTextChangedListener(new app.ui.listeners.TemplateSearchTextWatcher(this));
        binding.searchInput.setOnFocusChangeListener(new app.ui.listeners.TemplateFocusChangeListener(this));
        binding.searchLabel.setOnClickListener(new app.ui.listeners.TemplateEditBackClickListener(this));
        binding.cancelFrame.setOnClickListener(v -> clearSearch(this));
        // the caption search (captionInput): its results in stickerList (stickerFrame)
        assetAdapter = new StickerAdapter(this, assets, 0, true);
        stickerSearchAdapter = assetAdapter;
        assetListAdapter = assetAdapter;
        binding.stickerList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.stickerList.setAdapter(assetAdapter);
        binding.stickerList.addOnScrollListener(new app.ui.listeners.AssetScrollListener(this));
        binding.captionInput.addTextChangedListener(new app.ui.listeners.SearchTextWatcher(this));
        binding.captionInput.setOnFocusChangeListener(new app.ui.listeners.SearchFocusChangeListener(this));
        binding.captionInput.setOnEditorActionListener(new app.ui.listeners.SearchEditorActionListener2(this));
        binding.sendIcon.setOnClickListener(new app.ui.ClearSearchListener(this));
        binding.sendLabel.setOnClickListener(new app.ui.listeners.TemplateSearchClickListener(this));

        // A missing layout extra reaches Layout as an empty string rather than null.
        Layout layout = new Layout(layoutString == null ? "" : layoutString);
        TemplateFragment fragment = new TemplateFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("layout_tag", layout);
        fragment.setArguments(arguments);
        // Set before the fragment builds its view: it hands its layer list to the layer adapter.
        editorFragment = fragment;
        templateFragment = fragment;
        // commitNow runs the transaction at once rather than queuing it, so the canvas fragment is
        // attached before onCreate returns and the panel listener is added.
        getSupportFragmentManager().beginTransaction().replace(R.id.photoFrame, fragment).commitNow();
        // the canvas shrinks above an anchored panel and the panel scrolls the list it shows
        binding.slidingPanel.addPanelSlideListener(new app.ui.listeners.PanelSlideListener(this));
    }

    /**
     * The back key first lowers a fully expanded panel to its anchor. Only a press while the panel
     * is not expanded leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (binding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            setPanelAnchored();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Checked before any UI work that arrives from a network callback, since by then the activity
     * may be finishing or destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Shows the palette for the background (mode 0), the text colour (1) or the text background
     * colour (2).
     */
    public static void showColorPickerDialog(TemplateEditActivity activity, int mode) {
        // A new palette adapter with 8 columns is made on each call, and the paletteAdapter field
        // is updated, so refreshBackground always notifies the palette currently on screen.
        TemplatePaletteAdapter adapter = new TemplatePaletteAdapter(activity, mode);
        activity.paletteAdapter = adapter;
        activity.binding.effectList.setLayoutManager(new GridLayoutManager(activity, 8));
        activity.binding.effectList.setAdapter(adapter);
        activity.binding.effectList.setVisibility(View.VISIBLE);
        activity.binding.paletteDoneButton.setVisibility(View.VISIBLE);
        activity.setPanelAnchored();
    }

    /**
     * A background image cropped from the gallery: shown on the canvas at once from its file, and
     * put to the object store (as the profile photo is); the store's id then stands for it in the
     * template's layout.
     */
    public static void uploadBackgroundImage(TemplateEditActivity activity, String path, int width, int height) {
        // The picture goes on the canvas and the panel closes before any network work, so the
        // screen never waits for the upload. Without an object-store host, the background stays
        // shown from its local file and nothing is uploaded.
        if (!isActivityAlive(activity) || activity.editorFragment == null) {
            return;
        }
        activity.editorFragment.setBackgroundImage(path);
        activity.hideBackgroundPanel();
        Context context = activity.getApplicationContext();
        String obsHost = AppUtils.getObsHost(context);
        if (obsHost.isEmpty()) {
            return;
        }
        // The file is sent as the PUT body with no media type, and the request carries the user's
        // token from AppUtils as an access-token header.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(obsHost)
                .put(okhttp3.RequestBody.create(new File(path), null))
                .addHeader("x-lf-access-token", AppUtils.getToken(context))
                .build();
        // OkHttp runs these callbacks off the main thread, so both of them post their UI work to a
        // main-looper Handler.
        new okhttp3.OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isActivityAlive(activity)) {
                        FragmentUtils.makeToast(activity, activity.getString(R.string.error_toast_message)).show();
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                // Only the response header is read; the body is closed straight away to release
                // the connection. A missing header leaves imageId as it was.
                String obsId = response.header("x-obs-oid");
                response.close();
                new Handler(Looper.getMainLooper()).post(() -> {
                    // The returned id replaces imageId only while imageId still equals this
                    // upload's path. A background changed before the response arrives is therefore
                    // not overwritten by a stale id.
                    if (obsId != null && isActivityAlive(activity) && activity.editorFragment != null
                            && path.equals(activity.editorFragment.imageId)) {
                        activity.editorFragment.imageId = obsId;
                    }
                });
            }
        });
    }

    /**
     * Empties the typed query, then the result list, and resets the search flags through
     * clearSearchResults.
     */
    public static void clearSearch(TemplateEditActivity activity) {
        activity.binding.searchInput.getText().clear();
        activity.clearSearchResults();
    }

    public static void closeSearch(TemplateEditActivity activity) {
        activity.binding.searchResultLayout.setVisibility(View.GONE);
        activity.binding.toolLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The sliding panel's drag scrolls whichever view is set as scrollable. These two point it at
     * the sticker grid or back at the layer list.
     */
    public static void restoreStickerScroll(TemplateEditActivity activity) {
        activity.binding.slidingPanel.setScrollableView(activity.binding.stickerList);
    }

    public static void restoreTemplateScroll(TemplateEditActivity activity) {
        activity.binding.slidingPanel.setScrollableView(activity.binding.layerRecyclerView);
    }

    /** Adds a text layer with the typed text, centred on the canvas, and selects it. */
    public void addImageItem(int width, String text, int height) {
        TemplateFragment fragment = editorFragment;
        if (fragment == null || fragment.binding == null) {
            return;
        }
        LayerView layerView = new LayerView(fragment, this, text, width, height, fragment.canvasWidth, fragment.canvasHeight);
        fragment.binding.templateLayerLayout.addView(layerView);
        fragment.layerViews.add(layerView);
        fragment.clearSelection();
        layerView.select();
        updateEditState();
    }

    /** Replaces the text of the selected text layer. */
    public void setTextAndRefresh(String text) {
        // Only a selected LayerView gets the text. The layer list and upload button are refreshed
        // either way.
        if (editorFragment != null && editorFragment.selectedView instanceof LayerView) {
            ((LayerView) editorFragment.selectedView).setText(text);
        }
        updateEditState();
    }

    public void clearSearchResults() {
        // The list is cleared and handed back to the adapter, so the shown grid empties.
        searchResults.clear();
        if (searchResultAdapter != null) {
            searchResultAdapter.setAssets(searchResults);
        }
        searching = false;
        searchActive = false;
    }

    /** Makes the background blank (transparent), in the layer list's background row too. */
    public void eraseBackground() {
        // clearBackground is skipped without a canvas, but the palette and background rows are
        // still redrawn.
        if (editorFragment != null) {
            editorFragment.clearBackground();
        }
        refreshBackground();
        updateEditState();
    }

    /**
     * Either adapter may still be null if its panel was never opened; each one is notified only if
     * it exists.
     */
    public void refreshBackground() {
        if (paletteAdapter != null) {
            paletteAdapter.notifyDataSetChanged();
        }
        if (backgroundAdapter != null) {
            backgroundAdapter.notifyDataSetChanged();
        }
    }

    /**
     * These four methods only forward to updateEditState, showPatternPanel, eraseBackground and
     * refreshBackground, so callers under either name get the same behaviour.
     */
    public void refreshEditor() {
        updateEditState();
    }

    public void replacePattern() {
        showPatternPanel();
    }

    public void resetBackground() {
        eraseBackground();
    }

    public void updateBackgroundPreview() {
        refreshBackground();
    }

    /** Brings the layer list and the upload button in line with the canvas. */
    public void updateEditState() {
        // The layer list is fully redrawn rather than updated per row, so any change to the
        // canvas's layers shows up. The fragment then updates its upload button.
        if (layerAdapter != null) {
            layerAdapter.notifyDataSetChanged();
        }
        if (editorFragment != null) {
            editorFragment.updateUploadButton();
        }
    }

    public void setPanelAnchored() {
        binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
    }

    /**
     * Starts a drag on a layer row. This is ignored while itemTouchHelper has not been set up.
     */
    public void startItemDrag(TemplateLayerAdapter.LayerViewHolder holder) {
        if (itemTouchHelper != null) {
            itemTouchHelper.startDrag(holder);
        }
    }

    /** Hands the saved picture to the upload screen, with the users of the template's layers. */
    public void uploadTemplate(int width, String path, int height) {
        // Users are gathered from every layer and kept once each by the fragment's containsUser
        // check. The characters extra is written only when at least one user was found, and the
        // seq (-1 when none) is always sent. The upload screen then slides up over this one.
        Intent intent = new Intent(getApplicationContext(), UploadActivity.class);
        intent.putExtra("image_path_tag", path);
        ArrayList<User> users = new ArrayList<>();
        if (editorFragment != null) {
            for (LayerView layerView : editorFragment.layerViews) {
                for (User user : layerView.getUsers()) {
                    if (!editorFragment.containsUser(users, user)) {
                        users.add(user);
                    }
                }
            }
        }
        if (users.size() > 0) {
            intent.putExtra("characters_tag", new Gson().toJson(users));
        }
        intent.putExtra("template_seq_tag", templateSeq);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
    }

    public void onImageSaved() {
        Toast.makeText(getApplicationContext(), getString(R.string.template_saved), Toast.LENGTH_SHORT).show();
    }

    /**
     * Each deselect callback closes the tool group of its layer type; a pattern layer's tools are
     * the ones hideChatMenu removes.
     */
    public void onDefaultLayerDeselected() {
        hideBackgroundMenu();
    }

    public void onImageLayerDeselected() {
        hideImageMenu();
    }

    public void onTextLayerDeselected() {
        hideTextMenu();
    }

    public void onPatternLayerDeselected() {
        hideChatMenu();
    }

    public void showBackgroundMenu() {
        // INVISIBLE keeps the footer's space in the layout while it is hidden; hideBackgroundMenu
        // uses GONE, which removes that space.
        binding.footerFrame.setVisibility(View.INVISIBLE);
        showColorPickerDialog(this, 0);
    }

    public void hideBackgroundMenu() {
        binding.footerFrame.setVisibility(View.GONE);
        hidePaletteLayout();
        showToolbar();
    }

    public void showImageMenu() {
        binding.toolbarLayout.setVisibility(View.INVISIBLE);
        binding.layerToolLayout.setVisibility(View.VISIBLE);
        binding.scaleLayout.setVisibility(View.VISIBLE);
        // The seek bar is set from the selected layer's scale, e.g. a scale of 1.0 gives (1.0 -
        // 0.2) * 100 = 80, and 3.0 gives the maximum, 280. With no LayerView selected, the bar
        // keeps its last position.
        if (editorFragment != null && editorFragment.selectedView instanceof LayerView) {
            float scale = ((LayerView) editorFragment.selectedView).getScalediff();
            binding.scaleSeekBar.setProgress((int) ((scale - 0.2F) * 100.0F));
        }
        setPanelAnchored();
    }

    public void hideImageMenu() {
        binding.layerToolLayout.setVisibility(View.GONE);
        binding.scaleLayout.setVisibility(View.GONE);
        showToolbar();
    }

    /** The text tools (toolScrollView); the image layers' tools stay hidden. */
    public void showTextMenu() {
        binding.toolScrollView.setVisibility(View.VISIBLE);
        setPanelAnchored();
    }

    public void hideTextMenu() {
        // The font panel and palette are closed too, because the text colour palettes (modes 1 and
        // 2) and the font grids open from the text tools.
        binding.toolScrollView.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);
        hideFontPanel();
        hidePaletteLayout();
        showToolbar();
    }

    /** The pattern tools and the pattern panel go once no pattern layer is selected (or it is removed). */
    public void hideChatMenu() {
        binding.groupToolLayout.setVisibility(View.GONE);
        binding.resultList.setVisibility(View.GONE);
        binding.patternCountText.setVisibility(View.GONE);
        binding.patternEmptyView.setVisibility(View.GONE);
        binding.patternDoneButton.setVisibility(View.GONE);
        binding.templatePager.setVisibility(View.GONE);
        showToolbar();
    }

    /**
     * Puts the main toolbar back and makes the layer list the panel's scrollable view again, so it
     * no longer scrolls a panel that was just hidden.
     */
    private void showToolbar() {
        binding.toolbarLayout.setVisibility(View.VISIBLE);
        binding.layerToolLayout.setVisibility(View.GONE);
        binding.slidingPanel.setScrollableView(binding.layerRecyclerView);
    }

    public void hideBackgroundPanel() {
        // adjustLayout is made invisible but keeps its space; the background tools are then closed
        // as hideBackgroundMenu does.
        binding.adjustLayout.setVisibility(View.INVISIBLE);
        hideBackgroundMenu();
    }

    /** The font panel: toneLayout holds resultScroll with the recent and all-fonts grids. */
    public void hideFontPanel() {
        binding.toneLayout.setVisibility(View.GONE);
    }

    public void hideImagePanel() {
        binding.stickerFrame.setVisibility(View.GONE);
        binding.pager.setVisibility(View.GONE);
        binding.templatePager.setVisibility(View.GONE);
        binding.stickerDoneButton.setVisibility(View.GONE);
    }

    public void hidePaletteLayout() {
        binding.effectList.setVisibility(View.GONE);
        binding.paletteDoneButton.setVisibility(View.GONE);
    }

    public void hidePatternPanel() {
        binding.patternList.setVisibility(View.GONE);
        binding.resultList.setVisibility(View.GONE);
        binding.patternCountText.setVisibility(View.GONE);
        binding.patternEmptyView.setVisibility(View.GONE);
        binding.patternDoneButton.setVisibility(View.GONE);
        // The sticker pages that add pieces to a pattern are closed along with the pattern's own
        // views.
        hideImagePanel();
    }

    public void hideStickerSearch() {
        binding.searchResultLayout.setVisibility(View.GONE);
    }

    public void hideTextDefaultLayout() {
        binding.scrollView.setVisibility(View.GONE);
    }

    public void hideTextPanel() {
        hideTextMenu();
    }

    /** After a pick, or the caption search's Done: the search results (sticker and caption search) go. */
    public void hideTextSearch() {
        binding.searchResultLayout.setVisibility(View.GONE);
        binding.stickerFrame.setVisibility(View.GONE);
    }

    public void showImageControls() {
        showImageMenu();
    }

    /** A sticker added as a new layer opens the crop, as the Crop tool does for the selected layer. */
    public void showImageCropPanel() {
        // The crop listener is run directly, with the crop button as its view, so a newly added
        // sticker goes through the same crop path as a tap on Crop.
        new app.ui.listeners.TemplateEditCropClickListener(this).onClick(binding.cropButton);
    }

    /** Storage allowed after Save asked for it (code 1): the save goes on. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; a grant re-runs the save by clicking the save button
        // again, which goes back through its listener.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            binding.saveButton.performClick();
        }
    }

    public void showPalettePanel(int mode) {
        showColorPickerDialog(this, mode);
    }

    /** The picked assets of the selected pattern layer above the sticker pages that add to them. */
    public void showPatternPanel() {
        // The picked-assets strip and its count appear only when the selected layer holds a
        // pattern view. The Done button and the pattern group pages are shown either way.
        if (editorFragment != null && editorFragment.selectedView instanceof LayerView
                && ((LayerView) editorFragment.selectedView).patternView != null) {
            CustomPatternView patternView = ((LayerView) editorFragment.selectedView).patternView;
            patternAdapter = new AssetPatternAdapter(this, getApplicationContext(), patternView.selectedAssets);
            assetPatternAdapter = patternAdapter;
            // The strip scrolls sideways. Its adapter is made around the pattern's list and then
            // handed the same list again through setAssets.
            binding.resultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            binding.resultList.setAdapter(patternAdapter);
            binding.resultList.setVisibility(View.VISIBLE);
            patternAdapter.setAssets(patternView.selectedAssets);
            binding.patternCountText.setText(AppUtils.formatCount(patternAdapter.getItemCount()));
            binding.patternCountText.setVisibility(View.VISIBLE);
        }
        binding.patternDoneButton.setVisibility(View.VISIBLE);
        openGroupPages(1);
    }

    /**
     * Shows the sticker pages, one per group (brands and general assets); each page loads its
     * group's stickers. tab is the targetMode a picked sticker acts with: 0 replaces the selected
     * image layer's picture, 1 adds a new image layer.
     */
    public void showStickerPanel(int tab) {
        // targetMode is stored before the pages open, so a sticker picked on any page acts with
        // the mode of the button that opened them.
        targetMode = tab;
        openGroupPages(0);
    }

    /**
     * Shows the group pages of type 0 (stickers, binding.pager) or 1 (pattern pieces,
     * binding.templatePager), asking for the groups the first time.
     */
    public void openGroupPages(int type) {
        // The type chooses the pager shown, the pager hidden, and the slot in loadingGroupPages;
        // type 1 also hides the sticker Done button, because patterns use their own.
        androidx.viewpager2.widget.ViewPager2 pager = type == 1 ? binding.templatePager : binding.pager;
        (type == 1 ? binding.pager : binding.templatePager).setVisibility(View.GONE);
        binding.stickerFrame.setVisibility(View.VISIBLE);
        pager.setVisibility(View.VISIBLE);
        binding.stickerDoneButton.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        // The groups are requested only while that type has no adapter and no request is in
        // flight, so repeated opens send one request. Both types ask for the same two group kinds.
        if ((type == 1 ? templatePagerAdapter : pagerAdapter) == null && !loadingGroupPages[type]) {
            loadingGroupPages[type] = true;
            Call<GroupListResponse> call = RetrofitClient.getInstance(getApplicationContext()).createApi()
                    .getGroupUsers(new String[]{"brand", "asset_general"});
            call.enqueue(new ApiCallback<GroupListResponse>(getApplicationContext(), call) {
                @Override
                public void c(Call<GroupListResponse> call, Response<GroupListResponse> response) {
                    super.c(call, response);
                    // The in-flight flag is cleared on every reply, and on failure in b, so a
                    // later open can ask again whenever no adapter was made.
                    loadingGroupPages[type] = false;
                    // A reply that arrives after the screen closed, that failed, or that has no
                    // body builds no adapter; the pager then stays empty until the next open.
                    if (!isActivityAlive(TemplateEditActivity.this) || response.body() == null || !response.isSuccessful()) {
                        return;
                    }
                    ArrayList<Group> groups = new ArrayList<>(response.body().getData().getGroups());
                    GroupPagerAdapter adapter = new GroupPagerAdapter(getSupportFragmentManager(), getLifecycle(), groups, type);
                    if (type == 1) {
                        templatePagerAdapter = adapter;
                    } else {
                        pagerAdapter = adapter;
                        stickerPagerAdapter = adapter;
                    }
                    // pager is the one chosen when the request was made, so the adapter lands on
                    // the pager of its own type even if the other panel is open by then.
                    pager.setAdapter(adapter);
                }

                @Override
                public void b(Call<GroupListResponse> call, Throwable t) {
                    super.b(call, t);
                    loadingGroupPages[type] = false;
                }
            });
        }
        setPanelAnchored();
    }

    /** After a text tool changed the selected layer: its tools, its row in the layer list, the font grids. */
    public void showTextControls() {
        showTextMenu();
        updateEditState();
        // The two font grids are refreshed only once their panel has been built, which is when
        // thumbAdapter is set.
        if (thumbAdapter != null) {
            thumbAdapter.notifyDataSetChanged();
            resultAdapter.notifyDataSetChanged();
        }
    }

    /** Mirrors the selected image layer left to right. */
    public void flipSelectedLayer() {
        if (editorFragment == null || !(editorFragment.selectedView instanceof LayerView)) {
            return;
        }
        LayerView layerView = (LayerView) editorFragment.selectedView;
        // Negating scaleX mirrors the sticker while keeping its size, and a second flip restores
        // it: 1.5 becomes -1.5 and then 1.5 again. A layer without a sticker view is left
        // unchanged.
        if (layerView.stickerView != null) {
            layerView.stickerView.setScaleX(-layerView.stickerView.getScaleX());
        }
    }
}
