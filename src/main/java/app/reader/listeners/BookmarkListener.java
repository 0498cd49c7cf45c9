package app.reader.listeners;

import app.verse.Verse;

/**
 * Told when a verse bookmark is added, removed or changed.
 */
public interface BookmarkListener {
    void onBookmarkAdded(Verse verse);

    void onBookmarkRemoved(Verse verse);

    default void onBookmarkChanged(Verse verse) {
    }
}
