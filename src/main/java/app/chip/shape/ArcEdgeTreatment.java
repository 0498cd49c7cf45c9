/*
 * Adds an edge treatment: resets the holder with edgeLen × interp and the fixed values 180 and 90,
 * then draws a line to (edgeLen × interp, 0).
 */
package app.chip.shape;

import a.EdgeTreatment;

public final class ArcEdgeTreatment extends EdgeTreatment {
    @Override
    public final void addTreatment(TypeHolder typeHolder, float interp, float edgeLen) {
        typeHolder.reset(edgeLen * interp, 180.0f, 90.0f);
        float toX = (float) (Math.sin(Math.toRadians(90.0f)) * edgeLen * interp);
        float toY = (float) (Math.sin(Math.toRadians(0.0f)) * edgeLen * interp);
        typeHolder.lineTo(toX, toY);
    }
}
