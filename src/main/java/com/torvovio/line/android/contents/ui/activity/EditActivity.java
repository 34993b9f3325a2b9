/*
 * Runs a full-screen editor where the user places sticker views and text sticker views on an
 * overlay container over a colored background, then saves or shares the result as a PNG. onCreate
 * builds binding from the inflated layout and wires listener objects that call back into the
 * public methods and fields here. It also starts a group-list request and sets up the color,
 * sticker, search and month-pager lists. The listener, callback and adapter classes read and write
 * this activity's public fields (groups, stickers, assetViews, textStickers, editingTextView,
 * search flags), so those fields are state shared between them. onBackPressed unwinds the panel,
 * search and text-input modes one press at a time before leaving, and asks through a dialog before
 * leaving with unsaved stickers.
 */
package com.torvovio.line.android.contents.ui.activity;

import app.editor.StickerView;
import app.editor.TextStickerView;
import app.editor.GridSpacingItemDecoration;
import app.databinding.DecoMainBinding;
import utils.UiUtils;
import app.support.AppUtils;
import retrofit2.Call;
import app.remote.RetrofitClient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Editable;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.k_2;
import androidx.appcompat.app.AppCompatActivity;
import android.os.VibrationEffect;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.AssetListHelper;
import app.support.AppConstants;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.Group;
import com.torvovio.line.android.contents.model.GroupListResponse;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.SubComment;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.view.CustomizedEditText;
import com.google.gson.Gson;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.Random;

import app.ui.listeners.HideCommentClickListener;
import app.ui.listeners.UploadImageRunnable;
import app.ui.listeners.EditPagerListener;
import app.ui.listeners.AddAssetLogCallback;
import app.ui.listeners.EditAssetScrollListener;
import app.ui.listeners.EditPageSelectedListener;
import app.ui.listeners.EditCloseClickListener;
import app.ui.listeners.GroupListCallback;
import app.ui.listeners.ExpandPanelClickListener2;
import app.ui.listeners.PanelSlideListener2;
import app.ui.listeners.CollapsePanelClickListener;
import app.ui.listeners.AddTextClickListener;
import app.ui.listeners.EditBackClickListener;
import app.ui.listeners.EditActivityNextClickListener;
import app.ui.listeners.EditActivityBackClickListener;
import app.ui.listeners.EditActivityTextAlignClickListener;
import app.ui.listeners.EditTextWatcher;
import app.ui.listeners.EditTextStyleToggleListener;
import app.ui.listeners.EditSearchFocusListener;
import app.ui.listeners.SearchTextWatcher2;
import app.ui.listeners.ClearTextClickListener2;
import app.ui.listeners.ClearSearchClickListener2;
import app.ui.listeners.SaveImageClickListener;
import app.ui.listeners.SaveWallpaperClickListener;
import app.ui.listeners.HideCommentClickListener2;

import app.feed.ui.ColorPickerAdapter;
import app.feed.ui.EditCalendarMonthAdapter;
import app.feed.ui.MonthPagerAdapter;
import app.feed.ui.EditAssetAdapter;
import app.feed.ui.GroupAdapter;
import app.feed.ui.GroupPagerAdapter2;
import app.feed.ui.EditTextColorAdapter;

import app.ui.EditExitDialog;
import app.ui.OptionsDialog;
import app.ui.NetworkWarningDialog;

/**
 * Keeps editor state in public fields so that the listeners, callbacks and adapters constructed
 * with this activity can read and change it without accessors.
 */
public class EditActivity extends AppCompatActivity {

    public static final int NO_OFFSET = 0;

    /**
     * Assigned once in onCreate, and only after every required view was found; onCreate throws
     * before setContentView if it stays null, so the other methods use it without null checks.
     */
    public DecoMainBinding binding;
    /**
     * Kept so showNetworkWarning can tell whether a warning is already on screen and avoid
     * stacking a second dialog.
     */
    public NetworkWarningDialog networkWarningDialog;
    public Toast toast;

    /**
     * Cleared in onCreate and filled by GroupListCallback once the group request answers;
     * loadAsset searches it for the asset's related group and uses its last entry as the second
     * related tab.
     */
    public final ArrayList<Group> groups = new ArrayList<>();
    /**
     * Compared with the matched group's seq in loadAsset and with each sticker's asset seq in
     * hasOtherAssets.
     */
    public int currentGroupSeq = 7;
    /**
     * Overwritten by loadAsset only when a group with the asset's related seq is found; otherwise
     * it keeps its earlier value, which is null until the first match.
     */
    public Group currentGroup = null;
    /**
     * Each element is added by loadAsset as a StickerView, and buildUsersJson and hasOtherAssets
     * cast every element to StickerView, so anything else placed here would make those casts
     * throw.
     */
    public final ArrayList<View> assetViews = new ArrayList<>();
    /** assetViews under the name the sticker views use. */
    public final ArrayList<View> stickerViews = assetViews;
    public ColorPickerAdapter backgroundColorAdapter;

    // Edit Text
    public final ArrayList<TextStickerView> textStickers = new ArrayList<>();
    /** textStickers under the name the text sticker views use. */
    public final ArrayList<TextStickerView> textViews = textStickers;
    /**
     * The text sticker currently being edited in keyboard input mode; onBackPressed commits the
     * typed text into it, or removes it when the input is empty, and then sets this back to null.
     */
    public TextStickerView editingTextView = null;
    public EditTextColorAdapter textColorAdapter;

    // Sticker
    public GroupPagerAdapter2 stickerPagerAdapter;
    public GroupAdapter stickerBrandAdapter;
    /**
     * Rebuilt by loadAsset each time it switches to a related group, always holding two groups:
     * the matched group and the last entry of groups.
     */
    public GroupPagerAdapter2 relatedPagerAdapter;
    public GroupAdapter relatedBrandAdapter;
    /**
     * Remembered so loadAsset can unregister the previous callback from picturePager before
     * registering a new one; without that, each related-group switch would add one more
     * page-change callback.
     */
    private EditPagerListener relatedPageCallback;
    public EditAssetAdapter stickerAdapter;
    /**
     * Passed to stickerAdapter in onCreate; the field is final, so the reference the adapter
     * received stays the one this field holds.
     */
    public final ArrayList<Asset> stickers = new ArrayList<>();
    /**
     * Three-column grid for suggestionRecycler; the column count matches the 3 given to
     * GridSpacingItemDecoration in onCreate.
     */
    public GridLayoutManager stickerLayoutManager;
    public int selectedPosition = -1;
    /** Set when a new sticker search starts (SearchTextWatcher2). */
    public boolean isSearching = false;
    public boolean loading = false;
    public boolean replying = false;

    /**
     * Horizontal layout manager for tabRecycler, kept as a field alongside stickerSearchAdapter.
     */
    public LinearLayoutManager stickerSearchLayoutManager;
    public EditCalendarMonthAdapter stickerSearchAdapter;

    public String searchQuery = "";

    /**
     * Guard for showTrashcanActive so the trashcan swap and vibration happen once per activation;
     * this class only ever sets it to true.
     */
    public boolean trashcanActivated = false;

    /**
     * Read from the intent only when onCreate finds a parent comment seq.
     */
    public String commentContent;
    /**
     * Date.getMonth() is zero-based, 0 for January through 11 for December; onCreate uses it
     * directly as the mainPager item index, so in March the pager opens on item 2.
     */
    public int currentMonth = Calendar.getInstance().getTime().getMonth();
    /**
     * -1 is both the initial value and the default onCreate passes to getIntExtra; the other reply
     * fields are loaded only when the intent carries a different value.
     */
    public int parentCommentSeq = -1;
    public String replyingCommentContent;
    /**
     * showReplyingHint dereferences this, and onCreate calls it only inside the branch that has
     * just loaded it from the intent.
     */
    public User replyingUser = null;
    /**
     * Loaded from the intent with -1 as the default, together with the other reply extras.
     */
    public int mentionedUserSeq = -1;
    /**
     * Cleared by loadAsset whenever an asset is added and set by saveImage or shareImage after a
     * successful write; onBackPressed leaves without the exit dialog while it is true.
     */
    public boolean imageSaved = false;
    /**
     * Created in onCreate only when isAlive() holds, so it can stay null otherwise.
     */
    public MonthPagerAdapter calendarPagerAdapter;

    // Wallpaper/Color Catalog
    public int backgroundResource = AppConstants.PALETTE[49];

    /**
     * Adds a StickerView for the asset 100 ms later on the main looper and, in the same call,
     * sends the asset usage request right away. Because the view is created inside the delayed
     * Runnable, assetViews does not contain it until that Runnable runs, so code executed right
     * after this call won't see the new sticker. imageSaved is cleared synchronously so a later
     * back press asks before leaving.
     */
    public final void loadAsset(Asset loadedAsset) {
        UiUtils.hideSystemUi(this);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // A related seq of 0 skips the related-group switch; the sticker itself is still
                // added below.
                if (loadedAsset.getRelatedGroupSeq() != 0) {
                    Group currentGroup = EditActivity.this.currentGroup;
                    final ArrayList<Group> groups = EditActivity.this.groups;
                    if (groups != null) {
                        // Linear search for the first group whose seq matches; if none matches,
                        // currentGroup keeps whatever it held before, possibly a group chosen for
                        // an earlier asset.
                        for (int j = 0; j < groups.size(); j++) {
                            if (groups.get(j).getSeq() == loadedAsset.getRelatedGroupSeq()) {
                                EditActivity.this.currentGroup = groups.get(j);
                                break;
                            }
                        }
                    }

                    // Switches to the story bar only when some group is set and its seq differs
                    // from currentGroupSeq. Example: with currentGroupSeq 7 and a matched group of
                    // seq 12 the related tabs are built; if the matched group has seq 7, the bars
                    // and adapters stay as they were.
                    if (EditActivity.this.currentGroup != null && EditActivity.this.currentGroup.getSeq() != EditActivity.this.currentGroupSeq) {
                        binding.leftBar.setVisibility(View.INVISIBLE);
                        binding.storyBar.setVisibility(View.VISIBLE);

                        ArrayList<Group> relatedGroups = new ArrayList<>();
                        relatedGroups.add(EditActivity.this.currentGroup);
                        // The second tab is the last entry of groups, so when the matched group is
                        // itself the last entry both tabs show the same group.
                        relatedGroups.add(groups.get(groups.size() - 1));

                        relatedBrandAdapter = new GroupAdapter(EditActivity.this, getApplicationContext(), relatedGroups, 1);
                        binding.gridRecycler.setAdapter(relatedBrandAdapter);
                        relatedPagerAdapter = new GroupPagerAdapter2(getSupportFragmentManager(), getLifecycle(), relatedGroups);
                        binding.picturePager.setAdapter(relatedPagerAdapter);
                        // With user swiping turned off, the page only changes through calls made
                        // in code.
                        binding.picturePager.setUserInputEnabled(false);
                        if (relatedPageCallback != null) {
                            binding.picturePager.unregisterOnPageChangeCallback(relatedPageCallback);
                        }
                        relatedPageCallback = new EditPagerListener(EditActivity.this);
                        binding.picturePager.registerOnPageChangeCallback(relatedPageCallback);
                    }
                }

                // The view is tracked in assetViews, which buildUsersJson, hasOtherAssets and
                // onBackPressed read, and added as the newest child of overlayContainer; the panel
                // is collapsed afterwards.
                StickerView assetView = new StickerView(EditActivity.this, getApplicationContext(), loadedAsset);
                assetViews.add(assetView);
                binding.overlayContainer.addView(assetView);
                binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }, 100);
        imageSaved = false;

        // The usage request runs asynchronously through enqueue; AddAssetLogCallback receives both
        // the application context and the Call itself to handle the response.
        if (loadedAsset != null) {
            Call<StatusResponse> call = RetrofitClient.getInstance(getApplicationContext())
                    .createApi()
                    .addAssetUsage(loadedAsset.getSeq());
            call.enqueue(new AddAssetLogCallback(getApplicationContext(), call));
        }
    }

    /**
     * Guest users are sent to SignUpActivity instead of saving anything. Otherwise the overlay is
     * captured, resized to the screen size, written as PNG, registered through scanMediaFile, and
     * its path handed to UploadImageRunnable 200 ms later; PNG is lossless, so the quality value
     * 100 has no effect on the output.
     */
    public final void shareImage() {
        if (AppUtils.isGuestUser(getApplicationContext())) {
            Intent intent = new Intent(EditActivity.this, SignUpActivity.class);
            // Passes false under the "refresh when logged in tag" key and uses slide_in_up for the
            // entering screen with no_change for this one.
            intent.putExtra("refresh when logged in tag", false);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
        } else {
            try {
                final String destPath = AppUtils.newPngWallpaperPath();
                Bitmap bitmap = UiUtils.resizeBitmap(UiUtils.captureView(binding.overlayContainer), UiUtils.getScreenWidth(), UiUtils.getScreenHeight());
                // try-with-resources closes the stream even when compress fails; an IOException
                // from opening, writing or closing jumps to the catch and skips the scan, the
                // banner, the upload and the imageSaved update.
                try (FileOutputStream out = new FileOutputStream(destPath)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                AppUtils.scanMediaFile(getApplicationContext(), destPath);

                showSaveDoneLayout();
                Handler handler = new Handler();
                // The no-argument Handler binds to the calling thread's Looper, which is the main
                // thread when this runs from onRequestPermissionsResult or a click listener.
                handler.postDelayed(new UploadImageRunnable(EditActivity.this, destPath), 200);
                // Set only after the file was written. On an IOException nothing is shown
                // and imageSaved keeps its value.
                imageSaved = true;
            } catch (IOException e) {
                // Do nothing.
            }
        }
    }

    /**
     * Collects the related users of every sticker in assetViews, de-duplicated by seq in
     * first-seen order, and serializes the list with Gson. Example: stickers whose related users
     * have seqs [3, 5] and [5, 9] produce users 3, 5, 9 in that order. With no stickers, or no
     * related users, the result is the JSON text of an empty array.
     */
    public final String buildUsersJson() {
        final ArrayList<User> users = new ArrayList<>();
        for (int i = 0; i < assetViews.size(); i++) {
            // The cast requires every element of assetViews to be a StickerView; any other view
            // type would throw ClassCastException here.
            Asset asset = ((StickerView) assetViews.get(i)).getAsset();
            // Stickers whose asset has a null related-user list are skipped rather than failing.
            if (asset.getRelatedUsers() != null) {
                for (int j = 0; j < asset.getRelatedUsers().size(); j++) {
                    User user = asset.getRelatedUsers().get(j).getUser();
                    boolean hasSameUser = false;
                    // Checks only the users collected so far, so each duplicate test is a linear
                    // scan and the whole collection grows with the square of the user count.
                    for (int k = 0; k < users.size(); k++) {
                        User hadUser = users.get(k);
                        if (user.getSeq() == hadUser.getSeq()) {
                            hasSameUser = true;
                            break;
                        }
                    }
                    if (!hasSameUser) {
                        users.add(user);
                    }
                }
            }
        }

        Gson gson = new Gson();
        return gson.toJson(users);
    }

    /**
     * Returns true as soon as one sticker's asset seq differs from currentGroupSeq, and false for
     * an empty assetViews. Example: with currentGroupSeq 7, asset seqs [7, 7] give false while [7,
     * 12] stop at the second element and give true.
     */
    public final boolean hasOtherAssets() {
        boolean hasOtherAssets = false;
        for (int i = 0; i < assetViews.size(); i++) {
            Asset hasAsset = ((StickerView) assetViews.get(i)).getAsset();
            if (hasAsset.getSeq() != currentGroupSeq) {
                hasOtherAssets = true;
                break;
            }
        }
        return hasOtherAssets;
    }

    /**
     * Checked before touching views or windows from delayed runnables, animation callbacks and
     * dialog code, since those can run after the activity began finishing or was destroyed.
     */
    public final boolean isAlive() {
        return !isDestroyed() && !isFinishing();
    }

    /**
     * Swaps the trashcan frames and buzzes only on the first call after trashcanActivated was
     * cleared, so repeated calls while a sticker stays over the trashcan do nothing.
     */
    public final void showTrashcanActive() {
        if (!trashcanActivated) {
            binding.bottomFrameB.setVisibility(View.VISIBLE);
            binding.bottomFrameC.setVisibility(View.INVISIBLE);
            trashcanActivated = true;

            // Vibrate on move to trashcan
            Context context = getApplicationContext();
            if (context != null) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    // VibrationEffect exists from API 26; older devices use the millisecond
                    // overload for the same 15 ms one-shot vibration.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(15, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(15);
                    }
                }
            }
        }
    }

    /**
     * Writes the overlay as a PNG, then hands the path to AppUtils.shareImage. imageSaved becomes
     * true only if the file could be written.
     */
    public final void saveImage() {
        // Unlike shareImage there is no guest check and the share starts immediately instead of
        // through a delayed runnable; an IOException skips scanning, the done banner and the
        // share.
        try {
            final String destPath = AppUtils.newPngWallpaperPath();
            Bitmap bitmap = UiUtils.resizeBitmap(UiUtils.captureView(binding.overlayContainer), UiUtils.getScreenWidth(), UiUtils.getScreenHeight());
            try (FileOutputStream out = new FileOutputStream(destPath)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            AppUtils.scanMediaFile(getApplicationContext(), destPath);

            showSaveDoneLayout();
            AppUtils.shareImage(getApplicationContext(), destPath);
            imageSaved = true;
        } catch (IOException e) {
            // Do nothing.
        }
    }

    /**
     * onBackPressed calls this after unwinding a mode, except when a press only cleared search
     * text or search focus and returned early. Text and focus are touched only when set, so a
     * repeat call leaves the search field unchanged.
     */
    public final void resetEditor() {
        if (binding.searchInput.getText().toString().length() > 0) {
            binding.searchInput.getText().clear();
        }
        if (binding.searchInput.hasFocus()) {
            binding.searchInput.clearFocus();
        }
        binding.coordinatorRoot.setVisibility(View.VISIBLE);
        binding.contentFrame.setVisibility(View.INVISIBLE);
        binding.emojiLayout.setVisibility(View.INVISIBLE);
        binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Vibrates only on an INVISIBLE to VISIBLE change of each view, so repeated calls with true
     * don't buzz again; a view that is GONE is shown without a buzz because only INVISIBLE is
     * checked. sheetFrame is made visible whatever the arguments.
     */
    public final void setButtonsVisible(boolean buttonLayoutVisible, boolean overlayBackgroundVisible) {

        if (buttonLayoutVisible) {
            if (binding.sheetDivider.getVisibility() == View.INVISIBLE) {
                AppUtils.vibrateShort(getApplicationContext());
            }
            binding.sheetDivider.setVisibility(View.VISIBLE);
        } else {
            binding.sheetDivider.setVisibility(View.INVISIBLE);
        }

        if (overlayBackgroundVisible) {
            if (binding.overlayBackground.getVisibility() == View.INVISIBLE) {
                AppUtils.vibrateShort(getApplicationContext());
            }
            binding.overlayBackground.setVisibility(View.VISIBLE);
        } else {
            binding.overlayBackground.setVisibility(View.INVISIBLE);
        }
        binding.sheetFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Returns early when the activity is finishing or destroyed, where showing a dialog can fail,
     * and while an earlier warning is still showing, so repeated failures produce one dialog.
     */
    public final void showNetworkWarning() {
        if (!isAlive()) {
            return;
        }
        if (networkWarningDialog != null && networkWarningDialog.isShowing()) {
            return;
        }
        networkWarningDialog = new NetworkWarningDialog(this);
        networkWarningDialog.show();
        // Params are read after show(), when the dialog window exists; copyFrom overwrites them
        // with the window's current attributes, and only the width is then changed to MATCH_PARENT
        // so the dialog spans the screen width.
        WindowManager.LayoutParams lp = AssetListHelper.windowParams(0, networkWarningDialog.getWindow());
        lp.copyFrom(networkWarningDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        networkWarningDialog.getWindow().setAttributes(lp);
    }

    public final void showReplyingHint() {
        String subtitleText = getString(R.string.reply_to) + "@" + replyingUser.getUsername();
        binding.panelSubtitle.setText(subtitleText);
        binding.panelTitle.setText(replyingCommentContent);
        binding.panelBar.setVisibility(View.VISIBLE);
        final AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(150);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Do nothing.
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // An AlphaAnimation without fillAfter restores the view's alpha when it ends, so
                // setting INVISIBLE here is what keeps the banner hidden afterwards.
                if (isAlive()) {
                    binding.panelBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Do nothing.
            }
        });
        // Both the delayed start and the end callback check isAlive, so nothing touches binding
        // once the activity is going away.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAlive()) {
                    binding.panelBar.startAnimation(fadeOut);
                }
            }
        }, 3000);
    }

    /**
     * Slides footerBar in from the top over 150 ms, then after one second slides it out the same
     * way. beginDelayedTransition has to run before each visibility change, since it records the
     * scene state that the change is then animated from.
     */
    public final void showSaveDoneLayout() {
        TransitionManager.beginDelayedTransition(binding.footerBar, new Slide(Gravity.TOP).setDuration(150));
        binding.footerBar.setVisibility(View.VISIBLE);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding == null) {
                    return;
                }
                TransitionManager.beginDelayedTransition(binding.footerBar, new Slide(Gravity.TOP).setDuration(150));
                binding.footerBar.setVisibility(View.INVISIBLE);
            }
        }, 1000);
    }

    /**
     * Keeps coordinatorRoot and bottomFrameD in opposite visibility; resetEditor shows
     * coordinatorRoot without hiding bottomFrameD, so leaving search mode is done by calling this
     * with false.
     */
    public final void setSearchMode(boolean active) {
        if (active) {
            binding.coordinatorRoot.setVisibility(View.INVISIBLE);
            binding.bottomFrameD.setVisibility(View.VISIBLE);
        } else {
            binding.coordinatorRoot.setVisibility(View.VISIBLE);
            binding.bottomFrameD.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Raises the view to the top of overlayContainer's drawing and touch order; ViewGroup ignores
     * a view that is not one of its children.
     */
    public void bringToFront(View view) {
        binding.overlayContainer.bringChildToFront(view);
    }

    /**
     * Applies the exit animation on every finish path, including the one in onActivityResult: this
     * screen slides down while the entering one uses no_change.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_down);
    }

    /**
     * For request code 12 with RESULT_OK and data, the parent comment seq and reply sub-comment
     * are copied into a new result Intent and this activity finishes with it, passing them on to
     * whoever started it. The superclass is called in every case, after finish in the forwarding
     * case.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 12 && resultCode == RESULT_OK && data != null) {
            // A missing seq arrives as -1 and is forwarded unchanged.
            int parentCommentSeq = data.getIntExtra("parent_comment_seq_tag", -1);
            SubComment sub = (SubComment) data.getSerializableExtra("replying_subcomment_tag");
            Intent intent = new Intent();
            intent.putExtra("parent_comment_seq_tag", parentCommentSeq);
            intent.putExtra("replying_subcomment_tag", sub);
            setResult(RESULT_OK, intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One press unwinds one layer. The screen counts as flat when the panel is collapsed and
     * coordinatorRoot is visible; only then does back leave or show EditExitDialog.
     */
    @Override
    public final void onBackPressed() {
        boolean flat = (binding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) && (binding.coordinatorRoot.getVisibility() == View.VISIBLE);
        if (!flat) {
            // Search mode counts as expanded when the panel is EXPANDED and rightBar is visible;
            // the first press clears the text, the next clears focus, and only a third press
            // reaches resetEditor.
            boolean expandedSearchMode = (binding.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) && (binding.rightBar.getVisibility() == View.VISIBLE);
            if (expandedSearchMode) {
                // Empty search input
                if (binding.searchInput.getText().toString().length() > 0) {
                    binding.searchInput.getText().clear();
                    return;
                }
                // Cancel search input
                else if (binding.searchInput.hasFocus()) {
                    binding.searchInput.clearFocus();
                    return;
                }
            } else {
                // emojiLayout visible marks keyboard text input mode; without an editingTextView
                // the press still hides system UI and resets the editor.
                boolean textInputMode = binding.emojiLayout.getVisibility() == View.VISIBLE;
                // For keyboard text input mode
                if (textInputMode) {
                    if (editingTextView != null) {
                        Editable inputText = binding.messageInput.getText();
                        Objects.requireNonNull(inputText);
                        // Empty input discards the sticker from both textStickers and the
                        // container, so an emptied text sticker does not remain as an invisible
                        // view.
                        if (inputText.toString().length() == 0) {
                            textStickers.remove(editingTextView);
                            binding.overlayContainer.removeView(editingTextView);
                        } else {
                            // The base size is re-measured only when the sticker already had text
                            // and that text changed; committing the same text keeps the existing
                            // base size.
                            if (editingTextView.getText().toString().length() > 0 && !editingTextView.getText().toString().equals(binding.messageInput.getText().toString())) {
                                editingTextView.setBaseSize(binding.messageInput.getMeasuredWidth(), binding.messageInput.getMeasuredHeight());
                            }
                            Editable newText = binding.messageInput.getText();
                            Objects.requireNonNull(newText);
                            editingTextView.setText(newText.toString());
                            // Fill state and color are taken from the input widget, so the sticker
                            // matches what was shown while typing.
                            editingTextView.hasBackground = binding.messageInput.filled;
                            editingTextView.setTextColor(binding.messageInput.getColor());

                            ViewGroup.LayoutParams lp = editingTextView.getLayoutParams();
                            FrameLayout.LayoutParams lpEditingTextView = (FrameLayout.LayoutParams) lp;
                            // Margins of 0,0 are treated as not yet positioned, and the sticker is
                            // centered using the input's measured size. Example: screen 1080 by
                            // 2340 and input 600 by 200 give leftMargin (1080 - 600) / 2 = 240 and
                            // topMargin (2340 - 200) / 2 = 1070.
                            if (lpEditingTextView.leftMargin == 0 && lpEditingTextView.topMargin == 0) {
                                int width = binding.messageInput.getMeasuredWidth();
                                int height = binding.messageInput.getMeasuredHeight();
                                int centerLeft = (UiUtils.getScreenWidth() - width) / 2;
                                int centerTop = (UiUtils.getScreenHeight() - height) / 2;
                                lpEditingTextView.leftMargin = centerLeft;
                                lpEditingTextView.topMargin = centerTop;
                                editingTextView.setLayoutParams(lpEditingTextView);
                                editingTextView.setBaseSize(binding.messageInput.getMeasuredWidth(), binding.messageInput.getMeasuredHeight());
                                // Re-applies the sticker's current gravity after its base size was
                                // set.
                                editingTextView.setTextGravity(editingTextView.getTextGravity());
                            }

                            // Multi-line text with WRAP_CONTENT width gets the input's measured
                            // width pinned as its width; single-line text keeps WRAP_CONTENT.
                            if (binding.messageInput.getLineCount() > 1 && editingTextView.getLayoutParams().width == FrameLayout.LayoutParams.WRAP_CONTENT) {
                                editingTextView.getLayoutParams().width = binding.messageInput.getMeasuredWidth();
                            }
                            // Every non-empty commit leaves the sticker visible.
                            editingTextView.setVisibility(View.VISIBLE);
                        }
                        // Cleared so a later back press in this mode doesn't commit into the same
                        // sticker again.
                        editingTextView = null;
                    }
                    UiUtils.hideSystemUi(this);
                }
            }
            resetEditor();
        } else {
            // Leaves at once when imageSaved is true or when there are neither stickers nor text
            // stickers; otherwise EditExitDialog asks first. Within this class only loadAsset
            // clears imageSaved, so text added after a save leaves it true.
            if (imageSaved || (assetViews.size() <= 0 && textStickers.size() <= 0)) {
                super.onBackPressed();
            } else {
                Dialog dialog = new EditExitDialog(this);
                dialog.show();
                // Same window-width pattern as in showNetworkWarning: attributes are copied after
                // show() and only the width is changed to MATCH_PARENT.
                WindowManager.LayoutParams lp = AssetListHelper.windowParams(0, dialog.getWindow());
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(lp);
            }
        }
    }

    /**
     * Builds binding from the inflated layout, shows the agreement dialog and tutorial overlay
     * when the stored preferences call for them, and wires listeners. It then starts the group
     * request, sets up adapters and the month pager, picks a random background and loads reply
     * context from the intent. Every later step goes through binding, so it must be built first.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false; the root becomes the content view only
        // after every view was found.
        View root = getLayoutInflater().inflate(R.layout.activity_edit, null, false);

        // Look up every view of the layout; stop at the first one that is missing
        int missingId;
        // A break out of this labeled block skips the binding constructor, leaving binding null
        // and missingId holding the id being checked, which the check below reports.
        bind:
        {
            // missingId is updated before each lookup, so at any break it names the view that was
            // being checked.
            missingId = R.id.editBackBtn;
            ImageView editBackBtn = (ImageView) k_2.q(root, missingId);
            if (editBackBtn == null) break bind;
            missingId = R.id.editBackgroundColorBackground;
            View editBackgroundColorBackground = k_2.q(root, missingId);
            if (editBackgroundColorBackground == null) break bind;
            missingId = R.id.editBackgroundColorLayout;
            FrameLayout editBackgroundColorLayout = (FrameLayout) k_2.q(root, missingId);
            if (editBackgroundColorLayout == null) break bind;
            missingId = R.id.editBackgroundColorRecycler;
            RecyclerView editBackgroundColorRecycler = (RecyclerView) k_2.q(root, missingId);
            if (editBackgroundColorRecycler == null) break bind;
            missingId = R.id.editCalendarBtn;
            ImageView editCalendarBtn = (ImageView) k_2.q(root, missingId);
            if (editCalendarBtn == null) break bind;
            missingId = R.id.editCalendarCalendarPager;
            ViewPager2 editCalendarCalendarPager = (ViewPager2) k_2.q(root, missingId);
            if (editCalendarCalendarPager == null) break bind;
            missingId = R.id.editCalendarLayout;
            LinearLayout editCalendarLayout = (LinearLayout) k_2.q(root, missingId);
            if (editCalendarLayout == null) break bind;
            missingId = R.id.editCalendarMonthRecycler;
            RecyclerView editCalendarMonthRecycler = (RecyclerView) k_2.q(root, missingId);
            if (editCalendarMonthRecycler == null) break bind;
            missingId = R.id.editColorBtn;
            ImageView editColorBtn = (ImageView) k_2.q(root, missingId);
            if (editColorBtn == null) break bind;
            missingId = R.id.editDefaultLayout;
            ConstraintLayout editDefaultLayout = (ConstraintLayout) k_2.q(root, missingId);
            if (editDefaultLayout == null) break bind;
            missingId = R.id.editGridLineLayout;
            FrameLayout editGridLineLayout = (FrameLayout) k_2.q(root, missingId);
            if (editGridLineLayout == null) break bind;
            missingId = R.id.editHorizontalCenterLine;
            View editHorizontalCenterLine = k_2.q(root, missingId);
            if (editHorizontalCenterLine == null) break bind;
            missingId = R.id.editNextBtn;
            FrameLayout editNextBtn = (FrameLayout) k_2.q(root, missingId);
            if (editNextBtn == null) break bind;
            missingId = R.id.editReplyCommentContent;
            TextView editReplyCommentContent = (TextView) k_2.q(root, missingId);
            if (editReplyCommentContent == null) break bind;
            missingId = R.id.editReplyingComment;
            LinearLayout editReplyingComment = (LinearLayout) k_2.q(root, missingId);
            if (editReplyingComment == null) break bind;
            missingId = R.id.editReplyingUser;
            TextView editReplyingUser = (TextView) k_2.q(root, missingId);
            if (editReplyingUser == null) break bind;
            missingId = R.id.editSaveBtn;
            FrameLayout editSaveBtn = (FrameLayout) k_2.q(root, missingId);
            if (editSaveBtn == null) break bind;
            missingId = R.id.editSaveDoneLayout;
            LinearLayout editSaveDoneLayout = (LinearLayout) k_2.q(root, missingId);
            if (editSaveDoneLayout == null) break bind;
            missingId = R.id.editSlidingLayout;
            SlidingUpPanelLayout editSlidingLayout = (SlidingUpPanelLayout) k_2.q(root, missingId);
            if (editSlidingLayout == null) break bind;
            missingId = R.id.editStickerBrandRecycler;
            RecyclerView editStickerBrandRecycler = (RecyclerView) k_2.q(root, missingId);
            if (editStickerBrandRecycler == null) break bind;
            missingId = R.id.editStickerBrandRestrictedRecycler;
            RecyclerView editStickerBrandRestrictedRecycler = (RecyclerView) k_2.q(root, missingId);
            if (editStickerBrandRestrictedRecycler == null) break bind;
            missingId = R.id.editStickerBtn;
            ImageView editStickerBtn = (ImageView) k_2.q(root, missingId);
            if (editStickerBtn == null) break bind;
            missingId = R.id.editStickerDefaultLayout;
            LinearLayout editStickerDefaultLayout = (LinearLayout) k_2.q(root, missingId);
            if (editStickerDefaultLayout == null) break bind;
            missingId = R.id.editStickerLayout;
            LinearLayout editStickerLayout = (LinearLayout) k_2.q(root, missingId);
            if (editStickerLayout == null) break bind;
            missingId = R.id.editStickerPager;
            ViewPager2 editStickerPager = (ViewPager2) k_2.q(root, missingId);
            if (editStickerPager == null) break bind;
            missingId = R.id.editStickerRestrictedLayout;
            LinearLayout editStickerRestrictedLayout = (LinearLayout) k_2.q(root, missingId);
            if (editStickerRestrictedLayout == null) break bind;
            missingId = R.id.editStickerRestrictedPager;
            ViewPager2 editStickerRestrictedPager = (ViewPager2) k_2.q(root, missingId);
            if (editStickerRestrictedPager == null) break bind;
            missingId = R.id.editStickerSearchEditText;
            EditText editStickerSearchEditText = (EditText) k_2.q(root, missingId);
            if (editStickerSearchEditText == null) break bind;
            missingId = R.id.editStickerSearchEditTextCancelBtn;
            TextView editStickerSearchEditTextCancelBtn = (TextView) k_2.q(root, missingId);
            if (editStickerSearchEditTextCancelBtn == null) break bind;
            missingId = R.id.editStickerSearchEditTextClearBtn;
            ImageView editStickerSearchEditTextClearBtn = (ImageView) k_2.q(root, missingId);
            if (editStickerSearchEditTextClearBtn == null) break bind;
            missingId = R.id.editStickerSearchEditTextLayout;
            FrameLayout editStickerSearchEditTextLayout = (FrameLayout) k_2.q(root, missingId);
            if (editStickerSearchEditTextLayout == null) break bind;
            missingId = R.id.editStickerSearchLayout;
            FrameLayout editStickerSearchLayout = (FrameLayout) k_2.q(root, missingId);
            if (editStickerSearchLayout == null) break bind;
            missingId = R.id.editStickerSearchLoadMoreLayout;
            FrameLayout editStickerSearchLoadMoreLayout = (FrameLayout) k_2.q(root, missingId);
            if (editStickerSearchLoadMoreLayout == null) break bind;
            missingId = R.id.editStickerSearchNoResults;
            TextView editStickerSearchNoResults = (TextView) k_2.q(root, missingId);
            if (editStickerSearchNoResults == null) break bind;
            missingId = R.id.editStickerSearchRecycler;
            RecyclerView editStickerSearchRecycler = (RecyclerView) k_2.q(root, missingId);
            if (editStickerSearchRecycler == null) break bind;
            missingId = R.id.editText;
            CustomizedEditText editText = (CustomizedEditText) k_2.q(root, missingId);
            if (editText == null) break bind;
            missingId = R.id.editTextAlignBtn;
            View editTextAlignBtn = k_2.q(root, missingId);
            if (editTextAlignBtn == null) break bind;
            missingId = R.id.editTextAlignImage;
            ImageView editTextAlignImage = (ImageView) k_2.q(root, missingId);
            if (editTextAlignImage == null) break bind;
            missingId = R.id.editTextBackground;
            View editTextBackground = k_2.q(root, missingId);
            if (editTextBackground == null) break bind;
            missingId = R.id.editTextBtn;
            ImageView editTextBtn = (ImageView) k_2.q(root, missingId);
            if (editTextBtn == null) break bind;
            missingId = R.id.editTextColorRecycler;
            RecyclerView editTextColorRecycler = (RecyclerView) k_2.q(root, missingId);
            if (editTextColorRecycler == null) break bind;
            missingId = R.id.editTextCursor;
            View editTextCursor = k_2.q(root, missingId);
            if (editTextCursor == null) break bind;
            missingId = R.id.editTextDoneBtn;
            TextView editTextDoneBtn = (TextView) k_2.q(root, missingId);
            if (editTextDoneBtn == null) break bind;
            missingId = R.id.editTextLayout;
            ConstraintLayout editTextLayout = (ConstraintLayout) k_2.q(root, missingId);
            if (editTextLayout == null) break bind;
            missingId = R.id.editTextParent;
            LinearLayout editTextParent = (LinearLayout) k_2.q(root, missingId);
            if (editTextParent == null) break bind;
            missingId = R.id.editTextStyleBtn;
            ImageView editTextStyleBtn = (ImageView) k_2.q(root, missingId);
            if (editTextStyleBtn == null) break bind;
            missingId = R.id.editTextStyleImage;
            ImageView editTextStyleImage = (ImageView) k_2.q(root, missingId);
            if (editTextStyleImage == null) break bind;
            missingId = R.id.editTrashcan;
            FrameLayout editTrashcan = (FrameLayout) k_2.q(root, missingId);
            if (editTrashcan == null) break bind;
            missingId = R.id.editTrashcanActivated;
            FrameLayout editTrashcanActivated = (FrameLayout) k_2.q(root, missingId);
            if (editTrashcanActivated == null) break bind;
            missingId = R.id.editTrashcanInactivated;
            FrameLayout editTrashcanInactivated = (FrameLayout) k_2.q(root, missingId);
            if (editTrashcanInactivated == null) break bind;
            missingId = R.id.editTrashcanLayout;
            FrameLayout editTrashcanLayout = (FrameLayout) k_2.q(root, missingId);
            if (editTrashcanLayout == null) break bind;
            missingId = R.id.editTutorialBackground;
            View editTutorialBackground = k_2.q(root, missingId);
            if (editTutorialBackground == null) break bind;
            missingId = R.id.editTutorialConfirmBtn;
            TextView editTutorialConfirmBtn = (TextView) k_2.q(root, missingId);
            if (editTutorialConfirmBtn == null) break bind;
            missingId = R.id.editTutorialLayout;
            FrameLayout editTutorialLayout = (FrameLayout) k_2.q(root, missingId);
            if (editTutorialLayout == null) break bind;
            missingId = R.id.editVerticalCenterLine;
            View editVerticalCenterLine = k_2.q(root, missingId);
            if (editVerticalCenterLine == null) break bind;
            missingId = R.id.wallpaperLayout;
            FrameLayout wallpaperLayout = (FrameLayout) k_2.q(root, missingId);
            if (wallpaperLayout == null) break bind;

            // The root is cast to FrameLayout, and the looked-up views are passed in this fixed
            // order; the rest of the class reaches them through the binding's own field names.
            binding = new DecoMainBinding((FrameLayout) root, editBackBtn, editBackgroundColorBackground,
                    editBackgroundColorLayout, editBackgroundColorRecycler, editCalendarBtn,
                    editCalendarCalendarPager, editCalendarLayout, editCalendarMonthRecycler, editColorBtn,
                    editDefaultLayout, editGridLineLayout, editHorizontalCenterLine, editNextBtn,
                    editReplyCommentContent, editReplyingComment, editReplyingUser, editSaveBtn,
                    editSaveDoneLayout, editSlidingLayout, editStickerBrandRecycler,
                    editStickerBrandRestrictedRecycler, editStickerBtn, editStickerDefaultLayout,
                    editStickerLayout, editStickerPager, editStickerRestrictedLayout,
                    editStickerRestrictedPager, editStickerSearchEditText, editStickerSearchEditTextCancelBtn,
                    editStickerSearchEditTextClearBtn, editStickerSearchEditTextLayout, editStickerSearchLayout,
                    editStickerSearchLoadMoreLayout, editStickerSearchNoResults, editStickerSearchRecycler,
                    editText, editTextAlignBtn, editTextAlignImage, editTextBackground, editTextBtn,
                    editTextColorRecycler, editTextCursor, editTextDoneBtn, editTextLayout, editTextParent,
                    editTextStyleBtn, editTextStyleImage, editTrashcan, editTrashcanActivated,
                    editTrashcanInactivated, editTrashcanLayout, editTutorialBackground, editTutorialConfirmBtn,
                    editTutorialLayout, editVerticalCenterLine, wallpaperLayout);
        }
        // Reached with binding null only after a break above; getResourceName turns the numeric id
        // into its resource name for the message, so startup fails here instead of later on a null
        // view.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // The content view is the inflated root held by the binding, so every view the class uses
        // is the one that was looked up above.
        setContentView(binding.rootView);

        // Copyright agreement
        if (!getApplicationContext().getSharedPreferences("lf_athens_shared_preferences_tag", 0).getBoolean("lf_athens_copyright_agreement_tag", false)) {
            // Shown on every start until the stored agreement flag is true; this class never
            // writes that flag.
            Dialog dialog = new OptionsDialog(this);
            dialog.show();
            WindowManager.LayoutParams lp = AssetListHelper.windowParams(0, dialog.getWindow());
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
        }
        // True here means the tutorial is skipped: the overlay shows and the counter grows while
        // the stored count is 10 or less, so it appears on the first 11 opens. Example: stored 10
        // shows it and saves 11; on the next open 11 > 10 skips it.
        boolean visibleOverlayTutorial = getApplicationContext().getSharedPreferences("lf_athens_shared_preferences_tag", 0).getInt("lf_athens_have_shown_edit_tutorial_count_tag", 0) > 10;
        if (!visibleOverlayTutorial) {
            binding.overlayFrame.setVisibility(View.VISIBLE);
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("lf_athens_shared_preferences_tag", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("lf_athens_have_shown_edit_tutorial_count_tag", sharedPreferences.getInt("lf_athens_have_shown_edit_tutorial_count_tag", 0) + 1);
            // apply writes the new count asynchronously without blocking onCreate.
            editor.apply();
        }

        // Panel slides are reported to PanelSlideListener2 before the overlay container is sized
        // by fitToScreen.
        binding.slidingPanel.addPanelSlideListener(new PanelSlideListener2(this));
        UiUtils.fitToScreen(this, binding.overlayContainer);

        //
        // Buttons
        //

        binding.headerIcon.setOnClickListener(new EditBackClickListener(this));
        // Each listener gets this activity and works through its public methods and fields;
        // headerIcon and emojiIcon both get separate EditBackClickListener instances.
        binding.avatarImage.setOnClickListener(new EditCloseClickListener(this));
        binding.closeIcon.setOnClickListener(new ExpandPanelClickListener2(this));
        binding.bannerIcon.setOnClickListener(new CollapsePanelClickListener(this));
        binding.attachIcon.setOnClickListener(new AddTextClickListener(this));

        binding.headerDivider.setOnClickListener(new EditActivityNextClickListener(this));
        binding.toolbarDivider.setOnClickListener(new EditActivityBackClickListener(this));

        binding.messageDivider.setOnClickListener(new EditActivityTextAlignClickListener(this));
        binding.messageInput.addTextChangedListener(new EditTextWatcher(this));
        binding.stickerIcon.setOnClickListener(new EditTextStyleToggleListener(this));

        binding.emojiIcon.setOnClickListener(new EditBackClickListener(this));

        binding.searchInput.setOnFocusChangeListener(new EditSearchFocusListener(this));
        binding.searchInput.addTextChangedListener(new SearchTextWatcher2(this));
        binding.searchIcon.setOnClickListener(new ClearTextClickListener2(this));
        binding.searchHint.setOnClickListener(new ClearSearchClickListener2(this));

        binding.footerFrame.setOnClickListener(new SaveImageClickListener(this));
        binding.panelFrame.setOnClickListener(new SaveWallpaperClickListener(this));
        binding.overlayDivider.setOnClickListener(new HideCommentClickListener(this));
        binding.overlayLabel.setOnClickListener(new HideCommentClickListener2(this));

        //
        // RecyclerViews
        //

        // Wallpaper/Color Catalog
        backgroundColorAdapter = new ColorPickerAdapter(this, getApplicationContext());
        // Horizontal, non-reversed list, the same setup as the text color list below.
        LinearLayoutManager backgroundColorLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        binding.feedRecycler.setLayoutManager(backgroundColorLayoutManager);
        binding.feedRecycler.setAdapter(backgroundColorAdapter);

        // Edit Text - Color Catalog
        textColorAdapter = new EditTextColorAdapter(this, getApplicationContext());
        LinearLayoutManager textColorLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

        binding.emojiRecycler.setLayoutManager(textColorLayoutManager);
        binding.emojiRecycler.setAdapter(textColorAdapter);

        // Contents
        groups.clear();
        // The request runs asynchronously, so groups stays empty until GroupListCallback handles
        // the response and loadAsset called before then finds no related group.
        String[] categories = new String[] {"brand", "asset_general"};
        Call<GroupListResponse> call = RetrofitClient.getInstance(getApplicationContext())
                .createApi()
                .getGroupUsers(categories);
        call.enqueue(new GroupListCallback(this, getApplicationContext(), call));

        stickerLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        stickerAdapter = new EditAssetAdapter(this, getApplicationContext(), stickers, UiUtils.getScreenWidth(), 1);

        binding.suggestionRecycler.setLayoutManager(stickerLayoutManager);
        binding.suggestionRecycler.setAdapter(stickerAdapter);
        // The spacing decoration uses the same column count of 3 as stickerLayoutManager; changing
        // one without the other misaligns the grid spacing.
        binding.suggestionRecycler.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.edit_sticker_recycler_grid_margin)));
        binding.suggestionRecycler.addOnScrollListener(new EditAssetScrollListener(this));

        stickerSearchLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        // Search results are shown through an EditCalendarMonthAdapter on tabRecycler, laid out
        // horizontally.
        stickerSearchAdapter = new EditCalendarMonthAdapter(this);

        binding.tabRecycler.setLayoutManager(stickerSearchLayoutManager);
        binding.tabRecycler.setAdapter(stickerSearchAdapter);

        if (isAlive()) {
            calendarPagerAdapter = new MonthPagerAdapter(getSupportFragmentManager(), getLifecycle());
            binding.mainPager.setAdapter(calendarPagerAdapter);
            // Keeps up to 12 pages created on each side of the current one, disables swiping, and
            // starts on currentMonth, a value from 0 to 11.
            binding.mainPager.setOffscreenPageLimit(12);
            binding.mainPager.setUserInputEnabled(false);
            binding.mainPager.registerOnPageChangeCallback(new EditPageSelectedListener(this));
            binding.mainPager.setCurrentItem(currentMonth);
        }

        // Pick a random background, skipping the excluded entries
        boolean needRedundantRedraw;
        // Draws from 0 to 51 until a value outside the 15 excluded ones comes up, so each draw
        // succeeds with chance 37/52 and the loop takes about 1.4 draws on average; PALETTE needs
        // at least 52 entries.
        do {
            int pick = new Random().nextInt(52);
            needRedundantRedraw = pick == 0 || pick == 2 || pick == 5 || pick == 8 || pick == 11 || pick == 16 || pick == 20 || pick == 24 || pick == 27 || pick == 30 || pick == 34 || pick == 38 || pick == 43 || pick == 48 || pick == 47;
            if (!needRedundantRedraw) {
                backgroundResource = AppConstants.PALETTE[pick];
                // The container gets the opaque form of the picked value, while backgroundResource
                // keeps the raw palette value.
                binding.overlayContainer.setBackgroundColor(AppConstants.opaque(backgroundResource));
                break;
            }
        } while (true);

        // Reply to comment
        parentCommentSeq = getIntent().getIntExtra("parent_comment_seq_tag", -1);

        // Reply extras are loaded only when the intent carried a parent comment seq; the hint is
        // skipped while the tutorial overlay is showing.
        if (parentCommentSeq != -1) {
            commentContent = getIntent().getStringExtra("comment_content_tag");
            replyingCommentContent = getIntent().getStringExtra("replying_comment_content_tag");
            replyingUser = (User) getIntent().getSerializableExtra("replying_user_tag");
            mentionedUserSeq = getIntent().getIntExtra("mentioned_user_seq_tag", -1);
            if (binding.overlayFrame.getVisibility() != View.VISIBLE) {
                showReplyingHint();
            }
        }

        // Below Android 10 (API 29) the system UI is hidden 100 ms after onCreate on the main
        // looper; on newer versions onCreate itself does not call hideSystemUi.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Log.d("athens_logging", "Older versions");
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = new Handler(mainLooper);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UiUtils.hideSystemUi(EditActivity.this);
                }
            }, 100);
        }
    }

    /**
     * Code 1 continues with saveImage and code 2 with shareImage once the first permission is
     * granted; an empty result array counts as denied and shows a toast. Other codes only go to
     * the superclass, which is called in every case.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {
                // Permission denied
                UiUtils.makeToast(this, getString(R.string.requires_permission_to_proceed)).show();
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                shareImage();
            } else {
                // Permission denied
                UiUtils.makeToast(this, getString(R.string.requires_permission_to_proceed)).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
