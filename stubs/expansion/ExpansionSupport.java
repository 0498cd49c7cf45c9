package expansion;

import android.content.Context;

import com.google.android.gms.internal.ads.em1;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the APK-expansion zip library's APKExpansionSupport: the main and patch expansion
 * files of the given versions (main.V.pkg.obb, patch.V.pkg.obb in the app's OBB folder) that exist,
 * read as one zip. With none, the result has no entries.
 */
public final class ExpansionSupport {
    private ExpansionSupport() {
    }

    public static em1 getExpansionZipFile(Context context, int mainVersion, int patchVersion) throws IOException {
        em1 zip = new em1();
        File dir = context.getObbDir();
        String pkg = context.getPackageName();
        for (File file : new File[]{new File(dir, "main." + mainVersion + "." + pkg + ".obb"),
                new File(dir, "patch." + patchVersion + "." + pkg + ".obb")}) {
            if (file.isFile()) zip.addFile(file);
        }
        return zip;
    }
}
