/*
 * Holds an integer kind and two objects in one of three setups: a plain pair, a pair of fresh
 * containers, or an analytics wrapper. The kind-only constructor gives kind 7 a concurrent map
 * (concurrency level 10) and a reference queue, and any other kind two hash maps. getInstance
 * lazily builds one shared holder around the first context and its FirebaseAnalytics, and logEvent
 * casts the fields back to those types, so it only works on a holder built that way.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;


import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;





public final class ComponentHolder {
    public final int kind;
    public final Object target;
    public final Object extra;

    /** target and extra under the names the view-holder kinds (3, 4) read them by. */
    public final Object root;
    public final Object content;

    public ComponentHolder(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.root = target;
        this.content = extra;
    }

    public ComponentHolder(int kind) {
        this.kind = kind;
        if (kind != 7) {
            this.target = new HashMap();
            this.extra = new HashMap();
        } else {
            this.target = new ConcurrentHashMap(16, 0.75f, 10);
            this.extra = new ReferenceQueue();
        }
        this.root = this.target;
        this.content = this.extra;
    }

    public static ComponentHolder instance;

    /**
     * Synchronized so that concurrent first calls create just one holder; later calls return it
     * and ignore their context argument.
     */
    public static synchronized ComponentHolder getInstance(Context context){
        if (instance == null) {
            instance = new ComponentHolder(context);
        }
        return instance;
    }

    public ComponentHolder(Context context) {
        kind = 0;
        this.target = context;
        this.extra = FirebaseAnalytics.getInstance(context);
        this.root = this.target;
        this.content = this.extra;
    }



    public void logEvent(String event){
        Bundle bundle = new Bundle();
        bundle.putString("athens_os", "Android");
        // Every event carries the OS name and app version, and the version is read from the
        // package manager on each call.
        bundle.putString("athens_app_version", AppUtils.getAppVersion((Context)this.target));

        FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics)this.extra;
        firebaseAnalytics.logEvent(event, bundle);
    }
}
