/*
 * Each get call builds a new Drawable from the wrapped drawable's constant state, so callers never
 * share one instance.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import app.engine.ValueSource;

public abstract class DrawableHolder implements ValueSource {
    public final Drawable drawable;

    public DrawableHolder(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final Object get() {
        return this.drawable.getConstantState().newDrawable();
    }
}
