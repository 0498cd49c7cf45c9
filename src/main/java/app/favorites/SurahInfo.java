package app.favorites;

/**
 * One row of the sura table that TaggedHolder.buildSurahList fills: the three-digit number (also
 * the file name), the glyph of the sura name in the ICommon font, the Arabic name, the numbered
 * English title and its meaning.
 */
public final class SurahInfo {
    public final String number;
    public final String glyph;
    public final String arabicName;
    public final String title;
    public final String meaning;

    public SurahInfo(String number, String glyph, String arabicName, String title, String meaning) {
        this.number = number;
        this.glyph = glyph;
        this.arabicName = arabicName;
        this.title = title;
        this.meaning = meaning;
    }
}
