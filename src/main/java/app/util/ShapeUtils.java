/*
 * Static helpers for clamping and modulo arithmetic, converting ShapeData curves into an android
 * Path, and collecting matching element paths.
 */
package app.util;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

import app.callbacks2.CommonUtils;
import app.core.CubicCurve;
import app.core.ElementPath;
import app.loader.NamedContent;

import app.shape.ShapeData;

// Shape and path helpers
public abstract class ShapeUtils
{
    /**
     * Shared mutable point that toPath overwrites as its running current point, so calls from
     * several threads share it.
     */
    public static final PointF TEMP_POINT = new PointF();

    /**
     * If lo exceeds hi, lo is returned.
     */
    public static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    // Floor modulo of the integer parts of x and y
    public static int floorMod(float x, float y) {
        // Fractions are dropped before the modulo, and a y whose integer part is 0 throws
        // ArithmeticException.
        var ix = (int) x;
        var iy = (int) y;
        var xm = ix / iy;
        // Truncating division rounds toward zero; when the signs differ and there is a remainder,
        // stepping xm down gives floor division. With x -3.7 and y 10, ix is -3, xm goes from 0 to
        // -1, and the result is 7.
        if ((ix ^ iy) < 0 && ix % iy != 0) {
            xm -= 1;
        }
        return ix - (iy * xm);
    }

    public static PointF add(PointF point, PointF extra) {
        return new PointF(point.x + extra.x, point.y + extra.y);
    }

    public static void toPath(ShapeData shapeData, Path outPath) {
        outPath.reset();

        var initialPoint = shapeData.initialPoint;
        outPath.moveTo(initialPoint.x, initialPoint.y);
        TEMP_POINT.set(initialPoint.x, initialPoint.y);

        for (var i = 0; i < shapeData.curves.size(); i++) {
            var curveData = (CubicCurve) shapeData.curves.get(i);
            var cp1 = curveData.controlPoint1;
            var cp2 = curveData.controlPoint2;
            var vertex = curveData.vertex;

            // A curve whose first control point is the current point and whose second is its
            // vertex is drawn as a straight line.
            if (cp1.equals(TEMP_POINT) && cp2.equals(vertex)) {
                outPath.lineTo(vertex.x, vertex.y);
            }
            else {
                outPath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
            }

            TEMP_POINT.set(vertex.x, vertex.y);
        }

        if (shapeData.closed) {
            outPath.close();
        }
    }

    public static float lerp(float a, float b, float percentage) {
        return CommonUtils.interpolate(b, a, percentage, a);
    }

    public static void addMatchingKeyPath(ElementPath keyPath, int depth, ArrayList<ElementPath> accumulator, ElementPath currentPartialKeyPath, NamedContent layer) {
        // A layer whose name doesn't match leaves the accumulator unchanged.
        if (keyPath.matches(depth, layer.getName())) {
            var name = layer.getName();
            var newPartialKeyPath = new ElementPath(currentPartialKeyPath);
            newPartialKeyPath.keys.add(name);
            var newKeyPath = new ElementPath(newPartialKeyPath);
            // The added path records the matched layer as its resolved element.
            newKeyPath.resolvedElement = layer;
            accumulator.add(newKeyPath);
        }
    }
}
