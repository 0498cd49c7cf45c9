package app.verse;

import java.io.Serializable;
import java.util.List;

/**
 * One verse as the reader shows it: its numbers, its Arabic text and the translations prepared for
 * it (LoadVersesRunnable fills translations, translationText and groups).
 */
public final class ReaderSettingsState implements Serializable {
    public final int chapterNo;
    public final int verseNo;
    public final String arabicText;
    /** The texts of the selected translations, in the order of the selected slugs. */
    public List translations;
    /** Shown as it is (with spans), so not kept when the verse is saved. */
    public transient CharSequence translationText;
    /** The footnotes of the selected translations (models.VerseGroup), one group per translation. */
    public List groups;
    /** Set when the verse serial shows the chapter name too. */
    public boolean includeChapterName;

    public ReaderSettingsState(int chapterNo, int verseNo, String arabicText) {
        this.chapterNo = chapterNo;
        this.verseNo = verseNo;
        this.arabicText = arabicText;
    }
}
