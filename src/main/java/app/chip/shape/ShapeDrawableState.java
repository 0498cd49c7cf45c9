/*
 * Holds the shareable drawing state for a shape drawable: shape model, shadow renderer, colors,
 * tint, insets, alpha, scale and paint style. The copy constructor duplicates a state so that a
 * new drawable can diverge from it, and newDrawable builds an ExperimentConfig around this state.
 */
package app.chip.shape;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import mb.ShadowRenderer;

public class ShapeDrawableState extends Drawable.ConstantState {
    public float interpolation;
    public boolean shadowEnabled;
    public ShapeModel shapeModel;
    public ShadowRenderer shadowRenderer;
    public int insetLeft = 0;
    public int insetTop = 0;
    public int insetRight = 0;
    public int insetBottom = 0;
    public int alpha = 255;
    public float shadowRadius = 0.0f;
    public float shadowDx = 0.0f;
    public float shadowDy = 0.0f;
    public Rect padding = null;
    public ColorStateList fillColor = null;
    public ColorStateList strokeColor = null;
    public ColorStateList rippleColor = null;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public Paint.Style style = Paint.Style.FILL_AND_STROKE;

    /**
     * Starts with no shadow renderer. interpolation is 0 and shadowEnabled false by Java defaults;
     * the other fields take their initializers.
     */
    public ShapeDrawableState(ShapeModel materialShapeDrawable) {
        this.shapeModel = materialShapeDrawable;
        this.shadowRenderer = null;
    }

    /**
     * Copies every field. Only padding gets its own Rect; the model, the renderer and the color
     * lists are the same objects as in the source, so changing one of them in place affects both
     * states.
     */
    public ShapeDrawableState(ShapeDrawableState state) {
        this.shapeModel = state.shapeModel;
        this.shadowRenderer = state.shadowRenderer;
        this.interpolation = state.interpolation;
        this.fillColor = state.fillColor;
        this.strokeColor = state.strokeColor;
        this.tintMode = state.tintMode;
        this.tintList = state.tintList;
        this.alpha = state.alpha;
        this.scaleX = state.scaleX;
        this.insetRight = state.insetRight;
        this.insetLeft = state.insetLeft;
        this.shadowEnabled = state.shadowEnabled;
        this.scaleY = state.scaleY;
        this.shadowRadius = state.shadowRadius;
        this.shadowDx = state.shadowDx;
        this.shadowDy = state.shadowDy;
        this.insetTop = state.insetTop;
        this.insetBottom = state.insetBottom;
        this.rippleColor = state.rippleColor;
        this.style = state.style;
        if (state.padding != null) {
            this.padding = new Rect(state.padding);
        }
    }

    @Override
    public Drawable newDrawable() {
        // Each call returns a new drawable that shares this state object.
        ExperimentConfig materialShapeDrawable = new ExperimentConfig(this);
        materialShapeDrawable.createdFromState = true;
        return materialShapeDrawable;
    }

    @Override
    public final int getChangingConfigurations() {
        // Returning 0 reports that no configuration change affects this state.
        return 0;
    }
}
