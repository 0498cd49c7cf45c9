package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Part of the Tasks stand-in: the Tasks API's Tasks.call / Tasks.forResult. */
public final class Tasks {
    private Tasks() {
    }

    /** Runs the callable on the executor; the task completes with its result or exception. */
    public static PendingResult call(Executor executor, Callable<?> callable) {
        PendingResult task = new PendingResult();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public static PendingResult forResult(Object result) {
        PendingResult task = new PendingResult();
        task.setResult(result);
        return task;
    }
}
