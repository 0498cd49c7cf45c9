package listeners;

import app.reader.listeners.BookmarkListener;
import app.verse.Verse;

/**
 * Told what the verse sheet did: a bookmark added or removed (BookmarkListener), a verse selected.
 */
public interface VerseActionListener extends BookmarkListener {
    void onVerseSelected(Verse verse);
}
