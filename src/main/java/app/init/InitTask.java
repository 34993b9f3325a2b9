/*
 * Runs one of several start-up jobs, chosen by the kind given at construction, on whatever thread
 * executes it. Kind 0 fetches settings for the application id unless ad tracking is limited,
 * replaces the shared rule store with rules parsed from their JSON, and then marks the rules
 * loader enabled. Kind 1 starts the startup job, and any other kind only reads a static field.
 * Each job is skipped once the crash reporter has a failure on record for it, and a throwable is
 * reported there instead of propagating.
 */
package app.init;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import app.crash.CrashReporter;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.SdkConfig;

import settings.AdvertisingInfo;
import settings.AppSettings;
import settings.SettingsFetcher;

import startup.StartupJob;

public final class InitTask implements Runnable {
    public final int kind;
    
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (!CrashReporter.isReported(RulesLoader.class)) {
                    try {
                        Context app = SdkConfig.getContext();
                        AdvertisingInfo mode = AdvertisingInfo.cached;
                        boolean limited = false;
                        // A null result counts as tracking not limited, so the fetch still runs.
                        AdvertisingInfo env = AdvertisingInfo.Factory.fromContext(app);
                        if (env != null) {
                            limited = env.trackingLimited;
                        }
                        // Returning here leaves the loader's enabled flag untouched.
                        if (limited) {
                            return;
                        }
                        // This check is keyed on the instance, separate from the class key above,
                        // so a fetch failure is recorded without stopping the code from reaching
                        // the enabled flag.
                        if (!CrashReporter.isReported(RulesLoader.INSTANCE)) {
                            try {
                                AppSettings response = SettingsFetcher.query(SdkConfig.getApplicationId(), false);

                                if ((response == null ? null : response.rulesJson) != null) {
                                    try {
                                        // The store is cleared before the JSON is built, so
                                        // malformed JSON leaves it empty rather than holding the
                                        // old rules.
                                        RuleStore.getRules().clear();
                                        RuleStore.Parser.parse(new JSONObject(response.rulesJson));
                                    } catch (JSONException e) {
                                        // malformed rules are ignored
                                    }
                                }
                            } catch (Throwable critical) {
                                CrashReporter.reportCrash(RulesLoader.INSTANCE, critical);
                            }
                        }
                        // Set whatever the fetch or parse outcome, as long as tracking was not
                        // limited.
                        RulesLoader.enabled = true;
                    } catch (Throwable critical) {
                        CrashReporter.reportCrash(RulesLoader.class, critical);
                    }
                }
                return;
            case 1:
                if (!CrashReporter.isReported(StartupJob.class)) {
                    try {
                        StartupJob.INSTANCE.start();
                    } catch (Throwable critical) {
                        CrashReporter.reportCrash(StartupJob.class, critical);
                    }
                }
                return;
            default:
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }

    public InitTask(int kind) {
        this.kind = kind;
    }
}
