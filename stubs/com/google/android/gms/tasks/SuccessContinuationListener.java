package com.google.android.gms.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Part of the Tasks stand-in: the listener behind onSuccessTask. When its task succeeds it runs the
 * continuation on the executor and completes the result task as the continuation's task does; a
 * failure passes straight on.
 */
public final class SuccessContinuationListener implements TaskListener {
    private final Executor executor;
    private final SuccessContinuation continuation;
    private final PendingResult result;

    public SuccessContinuationListener(Executor executor, SuccessContinuation continuation, PendingResult result) {
        this.executor = executor;
        this.continuation = continuation;
        this.result = result;
    }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            result.setException(task.getException() != null ? task.getException() : new CancellationException());
            return;
        }
        executor.execute(() -> {
            try {
                result.completeAs(continuation.then(task.getResult()));
            } catch (Exception e) {
                result.setException(e);
            }
        });
    }
}
