package app.util;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** String joins and the locale update of the screens. */
public final class StringAndLocaleUtils {
    private StringAndLocaleUtils() {
    }

    /** Applies a configuration whose locale the caller has set: layout direction, then the resources. */
    @SuppressWarnings("deprecation")
    public static void applyLocale(Configuration configuration, Locale locale, Resources resources, Configuration updated) {
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(updated, resources.getDisplayMetrics());
    }

    public static String join(StringBuilder builder, Object first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String joinNumber(int number, String text, StringBuilder builder) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }
}
