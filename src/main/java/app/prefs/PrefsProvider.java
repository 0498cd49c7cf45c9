package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

/**
 * Lazy supplier of a preferences file. Kind 1 is the "reminders" file of the fasting reminders.
 */
public final class PrefsProvider implements Function0<SharedPreferences> {
    public final int kind;
    public final Context context;

    public PrefsProvider(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public SharedPreferences invoke() {
        return context.getSharedPreferences("reminders", Context.MODE_PRIVATE);
    }
}
