/*
 * Sets up process-wide state when the app process starts, before any activity runs. onCreate
 * installs a crash handler that logs and then passes the crash to the previous default handler. It
 * stores static references to the application context and instance, and starts a cached thread
 * pool and a background handler thread. It then initializes settings, display metrics, fonts,
 * analytics and the download counter, and computes public storage paths that activities read
 * through the static fields. getTracker and sendAppInfo read state that onCreate sets, so they
 * work only after onCreate has run.
 */
package com.torvovio.line.android.contents;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.torvovio.line.android.contents.helper.AppSettings;
import com.torvovio.line.android.contents.helper.DisplayHelper;
import com.torvovio.line.android.contents.preference.DownloadCounter;
import com.torvovio.line.android.contents.util.AppInfoSender;
import com.torvovio.line.android.contents.util.Logger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseApplication extends androidx.multidex.MultiDexApplication {

    /**
     * Held weakly so the static field does not keep the application strongly reachable.
     * getInstance returns null until setInstance runs in onCreate.
     */
    private static WeakReference<BaseApplication> instance;
    private static GoogleAnalytics analyticsTracker;
    private static Tracker tracker;

    /**
     * These are null until onCreate fills them. CalendarListActivity lists the files in
     * calendarDirectory.
     */
    public static String picturesDirectory, downloadsDirectory, calendarDirectory;

    private static Context context;

    private static final Logger LOG = Logger.getLogger("BaseApplication");

    private HandlerThread handlerThread;
    private ExecutorService executor;

    /**
     * Forwards to defaultExceptionHandler, which onCreate captures before installing this handler.
     * The crash still reaches whatever handler was installed before.
     */
    private UncaughtExceptionHandler exceptionHandler = new UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(final Thread thread, final Throwable throwable) {
            // Log the crash, then hand it to the previous default handler
            LOG.logException(throwable);
            defaultExceptionHandler.uncaughtException(thread, throwable);
        }
    };
    private UncaughtExceptionHandler defaultExceptionHandler;

    /**
     * Returns the versionName from PackageManager for the given package, or for this app's own
     * package when packageName is null. Any exception from the lookup, such as a package that is
     * not installed, is printed, and the empty initial value is returned.
     */
    public static String getVersionName(Context context, String packageName) {
        String retValue = "";
        // Defaults to this application's own package
        if (packageName == null) packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        PackageInfo info;
        try {
            info = pm.getPackageInfo(packageName, 0);
            retValue = info.versionName;
        } catch (Exception e){
            e.printStackTrace();
        }
        return retValue;
    }

    /**
     * Runs in two hops: a new thread starts an AsyncTask, and that task sends the app info. The
     * version is read through getContext and the sender gets getInstance, so both must already be
     * set; onCreate calls this only after setInstance for that reason. A NoClassDefFoundError
     * raised while starting the task is printed and ignored.
     */
    public static void sendAppInfo(Application application) {
        new Handler();

        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    final String versionName = getVersionName(BaseApplication.getContext(), null);

                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            AppInfoSender.send(BaseApplication.getInstance(),
                                    "YOUR_APP_ID", versionName, AppSettings.getDeviceId());

                            return null;
                        }
                    }.execute();
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    private static void setInstance(final Context context) {
        // The cast fails with ClassCastException if the application context is not a
        // BaseApplication.
        instance = new WeakReference<BaseApplication>((BaseApplication) context.getApplicationContext());
    }

    public static Context getContext() {
        return context;
    }

    public static BaseApplication getInstance() {
        return instance != null ? instance.get() : null;
    }

    /**
     * Creates the executor and starts the named handler thread. releaseThreads undoes both.
     */
    private void initThreads() {
        this.executor = Executors.newCachedThreadPool();
        new Handler(Looper.getMainLooper());
        handlerThread = new HandlerThread("BandBackgroundHandlerThread");
        handlerThread.start();
        new Handler(handlerThread.getLooper());
    }

    private void releaseThreads() {
        if (handlerThread != null) {
            try {
                // Errors from quit are ignored, and the field is cleared either way.
                handlerThread.quit();
            } catch (Exception e) {

            }
            handlerThread = null;
        }

        if (executor != null) {
            // shutdown stops the executor from accepting new tasks but lets tasks already
            // submitted finish.
            executor.shutdown();
        }
    }

    /**
     * synchronized so that concurrent first calls create only one tracker. It depends on
     * analyticsTracker, which is assigned in onCreate.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = analyticsTracker.newTracker(R.xml.global_tracker);
        }

        return tracker;
    }

    @Override
    public void onCreate() {

        try {
            // The crash handler is installed only if this class lookup succeeds; otherwise the
            // empty catch skips the installation.
            Class.forName("android.os.AsyncTask");
            defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        } catch (ClassNotFoundException e) {

        }

        // Set before super.onCreate and everything after it, so getContext is already usable by
        // the helpers initialized below.
        BaseApplication.context = getApplicationContext();

        super.onCreate();

        initThreads();

        setInstance(this);

        AppSettings.init(getBaseContext());
        DisplayHelper.init(getBaseContext());
        // Must follow setInstance, because the background send reads getInstance and getContext.
        sendAppInfo(this);

        // Register the regular and bold app fonts
        com.tsengvn.typekit.Typekit fontConfig = com.tsengvn.typekit.Typekit.getInstance();
        fontConfig.addNormal(com.tsengvn.typekit.Typekit.createFromAsset(this, "fonts/volte.otf"));
        fontConfig.addBold(com.tsengvn.typekit.Typekit.createFromAsset(this, "fonts/volte_bold.otf"));

        // Must run before any getTracker call, which dereferences analyticsTracker.
        analyticsTracker = GoogleAnalytics.getInstance(this);

        DownloadCounter.getInstance().initialize("");

        picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // Ends in a separator, so callers can append a file name directly.
        calendarDirectory = picturesDirectory + "/Friends_calendar/";

    }

    @Override
    public void onTerminate() {

        // Android does not call onTerminate on production devices, so this cleanup runs only where
        // the platform invokes it.
        releaseThreads();
        super.onTerminate();
    }
}
