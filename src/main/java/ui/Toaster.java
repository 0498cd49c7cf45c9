package ui;

import android.content.Context;
import android.widget.Toast;

/** Toast.makeText with the short duration, under the names the app calls it by. */
public final class Toaster {
    private Toaster() {
    }

    public static Toast make(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
