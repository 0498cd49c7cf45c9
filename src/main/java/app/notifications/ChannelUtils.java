package app.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Notification-channel helpers. */
public final class ChannelUtils {
    private ChannelUtils() {
    }

    /** An outlined call with no effect, kept where the code makes it before creating a channel. */
    public static void noOp() {
    }

    /** The channel of the app's pushed messages. */
    public static NotificationChannel createAdminChannel() {
        return new NotificationChannel("admin_channel", "admin_channel", NotificationManager.IMPORTANCE_HIGH);
    }
}
