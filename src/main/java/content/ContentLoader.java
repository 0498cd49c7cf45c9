/*
 * Builds a map from chapter number to that chapter's verse texts out of a JSON asset, keeping only
 * chapters that a ChapterRange also knows. The asset is parsed once into a static field. Because
 * readData is synchronized, a ChapterRange load and a text load racing on first use share one
 * parse. load builds on a new thread, caches the instance in an AtomicReference and posts it to
 * the main looper. Later calls return the cached instance, so the chapterRange passed first
 * decides the contents for good.
 */
package content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.text.ChapterText;
import app.verse.ReaderSettingsState;

import events.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Arabic text of the chapters in the reader's data file, by chapter. Loaded once, off the main
 * thread, and kept.
 */
public final class ContentLoader {
    public static final String DATA_ASSET = "reader/quran_sample.json";
    public static final AtomicReference<ContentLoader> cache = new AtomicReference<>();
    /**
     * Holds the parsed asset for the rest of the process. Only readData reads or writes it, and it
     * does so under the class lock.
     */
    private static JSONObject data;

    public final TreeMap<Integer, ChapterText> chapterTexts = new TreeMap<>();

    public ContentLoader(JSONObject data, ChapterRange chapterRange) {
        JSONArray list = data.optJSONArray("chapters");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject chapter = list.optJSONObject(i);
            int chapterNo = chapter.optInt("number");
            // Chapters that the range does not hold are skipped, so getChapterText also returns
            // null for them.
            if (chapterRange.getChapterInfo(chapterNo) == null) {
                continue;
            }
            ChapterText text = new ChapterText(chapterNo);
            JSONArray verses = chapter.optJSONArray("verses");
            for (int v = 0; v < verses.length(); v++) {
                // Verse numbers are 1-based: index 0 of the verses array becomes verse 1.
                text.verses.add(new ReaderSettingsState(chapterNo, v + 1, verses.optString(v)));
            }
            chapterTexts.put(chapterNo, text);
        }
    }

    /** The data file, read once. */
    public static synchronized JSONObject readData(Context context) {
        if (data == null) {
            try (InputStream in = context.getAssets().open(DATA_ASSET)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                data = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                // Both failure kinds become one unchecked exception. When called from load, it is
                // thrown on the worker thread, and the callback is never posted.
                throw new IllegalStateException("Cannot read " + DATA_ASSET, e);
            }
        }
        return data;
    }

    /**
     * Delivers the text of the chapters to the callback on the main thread; the first call builds it
     * on a worker thread.
     */
    public static void load(Context context, ChapterRange chapterRange, ResultCallback callback) {
        Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ContentLoader loader = cache.get();
                if (loader == null) {
                    loader = new ContentLoader(readData(appContext), chapterRange);
                    cache.set(loader);
                }
                final ContentLoader result = loader;
                // The callback runs on the main thread, so it may update views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }

    /** The chapter's text, or null when the data file does not hold it. */
    public ChapterText getChapterText(int chapterNo) {
        return chapterTexts.get(chapterNo);
    }
}
