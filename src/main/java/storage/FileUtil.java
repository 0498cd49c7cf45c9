package storage;

import android.content.Context;
import android.os.Environment;

import androidx.preference.PreferenceManager;

import java.io.File;

/**
 * The audio pack: one APK-expansion file, "main.<version>.<package>.obb", kept in the app's OBB folder (or,
 * when the default pref "use_old_path" is set, in the older shared-storage OBB folder).
 */
public final class FileUtil {
    /** The expansion file's version: the audio pack ships as version 6. */
    public static final int MAIN_VERSION = 6;
    /** The shared-storage OBB folder of the expansion-file scheme, below the storage root. */
    public static final String OLD_OBB_PATH = "/Android/obb/";

    private FileUtil() {
    }

    public static String getExpansionFileName(Context context) {
        return "main." + MAIN_VERSION + "." + context.getPackageName() + ".obb";
    }

    public static String getPath(Context context) {
        return getExpansionFileName(context);
    }

    public static String fileName(Context context) {
        return getExpansionFileName(context);
    }

    public static String getSoundDirectory(Context context) {
        return getExpansionFileName(context);
    }

    public static String getSaveDirectory(Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("use_old_path", false)) {
            return Environment.getExternalStorageDirectory() + OLD_OBB_PATH + context.getPackageName();
        }
        return context.getObbDir().getPath();
    }

    public static String getSaveFilePath(Context context, String fileName) {
        return getSaveDirectory(context) + File.separator + fileName;
    }

    /** True if the file is in the save folder with exactly this length; a wrong-sized file is deleted if asked. */
    public static boolean doesFileExist(Context context, String fileName, long size, boolean deleteOnMismatch) {
        File file = new File(getSaveFilePath(context, fileName));
        if (!file.exists()) {
            return false;
        }
        if (file.length() == size) {
            return true;
        }
        if (deleteOnMismatch) {
            file.delete();
        }
        return false;
    }

    public static boolean verifyFile(Context context, String fileName, long size, boolean deleteOnMismatch) {
        return doesFileExist(context, fileName, size, deleteOnMismatch);
    }

    public static boolean verify(Context context, String fileName, long size, boolean deleteOnMismatch) {
        return doesFileExist(context, fileName, size, deleteOnMismatch);
    }
}
