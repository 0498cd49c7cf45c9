/*
 * One search hit: sura name, aya text and number, the matched text and the page number.
 */
package app.ui;

import androidx.annotation.NonNull;

public final class QuranSearchResult {

    public String suraName;
    public String ayaText;
    public int ayaNumber;
    public String matchText;
    public int pageNumber;

    @NonNull
    @Override
    public String toString() {
        // Debug text in which matchText is labelled searchAya and pageNumber is labelled pageAya.
        return "QuranSearch{" +
                "sura='" + suraName + '\'' +
                ", aya='" + ayaText + '\'' +
                ", ayaNum=" + ayaNumber +
                "', searchAya='" + matchText + '\'' +
                ", pageAya=" + pageNumber +
                '}';
    }
}
