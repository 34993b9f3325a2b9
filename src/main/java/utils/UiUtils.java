package utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.util.FragmentUtils;

/**
 * Screen helpers of the wallpaper editor: full-screen mode, the overlay fitted to the screen and
 * the overlay captured as a bitmap. Sizes and toasts come from FragmentUtils.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /** Hides the status and navigation bars; they come back for a moment on a swipe. */
    public static void hideSystemUi(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /** Gives the view the size of the whole screen, the size that saved images have. */
    public static void fitToScreen(Activity activity, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = getScreenWidth();
        params.height = getScreenHeight();
        view.setLayoutParams(params);
    }

    /** Draws the view as it is laid out now; an unmeasured view is drawn at screen size. */
    public static Bitmap captureView(View view) {
        int width = view.getWidth() > 0 ? view.getWidth() : getScreenWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : getScreenHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return FragmentUtils.resizeBitmap(bitmap, width, height);
    }

    public static int getScreenWidth() {
        return FragmentUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return FragmentUtils.getScreenHeight();
    }

    public static Toast makeToast(Context context, String message) {
        return FragmentUtils.makeToast(context, message);
    }
}
