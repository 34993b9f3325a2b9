package com.torvovio.line.android.contents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part, for the README's start command (not one of the tests): starts the API
 * stand-ins, lets Robolectric create the Application from the manifest, launches the launcher
 * activity named by -Dstart (EntryActivity or SplashActivity), follows each activity the app
 * starts, and for each screen writes target/screens/N-Name.png and prints its visible texts. Any
 * other activity named opens after its part's launcher has run through to the screen that stays.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        stub.deco.DecoServer.start();
        stub.friendsbox.FriendsBoxServer.start();
        String name = System.getProperty("start", "SplashActivity");
        String pkg = "com.torvovio.line.android.contents";
        Class<?> first = Class.forName(name.contains(".") ? name
                : (name.equals("SplashActivity") ? pkg + ".ui.activity." : pkg + ".") + name);
        File dir = new File("target/screens");
        dir.mkdirs();
        // A screen that no launcher starts opens, as on a device, in an app that has started
        // before: its part's launcher runs first (Deco's screens are under .ui), then an explicit
        // intent opens the screen.
        Class<?> launcher = Class.forName(first.getName().startsWith(pkg + ".ui.")
                ? pkg + ".ui.activity.SplashActivity" : pkg + ".EntryActivity");
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, launcher);
        int screen = follow(launch, 1, dir);
        if (launcher != first) follow(new Intent(app, first), screen, dir);
    }

    /** Opens this intent's activity, follows each activity the app starts, and returns the next screen's number. */
    private static int follow(Intent intent, int screen, File dir) throws Exception {
        for (int last = screen + 5; intent != null && screen <= last; screen++) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(
                    intent.getComponent().getClassName()), intent).setup().get();
            Intent[] next = new Intent[1];
            try {
                Wait.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
            } catch (AssertionError stays) {
                // the screen stayed: it is the last one
            }
            report(screen, activity, dir);
            intent = next[0];
        }
        return screen;
    }

    private static void report(int screen, Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== screen " + screen + ": " + activity.getClass().getName() + " -> " + png);
        System.out.println(texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
