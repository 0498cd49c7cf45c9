package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** Part of the Tasks stand-in: the Tasks API's TaskExecutors (the main-thread executor). */
public final class TaskExecutors {
    public static final Executor MAIN_THREAD = new MainThreadExecutor();

    private TaskExecutors() {
    }
}
