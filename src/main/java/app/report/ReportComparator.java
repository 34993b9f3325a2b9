/*
 * Orders Report objects by their own compareTo, but returns 0 once CrashReporter has recorded a
 * crash for ReportHandler, or if the comparison throws, in which case the crash is reported.
 */
package app.report;

import java.util.Comparator;

import app.crash.CrashReporter;
import lang.Checks;
import reporting.Report;

public final class ReportComparator implements Comparator<Report> {
    @Override
    public final int compare(Report o1, Report o2) {
        if (!CrashReporter.isReported(ReportHandler.class)) {
            try {
                Checks.checkNotNull("o2", o2);
                return o1.compareTo(o2);
            } catch (Throwable th) {
                CrashReporter.reportCrash(ReportHandler.class, th);
            }
        }
        return 0;
    }
}
