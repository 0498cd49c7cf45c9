package logging;

import app.delegate.DelegatingHandler;

/**
 * The app's debug log: a forest of log trees with no tree planted, so nothing is recorded. Every lookup
 * hands out the same tree.
 */
public final class LogProvider {
    /** The planted trees; it stays empty (DelegatingHandler's static log calls walk it). */
    public static final DelegatingHandler[] handlers = {};

    public static final DelegatingHandler instance = new DelegatingHandler(0, (Object) null);

    private LogProvider() {
    }

    public static DelegatingHandler tag(String tag) {
        return instance;
    }

    public static DelegatingHandler forTag(String tag) {
        return tag(tag);
    }

    public static DelegatingHandler tagged(String tag) {
        return tag(tag);
    }

    public static DelegatingHandler getInstance(String tag) {
        return tag(tag);
    }

    public static DelegatingHandler getHandler(String tag) {
        return tag(tag);
    }

    /** Generic only because the Kotlin callers name a type argument. */
    public static <T> DelegatingHandler getLogger(String tag) {
        return tag(tag);
    }
}
