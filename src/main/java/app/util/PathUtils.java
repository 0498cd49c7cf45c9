/*
 * Static graphics helpers for trimming a path to a fraction of its length, measuring a matrix's
 * scale, scaling bitmaps and closing streams. trimPath and getMatrixScale take their working
 * objects from the static pools.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import com.google.android.gms.internal.ads.ib_2;

import java.io.Closeable;

// Graphics utils
public abstract class PathUtils
{
    public static final ib_2 measurePool = new ib_2(7);
    public static final ib_2 pathPool = new ib_2(8);
    public static final ib_2 tempPathPool = new ib_2(9);
    public static final ib_2 floatArrayPool = new ib_2(10);
    public static final float HALF_SQRT2 = (float)(Math.sqrt(2) / 2);

    /**
     * start, end and offset are fractions of the path length; the path is replaced in place by the
     * trimmed segment.
     */
    public static void trimPath(Path path, float start, float end, float offset) {
        final var pathMeasure = (PathMeasure) measurePool.get();
        final var trimmedPath = (Path) pathPool.get();
        final var tempPath = (Path) tempPathPool.get();
        pathMeasure.setPath(path, false);

        final var length = pathMeasure.getLength();

        if (start == 1f && end == 0f) {
            return;
        }

        // Paths shorter than 1 unit are left as they are, and so are ranges spanning nearly the
        // whole length, such as start 0 and end 1.
        if (length < 1f || Math.abs(end - start - 1) < 0.01) {
            return;
        }

        // Worked example with length 100, start 0.2, end 0.5 and offset 0.9: the ends 20 and 50
        // shift to 110 and 140, both past the end, and wrap to 10 and 40.
        final var start2 = length * start;
        final var end2 = length * end;
        var newStart = Math.min(start2, end2);
        var newEnd = Math.max(start2, end2);
        final var offsetLength = length * offset;
        newStart += offsetLength;
        newEnd += offsetLength;

        // Both ends are past the end of the path: wrap them back into range.
        if (newStart >= length && newEnd >= length) {
            // floorMod works on integer parts, so 110.6 wraps to 10 and the fraction is dropped.
            newStart = ShapeUtils.floorMod(newStart, length);
            newEnd = ShapeUtils.floorMod(newEnd, length);
        }

        if (newStart < 0) {
            newStart = ShapeUtils.floorMod(newStart, length);
        }
        if (newEnd < 0) {
            newEnd = ShapeUtils.floorMod(newEnd, length);
        }
        // Equal ends leave an empty path.
        if (newStart == newEnd) {
            path.reset();
            return;
        }

        // A start after the end means the segment wraps through the path's start. Moving the start
        // below zero lets the branch below draw the tail piece.
        if (newStart >= newEnd) {
            newStart -= length;
        }

        trimmedPath.reset();
        pathMeasure.getSegment(newStart, newEnd, trimmedPath, true);
        // With length 100 and ends 95 and 105, getSegment gives 95 to 100 because PathMeasure
        // clamps distances to the length. This branch then adds 0 to 5 to complete the wrap.
        if (newEnd > length) {
            tempPath.reset();
            pathMeasure.getSegment(0, newEnd % length, tempPath, true);
            trimmedPath.addPath(tempPath);
        } else if (newStart < 0) {
            tempPath.reset();
            pathMeasure.getSegment(newStart + length, length, tempPath, true);
            trimmedPath.addPath(tempPath);
        }

        path.set(trimmedPath);
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        }
        // RuntimeExceptions are still thrown up the stack; other exceptions are ignored.
        catch (RuntimeException e) {
            throw e;
        }
        catch (Exception ignored) {
        }
    }

    public static float getDisplayDensity() {
        // Reads the system resources, so it reports the default display density rather than that
        // of any particular context.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getMatrixScale(Matrix matrix) {
        // The pooled array needs at least four floats.
        final var unitPoints = (float[]) floatArrayPool.get();
        unitPoints[0] = 0f;
        unitPoints[1] = 0f;
        // Maps (0,0) and (h,h) with h = sqrt(2)/2, a vector of length 1. The mapped length is the
        // scale, so a uniform scale of 3 gives 3.
        unitPoints[3] = unitPoints[2] = HALF_SQRT2;
        matrix.mapPoints(unitPoints);
        final var dx = unitPoints[2] - unitPoints[0];
        final var dy = unitPoints[3] - unitPoints[1];
        //noinspection SuspiciousNameCombination
        return (float)Math.hypot(dx, dy);
    }

    public static Bitmap scaleBitmap(Bitmap src, int reqWidth, int reqHeight) {
        if (src.getWidth() == reqWidth && src.getHeight() == reqHeight) {
            return src;
        }

        final var dst = Bitmap.createScaledBitmap(src, reqWidth, reqHeight, true);
        // Whenever a new bitmap is made, src is recycled, so callers must switch to the returned
        // one; when the sizes already match, src itself is returned untouched.
        src.recycle();
        return dst;
    }
}
