/*
 * Maps each element to an int through Integer.parseInt; non-numeric text throws
 * NumberFormatException and a non-String element throws ClassCastException.
 */
package app.reader.dialogs;

import java.util.function.ToIntFunction;

public final class ParseIntFunction
        implements
        ToIntFunction {

    @Override
    public int applyAsInt(Object obj) {
        return Integer.parseInt((String) obj);
    }
}
