/*
 * Gives a view press feedback by animating it. On touch down, the view shrinks to 95% of its
 * current scale and dims to 0.6 alpha over 100 ms. On touch up or cancel, both scale and alpha
 * animate back to 1. pressScale carries the shrink target from down to the later up or cancel. The
 * view's own onTouchEvent runs first. On up, the listener calls performClick only when the view
 * did not handle the event and the touch ended inside it.
 */
package app.ui.touch;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * View Touch Listener.
 */
public final class PressFeedbackTouchListener implements View.OnTouchListener
{
    //region (Members)

    public float pressScale;

    //endregion

    //region View.OnTouchListener Members
    /**
     * @param view View.
     * @param event Motion Event.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        final boolean handledEvent;

        // The view handles the event first. Its result decides whether performClick is needed on
        // up, and it is returned for actions not handled here.
        handledEvent = view.onTouchEvent(event);

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
            {
                // From scaleX 1.0 this gives 0.95. From 0.5 it gives 0.475, although the animator
                // still starts at 1.0.
                pressScale = view.getScaleX() * 0.95F;

                ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0F, pressScale);
                scaleAnimator.setDuration(100);
                scaleAnimator.addUpdateListener(new ViewAnimUpdateListener(view, 0));
                scaleAnimator.start();

                ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1.0F, 0.6F);
                alphaAnimator.setDuration(100);
                alphaAnimator.addUpdateListener(new ViewAnimUpdateListener(view, 1));
                alphaAnimator.start();
                break;
            }

            case MotionEvent.ACTION_UP:
            {
                final ValueAnimator scaleAnimator;

                // Starts from the pressScale stored at touch down, so the release resumes where
                // the press ended.
                scaleAnimator = ValueAnimator.ofFloat(pressScale, 1.0F);
                scaleAnimator.setDuration(100);
                scaleAnimator.addUpdateListener(new ViewAnimUpdateListener(view, 0));
                scaleAnimator.start();

                ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.6F, 1.0F);
                alphaAnimator.setDuration(100);
                alphaAnimator.addUpdateListener(new ViewAnimUpdateListener(view, 1));
                alphaAnimator.start();

                // If we're still within the bounds of our view and the event wasn't handled,
                // call View.performClick()
                float x = event.getX();
                float y = event.getY();

                // The bounds test is inclusive and uses view-local coordinates; with width 200, x
                // = 200 counts as inside and x = 201 does not.
                if (!handledEvent && x >= 0 && y >= 0 && x <= view.getWidth() && y <= view.getHeight()) {
                    view.performClick();
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                // Restores scale and alpha as on up, but never clicks.
                ValueAnimator scaleAnimator = ValueAnimator.ofFloat(pressScale, 1.0F);
                scaleAnimator.setDuration(100);
                scaleAnimator.addUpdateListener(new ViewAnimUpdateListener(view, 0));
                scaleAnimator.start();

                ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.6F, 1.0F);
                alphaAnimator.setDuration(100);
                alphaAnimator.addUpdateListener(new ViewAnimUpdateListener(view, 1));
                alphaAnimator.start();

                break;
            }

            default:
                // Other actions, such as moves, return the view's own result. Down, up and cancel
                // always return true, which keeps the gesture coming to this listener.
                return (handledEvent);
        }

        return (true);
    }

    //endregion
}
