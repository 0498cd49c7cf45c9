/*
 * Plain list entry holding a title, subtitle, numbers and a position. hasSpan is true only when
 * the item is built through the title, number and verse constructor.
 */
package app.ui2;

public final class TextItem {
    public int position;
    public String title;
    public String subtitle;
    public int number;
    public final boolean hasSpan;
    public int verseNumber;

    public TextItem() {
        hasSpan = false;
    }

    public TextItem(String title, int number, int verseNumber) {
        this.title = title;
        this.number = number;
        this.hasSpan = true;
        this.verseNumber = verseNumber;
    }
}
