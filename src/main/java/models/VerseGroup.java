package models;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * The footnotes of one verse in one translation: items maps each footnote's number to it.
 */
public final class VerseGroup implements Serializable {
    /** The translation's name. */
    public final String name;
    public final TreeMap<Integer, FootnoteEntry> items = new TreeMap<>();

    public VerseGroup(String name) {
        this.name = name;
    }
}
