/*
 * A mutable description of a shape's four corners and four edges. It starts with default corner
 * shapes, zero corner sizes and zero edges. setCornerSize can set all four corner sizes at once,
 * and toBuilder copies the current state into a CornerModel. Fields are typed Object, so a value
 * of the wrong type put into a field only fails when toBuilder casts it.
 */
package app.ui.bindings;

import androidx.annotation.NonNull;

import corners.CornerShape;

import shape.CornerModel;
import shape.CornerShapeVariant;
import shape.CornerSizeSpec;
import shape.DefaultCornerShape;
import app.chip.shape.EdgeSize;
import shape.FixedCornerSize;

public final class ShapeModel {
    /**
     * Corner fields need CornerShape values, size fields CornerSizeSpec values and edge fields
     * EdgeSize values, or toBuilder throws ClassCastException.
     */
    public Object topLeftCorner;
    public Object topRightCorner;
    public Object bottomRightCorner;
    public Object bottomLeftCorner;
    public Object topLeftCornerSize;
    public Object topRightCornerSize;
    public Object bottomRightCornerSize;
    public Object bottomLeftCornerSize;
    public Object topEdge;
    public Object rightEdge;
    public Object bottomEdge;
    public Object leftEdge;

    public ShapeModel() {
        this.topLeftCorner = new DefaultCornerShape();
        this.topRightCorner = new DefaultCornerShape();
        this.bottomRightCorner = new DefaultCornerShape();
        this.bottomLeftCorner = new DefaultCornerShape();
        this.topLeftCornerSize = new FixedCornerSize(0.0f);
        this.topRightCornerSize = new FixedCornerSize(0.0f);
        this.bottomRightCornerSize = new FixedCornerSize(0.0f);
        this.bottomLeftCornerSize = new FixedCornerSize(0.0f);
        this.topEdge = new EdgeSize(0);
        this.rightEdge = new EdgeSize(0);
        this.bottomEdge = new EdgeSize(0);
        this.leftEdge = new EdgeSize(0);
    }

    public static void checkTreatment(CornerShape treatment) {
        if (treatment instanceof DefaultCornerShape) {
            ((DefaultCornerShape) treatment).getClass();
        } else if (treatment instanceof CornerShapeVariant) {
            ((CornerShapeVariant) treatment).getClass();
        }
    }

    @NonNull
    public CornerModel toBuilder() {
        // Each field is assigned by reference, so the returned model shares its corner, size and
        // edge objects with this instance.
        CornerModel model = new CornerModel(0);
        model.topLeftCorner = (CornerShape) this.topLeftCorner;
        model.topRightCorner = (CornerShape) this.topRightCorner;
        model.bottomRightCorner = (CornerShape) this.bottomRightCorner;
        model.bottomLeftCorner = (CornerShape) this.bottomLeftCorner;
        model.topLeftCornerSize = (CornerSizeSpec) this.topLeftCornerSize;
        model.topRightCornerSize = (CornerSizeSpec) this.topRightCornerSize;
        model.bottomRightCornerSize = (CornerSizeSpec) this.bottomRightCornerSize;
        model.bottomLeftCornerSize = (CornerSizeSpec) this.bottomLeftCornerSize;
        model.topEdge = (EdgeSize) this.topEdge;
        model.rightEdge = (EdgeSize) this.rightEdge;
        model.bottomEdge = (EdgeSize) this.bottomEdge;
        model.leftEdge = (EdgeSize) this.leftEdge;
        return model;
    }

    /**
     * Replaces all four sizes with new FixedCornerSize objects. For example, setCornerSize(8f)
     * gives every corner size 8 and leaves the corner shapes and edges unchanged.
     */
    public void setCornerSize(float size) {
        this.topLeftCornerSize = new FixedCornerSize(size);
        this.topRightCornerSize = new FixedCornerSize(size);
        this.bottomRightCornerSize = new FixedCornerSize(size);
        this.bottomLeftCornerSize = new FixedCornerSize(size);
    }

    /**
     * Leaves every field null, so toBuilder then returns a model whose twelve fields are all null.
     */
    public ShapeModel(int i) {}
}
