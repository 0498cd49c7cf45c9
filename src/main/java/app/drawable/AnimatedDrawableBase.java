/*
 * Drawable that can also be animated, report whether it is ready and jump to a position.
 */
package app.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawableBase extends Drawable implements Animatable {
    public abstract boolean isPrepared();

    public abstract void seekTo(int i);
}
