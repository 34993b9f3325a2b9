package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Shared helpers of the Deco screens: whether a fragment or activity can still take UI work,
 * short messages, keyboard, screen size and small layout changes. Callers in every package use
 * this one class.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    // ---- lifecycle checks: a fragment counts while it is added to an activity that is not
    // finishing and its view is there (callers touch its view binding, which onDestroyView
    // clears); an activity while it is neither finishing nor destroyed.

    public static boolean isAlive(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !fragment.isDetached()
                && fragment.getView() != null && isAlive(fragment.getActivity());
    }

    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isFragmentAlive(Fragment fragment) {
        return isAlive(fragment);
    }

    public static boolean isAttached(Fragment fragment) {
        return isAlive(fragment);
    }

    public static boolean isActive(Fragment fragment) {
        return isAlive(fragment);
    }

    public static boolean isActive(Activity activity) {
        return isAlive(activity);
    }

    public static boolean isFragmentActive(Fragment fragment) {
        return isAlive(fragment);
    }

    public static boolean isFragmentValid(Fragment fragment) {
        return isAlive(fragment);
    }

    public static boolean isAdded(Fragment fragment) {
        return isAlive(fragment);
    }

    public static boolean isActivityAlive(Activity activity) {
        return isAlive(activity);
    }

    public static boolean isActivityActive(Activity activity) {
        return isAlive(activity);
    }

    public static boolean isActivityValid(Activity activity) {
        return isAlive(activity);
    }

    /** A fragment whose view still exists (isAlive checks the view). */
    public static boolean isViewAvailable(Fragment fragment) {
        return isAlive(fragment);
    }

    // ---- messages

    public static Toast makeToast(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast showToast(Context context, String message) {
        return makeToast(context, message);
    }

    public static Toast createToast(Context context, String message) {
        return makeToast(context, message);
    }

    public static Toast makeMessage(Context context, String message) {
        return makeToast(context, message);
    }

    public static AlertDialog createAlertDialog(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    // ---- keyboard

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        if (activity == null || editText == null) return;
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The keyboard counts as shown when it covers more than a quarter of the root view. */
    public static boolean isKeyboardShown(Activity activity, View root) {
        if (activity == null || root == null) return false;
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getRootView().getHeight();
        return height > 0 && height - visible.bottom > height / 4;
    }

    public static boolean isKeyboardVisible(Activity activity, View root) {
        return isKeyboardShown(activity, root);
    }

    /** A touch on the root (outside any text field) closes the keyboard. */
    public static void setupRootView(Activity activity, View root) {
        if (root == null) return;
        root.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) hideKeyboard(activity);
            return false;
        });
    }

    // ---- screen

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Grid columns of the asset lists. */
    public static int getColumnCount() {
        return isTablet() ? 6 : 3;
    }

    /** Screens wider than 9:16 show whole images instead of cropping them. */
    public static boolean isFitCenterMode() {
        return getScreenHeight() * 9 < getScreenWidth() * 16;
    }

    // ---- views

    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setIndicatorWidth(View view, int width) {
        setViewWidth(view, width);
    }

    public static void setLeftMargin(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.leftMargin = margin;
        view.setLayoutParams(params);
    }

    /** Sets the start padding only, which moves the content along the row (the sort switch's mark). */
    public static void setPaddingPx(View view, int padding) {
        view.setPaddingRelative(padding, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    // ---- bitmaps

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return resizeBitmap(bitmap, width, height);
    }
}
