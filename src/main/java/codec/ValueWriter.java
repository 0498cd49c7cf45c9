/*
 * Declares a chainable writer for typed values. Each method takes a FieldSpec and a value, may
 * throw IOException, and returns a ValueWriter so calls can be chained.
 */
package codec;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeBoolean(FieldSpec field, boolean v)
            throws IOException;

    ValueWriter writeObject(FieldSpec field, Object value)
            throws IOException;

    ValueWriter writeInt(FieldSpec field, int v)
            throws IOException;

    ValueWriter writeLong(FieldSpec field, long v)
            throws IOException;

    ValueWriter writeDouble(FieldSpec field, double v)
            throws IOException;
}
