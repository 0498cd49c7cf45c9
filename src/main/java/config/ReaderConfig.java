package config;

import android.content.Context;

import content.ChapterRange;

import java.util.Set;

/**
 * What the reader shows: the selected translations, the read type (3 a chapter, 5 a juz) with its
 * chapter or range, and the reader style.
 */
public final class ReaderConfig {
    public Set translationSlugs;
    public boolean saveTranslationChanges = true;
    public int readType = 3;
    public ChapterRange.ChapterInfo chapter;
    /** A juz: {fromChapter, fromVerse, toChapter, toVerse}. */
    public int[] range;
    public int style;
    public boolean votdShown = true;

    public void applyStyle(Context context, int style) {
        this.style = style;
    }

    public boolean isVotdShown() {
        return votdShown;
    }
}
