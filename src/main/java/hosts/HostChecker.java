package hosts;

import app.delegate.DelegatingHandler;

/**
 * Logs that a download goes to one of the hosts that needed the older-Android TLS fix (called only
 * below Android 7.1); like the app's log, it records nothing.
 */
public final class HostChecker {
    private HostChecker() {
    }

    public static void logHost() {
        DelegatingHandler.logInfo();
    }
}
