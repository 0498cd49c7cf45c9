package logging;

/**
 * The crash-report log. Crash reporting is an outside service that this build has no part of, so the log
 * records nothing.
 */
public final class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
