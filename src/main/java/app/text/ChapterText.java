package app.text;

import app.verse.ReaderSettingsState;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The verses of one chapter, verse 1 first.
 */
public final class ChapterText implements Serializable {
    public final int chapterNo;
    public final ArrayList<ReaderSettingsState> verses = new ArrayList<>();

    public ChapterText(int chapterNo) {
        this.chapterNo = chapterNo;
    }

    /** The verse with this number (1-based). */
    public ReaderSettingsState getVerse(int verseNo) {
        return verses.get(verseNo - 1);
    }
}
