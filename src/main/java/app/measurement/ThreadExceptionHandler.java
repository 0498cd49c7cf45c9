/*
 * Logs any uncaught throwable to the error log, labelled with the thread name given at
 * construction rather than the failing thread's own name. It only logs and does not rethrow, and
 * synchronized keeps reports through one handler from interleaving.
 */
package app.measurement;

import java.util.Objects;

public final class ThreadExceptionHandler implements Thread.UncaughtExceptionHandler
{
    public final WorkerScheduler owner;
    public final String threadName;

    public ThreadExceptionHandler(final WorkerScheduler owner, final String threadName) {
        Objects.requireNonNull(owner);
        this.owner = owner;
        this.threadName = threadName;
    }

    @Override
    public final synchronized void uncaughtException(final Thread thread, final Throwable t) {
        final WorkerScheduler owner = this.owner;
        final Logger2 logger = ((AppController) owner.host).logger;
        AppController.checkLogger(logger);
        logger.errorLog.logValue(t, this.threadName);
    }
}
