package com.google.android.gms.internal.ads;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Notification-channel helpers under an obfuscated name. */
public final class g91 {
    private g91() {
    }

    /** An outlined call with no effect, kept where the code makes it before creating a channel. */
    public static void r() {
    }

    /** The channel of the app's pushed messages. */
    public static NotificationChannel b() {
        return new NotificationChannel("admin_channel", "admin_channel", NotificationManager.IMPORTANCE_HIGH);
    }
}
