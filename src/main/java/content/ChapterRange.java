package content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import events.ResultCallback;

import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The chapters of the reader's data file (assets/reader/quran_sample.json): number, name, subtitle
 * and verse count. Loaded once, off the main thread, and kept.
 */
public final class ChapterRange {
    public static final AtomicReference<ChapterRange> cache = new AtomicReference<>();

    public final TreeMap<Integer, ChapterInfo> chapters = new TreeMap<>();

    public ChapterRange(JSONObject data) {
        JSONArray list = data.optJSONArray("chapters");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject chapter = list.optJSONObject(i);
            ChapterInfo info = new ChapterInfo(chapter.optInt("number"), chapter.optString("name"),
                    chapter.optString("subtitle"), chapter.optJSONArray("verses").length());
            chapters.put(info.number, info);
        }
    }

    /**
     * Delivers the chapters to the callback on the main thread; the first call reads the data file on
     * a worker thread.
     */
    public static void load(Context context, ResultCallback callback) {
        Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChapterRange chapterRange = cache.get();
                if (chapterRange == null) {
                    chapterRange = new ChapterRange(ContentLoader.readData(appContext));
                    cache.set(chapterRange);
                }
                final ChapterRange result = chapterRange;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }).start();
    }

    /** The chapter's entry, or null when the data file does not hold it. */
    public ChapterInfo getChapterInfo(int chapterNo) {
        return chapters.get(chapterNo);
    }

    public String getChapterName(Context context, int chapterNo, boolean withNumber) {
        ChapterInfo info = chapters.get(chapterNo);
        String name = info == null ? String.valueOf(chapterNo) : info.name;
        return withNumber ? chapterNo + ". " + name : name;
    }

    public boolean hasVerse(int chapterNo, int verseNo) {
        ChapterInfo info = chapters.get(chapterNo);
        return info != null && verseNo >= 1 && verseNo <= info.verseCount;
    }

    /**
     * Whether chapter:verse lies in range {fromChapter, fromVerse, toChapter, toVerse} (a juz) and is
     * a verse of the data.
     */
    public boolean rangeContains(int[] range, int chapterNo, int verseNo) {
        if (range == null || !hasVerse(chapterNo, verseNo)) {
            return false;
        }
        boolean afterStart = chapterNo > range[0] || (chapterNo == range[0] && verseNo >= range[1]);
        boolean beforeEnd = chapterNo < range[2] || (chapterNo == range[2] && verseNo <= range[3]);
        return afterStart && beforeEnd;
    }

    public static final class ChapterInfo {
        public final int number;
        public final String name;
        public final String subtitle;
        public final int verseCount;

        public ChapterInfo(int number, String name, String subtitle, int verseCount) {
            this.number = number;
            this.name = name;
            this.subtitle = subtitle;
            this.verseCount = verseCount;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
