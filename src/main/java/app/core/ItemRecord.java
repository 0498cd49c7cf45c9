/*
 * Immutable record of an item list, a symbol, a weight, a label and a tag, whose hash is built
 * from the symbol, tag and label only.
 */
package app.core;

import app.callbacks2.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public final class ItemRecord {
    public final List items;
    public final String label;
    public final char symbol;
    public final String tag;
    public final double weight;

    public ItemRecord(ArrayList arrayList, char c, double d, String str, String str2) {
        this.items = arrayList;
        this.symbol = c;
        this.weight = d;
        this.label = str;
        this.tag = str2;
    }

    /**
     * Adds the hash of str2 to CommonUtils.hashScaled applied to c times 31, 31 and str.
     */
    public static int combineHash(char c, String str, String str2) {
        return str2.hashCode() + CommonUtils.hashScaled(c * 31, 31, str);
    }

    @Override
    public final int hashCode() {
        // The tag goes in as str and the label as str2, so swapping them gives a different hash.
        return combineHash(this.symbol, this.tag, this.label);
    }
}
