/*
 * Shows and edits one template canvas, and every cast assumes the host activity is a
 * TemplateEditActivity. onCreate reads a serialized Layout from the arguments; onCreateView fits
 * the canvas into the screen above the bottom panel, draws the background, adds one LayerView per
 * layer and hands the layerViews list to the activity's layer adapter and drag helper.
 * paletteIndex, imageId and solidColor together hold the background, which getBackgroundType and
 * getColorJson read back. updateSplitRatio later refits the canvas and rescales each layer by the
 * width change, and saveTemplateImage captures the canvas to a PNG that is uploaded or shared.
 */
package app.ui;

import app.support.AppConstants;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MediaEditorBinding;
import app.databinding.TemplateFragmentBinding;
import app.editor.LayerImageView;
import app.editor.LayerOrderTouchCallback;
import app.editor.LayerView;
import app.feed.ui.TemplateLayerAdapter;
import app.support.AppUtils;
import app.ui.listeners.ShowPanelRunnable;
import app.ui.listeners.ShowScrollViewRunnable;
import app.ui.listeners.TextSizeSeekBarListener;
import app.ui.listeners.ToolbarShowRunnable;
import app.util.FragmentUtils;
import utils.UiUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Background;
import com.torvovio.line.android.contents.model.Layer;
import com.torvovio.line.android.contents.model.Layout;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class TemplateFragment extends Fragment {

    public TemplateFragmentBinding binding;
    /**
     * Set from the layout_tag argument; onCreateView and getColorJson read its canvas ratio,
     * background and layers.
     */
    public Layout layout;
    /**
     * Pixel size of the canvas view, first set in onCreateView and replaced by updateSplitRatio;
     * layer sizes and margins scale against these.
     */
    public int canvasWidth;
    public int canvasHeight;
    /**
     * Share of the screen height below the top bar left to the bottom panel; the canvas must fit
     * in the remaining share, and updateSplitRatio accepts no value above the starting 0.38.
     */
    public float splitRatio = 0.38f;
    /**
     * LayerViews in the order they were added to templateLayerLayout; this list is passed to
     * TemplateLayerAdapter, and removeLayer, the resize loop and hasConflictingGroups work on it.
     */
    public final ArrayList<LayerView> layerViews = new ArrayList<>();

    /**
     * Set by selectTool and reset to null and -1 by clearSelection; -1 means no tool is selected.
     */
    public View selectedView = null;
    public int selectedTool = -1;
    /**
     * Background state: paletteIndex holds an entry of AppConstants.PALETTE (not a position in it)
     * or -1, imageId a remote obsId or a local file path, solidColor a color outside the palette;
     * all unset means a blank background.
     */
    public int paletteIndex = -1;
    public ColorDrawable solidColor = null;
    public String imageId = null;
    /**
     * Becomes true only when a save runs to its end.
     */
    public boolean saved = false;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments layout stays null.
        if (getArguments() != null) {
            layout = (Layout) getArguments().getSerializable("layout_tag");
        }
    }

    @NonNull
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_template, container, false);

        // binds the child views; the first missing one ends in the exception below
        int missingId;
        findViews:
        {
            missingId = R.id.templateBackground;
            ImageView templateBackground = (ImageView) androidx.activity.k_2.q(view, missingId);
            if (templateBackground == null) {
                break findViews;
            }
            missingId = R.id.templateBackgroundBorder;
            ImageView templateBackgroundBorder = (ImageView) androidx.activity.k_2.q(view, missingId);
            if (templateBackgroundBorder == null) {
                break findViews;
            }
            missingId = R.id.templateGridLayout;
            FrameLayout templateGridLayout = (FrameLayout) androidx.activity.k_2.q(view, missingId);
            if (templateGridLayout == null) {
                break findViews;
            }
            missingId = R.id.templateHorizontalCenterLine;
            View templateHorizontalCenterLine = androidx.activity.k_2.q(view, missingId);
            if (templateHorizontalCenterLine == null) {
                break findViews;
            }
            missingId = R.id.templateLayerLayout;
            FrameLayout templateLayerLayout = (FrameLayout) androidx.activity.k_2.q(view, missingId);
            if (templateLayerLayout == null) {
                break findViews;
            }
            // The root FrameLayout is passed twice to the binding, as the first argument and again
            // in a later slot.
            FrameLayout rootLayout = (FrameLayout) view;
            missingId = R.id.templateVerticalCenterLine;
            View templateVerticalCenterLine = androidx.activity.k_2.q(view, missingId);
            if (templateVerticalCenterLine == null) {
                break findViews;
            }
            binding = new TemplateFragmentBinding(
                    rootLayout,
                    templateBackground,
                    templateBackgroundBorder,
                    templateGridLayout,
                    templateHorizontalCenterLine,
                    templateLayerLayout,
                    rootLayout,
                    templateVerticalCenterLine
            );

            if (layout != null) {
                // getCanvas is used as height divided by width.
                float aspect = layout.getCanvas();
                int screenWidth = FragmentUtils.getScreenWidth();
                float templateHeightExceptBar = FragmentUtils.getScreenHeight() - getResources().getDimensionPixelSize(R.dimen.template_edit_top_bar_height);
                // Height the canvas may use, e.g. a 2400 px screen with a 160 px bar and
                // splitRatio 0.38 gives (int) (2240 * 0.62) = 1388.
                int maxTopHeight = (int) (templateHeightExceptBar * (1 - splitRatio));

                // A canvas relatively taller than the free area is bound by height, otherwise by
                // width: with 1080 px width and 1388 px free height, ratio 16/9 gives 1388 tall by
                // 781 wide, while ratio 1 gives 1080 by 1080.
                if (aspect > (float) maxTopHeight / screenWidth) {
                    canvasHeight = maxTopHeight;
                    canvasWidth = (int) (maxTopHeight / aspect);
                } else {
                    canvasWidth = screenWidth;
                    canvasHeight = (int) (screenWidth * aspect);
                }

                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(
                                canvasWidth,
                                canvasHeight
                        );
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                // A width-bound canvas is centered in the free height, e.g. (1388 - 1080) / 2 =
                // 154 px of top margin.
                if (canvasHeight < maxTopHeight) {
                    params.topMargin = (maxTopHeight - canvasHeight) / 2;
                }
                binding.templateLayout.setLayoutParams(params);

                // Clipping is turned off so layers moved or scaled past the canvas edge still
                // draw.
                binding.templateLayout.setClipToPadding(false);
                binding.templateLayout.setClipChildren(false);
                binding.templateLayerLayout.setClipToPadding(false);
                binding.templateLayerLayout.setClipChildren(false);
            }

            if (layout != null) {
                Background background = layout.getBackground();
                // A blank background shows bg_transparent and clears all three state fields so
                // getBackgroundType returns "blank".
                if (background.getType().equals("blank")) {
                    RequestOptions options = new RequestOptions()
                            .centerCrop();
                    Context context = requireContext();
                    Glide.with(context)
                            .load(R.drawable.bg_transparent)
                            .apply(options)
                            .into(binding.templateBackground);
                    imageId = null;
                    paletteIndex = -1;
                    solidColor = null;
                } else if (background.getObsId() == null) {
                    // The color array is read as red, green, blue and alpha; without a color
                    // nothing is drawn and the state fields keep their values.
                    if (background.getColor() != null) {
                        ColorDrawable colorDrawable = new ColorDrawable();
                        colorDrawable.setColor(Color.rgb(
                                (int) background.getColor()[0],
                                (int) background.getColor()[1],
                                (int) background.getColor()[2]
                        ));
                        // Alpha is only compared to zero: zero shows bg_transparent and leaves the
                        // state blank, any other value draws the opaque RGB color.
                        float alpha = background.getColor()[3];
                        if (alpha == 0) {
                            RequestOptions options = new RequestOptions()
                                    .centerCrop();
                            Context context = requireContext();
                            Glide.with(context)
                                    .load(R.drawable.bg_transparent)
                                    .apply(options)
                                    .into(binding.templateBackground);
                        } else {
                            Context context = requireContext();
                            Glide.with(context)
                                    .load(colorDrawable)
                                    .into(binding.templateBackground);
                        }
                        imageId = null;
                        if (alpha == 0) {
                            paletteIndex = -1;
                            solidColor = null;
                        } else {
                            // The RGB hex is looked up in PALETTE_HEX; a match stores the PALETTE
                            // entry at the same position, a miss keeps the ColorDrawable, so the
                            // two are never both set here.
                            String defaultColor = AppConstants.hex(
                                    (int) background.getColor()[0],
                                    (int) background.getColor()[1],
                                    (int) background.getColor()[2]
                            );
                            int definedColorIndex = Arrays.asList(AppConstants.PALETTE_HEX).indexOf(defaultColor);
                            if (definedColorIndex == -1) {
                                paletteIndex = -1;
                                solidColor = colorDrawable;
                            } else {
                                paletteIndex = AppConstants.PALETTE[definedColorIndex];
                                solidColor = null;
                            }
                        }
                    }
                } else if (background.getObsId() != null) {
                    // An image background is fetched from a URL built from its obsId, with the app
                    // token in the x-lf-access-token header; storing the obsId makes the type
                    // "image".
                    String obsUrl = AppUtils.buildObsUrl(getContext(), background.getObsId());
                    LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
                    headersBuilder.addHeader("x-lf-access-token", AppUtils.getToken(getContext()));
                    LazyHeaders headers = headersBuilder.build();
                    GlideUrl getRequest =
                            new GlideUrl(
                                    obsUrl,
                                    headers
                            );

                    {
                        Context context = requireContext();
                        Glide.with(context)
                                .load(getRequest)
                                .into(binding.templateBackground);
                    }
                    paletteIndex = -1;
                    imageId = background.getObsId();
                    solidColor = null;
                }
            }

            // From here on layout must be non-null, as these lines use it without a check.
            layout.sortLayers();

            // Layers are added from last to first, so the first layer of the sorted list is added
            // last and draws above the others in the FrameLayout; layerViews keeps this reversed
            // order.
            for (int i = layout.getLayers().size() - 1; i >= 0; i--) {
                Layer layer = layout.getLayers().get(i);
                Log.d("athens_logging", "indexz : " + layer.getzIndex());

                // When the fragment is detached the layer is skipped and gets no view.
                if (getContext() == null) {
                    continue;
                }

                LayerView layerView = new LayerView(
                        this,
                        getContext(),
                        layer,
                        canvasWidth,
                        canvasHeight
                );

                binding.templateLayerLayout.addView(layerView);
                layerViews.add(layerView);

                // Runs after each added layer, so the upload button reflects all layers once the
                // loop finishes.
                updateUploadButton();
            }

            // Wires the host's layer list only when a background exists; the adapter, its layout
            // manager and the drag helper are stored on the activity.
            if (getActivity() != null) {
                if (layout != null && layout.getBackground() != null) {
                    TemplateEditActivity activity = (TemplateEditActivity) getActivity();
                    Background background = layout.getBackground();
                    activity.layoutManager = new LinearLayoutManager(activity.getApplicationContext());
                    TemplateFragment templateFragment = activity.templateFragment;
                    activity.layerAdapter = new TemplateLayerAdapter(activity, templateFragment, layerViews, background);
                    activity.binding.layerRecyclerView.setLayoutManager(activity.layoutManager);
                    activity.binding.layerRecyclerView.setAdapter(activity.layerAdapter);
                    MediaEditorBinding editorBinding = activity.binding;
                    // The sliding panel is told that the layer list is its scrolling child.
                    editorBinding.slidingLayout.setScrollableView(editorBinding.layerRecyclerView);
                    // The touch helper's callback is built on the adapter, and the helper is
                    // attached to the same RecyclerView.
                    LayerOrderTouchCallback callback = new LayerOrderTouchCallback(activity.layerAdapter);
                    ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
                    activity.itemTouchHelper = touchHelper;
                    RecyclerView recyclerView = activity.binding.layerRecyclerView;
                    touchHelper.attachToRecyclerView(recyclerView);
                }
            }

            binding.templateBackground.setOnClickListener(
                    new ViewSelectClickListener(this)
            );

            return binding.rootView;
        }

        // Reached only through break findViews, with missingId naming the view that was not found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Refits the canvas to a new split and rescales the layers; the same ratio, or one above 0.38,
     * is ignored.
     */
    public final void updateSplitRatio(float ratio) {
        if (splitRatio == ratio || ratio > 0.38f) {
            return;
        }

        float scale;
        int newWidth, newHeight;

        splitRatio = ratio;

        int screenWidth = FragmentUtils.getScreenWidth();
        float templateHeightExceptBar = FragmentUtils.getScreenHeight() - getResources().getDimensionPixelSize(R.dimen.template_edit_top_bar_height);
        int maxTopHeight = (int) (templateHeightExceptBar * (1 - splitRatio));

        // The aspect comes from the current canvas, e.g. 781 by 1388 with ratio 0.2 gives a 1792
        // px limit, which binds by height: 1792 tall and 1792 / 1.777 = 1008 wide.
        if ((float) canvasHeight / canvasWidth > (float) maxTopHeight / screenWidth) {
            newWidth = (int) (maxTopHeight / ((float) canvasHeight / canvasWidth));
            newHeight = maxTopHeight;
        } else {
            newWidth = screenWidth;
            newHeight = (int) (screenWidth * ((float) canvasHeight / canvasWidth));
        }

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        newWidth,
                        newHeight
                );
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        if (newHeight < maxTopHeight) {
            params.topMargin = (maxTopHeight - newHeight) / 2;
        }
        binding.templateLayout.setLayoutParams(params);

        // Taken before canvasWidth is replaced; in the example 1008 / 781 ≈ 1.29, and sizes,
        // margins and text below are multiplied by it.
        scale = (float) newWidth / canvasWidth;

        canvasWidth = newWidth;
        canvasHeight = newHeight;

        for (int i = 0; i < layerViews.size(); i++) {
            LayerView layerView = layerViews.get(i);

            int layoutWidth = layerView.initialWidth;
            int layoutHeight = layerView.initialHeight;
            // WRAP_CONTENT sizes are kept as they are, since multiplying the constant would give a
            // wrong size.
            int scaledLayoutWidth = layoutWidth == ViewGroup.LayoutParams.WRAP_CONTENT ? layoutWidth : (int) (layoutWidth * scale);
            int scaledLayoutHeight = layoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT ? layoutHeight : (int) (layoutHeight * scale);

            // The layer's stored params are refreshed from the view first, so its margins scale
            // from where it is now.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layerView.getLayoutParams();
            layerView.layoutParams = layoutParams;

            // Scaling the left and top margins by the same factor keeps the layer at the same
            // relative spot; the new params set right and bottom margins to 0.
            int marginLeft = (int) (layerView.layoutParams.leftMargin * scale);
            int marginTop = (int) (layerView.layoutParams.topMargin * scale);

            FrameLayout.LayoutParams scaledLayoutParams = new FrameLayout.LayoutParams(scaledLayoutWidth, scaledLayoutHeight);

            scaledLayoutParams.setMargins(
                    marginLeft,
                    marginTop,
                    0,
                    0
            );

            layerView.setLayoutParams(scaledLayoutParams);

            // The border matches the scaled size, or fills its parent when both sides wrap
            // content.
            FrameLayout.LayoutParams paramsBorder =
                    scaledLayoutWidth == ViewGroup.LayoutParams.WRAP_CONTENT && scaledLayoutHeight == ViewGroup.LayoutParams.WRAP_CONTENT
                            ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            : new FrameLayout.LayoutParams(scaledLayoutWidth, scaledLayoutHeight);
            layerView.borderView.setLayoutParams(paramsBorder);

            layerView.invalidate();
            layerView.borderView.invalidate();

            layerView.parentWidth = newWidth;
            layerView.parentHeight = newHeight;
            layerView.initialWidth = scaledLayoutWidth;
            layerView.initialHeight = scaledLayoutHeight;
            // Current sizes include the view's own scale, e.g. a layer at scaleX 2 with a scaled
            // width of 200 gets 400.
            layerView.currentWidth = (int) (layerView.getScaleX() * scaledLayoutWidth);
            layerView.currentHeight = (int) (layerView.getScaleY() * layerView.initialHeight);

            // Image layers reload their remote picture with the token header, text layers scale
            // their font by the same factor, and type 3 passes both the split ratio and the scale
            // to its pattern view.
            if (layerView.type == 1) {
                LayerImageView imageView = layerView.stickerView;
                String obsUrl = AppUtils.buildObsUrl(imageView.getContext(), imageView.obsId);
                LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
                headersBuilder.addHeader("x-lf-access-token", AppUtils.getToken(imageView.getContext()));
                LazyHeaders headers = headersBuilder.build();
                GlideUrl getRequest = new GlideUrl(
                        obsUrl,
                        headers
                );
                Glide.with(imageView.getContext())
                        .load(getRequest)
                        .into(imageView);
                layerView.stickerView.invalidate();
            } else if (layerView.type == 2) {
                float textSize = layerView.textView.getFontSize();
                layerView.textView.setFontSizePx((int) (textSize * scale));
                layerView.textView.invalidate();
            } else if (layerView.type == 3) {
                layerView.patternView.applyPatternScale(ratio, scale);
                layerView.patternView.invalidate();
            }
        }
    }

    /**
     * Disables the upload button while hasConflictingGroups is true; FLAG_SECURE is set on the
     * window in that state and cleared otherwise.
     */
    public final void updateUploadButton() {
        if (getActivity() == null) {
            return;
        }

        TemplateEditActivity activity = (TemplateEditActivity) getActivity();

        if (hasConflictingGroups()) {
            activity.binding.uploadButton.setImageResource(R.drawable.btn_upload_disabled);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.binding.uploadButton.setImageResource(R.drawable.btn_upload);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public final JSONArray getColorJson() {
        // Only a "color" background gives an array; other types return null.
        if (!getBackgroundType().equals("color")) {
            return null;
        }

        JSONArray color = new JSONArray();
        // An off-palette color is written from the layout's background values, with alpha as a
        // float, not from solidColor itself.
        if (solidColor != null) {
            color.put((int) layout.getBackground().getColor()[0]);
            color.put((int) layout.getBackground().getColor()[1]);
            color.put((int) layout.getBackground().getColor()[2]);
            color.put(Float.valueOf(layout.getBackground().getColor()[3]));
        } else if (paletteIndex != -1) {
            // PALETTE is boxed into an Integer array so indexOf compares values; it must hold at
            // least 52 entries.
            Integer[] paletteColors = new Integer[52];
            int[] definedColors = AppConstants.PALETTE;
            for (int i = 0; i < 52; i++) {
                paletteColors[i] = definedColors[i];
            }
            int definedColorIndex = Arrays.asList(paletteColors).indexOf(paletteIndex);
            if (definedColorIndex == -1) {
                return null;
            }
            String selectedColor = AppConstants.PALETTE_HEX[definedColorIndex];
            // The hex is read as "#RRGGBB", e.g. "#1A2B3C" gives 26, 43 and 60, and alpha is
            // written as 1.
            int r = Integer.decode("0x" + selectedColor.substring(1, 3));
            int g = Integer.decode("0x" + selectedColor.substring(3, 5));
            int b = Integer.decode("0x" + selectedColor.substring(5, 7));
            color.put(r);
            color.put(g);
            color.put(b);
            color.put(1);
        }

        return color;
    }

    public final int getAspectType() {
        // Returns 3 without a layout or for a ratio above 1, 2 for a ratio of exactly 1, and 4
        // below 1.
        if (layout == null) {
            return 3;
        } else if (layout.getCanvas() == 1) {
            return 2;
        } else {
            if (layout.getCanvas() > 1) {
                return 3;
            } else {
                return 4;
            }
        }
    }

    public final String getBackgroundType() {
        // With no palette entry, imageId or solid color the type is "blank", with only imageId it
        // is "image", and any palette entry or solid color gives "color", even next to an imageId.
        return (paletteIndex == -1 && imageId == null && solidColor == null)
                ? "blank"
                : (paletteIndex == -1 && imageId != null && solidColor == null)
                ? "image"
                : "color";
    }

    /**
     * Collects the group seqs of image and type 3 layers that have users, leaving out -1, 8 and 9,
     * and reports a conflict once more than one group is collected; type 2 layers are not counted.
     */
    public final boolean hasConflictingGroups() {
        ArrayList<Integer> definedGroups = new ArrayList<>();
        for (int i = 0; i < layerViews.size(); i++) {
            LayerView layerView = layerViews.get(i);
            if (layerView.getType() == 1 && layerView.getUsers().size() > 0) {
                List<Integer> groupSeq = layerView.getGroupSeq();
                // remove(Integer) drops only the value's first occurrence, and removeAll keeps a
                // group from being counted twice: layers with [2, 9] and [2] give [2] and no
                // conflict, while [2] and [5] give a conflict.
                groupSeq.remove(Integer.valueOf(-1));
                groupSeq.remove(Integer.valueOf(8));
                groupSeq.remove(Integer.valueOf(9));
                groupSeq.removeAll(definedGroups);
                definedGroups.addAll(groupSeq);
            } else if (layerView.getType() == 3 && layerView.getUsers().size() > 0) {
                List<Integer> groupSeq = layerView.getGroupSeq();
                groupSeq.remove(Integer.valueOf(-1));
                groupSeq.remove(Integer.valueOf(8));
                groupSeq.remove(Integer.valueOf(9));
                groupSeq.removeAll(definedGroups);
                definedGroups.addAll(groupSeq);
            }
        }
        return definedGroups.size() > 1;
    }

    /**
     * Matches on getSeq rather than on the User objects themselves.
     */
    public final boolean containsUser(List<User> users, User user) {
        for (int i = 0; i < users.size(); i++) {
            User _user = users.get(i);
            if (user.getSeq() == _user.getSeq()) {
                return true;
            }
        }
        return false;
    }

    public final void removeLayer(LayerView layerView) {
        // The view and the list entry go away even when detached; only the menu and refresh need
        // the activity.
        binding.templateLayerLayout.removeView(layerView);
        layerViews.remove(layerView);

        if (getActivity() == null) {
            return;
        }

        // Hides the menu that belongs to the removed layer's type.
        if (layerView.getType() == 1) {
            ((TemplateEditActivity) getActivity()).hideImageMenu();
        } else if (layerView.getType() == 2) {
            ((TemplateEditActivity) getActivity()).hideTextMenu();
        } else if (layerView.getType() == 3) {
            ((TemplateEditActivity) getActivity()).hideChatMenu();
        }

        refresh();
    }

    public final void saveTemplateImage(boolean upload) {
        // A blank background is replaced by a transparent color before capture, so the PNG gets
        // transparent pixels rather than the bg_transparent drawable.
        boolean alphaClear = paletteIndex == -1
                && imageId == null
                && solidColor == null;
        if (alphaClear) {
            binding.templateBackground.setImageResource(R.color.transparent);
        }

        String path;
        try {
            path = AppUtils.newPngWallpaperPath();
            // The captured canvas is scaled to canvasWidth by canvasHeight; PNG is lossless, so
            // the quality of 100 has no effect.
            Bitmap bitmap = FragmentUtils.scaleBitmap(
                    UiUtils.captureView(binding.templateLayout),
                    canvasWidth,
                    canvasHeight
            );
            // try-with-resources closes the stream before the file is scanned, shared or uploaded.
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        out
                );
            }
        } catch (IOException exception) {
            // If the file cannot be written, nothing is scanned, shared or uploaded, and saved
            // stays false.
            return;
        }

        AppUtils.scanMediaFile(requireContext(), path);

        // Upload passes width, path and height in this order; otherwise the activity is told of
        // the save and the file is shared.
        if (upload) {

            if (getActivity() == null) {
                return;
            }

            ((TemplateEditActivity) getActivity()).uploadTemplate(
                    canvasWidth,
                    path,
                    canvasHeight
            );
        } else {
            ((TemplateEditActivity) getActivity()).onImageSaved();
            AppUtils.shareImage(requireContext(), path);
        }

        // Not reached when an upload is asked for while the fragment is detached.
        saved = true;
    }

    /**
     * Records the view and tool even when detached, then opens the matching tool panel; tool
     * values other than 0 to 3 only change the record.
     */
    public final void selectTool(View view, int tool) {
        selectedView = view;
        selectedTool = tool;

        if (getActivity() == null) {
            return;
        }

        if (tool == 0) {
            TemplateEditActivity activity = (TemplateEditActivity) getActivity();
            activity.binding.toolbarLayout.setVisibility(View.INVISIBLE);
            activity.binding.toolScrollView.setVisibility(View.INVISIBLE);
            activity.showBackgroundMenu();
            // The panel runnable is posted 150 ms later, after the toolbar has been hidden.
            new Handler().postDelayed(new ShowPanelRunnable(activity), 150);
        } else if (tool == 1) {
            ((TemplateEditActivity) getActivity()).showImageMenu();
        } else if (tool == 2) {
            TemplateEditActivity activity = (TemplateEditActivity) getActivity();
            activity.binding.toolbarLayout.setVisibility(View.INVISIBLE);
            activity.binding.layerToolLayout.setVisibility(View.INVISIBLE);
            activity.binding.colorToolLayout.setVisibility(View.INVISIBLE);
            // The bar's maximum is the difference of the two text dimensions, e.g. 60 and 12 px
            // give a range of 0 to 48.
            activity.binding.textSizeSeekBar.setMax(activity.getResources().getDimensionPixelSize(R.dimen.template_text_max) - activity.getResources().getDimensionPixelSize(R.dimen.template_text_min));
            activity.binding.textSizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekBarListener(activity));
            activity.showTextMenu();
            new Handler().postDelayed(new ShowScrollViewRunnable(activity), 150);
            // The sliding panel's scrolling child switches from the layer list to the tool scroll
            // view.
            activity.binding.slidingLayout.setScrollableView(activity.binding.toolScrollView);
        } else if (tool == 3) {
            TemplateEditActivity activity = (TemplateEditActivity) getActivity();
            activity.binding.groupToolLayout.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(new ToolbarShowRunnable(activity), 150);
        }
    }

    /**
     * chatPanel controls the horizontal center line and groupPanel the vertical one; a short
     * vibration fires only when a line goes from invisible to visible, so a line kept shown buzzes
     * once, and the grid is always shown.
     */
    public final void setPanelVisibility(boolean chatPanel, boolean groupPanel) {
        if (chatPanel) {
            if (binding.templateHorizontalCenterLine.getVisibility() == View.INVISIBLE) {
                AppUtils.vibrateShort(requireContext());
            }
            binding.templateHorizontalCenterLine.setVisibility(View.VISIBLE);
        } else {
            binding.templateHorizontalCenterLine.setVisibility(View.INVISIBLE);
        }

        if (groupPanel) {
            if (binding.templateVerticalCenterLine.getVisibility() == View.INVISIBLE) {
                AppUtils.vibrateShort(requireContext());
            }
            binding.templateVerticalCenterLine.setVisibility(View.VISIBLE);
        } else {
            binding.templateVerticalCenterLine.setVisibility(View.INVISIBLE);
        }

        binding.templateGridLayout.setVisibility(View.VISIBLE);
    }

    public final void clearSelection() {
        // Hides the background border and deselects each layer, then hides the menu of the
        // recorded tool; tool 3 has no menu to hide here.
        binding.templateBackgroundBorder.setVisibility(View.INVISIBLE);

        for (int i = 0; i < layerViews.size(); i++) {
            LayerView layerView = layerViews.get(i);
            layerView.deselect();
        }

        // When detached the method returns before selectedView and selectedTool are reset.
        if (getActivity() == null) {
            return;
        }

        if (selectedTool == 0) {
            ((TemplateEditActivity) getActivity()).hideBackgroundMenu();
        } else if (selectedTool == 1) {
            ((TemplateEditActivity) getActivity()).hideImageMenu();
        } else if (selectedTool == 2) {
            ((TemplateEditActivity) getActivity()).hideTextMenu();
        }

        selectedView = null;
        selectedTool = -1;
    }

    /** Saves the canvas as a picture and, with upload, hands it to the upload screen. */
    public final void saveImage(boolean upload) {
        saveTemplateImage(upload);
    }

    /** Makes the background blank, as a "blank" background of the layout JSON is shown. */
    public final void clearBackground() {
        binding.templateBackground.setImageResource(R.drawable.bg_transparent);
        paletteIndex = -1;
        imageId = null;
        solidColor = null;
    }

    /** Shows a picture file as the background; imageId keeps its path, so the type is "image". */
    public final void setBackgroundImage(String path) {
        Context context = requireContext();
        Glide.with(context).load(new java.io.File(path)).into(binding.templateBackground);
        paletteIndex = -1;
        // A local path here, where onCreateView stores an obsId; either one makes
        // getBackgroundType return "image".
        imageId = path;
        solidColor = null;
    }

    /** The context new layer views are built with (null once the fragment is detached). */
    public final Context getCanvasContext() {
        return getContext();
    }

    /**
     * Returns the fragment's context, the same as getCanvasContext.
     */
    public final Context getCurrentLayer() {
        return getContext();
    }

    /** Brings the upload button and the activity's layer list in line after a layer changed. */
    public final void refresh() {
        updateUploadButton();
        // The adapter exists only after onCreateView wired it for a layout with a background.
        if (getActivity() instanceof TemplateEditActivity && ((TemplateEditActivity) getActivity()).layerAdapter != null) {
            ((TemplateEditActivity) getActivity()).layerAdapter.notifyDataSetChanged();
        }
    }
}
