/*
 * Loads the full reciter list for RecitersFragment from the bundled qlist asset. It stores the raw
 * text on the fragment, clears reciterList, and works out the storage root for the current API
 * level. It then passes each text line to a LineHandler built with that root and the fragment. At
 * the end filteredList points at the same list object as reciterList.
 */
package app.favorites;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import app.callbacks2.CommonUtils;
import app.delegate.DelegatingHandler;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import handlers.LineHandler;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

import logging.AppLogger;

import logging.LogProvider;

import parcel.ViewBinder;

import paths.PathHelper;

import runtime.Preconditions;

public final class QuranReciterLoader {
    public final RecitersFragment owner;

    public QuranReciterLoader(RecitersFragment owner) {
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows the failure carried by the previous step before any work is done.
            ResultKt.throwOnFailure(result);
            RecitersFragment recitersFragment = this.owner;
            // Unlike QuranListLoader, a failure to open the asset is not caught here. It
            // propagates through the outer catch.
            InputStream stream = recitersFragment.requireContext().getAssets().open("qlist/qlist.txt");
            try {
                Preconditions.checkNotNull(stream);
                byte[] bytes = ViewBinder.readBytes(stream);
                // The raw asset text is kept on the fragment and is the only input parsed below.
                recitersFragment.favoritesKey = new String(bytes, Charsets.UTF_8);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(stream, th);
                }
            }
            CloseableKt.closeFinally(stream, null);
            String content = recitersFragment.favoritesKey;
            ArrayList reciters = recitersFragment.reciterList;
            // Clears the list before the handler fills it, so a missing root leaves it empty and
            // not stale.
            reciters.clear();
            Context context = recitersFragment.requireContext();
            String sdPath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    // From API 30, the root is the app's external files directory plus "/", or
                    // "" when that directory is unavailable, so the reciters are still listed. If
                    // that throws, the path from getExternalFilesDir("") is used.
                    File filesDir = context.getExternalFilesDir(null);
                    sdPath = filesDir != null ? filesDir + "/" : "";
                } catch (Exception e) {
                    File externalFilesDir = context.getExternalFilesDir("");
                    sdPath = PathHelper.concat(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null, "/");
                }
            } else {
                String location = recitersFragment.requireActivity().getSharedPreferences("com.allevia.quran.per_installation", Context.MODE_PRIVATE)
                        .getString("appLocation", Environment.getExternalStorageDirectory().getAbsolutePath());
                Preconditions.checkNotNull(location);
                // Below API 30 the stored location is dropped only when storage is not mounted and
                // either the location is the storage root itself, or it contains the fixed package
                // string while the external files directory is unavailable.
                if (!Preconditions.areEqual(Environment.getExternalStorageState(), "mounted")
                        && (location.equals(Environment.getExternalStorageDirectory().getAbsolutePath())
                        || StringsKt.contains(location, "com.allevia.ghamdi", false) && context.getExternalFilesDir(null) == null)) {
                    location = null;
                }
                if (location != null) {
                    String separator = File.separator;
                    Preconditions.checkValueNotNull(separator, "separator");
                    sdPath = PathHelper.concat(!location.endsWith(separator) ? location.concat(separator) : location,
                            "Muslim_Pro/quran_online/");
                } else {
                    sdPath = null;
                }
            }
            // With no root no lines are handled, and the fragment ends with an empty list.
            if (sdPath != null) {
                AppLogger.getInstance().log("fragment tab reciters. sdPath :".concat(sdPath));
                BufferedReader bufferedReader = new BufferedReader(new StringReader(content));
                LineHandler lineHandler = new LineHandler(sdPath, 2, recitersFragment);
                try {
                    for (Iterator iterator = TextStreamsKt.lineSequence(bufferedReader).iterator(); iterator.hasNext();) {
                        lineHandler.handle(iterator.next());
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        // Closes the reader while keeping the original throwable as the main
                        // error.
                        CloseableKt.closeFinally(bufferedReader, th);
                    }
                }
                CloseableKt.closeFinally(bufferedReader, null);
            }
            // Assigns the same list object, not a copy, so a later change to either field affects
            // both.
            recitersFragment.filteredList = reciters;
            DelegatingHandler logger = LogProvider.tag("a_testing");
            // The values from size() and toArray() are discarded.
            recitersFragment.filteredList.size();
            DelegatingHandler taggedLogger = CommonUtils.prepareCall(logger, new Object[0], "a_testing");
            recitersFragment.filteredList.toArray();
            Object[] args = new Object[0];
            taggedLogger.getClass();
            DelegatingHandler.logInfo(args);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Throws any Throwable without declaring it. Erasure makes the cast to T unchecked, so the
     * original exception propagates. It never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
