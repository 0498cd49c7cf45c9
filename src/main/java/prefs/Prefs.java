package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences, where the screens read their settings back.
 */
public final class Prefs {
    private Prefs() {
    }

    public static SharedPreferences.Editor edit(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit();
    }
}
