package storage;

import android.content.Context;
import android.os.Environment;

import androidx.preference.PreferenceManager;

import com.allevia.ghamdi.R;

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

    /** The text of a downloader state (IDownloaderClient STATE_* codes 1 to 19). */
    public static int getStatusStringId(int state) {
        switch (state) {
            case 1: return R.string.state_idle;
            case 2: return R.string.state_fetching_url;
            case 3: return R.string.state_connecting;
            case 4: return R.string.state_downloading;
            case 5: return R.string.state_completed;
            case 6: return R.string.state_paused_network_unavailable;
            case 7: return R.string.state_paused_by_request;
            case 8: return R.string.state_paused_wifi_disabled_need_cellular;
            case 9: return R.string.state_paused_need_cellular;
            case 10: return R.string.state_paused_wifi_disabled;
            case 11: return R.string.state_paused_need_wifi;
            case 12: return R.string.state_paused_roaming;
            case 13: return R.string.state_paused_network_setup_failure;
            case 14: return R.string.state_paused_sdcard_unavailable;
            case 15: return R.string.state_failed_unlicensed;
            case 16: return R.string.state_failed_fetching_url;
            case 17: return R.string.state_failed_sdcard_full;
            case 18: return R.string.state_failed_cancelled;
            case 19: return R.string.state_failed;
            default: return R.string.state_unknown;
        }
    }
}
