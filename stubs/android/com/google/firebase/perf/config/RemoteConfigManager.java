// Stand-in (performance monitoring is not used here; merged into the app's SurveyCallback): keeps
// whether the remote configuration fetch succeeded.
package com.google.firebase.perf.config;

public final class RemoteConfigManager {
    public Boolean fetched;

    public static void a(RemoteConfigManager manager, Boolean success) {
        manager.fetched = success;
    }
}
