/*
 * Keeps verse bookmarks in a private preferences file, each key a chapter and verse range and each
 * value the time it was added. isBookmarked only checks for the key. addBookmark and
 * removeBookmark write with apply, so the change is saved in the background, then tell the
 * listener with a Verse built from the chapter, first verse and that time.
 */
package app.verse;

import android.content.Context;
import android.content.SharedPreferences;

import app.reader.listeners.BookmarkListener;

/**
 * The reader's verse bookmarks, kept in the "reader_bookmarks" preferences: one entry per chapter and
 * verse range, holding the time it was added.
 */
public final class BookmarkStore {
    public final SharedPreferences prefs;

    public BookmarkStore(Context context) {
        prefs = context.getSharedPreferences("reader_bookmarks", Context.MODE_PRIVATE);
    }

    /**
     * For example, chapter 2 and verses 255 to 257 give "2:255-257". Two ranges that differ only
     * in their last verse are separate bookmarks.
     */
    private static String key(int chapterNo, int fromVerse, int toVerse) {
        return chapterNo + ":" + fromVerse + "-" + toVerse;
    }

    public boolean isBookmarked(int chapterNo, int fromVerse, int toVerse) {
        return prefs.contains(key(chapterNo, fromVerse, toVerse));
    }

    public void addBookmark(int chapterNo, int fromVerse, int toVerse, BookmarkListener listener) {
        long time = System.currentTimeMillis();
        prefs.edit().putLong(key(chapterNo, fromVerse, toVerse), time).apply();
        listener.onBookmarkAdded(new Verse(chapterNo, fromVerse, 0, time, null));
    }

    public void removeBookmark(int chapterNo, int fromVerse, int toVerse, BookmarkListener listener) {
        String key = key(chapterNo, fromVerse, toVerse);
        // The time is read before the key is removed. A range that was never bookmarked reads 0,
        // and the listener is still told.
        long time = prefs.getLong(key, 0);
        prefs.edit().remove(key).apply();
        listener.onBookmarkRemoved(new Verse(chapterNo, fromVerse, 0, time, null));
    }
}
