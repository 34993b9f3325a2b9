/*
 * Holds one editable layer of a template canvas (text, image or pattern) as a FrameLayout, with a
 * border image that shows while it is selected. Each constructor sets the type and its source
 * data, then calls initLayout, which gives the view a customId, sizes and places it, and adds the
 * matching child view and the border. Taps go through GestureListener to select or deselect;
 * onTouchEvent drags with one finger and rotates or scales with two, snapping to the parent's
 * centre and to right angles. toJson writes the current state back out as fractions of the parent
 * size. toJson, the tap and touch handlers, select and deselect cast host to TemplateFragment and
 * its activity to TemplateEditActivity.
 */
package app.editor;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import androidx.core.view.GestureDetectorCompat;
import app.ui.TemplateFragment;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.Layer;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import com.torvovio.line.android.contents.ui.view.CustomPatternView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LayerView extends FrameLayout {
    /**
     * Layer type codes stored in type; setType leaves 0 when a Layer's type name is none of these.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_PATTERN = 3;
    public static final int TYPE_TEXT = 2;

    /**
     * Owning fragment; all but the Layer constructor take a TemplateFragment, and most callbacks
     * cast to it.
     */
    public final Fragment host;
    /**
     * Users tagged on an image or pattern layer, exported by toJson under "users". They are filled
     * from asset related users or, in initLayout, from the Layer or the source view's assets.
     */
    public final ArrayList<User> users = new ArrayList<>();
    /**
     * Distinct group values for this layer; -1 is never added, and toJson also strips -1, 8 and 9
     * before writing "group-seq".
     */
    public final ArrayList<Integer> groupSeq = new ArrayList<>();

    /**
     * Only the child view that matches type is created in initLayout; the others stay null, which
     * the text setters and getters check for.
     */
    public LayerTextView textView;
    public LayerImageView stickerView;
    public CustomPatternView patternView;
    /**
     * Border image, always added last in initLayout, so it draws above the content; select and
     * deselect toggle its visibility.
     */
    public ImageView borderView;

    /**
     * Both are captured when the second finger goes down; each two-finger move compares the
     * current angle and span against them.
     */
    public float startAngle = 0.0F;
    public float startSpan = 1.0F;
    /**
     * Margins at ACTION_DOWN; a drag counts as moved once either margin is 10px or more away from
     * these.
     */
    public int startLeft;
    public int startTop;
    /**
     * Raw touch position minus the margins at ACTION_DOWN; subtracting it on each move keeps the
     * grabbed point under the finger.
     */
    public float touchOffsetX = 0.0F;
    public float touchOffsetY = 0.0F;
    /**
     * Current uniform scale, applied to both axes and exported as "scale"; only values from 0.2 to
     * 3 are stored by the touch and setScaleDiff paths.
     */
    public float scalediff = 1.0F;
    public float rawX = 0.0F;
    public float rotationDelta = 0.0F;

    /**
     * 0 means idle, 1 dragging (set on ACTION_DOWN), 2 pinching (set when a second finger lands
     * more than 10px away); any finger lifting resets it to 0.
     */
    public int touchMode = 0;
    public int type;
    /**
     * Size at creation in pixels, or WRAP_CONTENT (-2) for text layers; the current values track
     * initial times scale after each scale change.
     */
    public int initialWidth;
    public int initialHeight;
    public int currentWidth;
    public int currentHeight;
    /**
     * Parent canvas size in pixels, used to turn Layer ratios into margins and, in toJson, margins
     * back into ratios.
     */
    public int parentWidth;
    public int parentHeight;
    /**
     * Measured size of new text, used only to centre a text layer that has no Layer.
     */
    public int textWidth;
    public int textHeight;

    /**
     * Layer this view was copied from; initLayout reads its size, scale, rotation and assets.
     */
    public LayerView sourceLayerView;
    public Layer layer;
    public String text;
    public String obsId;

    /**
     * Cached params; refreshed from getLayoutParams on ACTION_DOWN and in toJson, and mutated in
     * place while dragging.
     */
    public FrameLayout.LayoutParams layoutParams;
    public FrameLayout.LayoutParams borderParams;
    public GestureDetectorCompat gestureDetector;

    /**
     * Set by select and deselect; onTouchEvent only moves, rotates or scales while it is true.
     */
    public boolean selected = false;
    /**
     * True once the current drag passes 10px; it makes onSingleTapUp ignore the tap and is cleared
     * on ACTION_UP.
     */
    public boolean moved = false;
    /**
     * Identity used by toJson to find this view's position in the host's layerViews list.
     */
    public long customId;
    // The last customId handed out, so that views made within one millisecond get ids of their own.
    private static long lastCustomId;

    /**
     * Every constructor sets all fields initLayout reads, including parent size and type, before
     * calling it, so initLayout must stay last. Here setType reads the Layer's type name, and
     * initLayout later applies the Layer's ratios, scale and rotation.
     */
    public LayerView(Fragment fragment, Context context, Layer layer, int parentWidth, int parentHeight) {
        super(context);
        this.host = fragment;
        this.layer = layer;
        setType(layer);
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        initLayout();
    }

    /**
     * New text layer with no Layer; initLayout centres it using textWidth and textHeight and
     * creates its LayerTextView from text.
     */
    public LayerView(TemplateFragment fragment, Context context, String text, int textWidth, int textHeight, int parentWidth, int parentHeight) {
        super(context);
        this.host = fragment;
        this.type = TYPE_TEXT;
        this.text = text;
        this.textWidth = textWidth;
        this.textHeight = textHeight;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        initLayout();
    }

    /**
     * New image layer built from an asset; initLayout creates the sticker from obsId and centres a
     * square sized from the parent.
     */
    public LayerView(TemplateFragment fragment, Context context, Asset asset, int parentWidth, int parentHeight) {
        super(context);
        this.host = fragment;
        this.type = TYPE_IMAGE;
        this.obsId = asset.getImage().getObsId();
        this.users.clear();
        this.groupSeq.clear();
        // Each related user is added, and the group once. A value of -1 adds nothing.
        if (asset.getRelatedUsers() != null && asset.getRelatedUsers().size() > 0) {
            for (int i = 0; i < asset.getRelatedUsers().size(); i++) {
                this.users.add(asset.getRelatedUsers().get(i).getUser());
                if (asset.getRelatedGroupSeq() != -1 && !this.groupSeq.contains(asset.getRelatedGroupSeq())) {
                    this.groupSeq.add(asset.getRelatedGroupSeq());
                }
            }
        }
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        initLayout();
    }

    /**
     * Copy of another layer; obsId comes from the source's sticker, so it is null when the source
     * has none. initLayout then takes size, and for patterns scale, rotation and assets, from
     * sourceView.
     */
    public LayerView(TemplateFragment fragment, Context context, LayerView sourceView, int parentWidth, int parentHeight) {
        super(context);
        this.host = fragment;
        this.type = sourceView.getType();
        this.obsId = sourceView.getObsId();
        this.sourceLayerView = sourceView;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        initLayout();
    }

    /**
     * New empty pattern layer; initLayout sizes it to fill the parent at zero margins.
     */
    public LayerView(TemplateFragment fragment, Context context, int parentWidth, int parentHeight) {
        super(context);
        this.host = fragment;
        this.type = TYPE_PATTERN;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        initLayout();
    }

    /**
     * Needs at least two pointers. atan2 gives the direction of the line from pointer 1 to pointer
     * 0 in -180 to 180 degrees; with pointer 0 at (10,10) and pointer 1 at (0,0) the result is 45.
     */
    public static float getPointerAngle(MotionEvent event) {
        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
    }

    /**
     * Distance between the first two pointers; fingers 3px and 4px apart on the two axes give a
     * span of 5.
     */
    public static float getPointerSpan(MotionEvent event) {
        float deltaX = event.getX(0) - event.getX(1);
        float deltaY = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    private void setType(Layer layer) {
        if (layer == null) return;

        String typeName = layer.getType();

        // "text" maps to TYPE_TEXT, "image" to TYPE_IMAGE and "pattern" to TYPE_PATTERN. Any other name, or a null layer,
        // leaves type at 0, and initLayout then builds only the border. deselect handles type 0
        // separately.
        if (typeName.equals("text")) {
            this.type = TYPE_TEXT;
            return;
        }

        if (typeName.equals("pattern")) {
            this.type = TYPE_PATTERN;
            return;
        }

        if (!typeName.equals("image")) {
            return;
        }

        this.type = TYPE_IMAGE;
    }

    // Snaps the layer to the horizontal centre of the parent when it is within 16px of it.
    public final boolean alignHorizontally(int leftMargin) {
        int width;
        int layoutLeft;
        int layoutCenter;

        if (this.type == TYPE_TEXT) {
            int measuredWidth = getMeasuredWidth();
            width = (int) ((float) measuredWidth * getScaleX());
            leftMargin = (int) ((-((getScaleX() - 1.0F) * (float) measuredWidth) / 2.0F) + (float) leftMargin);
            layoutCenter = width / 2 + leftMargin;
        } else {
            leftMargin = (int) ((-((getScaleX() - 1.0F) * (float) this.initialWidth) / 2.0F) + (float) leftMargin);
            layoutCenter = this.currentWidth / 2 + leftMargin;
        }

        boolean aligned = Math.abs(this.parentWidth / 2 - layoutCenter) < 16;
        if (aligned) {
            layoutLeft = ((FrameLayout.LayoutParams) getLayoutParams()).leftMargin;
            layoutCenter = this.parentWidth / 2 - layoutCenter;
            ((FrameLayout.LayoutParams) getLayoutParams()).leftMargin = layoutLeft + layoutCenter;
        }

        return aligned;
    }

    // Snaps the layer to the vertical centre of the parent when it is within 16px of it.
    public final boolean alignVertically(int topMargin) {
        int height;
        int layoutTop;
        int layoutCenter;

        if (this.type == TYPE_TEXT) {
            int measuredHeight = getMeasuredHeight();
            height = (int) ((float) measuredHeight * getScaleY());
            topMargin = (int) ((-((getScaleY() - 1.0F) * (float) measuredHeight) / 2.0F) + (float) topMargin);
            layoutCenter = height / 2 + topMargin;
        } else {
            topMargin = (int) ((-((getScaleY() - 1.0F) * (float) this.initialHeight) / 2.0F) + (float) topMargin);
            layoutCenter = this.currentHeight / 2 + topMargin;
        }

        boolean aligned = Math.abs(this.parentHeight / 2 - layoutCenter) < 16;
        if (aligned) {
            layoutTop = ((FrameLayout.LayoutParams) getLayoutParams()).topMargin;
            layoutCenter = this.parentHeight / 2 - layoutCenter;
            ((FrameLayout.LayoutParams) getLayoutParams()).topMargin = layoutTop + layoutCenter;
        }

        return aligned;
    }

    /**
     * Position and size are written as fractions of the parent, e.g. leftMargin 270 on a 1080
     * parent gives 0.25, while width and height use the unscaled measured size with scale stored
     * apart. If a put throws, the keys written so far are returned. Type 0 gets only the common
     * keys.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("tx", 0);
            json.put("ty", 0);

            // Re-reads the live params so the margins exported are current; this also replaces the
            // cached field.
            this.layoutParams = (FrameLayout.LayoutParams) getLayoutParams();

            float leftRatio = (float) this.layoutParams.leftMargin / (float) this.parentWidth;
            float topRatio = (float) this.layoutParams.topMargin / (float) this.parentHeight;

            json.put("left", leftRatio);
            json.put("top", topRatio);

            // Java % keeps the sign, so negative angles need 360 added: -30 becomes 330, and 720
            // becomes 0.
            float rotation = getRotation();
            float normalizedRotation = rotation % 360.0F;

            if (rotation < 0.0F) {
                normalizedRotation += 360.0F;
            }

            json.put("rotation", normalizedRotation);
            json.put("scale", this.scalediff);
            json.put("width", (float) getMeasuredWidth() / this.parentWidth);
            json.put("height", (float) getMeasuredHeight() / this.parentHeight);

            int zIndex = -1;
            // z-index is the 1-based position in the host's layerViews, matched by customId, and
            // is -1 when the view is not in that list.
            for (int i = 0; i < ((TemplateFragment) host).layerViews.size(); i++) {
                if (((TemplateFragment) host).layerViews.get(i).getCustomId() == getCustomId()) {
                    zIndex = i + 1;
                    break;
                }
            }

            json.put("z-index", zIndex);
            json.put("alpha", 1);

            // Text fields are only written when the text child exists; name and value both carry
            // the displayed text.
            if (this.type == TYPE_TEXT) {
                json.put("type", "text");
                json.put("h-flip", 0);
                json.put("v-flip", 0);

                if (this.textView != null) {
                    json.put("name", this.textView.getText().toString());
                    json.put("value", this.textView.getText().toString());
                    json.put("font-name", this.textView.getFontName());
                    json.put("font-color", this.textView.getFontColorJSON());
                    json.put("font-bg-color", this.textView.getFontBackgroundColorJSON());
                    json.put("font-ratio", this.textView.getFontRatio());
                    json.put("font-weight", "normal");
                    json.put("font-alignment", this.textView.getFontAlignment());
                }
            } else if (this.type == TYPE_IMAGE) {
                json.put("type", "image");
                json.put("name", "sticker");

                JSONArray colors = new JSONArray();
                colors.put(0);
                colors.put(0);
                colors.put(0);
                colors.put(1);
                json.put("color", colors);

                if (this.stickerView != null) {
                    // A negative child scale means the sticker is mirrored on that axis, so it is
                    // exported as a flip flag of 1.
                    int horizontalFlip = this.stickerView.getScaleX() < 0.0F ? 1 : 0;
                    int verticalFlip = this.stickerView.getScaleY() < 0.0F ? 1 : 0;
                    json.put("h-flip", horizontalFlip);
                    json.put("v-flip", verticalFlip);

                    JSONArray usersArray = new JSONArray();
                    // The "users" key is left out entirely when the list is empty, rather than
                    // written as an empty array.
                    if (this.users.size() > 0) {
                        for (int i = 0; i < this.users.size(); i++) {
                            usersArray.put(this.users.get(i).exportJSON());
                        }

                        json.put("users", usersArray);
                    }

                    json.put("obs-id", this.stickerView.getObsId());
                    JSONArray groupSeqArray = new JSONArray();

                    // This removes -1, 8 and 9 from the `groupSeq` field itself, not from a copy,
                    // so calling toJson changes this view's state. ArrayList.remove(Object) drops
                    // only the first matching entry, which is enough because each value is held
                    // once.
                    this.groupSeq.remove(Integer.valueOf(-1));
                    this.groupSeq.remove(Integer.valueOf(8));
                    this.groupSeq.remove(Integer.valueOf(9));

                    for (int i = 0; i < this.groupSeq.size(); i++) {
                        groupSeqArray.put(this.groupSeq.get(i));
                    }

                    json.put("group-seq", groupSeqArray);
                }
            } else if (this.type == TYPE_PATTERN) {
                json.put("type", "pattern");
                JSONArray usersArray = new JSONArray();

                if (this.users.size() > 0) {
                    for (int i = 0; i < this.users.size(); i++) {
                        usersArray.put(this.users.get(i).exportJSON());
                    }

                    json.put("users", usersArray);
                }

                // Unlike the image branch, this runs even when patternView is null, so pattern
                // layers always get a "group-seq" array.
                JSONArray groupSeqArray = new JSONArray();
                this.groupSeq.remove(Integer.valueOf(-1));
                this.groupSeq.remove(Integer.valueOf(8));
                this.groupSeq.remove(Integer.valueOf(9));

                for (int i = 0; i < this.groupSeq.size(); i++) {
                    groupSeqArray.put(this.groupSeq.get(i));
                }

                json.put("group-seq", groupSeqArray);

                if (this.patternView != null) {
                    JSONArray patternsArray = new JSONArray();
                    // Pattern image ids come from the pattern child in its own order.
                    for (int i = 0; i < this.patternView.getObsIds().size(); i++) {
                        patternsArray.put(this.patternView.getObsIds().get(i));
                    }

                    json.put("patterns", patternsArray);
                }
            }
        } catch (JSONException e) {
        }

        return json;
    }

    /**
     * onDown returns true so the detector keeps following the gesture and can report
     * onSingleTapUp. A tap on a selected layer opens the collapsed sliding panel to ANCHORED, or
     * else deselects; a tap on an unselected layer clears the host's selection first and then
     * selects this one.
     */
    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public final boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public final void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
            if (LayerView.this.moved) {
                return true;
            }

            if (LayerView.this.selected) {
                // With no activity the panel state counts as HIDDEN, so a tap on a selected layer
                // deselects it.
                SlidingUpPanelLayout.PanelState panelState = ((TemplateFragment) LayerView.this.host).getActivity() == null
                        ? SlidingUpPanelLayout.PanelState.HIDDEN
                        : ((TemplateEditActivity) ((TemplateFragment) LayerView.this.host).getActivity()).binding.slidingPanel.getPanelState();

                if (panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    if (((TemplateFragment) LayerView.this.host).getActivity() != null) {
                        ((TemplateEditActivity) ((TemplateFragment) LayerView.this.host).getActivity()).binding.slidingPanel
                                .setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                    }
                    return true;
                }

                LayerView.this.deselect();
                return true;
            }

            ((TemplateFragment) LayerView.this.host).clearSelection();
            LayerView.this.select();

            return true;
        }
    }

    /**
     * Example for the id: two views made at time 1000 in the same millisecond get 1000 and 1001.
     * The method sets layout by type and source (Layer, source view, or defaults), then adds the
     * child view, then the hidden border.
     */
    public final void initLayout() {
        this.customId = lastCustomId = Math.max(System.currentTimeMillis(), lastCustomId + 1);
        Context context = getContext();
        GestureListener gestureListener = new GestureListener();
        this.gestureDetector = new GestureDetectorCompat(context, gestureListener);
        // Lets the child views draw past this view's bounds.
        setClipChildren(false);
        setClipToPadding(false);

        // A text layer wraps its content and takes its margins from the Layer's ratios.
        // FrameLayout subtracts margins from the space it offers a child when measuring, so the
        // negative right and bottom margins widen that space and keep text near an edge from being
        // narrowed.
        if (this.type == TYPE_TEXT) {
            if (this.layer != null) {
                this.initialWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
                this.initialHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
                this.currentWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
                this.currentHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
                this.layoutParams = new FrameLayout.LayoutParams(this.initialWidth, this.initialHeight);
                int leftMargin = (int)((float)this.parentWidth * this.layer.getLeft());
                int topMargin = (int)((float)this.parentHeight * this.layer.getTop());
                this.layoutParams.setMargins(leftMargin, topMargin, FragmentUtils.getScreenWidth() * -5, -FragmentUtils.getScreenHeight());
                setLayoutParams(this.layoutParams);
                this.scalediff = this.layer.getScale();
                setScaleX(this.layer.getScale());
                setScaleY(this.layer.getScale());
                // rotationBy adds to the current rotation, which is 0 for a new view, so this sets
                // the view's rotation to the Layer's.
                AppUtils.animateLinear(this.animate().rotationBy(this.layer.getRotation()).setDuration(0L));
            } else {
                this.initialWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
                this.initialHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
                this.currentWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
                this.currentHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
                this.layoutParams = new FrameLayout.LayoutParams(this.initialWidth, this.initialHeight);
                // Centres new text: on a 1080 parent with text 400 wide the left margin is 340.
                // scalediff stays 1.
                this.layoutParams.setMargins((this.parentWidth - this.textWidth) / 2, (this.parentHeight - this.textHeight) / 2, FragmentUtils.getScreenWidth() * -5, -FragmentUtils.getScreenHeight());
                this.setLayoutParams(this.layoutParams);
            }
        } else if (this.type == TYPE_IMAGE) {
            if (this.layer != null) {
                // Layer width and height are fractions of the parent: 0.5 on a 1080 parent gives
                // 540px.
                this.initialWidth = (int)((float)this.parentWidth * this.layer.getWidth());
                this.initialHeight = (int)((float)this.parentHeight * this.layer.getHeight());
                this.currentWidth = this.initialWidth;
                this.currentHeight = this.initialHeight;
                this.layoutParams = new FrameLayout.LayoutParams(this.initialWidth, this.initialHeight);
                int leftMargin = (int)((float)this.parentWidth * this.layer.getLeft());
                int topMargin = (int)((float)this.parentHeight * this.layer.getTop());
                this.layoutParams.setMargins(leftMargin, topMargin, 0, 0);
                setLayoutParams(this.layoutParams);
                this.scalediff = this.layer.getScale();
                setScaleX(this.layer.getScale());
                setScaleY(this.layer.getScale());
                AppUtils.animateLinear(this.animate().rotationBy(this.layer.getRotation()).setDuration(0L));
            } else if (this.sourceLayerView != null) {
                this.initialWidth = this.sourceLayerView.getCurrentWidth();
                this.initialHeight = this.sourceLayerView.getCurrentHeight();
                this.currentWidth = this.initialWidth;
                this.currentHeight = this.initialHeight;
                this.layoutParams = new FrameLayout.LayoutParams(this.initialWidth, this.initialHeight);
                this.layoutParams.setMargins((this.parentWidth - this.initialWidth) / 2, (this.parentHeight - this.initialHeight) / 2, 0, 0);
                this.setLayoutParams(this.layoutParams);
            } else {
                // A new image is a square whose side is the shorter parent side divided by 1.5: on
                // 1080x1920 the side is 720 and the margins 180 and 600.
                double availableWidth = (double)(this.parentWidth < this.parentHeight ? this.parentWidth : this.parentHeight);
                this.initialWidth = this.initialHeight = (int)(availableWidth / 1.5D);
                int leftMargin = (this.parentWidth - this.initialWidth) / 2;
                int topMargin = (this.parentHeight - this.initialHeight) / 2;
                this.currentWidth = this.initialWidth;
                this.currentHeight = this.initialHeight;
                this.layoutParams = new FrameLayout.LayoutParams(this.initialWidth, this.initialHeight);
                this.layoutParams.setMargins(leftMargin, topMargin, 0, 0);
                this.setLayoutParams(this.layoutParams);
            }
        } else if (this.type == TYPE_PATTERN) {
            if (this.layer != null) {
                this.initialWidth = (int)((float)this.parentWidth * this.layer.getWidth());
                this.initialHeight = (int)((float)this.parentHeight * this.layer.getHeight());
                this.currentWidth = this.initialWidth;
                this.currentHeight = this.initialHeight;
                this.layoutParams = new FrameLayout.LayoutParams(this.initialWidth, this.initialHeight);
                int leftMargin = (int)((float)this.parentWidth * this.layer.getLeft());
                int topMargin = (int)((float)this.parentHeight * this.layer.getTop());
                this.layoutParams.setMargins(leftMargin, topMargin, 0, 0);
                this.setLayoutParams(this.layoutParams);
                this.scalediff = this.layer.getScale();
                this.setScaleX(this.layer.getScale());
                this.setScaleY(this.layer.getScale());
                AppUtils.animateLinear(this.animate().rotationBy(this.layer.getRotation()).setDuration(0L));
            } else if (this.sourceLayerView == null) {
                this.initialWidth = this.parentWidth;
                this.initialHeight = this.parentHeight;
                this.currentWidth = this.initialWidth;
                this.currentHeight = this.initialHeight;
                this.layoutParams = new FrameLayout.LayoutParams(this.initialWidth, this.initialHeight);
                this.layoutParams.setMargins(0, 0, 0, 0);
                this.setLayoutParams(this.layoutParams);
            } else {
                // The view fills the parent, so both margins compute to 0. setScaleDiff then
                // applies the source's scale and overwrites currentWidth and currentHeight with
                // parent size times that scale (e.g. 1.5 gives 1.5x), when the scale lies between
                // 0.2 and 3.
                this.initialWidth = this.parentWidth;
                this.initialHeight = this.parentHeight;
                this.currentWidth = this.sourceLayerView.getCurrentWidth();
                this.currentHeight = this.sourceLayerView.getCurrentHeight();
                this.layoutParams = new FrameLayout.LayoutParams(this.initialWidth, this.initialHeight);
                this.layoutParams.setMargins((this.parentWidth - this.initialWidth) / 2, (this.parentHeight - this.initialHeight) / 2, 0, 0);
                this.setLayoutParams(this.layoutParams);
                this.setScaleDiff(this.sourceLayerView.getScalediff());
                AppUtils.animateLinear(this.animate().rotationBy(this.sourceLayerView.getRotation()).setDuration(0L));
            }
        }

        if (this.type == TYPE_TEXT) {
            if (this.layer == null) {
                Context ctx = this.getContext();
                String textContent = this.text;
                this.textView = new LayerTextView(this.parentWidth, ctx, textContent);
            } else {
                Context ctx = this.getContext();
                this.textView = new LayerTextView(ctx, this.layer, this.parentWidth);
            }

            this.addView(this.textView);

        } else if (this.type == TYPE_IMAGE) {
            // Image users and the group come from the Layer only when it lists users; the group is
            // added once and never as -1.
            if (this.layer == null) {
                Context ctx = this.getContext();
                String assetObsId = this.obsId;
                this.stickerView = new LayerImageView(ctx, assetObsId);
            } else {
                Context ctx = this.getContext();
                this.stickerView = new LayerImageView(ctx, this.layer);

                if (this.layer.getUsers() != null && this.layer.getUsers().size() > 0) {
                    this.users.addAll(this.layer.getUsers());
                    if (this.layer.getGroupSeq() != -1 && !this.groupSeq.contains(this.layer.getGroupSeq())) {
                        this.groupSeq.add(this.layer.getGroupSeq());
                    }
                }
            }

            this.addView(this.stickerView);

        } else if (this.type == TYPE_PATTERN) {
            if (this.layer != null) {
                Context ctx = this.getContext();
                this.patternView = new CustomPatternView(ctx, this.layer, this.parentWidth, this.parentHeight);
                if (this.layer.getUsers() != null && this.layer.getUsers().size() > 0) {
                    this.users.addAll(this.layer.getUsers());
                    if (this.layer.getGroupSeq() != -1 && !this.groupSeq.contains(this.layer.getGroupSeq())) {
                        this.groupSeq.add(this.layer.getGroupSeq());
                    }
                }

                // Adds the group even when the Layer has no users; when the block above already
                // added it, the contains check makes this do nothing.
                if (this.layer.getGroupSeq() != -1 && !this.groupSeq.contains(this.layer.getGroupSeq())) {
                    this.groupSeq.add(this.layer.getGroupSeq());
                }

            } else if (this.sourceLayerView == null) {
                Context ctx = this.getContext();
                this.patternView = new CustomPatternView(ctx, this.parentWidth, this.parentHeight);
            } else {
                Context ctx = this.getContext();
                // getAssets is null when the source has no pattern child, and the loop below is
                // then skipped.
                List<Asset> sourceAssets = this.sourceLayerView.getAssets();
                this.patternView = new CustomPatternView(this.parentWidth, this.parentHeight, ctx, sourceAssets);

                if (this.sourceLayerView.getAssets() != null) {
                    for (int ai = 0; ai < this.sourceLayerView.getAssets().size(); ai++) {
                        Asset asset = this.sourceLayerView.getAssets().get(ai);
                        if (asset.getRelatedUsers() != null && asset.getRelatedUsers().size() > 0) {

                            for (int ui = 0; ui < asset.getRelatedUsers().size(); ui++) {
                                this.users.add(asset.getRelatedUsers().get(ui).getUser());
                            }

                            // Values are deduplicated across all source assets here, as in the
                            // Asset constructor.
                            if (asset.getRelatedGroupSeq() != -1 && !this.groupSeq.contains(asset.getRelatedGroupSeq())) {
                                this.groupSeq.add(asset.getRelatedGroupSeq());
                            }
                        }
                    }
                }
            }

            this.addView(this.patternView);
        }

        this.borderView = new ImageView(this.getContext());

        // Only text layers have WRAP_CONTENT here, so their border fills this view; others use the
        // initial size, and type 0 gets a 0x0 border.
        if (this.initialWidth == FrameLayout.LayoutParams.WRAP_CONTENT && this.initialHeight == FrameLayout.LayoutParams.WRAP_CONTENT) {
            this.borderParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        } else {
            this.borderParams = new FrameLayout.LayoutParams(this.initialWidth, this.initialHeight);
        }

        this.borderView.setLayoutParams(this.borderParams);
        this.borderView.setImageResource(com.torvovio.line.android.contents.R.drawable.layer_border);
        this.addView(this.borderView);
        this.borderView.setVisibility(INVISIBLE);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Patterns take every touch away from their child, so this view's own onTouchEvent handles
        // dragging and pinching.
        if (this.type == TYPE_PATTERN) {
            return true;
        }

        return super.onInterceptTouchEvent(event);
    }

    // Rounds the rotation to a multiple of 45 degrees.
    public final void snapRotation() {
        float rotation = getRotation();
        float snapDirection = rotation / 45.0F;
        int steps = (int) snapDirection;

        if (rotation >= 0.0F) {
            steps++;
            setRotation((float) steps * 45.0F);
        } else {
            setRotation((float) steps * 45.0F);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, even on an unselected layer, so a tap can select
        // it; returning true always keeps this view receiving the rest of the gesture.
        this.gestureDetector.onTouchEvent(event);

        if (!this.selected) {
            ((TemplateFragment) this.host).binding.guideView.setVisibility(INVISIBLE);
            return true;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Example: raw x 500 with leftMargin 300 gives offset 200, so a move to raw x 560 puts
            // the margin at 360.
            case MotionEvent.ACTION_DOWN:
                this.layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
                event.getRawX();
                event.getRawY();
                this.touchOffsetX = event.getRawX() - (float)this.layoutParams.leftMargin;
                this.touchOffsetY = event.getRawY() - (float)this.layoutParams.topMargin;
                this.touchMode = 1;
                this.startLeft = this.layoutParams.leftMargin;
                this.startTop = this.layoutParams.topMargin;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                this.startSpan = getPointerSpan(event);

                // A second finger within 10px of the first leaves the mode unchanged, so no pinch
                // starts; the angle is recorded either way.
                if (this.startSpan > 10.0F) {
                    this.touchMode = 2;
                }

                this.startAngle = getPointerAngle(event);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the drag or pinch; moves are ignored until the next
                // ACTION_DOWN or second finger.
                this.touchMode = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                if (this.touchMode == 1) {
                    float x = event.getRawX();
                    float y = event.getRawY();

                    this.rawX = x;
                    this.layoutParams.leftMargin = (int)(x - this.touchOffsetX);
                    this.layoutParams.topMargin = (int)(y - this.touchOffsetY);
                    // Both aligners write into the same params object cached at ACTION_DOWN, so a
                    // snap shifts the margins before moved is computed and before setLayoutParams
                    // applies them.
                    boolean horizontalSnap = this.alignHorizontally(this.layoutParams.leftMargin);
                    boolean verticalSnap = this.alignVertically(this.layoutParams.topMargin);
                    ((TemplateFragment) this.host).setPanelVisibility(horizontalSnap, verticalSnap);
                    this.moved = Math.abs(this.layoutParams.leftMargin - this.startLeft) >= 10 || Math.abs(this.layoutParams.topMargin - this.startTop) >= 10;
                    this.setLayoutParams(this.layoutParams);
                } else if (this.touchMode == 2 && event.getPointerCount() == 2) {
                    this.rawX = event.getRawX();
                    event.getRawY();
                    float currentAngle = getPointerAngle(event);
                    // angleChange is measured from startAngle, which is set only at
                    // ACTION_POINTER_DOWN, and is added to the current rotation on each move.
                    float angleChange = currentAngle - this.startAngle;
                    this.rotationDelta = angleChange;
                    this.animate().rotationBy(angleChange).setDuration(0L).setInterpolator(new LinearInterpolator()).start();

                    // Snap to the nearest right angle when within 5 degrees of it.
                    if (this.getRotation() % 360.0F < 5.0F && this.getRotation() % 360.0F > -5.0F) {
                        AppUtils.animateLinear(this.animate().rotationBy(0.0F - this.getRotation() % 360.0F).setDuration(0L));
                    } else if (this.getRotation() % 360.0F < 95.0F && this.getRotation() % 360.0F > 85.0F) {
                        AppUtils.animateLinear(this.animate().rotationBy(90.0F - this.getRotation() % 360.0F).setDuration(0L));
                    } else if (this.getRotation() % 360.0F < 275.0F && this.getRotation() % 360.0F > 265.0F) {
                        AppUtils.animateLinear(this.animate().rotationBy(270.0F - this.getRotation() % 360.0F).setDuration(0L));
                    } else if (this.getRotation() % 360.0F < 365.0F && this.getRotation() % 360.0F > 355.0F) {
                        AppUtils.animateLinear(this.animate().rotationBy(0.0F - this.getRotation() % 360.0F).setDuration(0L));
                    } else if (this.getRotation() % 360.0F < -85.0F && this.getRotation() % 360.0F > -95.0F) {
                        AppUtils.animateLinear(this.animate().rotationBy(-90.0F - this.getRotation() % 360.0F).setDuration(0L));
                    } else if (this.getRotation() % 360.0F < -265.0F && this.getRotation() % 360.0F > -275.0F) {
                        AppUtils.animateLinear(this.animate().rotationBy(-270.0F - this.getRotation() % 360.0F).setDuration(0L));
                    } else if (this.getRotation() % 360.0F < 185.0F && this.getRotation() % 360.0F > 175.0F) {
                        AppUtils.animateLinear(this.animate().rotationBy(180.0F - this.getRotation() % 360.0F).setDuration(0L));
                    } else if (this.getRotation() % 360.0F < -175.0F && this.getRotation() % 360.0F > -185.0F) {
                        AppUtils.animateLinear(this.animate().rotationBy(-180.0F - this.getRotation() % 360.0F).setDuration(0L));
                    }

                    float currentSpan = getPointerSpan(event);

                    if (currentSpan > 10.0F) {
                        // scaleFactor is relative to startSpan, set only when the second finger
                        // landed: with startSpan 200, a span of 300 and scaleX 1, nextScale is
                        // 1.5; results outside 0.2 to 3 leave the scale unchanged.
                        float scaleFactor = currentSpan / this.startSpan;
                        float nextScale = this.getScaleX() * scaleFactor;
                        boolean scaleWithinBounds = nextScale <= 3.0F && nextScale >= 0.2F;

                        if (scaleWithinBounds) {
                            this.scalediff = nextScale;
                            this.setScaleX(nextScale);
                            this.setScaleY(nextScale);
                            this.currentWidth = (int)((float)this.initialWidth * nextScale);
                            this.currentHeight = (int)((float)this.initialHeight * nextScale);

                            boolean horizontalSnap = this.alignHorizontally(this.layoutParams.leftMargin);
                            boolean verticalSnap = this.alignVertically(this.layoutParams.topMargin);
                            ((TemplateFragment) this.host).setPanelVisibility(horizontalSnap, verticalSnap);

                            if (((TemplateFragment) this.host).getActivity() != null) {
                                TemplateEditActivity activity = (TemplateEditActivity)((TemplateFragment) this.host).getActivity();
                                if (activity.binding.scaleLayout.getVisibility() == VISIBLE) {
                                    // Progress maps scale 0.2 to 0 and 3.0 to 280; scale 1.5 gives
                                    // 130.
                                    activity.binding.scaleSeekBar.setProgress((int)((nextScale - 0.2F) * 100.0F));
                                }
                            }
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                ((TemplateFragment) this.host).binding.guideView.setVisibility(INVISIBLE);
                this.moved = false;
        }

        return true;
    }

    /**
     * Out-of-range values are ignored. Otherwise the current size follows the initial one: initial
     * 720 at 0.5 gives 360.
     */
    public void setScaleDiff(float scaleDiffValue) {
        boolean validRange = scaleDiffValue <= 3.0F && scaleDiffValue >= 0.2F;

        if (!validRange) {
            return;
        }

        this.scalediff = scaleDiffValue;
        this.setScaleX(scaleDiffValue);
        this.setScaleY(scaleDiffValue);
        this.currentWidth = (int)((float)this.initialWidth * scaleDiffValue);
        this.currentHeight = (int)((float)this.initialHeight * scaleDiffValue);
    }

    /**
     * Sets the text, then pads it by the template dimension on every side and makes it fill this
     * view's width while wrapping its height. Does nothing without a text child.
     */
    public void setText(String textValue) {
        if (this.textView == null) {
            return;
        }

        this.textView.setText(textValue);
        int customPadding = this.textView.getResources().getDimensionPixelSize(com.torvovio.line.android.contents.R.dimen.template_custom_text_padding);
        this.textView.setPadding(customPadding, customPadding, customPadding, customPadding);
        this.textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Like the other text setters below, this only forwards to the text child and does nothing for
     * image or pattern layers.
     */
    public void setTextAlignment(String alignment) {
        if (this.textView == null) {
            return;
        }

        this.textView.setFontAlignment(alignment);
    }

    public void setTextBackgroundColor(int backgroundColor) {
        if (this.textView == null) {
            return;
        }

        this.textView.setFontBackgroundColor(backgroundColor);
    }

    public void setTextColor(int fontColor) {
        if (this.textView == null) {
            return;
        }

        this.textView.setFontColor(fontColor);
    }

    public void setTextFont(String fontName) {
        if (this.textView == null) {
            return;
        }

        this.textView.setFontName(fontName);
    }

    public void setTextSizePx(int fontSizePx) {
        if (this.textView == null) {
            return;
        }

        this.textView.setFontSizePx(fontSizePx);
    }

    public List<Asset> getAssets() {
        // Null when there is no pattern child; the copy path in initLayout relies on that check.
        return this.patternView == null ? null : this.patternView.getAssets();
    }

    public int getCurrentHeight() {
        return this.currentHeight;
    }

    public int getCurrentWidth() {
        return this.currentWidth;
    }

    public long getCustomId() {
        return this.customId;
    }

    public List<Integer> getGroupSeq() {
        // Returns the live list, so changes made by a caller alter what toJson exports.
        return this.groupSeq;
    }

    public LayerImageView getImageView() {
        return this.stickerView;
    }

    public int getInitialHeight() {
        return this.initialHeight;
    }

    public int getInitialWidth() {
        return this.initialWidth;
    }

    public Layer getLayer() {
        return this.layer;
    }

    public String getObsId() {
        // Read from the sticker child, not the obsId field, so it is null for text and pattern
        // layers.
        return this.stickerView == null ? null : this.stickerView.getObsId();
    }

    public float getScalediff() {
        return this.scalediff;
    }

    public String getText() {
        return this.textView == null ? null : this.textView.getText().toString();
    }

    public int getTextBackgroundColor() {
        // These getters return -1, -1.0 or an empty font name when there is no text child.
        return this.textView == null ? -1 : this.textView.getFontBackgroundColor();
    }

    public int getTextColor() {
        return this.textView == null ? -1 : this.textView.getFontColor();
    }

    public ColorDrawable getTextColorDrawable() {
        return this.textView == null ? null : this.textView.getFontDrawable();
    }

    public String getTextFont() {
        return this.textView == null ? "" : this.textView.getFontName();
    }

    public int getTextGravity() {
        return this.textView == null ? -1 : this.textView.getFontGravity();
    }

    public float getTextSize() {
        return this.textView == null ? -1.0F : this.textView.getFontSize();
    }

    public LayerTextView getTextView() {
        return this.textView;
    }

    public int getType() {
        return this.type;
    }

    public List<User> getUsers() {
        return this.users;
    }

    /**
     * Marks the layer selected, so onTouchEvent starts moving it, shows the border, and asks the
     * host to show the tool for this type.
     */
    public final void select() {
        if (this.borderView != null) {
            this.borderView.setVisibility(VISIBLE);
        }

        this.selected = true;
        ((TemplateFragment) this.host).selectTool(this, this.getType());
    }

    /**
     * Hides the border and clears selected, then tells the activity which kind of layer was
     * deselected; nothing is sent when the fragment has no activity.
     */
    public final void deselect() {
        if (this.borderView != null) {
            this.borderView.setVisibility(INVISIBLE);
        }

        this.selected = false;
        TemplateFragment fragment = (TemplateFragment) this.host;
        int layerType = this.getType();
        if (fragment.getActivity() != null) {
            // Type 0 is what setType leaves for layers that are neither text, image nor pattern.
            if (layerType == 0) {
                ((TemplateEditActivity) fragment.getActivity()).onDefaultLayerDeselected();
            } else if (layerType == TYPE_IMAGE) {
                ((TemplateEditActivity) fragment.getActivity()).onImageLayerDeselected();
            } else if (layerType == TYPE_TEXT) {
                ((TemplateEditActivity) fragment.getActivity()).onTextLayerDeselected();
            } else if (layerType == TYPE_PATTERN) {
                ((TemplateEditActivity) fragment.getActivity()).onPatternLayerDeselected();
            }
        }
    }
}
