package app.ui.touch;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Pushes each animated float onto one view. The animator must produce Float values, because
 * getAnimatedValue is cast straight to float.
 */
public final class ViewAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final int mode;
    public final View target;

    //region (Constructor)
    /**
     *
     * @param target App View.
     * @param mode 0 animates the scale, any other value animates the alpha.
     */
    public ViewAnimUpdateListener(
            final View target,
            final int mode)
    {
        super();

        this.mode = mode;
        this.target = target;
    }

    //endregion

    //region ValueAnimator.AnimatorUpdateListener Members
    /**
     *
     * @param animator Animator.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animator)
    {
        switch (mode) {
            case 0:
                float scale = (float) (animator.getAnimatedValue());
                // The same value goes to both axes so the view scales evenly about its pivot.
                target.setScaleX(scale);
                target.setScaleY(scale);
                break;

            default:
                final float alpha = (float) (animator.getAnimatedValue());
                target.setAlpha(alpha);
                break;
        }
    }

    //endregion
}
