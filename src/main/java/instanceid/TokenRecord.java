/*
 * Stored token entry: the token, the app version it was saved under, and its save time in
 * milliseconds, rebuilt from the string kept in preferences.
 */
package instanceid;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenRecord {
    public static final int CURRENT_VERSION;
    public static final long EXPIRY_MILLIS;
    public final String token;
    public final String appVersion;
    public final long timestamp;

    static {
        CURRENT_VERSION = 0;
        // Seven days, which is 604,800,000 ms.
        EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(7L);
    }

    public TokenRecord(String token, String appVersion, long timestamp) {
        this.token = token;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }

    /**
     * Null or empty input gives null. Text starting with "{" must contain all three JSON fields,
     * or null is returned. Any other text is taken as a bare token with a null app version and
     * timestamp 0.
     */
    public static TokenRecord parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        if (value.startsWith("{")) {
            try {
                JSONObject jSONObject = new JSONObject(value);
                return new TokenRecord(jSONObject.getString("token"), jSONObject.getString("appVersion"), jSONObject.getLong("timestamp"));
            } catch (JSONException e) {
                String valueOf = String.valueOf(e);
                new StringBuilder(valueOf.length() + 23);
                return null;
            }
        }
        return new TokenRecord(value, null, 0L);
    }
}
