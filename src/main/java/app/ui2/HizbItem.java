package app.ui2;

/**
 * One row of the hizb index: a hizb quarter, or a juz header (header true, index 1000). IndexTabs
 * fills it, ReadingIndexAdapter shows it and HizbSelectListener opens it.
 */
public final class HizbItem {
    /** A juz header row rather than a quarter row. */
    public boolean header;
    /** Quarter index 0..239; 1000 for a header. */
    public int index;
    /** Step of the quarter within its hizb, 1..4 (the share CircleProgressDrawable fills). */
    public int quarter;
    /** The page the row opens: first page of the quarter, or of the juz for a header. */
    public int page;
    /** The aya (within its sura) the quarter starts at. */
    public int aya;
    /** The sura the quarter starts in (1-based). */
    public int suraNumber;
    public String suraName;
    /** Row title: the quarter's title, or the juz title for a header. */
    public String title;
    /** Hizb number shown in the circle on the first quarter of each hizb; null on the others. */
    public String quarterLabel;
    /** Juz number 1..30 of a header row. */
    public int headerIndex;
}
