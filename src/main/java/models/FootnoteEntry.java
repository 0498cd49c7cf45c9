package models;

import java.io.Serializable;

/**
 * One footnote of a translation; its text may hold HTML markup.
 */
public final class FootnoteEntry implements Serializable {
    public final String text;

    public FootnoteEntry(String text) {
        this.text = text;
    }
}
