/*
 * Animates a view's layout height frame by frame. Mode 0 grows it from 0 toward targetHeight and
 * ends by letting it wrap its content. Any other mode shrinks it from targetHeight toward 0 and
 * then sets it gone. Each step writes into the view's existing layout params and requests a new
 * layout.
 */
package app.faq.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ExpandCollapseAnimation
        extends Animation {
    public final View view;
    public final int targetHeight;
    public final int mode;

    public ExpandCollapseAnimation(View view, int targetHeight, int mode) {
        this.mode = mode;
        this.view = view;
        this.targetHeight = targetHeight;
    }

    // Mode 0 grows the view up to its full height; any other mode shrinks it and hides it at the end.
    @Override
    public final void applyTransformation(final float interpolatedTime, Transformation transformation) {
        switch (this.mode) {
            case 0: {
                View view = this.view;
                // At time 1 the height becomes -2 (WRAP_CONTENT), so the view settles at its
                // natural size. Before that, targetHeight 400 at time 0.25 gives 100 pixels.
                view.getLayoutParams().height = interpolatedTime == 1.0f ? -2 : (int)((float)this.targetHeight * interpolatedTime);
                view.requestLayout();
                return;
            }
            default: {
                View view = this.view;
                if (interpolatedTime == 1.0f) {
                    // 8 is View.GONE; the height stays at the last shrunk value written before
                    // this frame.
                    view.setVisibility(8);
                } else {
                    // targetHeight 400 at time 0.25 gives 400 - 100 = 300 pixels.
                    view.getLayoutParams().height = this.targetHeight - (int)((float)this.targetHeight * interpolatedTime);
                    view.requestLayout();
                }
                return;
            }
        }
    }

    @Override
    public final boolean willChangeBounds() {
        // Every branch returns true, telling the animation framework the view's bounds change
        // while it runs.
        switch (this.mode) {
            default: {
                return true;
            }
            case 0: {
                return true;
            }
            case 1: {
                return true;
            }
        }
    }
}
