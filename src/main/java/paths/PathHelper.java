package paths;

import android.os.Bundle;

/** String joins for paths and addresses. */
public final class PathHelper {
    private PathHelper() {
    }

    /** The parts one after another, as Java's + would join them (a null part reads "null"). */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String join(String first, String second) {
        return concat(first, second);
    }

    /** Puts base + file into the bundle under key. The hidden base is not decoded. */
    public static void addImageExtra(String base, String file, Bundle bundle, String key) {
        bundle.putString(key, concat(base, file));
    }
}
