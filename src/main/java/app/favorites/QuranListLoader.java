/*
 * Builds the favourites list as Reciter objects from comma-separated text. The text is either the
 * filter string or, when the filter is null, the bundled qlist asset. It first works out the
 * directory that holds the icons, which depends on the API level and on stored preferences. It
 * then adds one Reciter per line to the owner's pendingItems and returns that same list. The
 * owner's list is cleared first, so the two are shared state.
 */
package app.favorites;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import runtime.Preconditions;

public final class QuranListLoader {
    public final FavoritesFragment owner;
    public final String filter;

    public QuranListLoader(FavoritesFragment owner, String filter) {
        this.owner = owner;
        this.filter = filter;
    }

    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows the failure carried by the previous step before any of the owner's state is
            // touched.
            ResultKt.throwOnFailure(result);
            FavoritesFragment owner = this.owner;
            // Clears the list before anything else runs, so a failure or missing input still
            // leaves an empty list and not stale entries.
            owner.pendingItems.clear();
            ArrayList favorites = owner.pendingItems;
            String filter = this.filter;
            if (filter == null) {
                Context context = owner.getContext();
                if (context != null) {
                    String qlistContent = null;
                    // If the asset cannot be opened or read, the IOException is printed and filter
                    // stays null. In that case no lines are parsed and an empty list is returned.
                    try {
                        InputStream stream = context.getAssets().open("qlist/qlist.txt");
                        try {
                            byte[] bytesContent = new byte[stream.available()];
                            stream.read(bytesContent);
                            String text = new String(bytesContent, Charsets.UTF_8);
                            Pattern compile = Pattern.compile("/\\n.*$/");
                            Preconditions.checkValueNotNull(compile, "compile(...)");
                            text = compile.matcher(text).replaceAll("");
                            Preconditions.checkValueNotNull(text, "replaceAll(...)");
                            qlistContent = text;
                            // Keeps the processed asset text on the owner, in addition to using it
                            // as the list source.
                            owner.qlistText = text;
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                // Closes the stream while keeping the original throwable as the
                                // main error.
                                CloseableKt.closeFinally(stream, th);
                            }
                        }
                        CloseableKt.closeFinally(stream, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    filter = qlistContent;
                }
            }
            if (filter != null) {
                String directoryPath;
                BufferedReader reader = new BufferedReader(new StringReader(filter));
                Context activity = owner.requireContext();
                // From API 30, icons sit under the app's external files directory. If that call
                // throws or returns null, the application context's directory is used, and if
                // that is null too, an empty path is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        File externalDir = activity.getExternalFilesDir(null);
                        if (externalDir == null) {
                            externalDir = activity.getApplicationContext().getExternalFilesDir("");
                        }
                        directoryPath = externalDir != null ? externalDir + "/" : null;
                    } catch (Exception unused) {
                        directoryPath = activity.getApplicationContext().getExternalFilesDir("") + "/";
                    }
                } else {
                    // Below API 30 the root comes from the per-installation preferences under
                    // appLocation. It defaults to the external storage root.
                    SharedPreferences prefs = owner.requireActivity().getSharedPreferences("com.allevia.quran.per_installation", Context.MODE_PRIVATE);
                    String rootDir = null;
                    String defaultDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                    Preconditions.checkValueNotNull(defaultDir, "getAbsolutePath(...)");
                    String path = prefs.getString("appLocation", defaultDir);
                    if (path == null) {
                        path = Environment.getExternalStorageDirectory().getAbsolutePath();
                        Preconditions.checkValueNotNull(path, "getAbsolutePath(...)");
                    }
                    // The stored path is used when storage is mounted. When it is not mounted, the
                    // path is used only if it differs from the storage root and it either does not
                    // contain the package name or the app's external files directory is available.
                    if (Preconditions.areEqual(Environment.getExternalStorageState(), "mounted")) {
                        rootDir = path;
                    } else if (!path.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                        String packageName = owner.requireContext().getPackageName();
                        Preconditions.checkValueNotNull(packageName, "getPackageName(...)");
                        if (!StringsKt.contains(path, packageName, false) || activity.getExternalFilesDir(null) != null) {
                            rootDir = path;
                        }
                    }
                    // With no usable root, the path stays this fixed relative folder.
                    directoryPath = "Muslim_Pro/quran_online/";
                    if (rootDir != null) {
                        String separator = File.separator;
                        Preconditions.checkValueNotNull(separator, "separator");
                        // A separator is inserted only when one is missing. For example, "/sdcard"
                        // and "/sdcard/" both give "/sdcard/" followed by the fixed folder.
                        String builtPath = !rootDir.endsWith(separator) ? rootDir.concat(separator).concat("Muslim_Pro/quran_online/") : rootDir.concat("Muslim_Pro/quran_online/");
                        if (builtPath != null) {
                            directoryPath = builtPath;
                        }
                    }
                }
                String dirPath = directoryPath;
                // A null directory becomes an empty prefix, so icon paths are still built.
                if (dirPath == null) {
                    dirPath = "";
                }
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    try {
                        // Fields are, in order, server name, real name, English name and web link,
                        // and missing trailing fields become empty strings. For example, "abc,X"
                        // gives englishName "" and imgUrl dirPath + "abc/icon.jpg". A blank line
                        // splits into one empty field and so adds a Reciter with empty names.
                        List parts = StringsKt.split(line, new String[]{","}, false, 0);
                        String realName = (String) CollectionsKt.getOrNull(parts, 1);
                        String englishName = (String) CollectionsKt.getOrNull(parts, 2);
                        String webLink = (String) CollectionsKt.getOrNull(parts, 3);
                        Reciter favoritesItem = new Reciter(
                                (String) parts.get(0),
                                realName == null ? "" : realName,
                                englishName == null ? "" : englishName,
                                webLink == null ? "" : webLink,
                                dirPath + parts.get(0) + "/icon.jpg",
                                ""
                        );
                        favorites.add(favoritesItem);
                    } catch (Exception ignored) {
                    }
                }
            }
            return favorites;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Throws any Throwable, checked or not, without declaring it. The cast to T is erased, so the
     * original exception propagates unchanged. The RuntimeException return type exists only so
     * callers can write "throw" in front of the call, and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
