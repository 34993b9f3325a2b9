/*
 * Handles the server response to a batch of reports: when the call has no error and its JSON has
 * success set to true, each report's file is passed to c0_2.r. Nothing is done until CrashReporter
 * has no recorded crash for ReportHandler.
 */
package app.report;

import androidx.navigation.c0_2;

import graph.Request;
import graph.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.crash.CrashReporter;
import lang.Checks;
import reporting.Report;

public final class ReportSuccessCallback implements Request.Callback {
    public final List<? extends Report> reports;

    public ReportSuccessCallback(List<Report> list) {
        this.reports = list;
    }

    @Override
    public final void onCompleted(Response response) {
        Iterable<? extends Report> iterable = this.reports;
        if (!CrashReporter.isReported(ReportHandler.class)) {
            try {
                // The report list must be non-null. A failure here is reported as a crash like any
                // other throwable.
                Checks.checkParameter("$validReports", iterable);
                try {
                    if (response.error == null) {
                        JSONObject json = response.json;
                        // A null body skips the loop. A body without a boolean "success" throws
                        // JSONException, which is ignored, so no file is processed in that case.
                        if (Checks.areEqual(json == null ? null : Boolean.valueOf(json.getBoolean("success")), Boolean.TRUE)) {
                            for (Report report : iterable) {
                                // Every report in the batch is handled, with no per-report status
                                // check.
                                c0_2.r(report.file);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // ignore
                }
            } catch (Throwable th) {
                // Any other throwable is reported to CrashReporter against ReportHandler.
                CrashReporter.reportCrash(ReportHandler.class, th);
            }
        }
    }
}
