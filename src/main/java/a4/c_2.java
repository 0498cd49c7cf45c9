package a4;

import app.delegate.DelegatingHandler;

/** The debug-log call that follows dh.a_2.a(tag), under its obfuscated name; like the app's log, it records nothing. */
public final class c_2 {
    private c_2() {
    }

    public static void c() {
        DelegatingHandler.logInfo();
    }
}
