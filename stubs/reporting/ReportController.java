package reporting;

import java.util.concurrent.atomic.AtomicBoolean;

import tasks.ResultTask;

/**
 * Part of the crash-reporting stand-in (Crashlytics' report controller, under the name App uses):
 * the send switch and the task that would release unsent reports. There are never any reports.
 */
public final class ReportController {
    public final AtomicBoolean enabledFlag = new AtomicBoolean(false);
    public final ResultTask taskHolder = new ResultTask();
}
