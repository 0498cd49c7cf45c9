package asynctasks;

import threading.MainThreadExecutor;

/** Part of the Tasks stand-in: the Tasks API's TaskExecutors (the main-thread executor). */
public final class MainExecutors {
    public static final MainThreadExecutor MAIN = new MainThreadExecutor();

    private MainExecutors() {
    }
}
