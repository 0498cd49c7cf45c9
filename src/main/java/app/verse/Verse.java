/*
 * An immutable verse record plus one mutable note, with value equality over all six fields and a
 * short text form that names chapter and verse.
 */
package app.verse;

import java.text.MessageFormat;
import java.util.Objects;

public final class Verse {
    public final long timestamp;
    public final int chapterNo;
    public final int verseNo;
    public final int groupNo;
    public final String text;
    /**
     * note is part of equals and hashCode, so changing it after a Verse is put in a hash set or
     * used as a map key makes later lookups miss it.
     */
    public String note;

    public Verse(final int chapterNo, final int verseNo, final int groupNo, final long timestamp, final String text) {
        this.timestamp = timestamp;
        this.chapterNo = chapterNo;
        this.verseNo = verseNo;
        this.groupNo = groupNo;
        this.text = text;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Verse)) {
            return false;
        }

        final Verse verse = (Verse) o;

        if (timestamp != verse.timestamp) return false;
        if (chapterNo != verse.chapterNo) return false;
        if (verseNo != verse.verseNo) return false;
        if (groupNo != verse.groupNo) return false;
        if (!Objects.equals(text, verse.text)) return false;
        if (!Objects.equals(note, verse.note)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit timestamp into an int by xor of its high and low halves, the same way
        // Long.hashCode does.
        int result = (int) (timestamp ^ (timestamp >>> 32));

        result = 31 * result + chapterNo;
        result = 31 * result + verseNo;
        result = 31 * result + groupNo;

        result = 31 * result + (text != null ? text.hashCode() : 0);

        result = 31 * result + (note != null ? note.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // MessageFormat formats the numbers with the default locale's grouping, so verse number
        // 1234 prints as 1,234 under an English locale.
        return MessageFormat.format("(VERSE: chapterNo: {0}, verseNo: {1})", chapterNo, verseNo);
    }
}
