package com.google.android.gms.internal.ads;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** App helpers under an obfuscated name: string joins and the locale update of the screens. */
public final class wb_2 {
    private wb_2() {
    }

    /** Applies a configuration whose locale the caller has set: layout direction, then the resources. */
    @SuppressWarnings("deprecation")
    public static void q(Configuration configuration, Locale locale, Resources resources, Configuration updated) {
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(updated, resources.getDisplayMetrics());
    }

    public static String m(StringBuilder builder, Object first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String l(String first, String second) {
        return first + second;
    }

    public static String k(int number, String text, StringBuilder builder) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }
}
