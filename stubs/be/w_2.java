package be;

import android.os.Bundle;

import java.util.Map;

import z.j;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage, under the name the code uses. C is the
 * message as delivered (intent extras); q() is its data (every string extra but the push host's own
 * keys: "from", "message_type", "collapse_key", "google.*", "gcm.*"); r() is its notification part
 * ("gcm.notification.title" / "gcm.notification.body"), or null.
 */
public final class w_2 {
    public final Bundle C;
    private j<String, String> data;

    public w_2(Bundle message) {
        C = message;
    }

    public synchronized Map<String, String> q() {
        if (data == null) {
            data = new j<>();
            for (String key : C.keySet()) {
                if (key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                        || key.equals("message_type") || key.equals("collapse_key")) continue;
                Object value = C.get(key);
                if (value instanceof String) data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification r() {
        String title = C.getString("gcm.notification.title");
        String body = C.getString("gcm.notification.body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    /** The notification part: a is the title, b the body. */
    public static final class Notification {
        public final String a;
        public final String b;

        Notification(String title, String body) {
            a = title;
            b = body;
        }
    }
}
