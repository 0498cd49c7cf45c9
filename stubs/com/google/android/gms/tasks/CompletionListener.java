package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** Part of the Tasks stand-in: hands a completed task to an OnCompleteListener on the given executor. */
public final class CompletionListener implements TaskListener {
    private final Executor executor;
    private final OnCompleteListener listener;

    public CompletionListener(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
