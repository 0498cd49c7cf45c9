package logging;

import app.delegate.DelegatingHandler;

/** The static debug-log calls under another name: they go to DelegatingHandler.log (nothing is recorded). */
public final class LogTree {
    private LogTree() {
    }

    public static void log(Object... args) {
        DelegatingHandler.log(args);
    }

    public static void debug(Object... args) {
        DelegatingHandler.log(args);
    }
}
