/*
 * Shows an image sticker that starts centred on screen and loads its picture with Glide, sending
 * an access-token header. It moves, rotates, scales and deletes itself through its own touch
 * handling. onTouchEvent keeps a small state machine in mode (0 idle, 1 one-finger drag, 2
 * two-finger rotate and scale) and moves the view by rewriting the margins of the FrameLayout
 * params captured on ACTION_DOWN. During a gesture it drives EditActivity's trashcan, search mode
 * and centre guides. Releasing over the trashcan removes the sticker from the activity's list and
 * container, reports the asset's usage to the server and, when no related-group sticker remains,
 * resets the group views.
 */
package app.editor;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.EditActivity;

import java.util.ArrayList;

import app.support.AppUtils;
import retrofit2.Call;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import app.remote.RetrofitClient;
import app.ui.listeners.RemoveAssetCallback;
import app.util.FragmentUtils;

public final class StickerView extends AppCompatImageView {
    public final Activity activity;
    public final String rotationTag = "touch_tag_rotation";
    public final String moveTag = "touch_tag_move";
    public final String zoomTag = "touch_tag_zoom";
    public final Asset asset;
    /**
     * Gesture state: ACTION_DOWN sets 1, a second finger more than 10 px from the first sets 2,
     * and any finger lift returns it to 0.
     */
    public int mode = 0;
    /**
     * Creation time in milliseconds, returned by getCustomId as this sticker's identifier.
     */
    public long createdTime;
    /**
     * Side length in pixels at the current scale; it starts at the default sticker size, is
     * recomputed from the scale while pinching, and both snap methods read it.
     */
    public int size;
    /**
     * Captured from getLayoutParams on ACTION_DOWN and edited by ACTION_MOVE, so a down event must
     * come first for the move handling to have params to change.
     */
    public FrameLayout.LayoutParams dragParams;


    /**
     * Finger distance when the second finger went down; it is the divisor for each pinch scale
     * ratio.
     */
    public float initialSpan = 1.0f;
    public float startAngle = 0.0f;
    public float currentAngle = 0.0f;
    /**
     * Offset from the finger's raw position to the view's margins at ACTION_DOWN, subtracted on
     * each move so the sticker keeps its place under the finger instead of jumping its corner to
     * it.
     */
    public float touchOffsetX = 0.0f;
    public float touchOffsetY = 0.0f;
    public float lastRawX = 0.0f;
    public float lastRawY = 0.0f;
    public float downRawX = 0.0f;
    public float downRawY = 0.0f;
    public float deltaAngle = 0.0f;

    public StickerView(final EditActivity activity, Context context, Asset asset) {
        super(context, null);
        this.activity = activity;
        this.asset = asset;
        this.createdTime = System.currentTimeMillis();

        int size = getResources().getDimensionPixelSize(R.dimen.edit_sticker_default_size);

        this.size = getResources().getDimensionPixelSize(R.dimen.edit_sticker_default_size);

        // For a 1080 x 1920 screen and a 300 px sticker the margins are (1080 - 300) / 2 = 390 and
        // (1920 - 300) / 2 = 810.
        int x_centered = (FragmentUtils.getScreenWidth() - size) / 2;
        int y_centered = (FragmentUtils.getScreenHeight() - size) / 2;
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(size, size);
        layoutparams.leftMargin = x_centered;
        layoutparams.topMargin = y_centered;
        setLayoutParams(layoutparams);
        String uiText = asset.getImage().getUrl(getContext());
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        // The header is attached to the GlideUrl, so Glide sends it with the image request.
        builder.addHeader("x-lf-access-token", AppUtils.getToken(getContext()));
        LazyHeaders options = builder.build();
        GlideUrl request = new GlideUrl(uiText, options);
        Glide.with(getContext()).load(request).into(this);
    }

    public Asset getAsset() {
        return asset;
    }

    public long getCustomId() {
        return createdTime;
    }

    /**
     * Distance between pointers 0 and 1 in view coordinates; it needs two pointers, and (0, 0)
     * with (30, 40) gives 50.
     */
    public final float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(y * y + x * x);
    }

    /**
     * Angle in degrees of the line between pointers 0 and 1, from -180 to 180 as atan2 returns; a
     * difference of (0, 10) gives 90.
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
        // The centre is the trashcan's screen position plus half of the activated trashcan size on
        // each axis.
        int centerX = locationX[0] + editActivity.getResources().getDimensionPixelSize(R.dimen.edit_trashcan_activated) / 2;
        int[] locationY = new int[2];
        editActivity.binding.trashcan.getLocationOnScreen(locationY);
        int centerY = locationY[1] + editActivity.getResources().getDimensionPixelSize(R.dimen.edit_trashcan_activated) / 2;
        int range = getContext().getResources().getDimensionPixelSize(R.dimen.edit_delete_range);
        // Horizontally the test is a band of range on either side of the centre, but vertically it
        // has only a lower edge, so any point at or below centerY - range inside that band counts;
        // with centerX 540 and range 100 the band is x 440 to 640.
        if (moveX <= centerX + range && moveX >= centerX - range && moveY >= centerY - range) {
            return true;
        } else {
            return false;
        }
    }

    // Snaps the sticker to the horizontal screen center when it is close enough
    public final boolean snapToCenterX(int marginLeft) {
        // centerX subtracts (scale - 1) * default / 2 from the margin and adds half the scaled
        // size: with default 300, scale 2, size 600 and margin 390 it is 300 + (390 - 150) = 540,
        // the middle of a 1080 px screen. Within 16 px, the difference is added to the params'
        // left margin.
        int centerX = size / 2 + (int) (marginLeft + -((getScaleX() - 1.0f) * getResources().getDimensionPixelSize(R.dimen.edit_sticker_default_size)) / 2f);
        boolean isCentered = Math.abs(FragmentUtils.getScreenWidth() / 2 - centerX) < 16;

        if (isCentered) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            int newMargin = FragmentUtils.getScreenWidth() / 2 - centerX;
            lp.leftMargin += newMargin;
        }
        return isCentered;
    }

    // Snaps the sticker to the vertical screen center when it is close enough
    public final boolean snapToCenterY(int marginTop) {
        // Same calculation on the vertical axis, using the top margin and the screen height.
        int centerY = size / 2 + (int) (marginTop + -((getScaleY() - 1.0f) * getResources().getDimensionPixelSize(R.dimen.edit_sticker_default_size)) / 2f);
        boolean isCentered = Math.abs(FragmentUtils.getScreenHeight() / 2 - centerY) < 16;

        if (isCentered) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            int newMargin = FragmentUtils.getScreenHeight() / 2 - centerY;
            lp.topMargin += newMargin;
        }
        return isCentered;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) { // MotionEvent reports input details from the touch screen

        // Masking drops the pointer index bits, so POINTER_DOWN and POINTER_UP match their cases
        // for any finger.
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                ((EditActivity) activity).bringToFront(this);
                // Start of a one-finger drag: records the raw down point and its offset from the
                // current margins.
                dragParams = (FrameLayout.LayoutParams) getLayoutParams();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                touchOffsetX = event.getRawX() - dragParams.leftMargin;
                touchOffsetY = event.getRawY() - dragParams.topMargin;
                mode = 1;
                Log.d(moveTag, "downX: " + downRawX + ", downY: " + downRawY);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger 10 px or closer leaves mode at 1, so the drag goes on; the start
                // angle is stored either way.
                initialSpan = spacing(event);
                if (initialSpan > 10f) {
                    mode = 2;
                }
                startAngle = angleOf(event);
                Log.d(rotationTag, "rotation d: " + startAngle);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends rotate-and-scale, and dragging resumes only
                // after a new ACTION_DOWN.
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();

                    dragParams.leftMargin = (int) (lastRawX - touchOffsetX);
                    dragParams.topMargin = (int) (lastRawY - touchOffsetY);
                    dragParams.rightMargin = -5 * FragmentUtils.getScreenWidth();
                    dragParams.bottomMargin = -FragmentUtils.getScreenHeight();

                    ((EditActivity) activity).setSearchMode(true);

                    // Hovering over the trashcan dims the sticker to 40 % alpha; moving off
                    // restores full alpha and swaps the trashcan icons back once.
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
                    ((EditActivity) activity).setButtonsVisible(snapToCenterX(dragParams.leftMargin), snapToCenterY(dragParams.topMargin));

                    Log.d(moveTag, "diffX: " + (lastRawX - downRawX) + ", diffY: " + (lastRawY - downRawY));

                    // Applies the new margins, including any centre snap shift that snapToCenterX
                    // or snapToCenterY wrote into these same params.
                    setLayoutParams(dragParams);
                } else if (mode == 2 && event.getPointerCount() == 2) {
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();

                    currentAngle = angleOf(event);
                    // deltaAngle is measured from startAngle, which is set only on
                    // ACTION_POINTER_DOWN, and is added to the current rotation on each move
                    // event.
                    deltaAngle = currentAngle - startAngle;
                    animate().rotationBy(deltaAngle).setDuration(0).setInterpolator(new LinearInterpolator()).start();

                    Log.d(rotationTag, "newRot: " + currentAngle + ", angle: " + deltaAngle);
                    Log.d(rotationTag, "getRotation: " + getRotation());

                    // Java's % keeps the sign, so curRotation lies between -360 and 360: 400 gives
                    // 40 and -100 stays -100, which is why there are snap bands on both sides of
                    // zero.
                    float curRotation = getRotation() % 360f;

                    Log.d(rotationTag, "curRotation: " + curRotation);

                    // Snap the rotation to the nearest right angle
                    if (curRotation < 5f && curRotation > -5f) {
                        ViewPropertyAnimator animator = animate().rotationBy(0f - curRotation).setDuration(0);
                        app.editor.AppUtils.animateLinear(animator);
                    } else if (curRotation < 95f && curRotation > 85f) {
                        ViewPropertyAnimator animator = animate().rotationBy(90f - curRotation).setDuration(0);
                        app.editor.AppUtils.animateLinear(animator);
                    } else if (curRotation < 275f && curRotation > 265f) {
                        ViewPropertyAnimator animator = animate().rotationBy(270f - curRotation).setDuration(0);
                        app.editor.AppUtils.animateLinear(animator);
                    } else if (curRotation < 365f && curRotation > 355f) {
                        ViewPropertyAnimator animator = animate().rotationBy(0f - curRotation).setDuration(0);
                        app.editor.AppUtils.animateLinear(animator);
                    } else if (curRotation < -85f && curRotation > -95f) {
                        ViewPropertyAnimator animator = animate().rotationBy(-90f - curRotation).setDuration(0);
                        app.editor.AppUtils.animateLinear(animator);
                    } else if (curRotation < -265f && curRotation > -275f) {
                        ViewPropertyAnimator animator = animate().rotationBy(-270f - curRotation).setDuration(0);
                        app.editor.AppUtils.animateLinear(animator);
                    } else if (curRotation < 185f && curRotation > 175f) {
                        ViewPropertyAnimator animator = animate().rotationBy(180f - curRotation).setDuration(0);
                        app.editor.AppUtils.animateLinear(animator);
                    } else if (curRotation < -175f && curRotation > -185f) {
                        ViewPropertyAnimator animator = animate().rotationBy(-180f - curRotation).setDuration(0);
                        app.editor.AppUtils.animateLinear(animator);
                    }

                    float setSpan = spacing(event);
                    if (setSpan > 10f) {
                        // The ratio of current to initial finger distance is multiplied onto the
                        // current scale; with initialSpan 100, a span of 150 and scaleX 1.0 the
                        // scale becomes 1.5.
                        float scale = setSpan / initialSpan;
                        scale = getScaleX() * scale;
                        setScaleX(scale);
                        setScaleY(scale);

                        Log.d(zoomTag, "scalediff: " + scale);

                        // With a 300 px default, scale 1.5 gives a size of 450, which the snap
                        // checks below use.
                        size = (int) (getResources().getDimensionPixelSize(R.dimen.edit_sticker_default_size) * scale);
                        boolean snapX = snapToCenterX(dragParams.leftMargin);
                        boolean snapY = snapToCenterY(dragParams.topMargin);
                        ((EditActivity) activity).setButtonsVisible(snapX, snapY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Tests the last position stored by ACTION_MOVE, not the up event's own
                // coordinates; search mode and the drag guide are reset after this on every up,
                // whether or not the sticker was deleted.
                if (isOverTrash(lastRawX, lastRawY)) {
                    EditActivity editActivity = (EditActivity) activity;
                    Asset stickerAsset = getAsset();
                    if (stickerAsset != null) {
                        // The usage decrement is enqueued asynchronously, so the view is removed
                        // below without waiting for the response.
                        Call<StatusResponse> call = RetrofitClient.getInstance(editActivity.getApplicationContext()).createApi().subtractAssetUsage(stickerAsset.getSeq());
                        call.enqueue(new RemoveAssetCallback(editActivity.getApplicationContext(), call));
                    }
                    // This view leaves the activity's shared list before the scan, so the scan
                    // sees only the remaining stickers.
                    ArrayList stickerViews = editActivity.stickerViews;
                    stickerViews.remove(this);
                    editActivity.binding.stickerContainer.removeView(this);
                    // Only a sticker with a non-zero related group seq triggers the scan, and the
                    // group state is cleared when none of the remaining stickers has one.
                    if (getAsset().getRelatedGroupSeq() != 0) {
                        boolean hasRelatedGroup = false;
                        for (int i = 0; i < stickerViews.size(); i++) {
                            if (((StickerView) stickerViews.get(i)).getAsset().getRelatedGroupSeq() != 0) {
                                hasRelatedGroup = true;
                                break;
                            }
                        }
                        // No sticker of a related group is left
                        if (!hasRelatedGroup) {
                            editActivity.currentGroup = null;
                            editActivity.binding.groupDefaultView.setVisibility(View.VISIBLE);
                            editActivity.binding.groupActiveView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                ((EditActivity) activity).setSearchMode(false);
                ((EditActivity) activity).binding.dragGuide.setVisibility(View.INVISIBLE);
                break;
        }

        // Consuming every event keeps the rest of the gesture, up to ACTION_UP, routed to this
        // view.
        return true;
    }
}
