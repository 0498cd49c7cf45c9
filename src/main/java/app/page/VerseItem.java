package app.page;

import app.verse.ReaderSettingsState;

/**
 * One row of the reader's list. viewType: 0 bismillah, 1 chapter title, 2 verse, 3 footer, 6 verse of
 * the day, 7 message (see ReaderItemAdapter).
 */
public final class VerseItem {
    public int viewType;
    public ReaderSettingsState verse;
    public int chapterNumber;
    /** Set to highlight the verse the next time its row is bound (ReaderItemAdapter clears it). */
    public boolean highlight;
}
