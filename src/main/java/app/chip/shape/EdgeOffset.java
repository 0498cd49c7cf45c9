/*
 * Wraps another edge size, shifts it by a fixed amount and clamps the result at zero. Equality and
 * hashing use the flattened inner size and the total offset.
 */
package app.chip.shape;

import android.graphics.RectF;

import java.util.Arrays;

public final class EdgeOffset implements EdgeSize {
    public final EdgeSize edge;
    public final float offset;

    /**
     * Example: new EdgeOffset(2, new EdgeOffset(3, s)) ends with edge s and offset 5, so equal
     * total offsets compare equal however they were nested.
     */
    public EdgeOffset(float offset, EdgeSize edge) {
        EdgeSize other = edge;
        float off = offset;
        // Flatten nested offsets into one offset over the innermost size.
        while (other instanceof EdgeOffset) {
            off += ((EdgeOffset) other).offset;
            other = ((EdgeOffset) other).edge;
        }
        this.edge = other;
        this.offset = off;
    }

    @Override
    public final float getSize(RectF bounds) {
        // A negative offset larger than the inner size yields 0, e.g. size 10 with offset -15
        // gives max(0, -5) = 0.
        return Math.max(0.0f, this.edge.getSize(bounds) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        EdgeOffset off;
        if (!(obj instanceof EdgeOffset)) {
            return false;
        }
        off = (EdgeOffset) obj;
        if (this.edge.equals(off.edge) && this.offset == off.offset) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.edge, Float.valueOf(this.offset)});
    }
}
