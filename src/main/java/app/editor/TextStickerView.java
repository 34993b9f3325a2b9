/*
 * Shows an editable text sticker that handles touches the same way as the image sticker. One
 * finger drags it by rewriting FrameLayout margins, two fingers rotate and scale it with
 * right-angle snapping, and release over the trashcan removes it from the activity's text list and
 * container. Its scaled size is tracked from the unscaled width and height given to setBaseSize,
 * which also fixes the left margins used by setTextGravity; until it runs, snapping and alignment
 * work from zeros. A gesture detector sees every event first: a single tap makes this view the
 * activity's editingTextView and hides it while the text input takes over, and while it is being
 * edited onTouchEvent only keeps the editing controls shown. setTextColor and setBackgroundColor
 * choose the text and background colours depending on hasBackground.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import app.support.AppConstants;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.EditActivity;

import java.util.Objects;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.content.res.ResourcesCompat;
import app.util.FragmentUtils;

public final class TextStickerView extends AppCompatTextView {
    public final Activity activity;
    /**
     * Set to this view in the constructor, so the inner tap listener and the editing check can
     * refer to it.
     */
    public TextStickerView selfView;

    public final String rotationTag = "touch_tag_rotation";
    public final String moveTag = "touch_tag_move";
    public final String zoomTag = "touch_tag_zoom";
    /**
     * 0 idle, 1 one-finger drag, 2 two-finger rotate and scale, as set in onTouchEvent.
     */
    public int mode = 0;
    /**
     * Creation time in milliseconds; getCustomId returns it, and onTouchEvent compares it to tell
     * whether this view is the one being edited.
     */
    public long createdTime;
    /**
     * Layout params captured on ACTION_DOWN and by setTextGravity; the move handling edits them in
     * place.
     */
    public FrameLayout.LayoutParams editParams;
    /**
     * Read by setTextColor to choose the colour layout, and by the tap listener to pick the style
     * button icon.
     */
    public boolean hasBackground = false;
    /**
     * Holds the colour as passed in; AppConstants.opaque is applied only when the colour is set on the view.
     */
    public int textColor = AppConstants.PALETTE[1];
    /**
     * 0 centre, 1 left, 2 right, matching setTextGravity and the align icon chosen on tap.
     */
    public int textGravity = 0;
    /**
     * Unscaled size given to setBaseSize; the current pair is that size times the pinch scale and
     * feeds the centre snap.
     */
    public int baseWidth = 0;
    public int baseHeight = 0;
    public int currentWidth = 0;
    public int currentHeight = 0;
    /**
     * Left margins for the three alignments, all 0 until setBaseSize runs.
     */
    public int centerMargin = 0;
    public int leftAlignMargin = 0;
    public int rightAlignMargin = 0;

    public float initialSpan = 1.0f;
    public float startAngle = 0.0f;
    public float currentAngle = 0.0f;
    public float touchOffsetX = 0.0f;
    public float touchOffsetY = 0.0f;
    public float lastRawX = 0.0f;
    public float lastRawY = 0.0f;
    public float downRawX = 0.0f;
    public float downRawY = 0.0f;
    public float deltaAngle = 0.0f;

    /**
     * Receives every touch event before the drag handling, so single taps open the editor.
     */
    public GestureDetectorCompat gestureDetector;


    public TextStickerView(EditActivity activity, Context context) {
        super(context, null);
        this.activity = activity;
        selfView = this;
        createdTime = System.currentTimeMillis();
        gestureDetector = new GestureDetectorCompat(getContext(), new TextTapListener());

        setTextAppearance(getContext(), R.style.WallpaperTextKrAos);

        int paddingLR = getResources().getDimensionPixelSize(R.dimen.edit_text_horizontal_padding);
        int paddingTop = getResources().getDimensionPixelSize(R.dimen.edit_text_top_padding);
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.edit_text_bottom_padding);
        setPadding(paddingLR, paddingTop, paddingLR, paddingBottom);
        // COMPLEX_UNIT_PX applies the dimension's pixel value directly, without a second sp
        // scaling.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.edit_text_size));
        // Content-sized params; dragging and alignment later set the left and top margins.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public int getColor() {
        return textColor;
    }

    public long getCustomId() {
        return createdTime;
    }

    // Stores the measured text size and derives the margins for each alignment
    public final void setBaseSize(int width, int height) {
        baseWidth = width;
        baseHeight = height;
        currentWidth = width;
        currentHeight = height;
        // With a 1080 px screen, width 400 and an align margin of 48, the margins are centre 340,
        // left 48 and right 1080 - 48 - 400 = 632.
        centerMargin = (FragmentUtils.getScreenWidth() - baseWidth) / 2;
        leftAlignMargin = getResources().getDimensionPixelSize(R.dimen.edit_text_horizontal_align_margin);
        rightAlignMargin = FragmentUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.edit_text_horizontal_align_margin) - baseWidth;
    }

    /**
     * Distance between pointers 0 and 1; it needs two pointers.
     */
    public final float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(y * y + x * x);
    }

    /**
     * Angle in degrees of the line between pointers 0 and 1, from -180 to 180.
     */
    public final float angleOf(MotionEvent event) {
        double deltaX = event.getX(0) - event.getX(1);
        float deltaY = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
    }

    // True when the touch point lies within the delete range around the trashcan
    public final boolean isOverTrash(float moveX, float moveY) {
        EditActivity editActivity = (EditActivity) activity;
        int[] locationX = new int[2];
        editActivity.binding.trashcan.getLocationOnScreen(locationX);
        int centerX = locationX[0] + editActivity.getResources().getDimensionPixelSize(R.dimen.edit_trashcan_activated) / 2;
        int[] locationY = new int[2];
        editActivity.binding.trashcan.getLocationOnScreen(locationY);
        int centerY = locationY[1] + editActivity.getResources().getDimensionPixelSize(R.dimen.edit_trashcan_activated) / 2;
        int range = getContext().getResources().getDimensionPixelSize(R.dimen.edit_delete_range);
        // Horizontally the test is a band of range on either side of the centre, but vertically it
        // has only a lower edge, so any point at or below centerY - range within that band counts.
        if (moveX <= centerX + range && moveX >= centerX - range && moveY >= centerY - range) {
            return true;
        } else {
            return false;
        }
    }

    // Snaps the text to the horizontal screen center when it is close enough
    public final boolean snapToCenterX(int marginLeft) {
        // With base 400, scale 1.5 (so current 600) and margin 340, centerX is 300 + (340 - 100) =
        // 540, the centre of a 1080 px screen; within 16 px the difference is added to the params'
        // left margin.
        int centerX = currentWidth / 2 + (int) (marginLeft + -((getScaleX() - 1.0f) * baseWidth) / 2f);
        boolean isCentered = Math.abs(FragmentUtils.getScreenWidth() / 2 - centerX) < 16;

        if (isCentered) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            int newMargin = FragmentUtils.getScreenWidth() / 2 - centerX;
            lp.leftMargin += newMargin;
        }
        return isCentered;
    }

    // Snaps the text to the vertical screen center when it is close enough
    public final boolean snapToCenterY(int marginTop) {
        // Same on the vertical axis, using currentHeight, baseHeight and the screen height.
        int centerY = currentHeight / 2 + (int) (marginTop + -((getScaleY() - 1.0f) * baseHeight) / 2f);
        boolean isCentered = Math.abs(FragmentUtils.getScreenHeight() / 2 - centerY) < 16;

        if (isCentered) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            int newMargin = FragmentUtils.getScreenHeight() / 2 - centerY;
            lp.topMargin += newMargin;
        }
        return isCentered;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Runs before the editing check, so taps are still detected while this view is being
        // edited.
        gestureDetector.onTouchEvent(event);

        EditActivity editActivity = ((EditActivity) activity);
        // While this text is being edited, keep the text editing controls shown
        if (editActivity.editingTextView != null && editActivity.editingTextView.getCustomId() == selfView.getCustomId()) {
            editActivity.binding.editMenu.setVisibility(View.INVISIBLE);

            editActivity.binding.editToolbar.setVisibility(View.INVISIBLE);
            editActivity.binding.textEditLayout.setVisibility(View.VISIBLE);

            editActivity.binding.bottomPanel.setVisibility(View.INVISIBLE);
            editActivity.binding.dragGuide.setVisibility(View.INVISIBLE);
            // Returning false leaves the event unconsumed; on ACTION_DOWN this means the rest of
            // the gesture is not delivered here.
            return false;
        }
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                ((EditActivity) activity).bringToFront(this);
                // Start of a one-finger drag: records the down point and its offset from the
                // current margins, so the text keeps its place under the finger.
                editParams = (FrameLayout.LayoutParams) getLayoutParams();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                touchOffsetX = event.getRawX() - editParams.leftMargin;
                touchOffsetY = event.getRawY() - editParams.topMargin;
                mode = 1;
                Log.d(moveTag, "downX: " + downRawX + ", downY: " + downRawY);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // On a second finger, a span over 10 px switches to rotate and scale, otherwise
                // mode stays 1; the start angle is kept either way.
                initialSpan = spacing(event);
                if (initialSpan > 10f) {
                    mode = 2;
                }
                startAngle = angleOf(event);
                Log.d(rotationTag, "rotation d: " + startAngle);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Any finger lift ends the gesture mode, and dragging needs a new ACTION_DOWN.
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();

                    editParams.leftMargin = (int) (lastRawX - touchOffsetX);
                    editParams.topMargin = (int) (lastRawY - touchOffsetY);
                    // A negative right margin enlarges the width FrameLayout offers a WRAP_CONTENT
                    // child, so the text is not squeezed as the left margin grows.
                    editParams.rightMargin = -5 * FragmentUtils.getScreenWidth();
                    editParams.bottomMargin = -FragmentUtils.getScreenHeight();

                    ((EditActivity) activity).setSearchMode(true);

                    // Hovering over the trashcan dims the text to 40 % alpha; moving off restores
                    // full alpha and swaps the trashcan icons back.
                    if (isOverTrash(lastRawX, lastRawY)) {
                        ((EditActivity) activity).showTrashcanActive();
                        setAlpha(0.4f);
                    } else {
                        if (((EditActivity) activity).trashcanActivated) {
                            ((EditActivity) activity).binding.trashcanActivated.setVisibility(View.INVISIBLE);
                            ((EditActivity) activity).binding.trashcanDeactivated.setVisibility(View.VISIBLE);
                            ((EditActivity) activity).trashcanActivated = false;
                        }
                        setAlpha(1);
                    }
                    ((EditActivity) activity).setButtonsVisible(snapToCenterX(editParams.leftMargin), snapToCenterY(editParams.topMargin));

                    Log.d(moveTag, "diffX: " + (lastRawX - downRawX) + ", diffY: " + (lastRawY - downRawY));

                    // Applies the margins, including any snap shift written into these same
                    // params.
                    setLayoutParams(editParams);
                } else if (mode == 2 && event.getPointerCount() == 2) {
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();

                    currentAngle = angleOf(event);
                    // Measured from startAngle, which is set only on ACTION_POINTER_DOWN, and
                    // added to the current rotation on each move.
                    deltaAngle = currentAngle - startAngle;
                    animate().rotationBy(deltaAngle).setDuration(0).setInterpolator(new LinearInterpolator()).start();

                    Log.d(rotationTag, "newRot: " + currentAngle + ", angle: " + deltaAngle);
                    Log.d(rotationTag, "getRotation: " + getRotation());

                    // % keeps the sign, so the result lies between -360 and 360: 400 gives 40 and
                    // -100 stays -100.
                    float curRotation = getRotation() % 360f;

                    Log.d(rotationTag, "curRotation: " + curRotation);

                    // Snap the rotation to the nearest right angle
                    if (curRotation < 5f && curRotation > -5f) {
                        ViewPropertyAnimator animator = animate().rotationBy(0f - curRotation).setDuration(0);
                        AppUtils.animateLinear(animator);
                    } else if (curRotation < 95f && curRotation > 85f) {
                        ViewPropertyAnimator animator = animate().rotationBy(90f - curRotation).setDuration(0);
                        AppUtils.animateLinear(animator);
                    } else if (curRotation < 185f && curRotation > 175f) {
                        ViewPropertyAnimator animator = animate().rotationBy(180f - curRotation).setDuration(0);
                        AppUtils.animateLinear(animator);
                    } else if (curRotation < 275f && curRotation > 265f) {
                        ViewPropertyAnimator animator = animate().rotationBy(270f - curRotation).setDuration(0);
                        AppUtils.animateLinear(animator);
                    } else if (curRotation < 365f && curRotation > 355f) {
                        // 357 is turned by -357, back to 0.
                        ViewPropertyAnimator animator = animate().rotationBy(0f - curRotation).setDuration(0);
                        AppUtils.animateLinear(animator);
                    } else if (curRotation < -85f && curRotation > -95f) {
                        ViewPropertyAnimator animator = animate().rotationBy(-90f - curRotation).setDuration(0);
                        AppUtils.animateLinear(animator);
                    } else if (curRotation < -175f && curRotation > -185f) {
                        ViewPropertyAnimator animator = animate().rotationBy(-180f - curRotation).setDuration(0);
                        AppUtils.animateLinear(animator);
                    } else if (curRotation < -265f && curRotation > -275f) {
                        ViewPropertyAnimator animator = animate().rotationBy(-270f - curRotation).setDuration(0);
                        AppUtils.animateLinear(animator);
                    }

                    float setSpan = spacing(event);
                    if (setSpan > 10f) {
                        // The ratio of current to initial finger distance is multiplied onto the
                        // current scale; initialSpan 100, span 150 and scaleX 1.0 give 1.5.
                        float scale = setSpan / initialSpan;
                        scale = getScaleX() * scale;
                        setScaleX(scale);
                        setScaleY(scale);

                        Log.d(zoomTag, "scalediff: " + scale);

                        // A base of 400 by 80 at scale 1.5 becomes 600 by 120 for the snap checks.
                        currentWidth = (int) (baseWidth * scale);
                        currentHeight = (int) (baseHeight * scale);
                        boolean snapX = snapToCenterX(editParams.leftMargin);
                        boolean snapY = snapToCenterY(editParams.topMargin);
                        ((EditActivity) activity).setButtonsVisible(snapX, snapY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Uses the last move position; deletion only drops the view from the activity's
                // text list and container, and search mode and the drag guide reset on every up.
                if (isOverTrash(lastRawX, lastRawY)) {
                    ((EditActivity) activity).textViews.remove(this);
                    ((EditActivity) activity).binding.stickerContainer.removeView(this);
                }
                ((EditActivity) activity).setSearchMode(false);
                ((EditActivity) activity).binding.dragGuide.setVisibility(View.INVISIBLE);
                break;
        }
        // Consumes every handled event, so the gesture keeps coming to this view.
        return true;
    }

    /**
     * Only single taps do work; long press and double tap just call the defaults.
     */
    public final class TextTapListener extends GestureDetector.SimpleOnGestureListener {
        public TextTapListener() {
        }

        @Override
        public final void onLongPress(MotionEvent motionEvent) {
            super.onLongPress(motionEvent);
        }

        @Override
        public final boolean onDoubleTap(MotionEvent motionEvent) {
            return super.onDoubleTap(motionEvent);
        }

        // Opens the text editor for this text on a single tap
        @Override
        public final boolean onSingleTapUp(MotionEvent motionEvent) {
            EditActivity editActivity = (EditActivity) activity;
            TextStickerView textStickerView = selfView;
            editActivity.binding.editMenu.setVisibility(View.INVISIBLE);

            editActivity.binding.editToolbar.setVisibility(View.INVISIBLE);
            editActivity.binding.textEditLayout.setVisibility(View.VISIBLE);

            // Gravity codes other than 0, 1 and 2 leave the align icon unchanged.
            switch (textStickerView.getTextGravity()) {
                default:
                    break;
                case 0:
                    editActivity.binding.textAlignButton.setImageResource(R.drawable.wallpaper_text_align_center);
                    break;
                case 1:
                    editActivity.binding.textAlignButton.setImageResource(R.drawable.wallpaper_text_align_left);
                    break;
                case 2:
                    editActivity.binding.textAlignButton.setImageResource(R.drawable.wallpaper_text_align_right);
                    break;
            }

            if (!textStickerView.hasBackground) {
                editActivity.binding.textStyleButton.setImageResource(R.drawable.wallpaper_text_style_01);
            } else {
                editActivity.binding.textStyleButton.setImageResource(R.drawable.wallpaper_text_style_02);
            }
            // Focuses the text input and shows the keyboard before handing this view over.
            editActivity.binding.textInput.performClick();
            editActivity.binding.textInput.requestFocus();
            FragmentUtils.showKeyboard(editActivity, editActivity.binding.textInput);

            // Marking this view as edited makes onTouchEvent stop dragging it; the view stays
            // hidden while the input is handed this view.
            editActivity.editingTextView = textStickerView;
            textStickerView.setVisibility(View.INVISIBLE);
            editActivity.binding.textInput.set(textStickerView);
            // Places the caret at the end of the text; requireNonNull throws if the input has no
            // text object.
            editActivity.binding.textInput.setSelection(Objects.requireNonNull(editActivity.binding.textInput.getText()).length());

            // SimpleOnGestureListener's default returns false.
            return super.onSingleTapUp(motionEvent);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colours a copy of the text_background drawable: mutate keeps the colour from changing
        // other users of the same drawable, and a missing drawable leaves the background as it
        // was.
        GradientDrawable gradientDrawable = (GradientDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.text_background, getContext().getTheme());
        if (gradientDrawable != null) {
            gradientDrawable = (GradientDrawable) gradientDrawable.mutate();
            gradientDrawable.setColor(AppConstants.opaque(color));
            setBackground(gradientDrawable);
        }
    }

    @Override
    public void setTextColor(int color) {
        // Keeps the raw colour for getColor; without a background the colour goes to the text and
        // any background is cleared.
        textColor = color;
        if (!hasBackground) {
            setBackground(null);
            super.setTextColor(AppConstants.opaque(color));
        } else {
            setBackgroundColor(color);
            // With a background, the chosen colour fills it and the text takes AppConstants.PALETTE[1] when the
            // colour is D[0], and D[0] otherwise.
            if (color == AppConstants.PALETTE[0]) {
                super.setTextColor(AppConstants.opaque(AppConstants.PALETTE[1]));
            } else {
                super.setTextColor(AppConstants.opaque(AppConstants.PALETTE[0]));
            }
        }
    }

    public int getTextGravity() {
        return textGravity;
    }

    /**
     * Re-reads the current params and moves the left margin to the stored margin for the
     * alignment; 17, 3 and 5 are Gravity.CENTER, LEFT and RIGHT, and any other code changes
     * neither gravity nor margin but still reapplies the params.
     */
    public void setTextGravity(int gravity) {
        textGravity = gravity;
        editParams = (FrameLayout.LayoutParams) getLayoutParams();
        if (textGravity == 0) {
            setGravity(17);
            editParams.leftMargin = centerMargin;
        } else if (textGravity == 1) {
            setGravity(3);
            editParams.leftMargin = leftAlignMargin;
        } else if (textGravity == 2) {
            setGravity(5);
            editParams.leftMargin = rightAlignMargin;
        }
        setLayoutParams(editParams);
    }
}
