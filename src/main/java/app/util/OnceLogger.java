/*
 * Static helpers that record each distinct message text in DefaultLogger.loggedMessages.
 */
package app.util;

import java.util.HashSet;

// Remembers each message the first time it is seen
public abstract class OnceLogger
{
    public static final DefaultLogger HELPER = new DefaultLogger();

    public static void init() {
    }

    public static void logOnce(String key) {
        final HashSet<String> messages = DefaultLogger.loggedMessages;
        // A key already in the set leaves the set unchanged, so repeats are recorded once; nothing
        // else is written.
        if (!messages.contains(key)) {
            messages.add(key);
        }
    }

    public static void logErrorOnce(String text, Throwable exception) {
        final HashSet<String> messages = DefaultLogger.loggedMessages;
        if (!messages.contains(text)) {
            messages.add(text);
        }
    }
}
