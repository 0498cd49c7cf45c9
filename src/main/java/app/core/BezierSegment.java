/*
 * A cubic Bezier piece: two control points and the vertex it ends at, plus a text form that prints
 * the vertex first and then both control points with two decimals.
 */
package app.core;

import android.graphics.PointF;

public final class BezierSegment {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    public BezierSegment() {
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.vertex = new PointF();
    }

    @Override
    public final String toString() {
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", new Object[]{Float.valueOf(this.vertex.x), Float.valueOf(this.vertex.y), Float.valueOf(this.controlPoint1.x), Float.valueOf(this.controlPoint1.y), Float.valueOf(this.controlPoint2.x), Float.valueOf(this.controlPoint2.y)});
    }

    /**
     * Stores the given PointF objects themselves, so later changes to them show up in this
     * segment.
     */
    public BezierSegment(PointF p1, PointF p2, PointF vertex) {
        this.controlPoint1 = p1;
        this.controlPoint2 = p2;
        this.vertex = vertex;
    }
}
