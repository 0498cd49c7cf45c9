package app.reader.ui;

import android.animation.ValueAnimator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;

import app.fade.FadeState;
import app.panel.SlidingPanel;
import app.span.HighlightSpan;

/**
 * One update listener shared by several animations. The mode decides how target is cast and what
 * changes, so each mode must be paired with a target of the matching type.
 */
/** The dead roles of ReaderAnimUpdateListener: page mode and library internals that nothing in this version constructs. Left out of the build. */
public final class ReaderAnimUpdateListenerLeftOut implements ValueAnimator.AnimatorUpdateListener
{
    public final int mode;
    public final Object target;

    public ReaderAnimUpdateListenerLeftOut(final int mode, final Object target)
    {
        super();

        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator)
    {
        switch (mode) {

            case 0: {
                final QuranPageSectionView parentView = (QuranPageSectionView)target;
                final HighlightSpan span = (HighlightSpan) parentView.pendingHighlight.get();

                // The pending span may already be cleared, and then nothing changes. Invalidate is
                // needed because changing a span's colour alone does not redraw the text.
                if (span != null) {
                    span.color = (int)(animator.getAnimatedValue());
                    ((AppCompatTextView) parentView.binding.primary).invalidate();
                }
                break;
            }

            case 2: {
                dc.m_2 tracker = (dc.i_2)target;

                final float alphaValue;

                alphaValue = (float)(animator.getAnimatedValue());
                tracker.d.setAlpha(alphaValue);

                break;
            }

            case 3: {
                FadeState state = (FadeState)(target);

                final float alpha = (float) (animator.getAnimatedValue());
                // The animated alpha runs from 0 to 1, and the overlay takes 0 to 255. For
                // example, 0.5 gives 127.
                state.overlay.setAlpha((int) (alpha * 255));

                state.fadeFraction = alpha;
                break;
            }

            case 4: {
                final SlidingPanel panel = (SlidingPanel)target;
                panel.panelView.setTranslationY((float)(animator.getAnimatedValue()));
                break;
            }

            case 5: {
                final r3.v_2 drawable = (r3.v_2)(target);

                final r3.a_2 mode = drawable.l0;
                final r3.a_2 action;

                // A null l0 is treated as AUTOMATIC.
                if (mode == null) {
                    action = r3.a_2.AUTOMATIC;
                }
                else {
                    action = mode;
                }

                if (action == r3.a_2.ENABLED) {
                    drawable.invalidateSelf();
                }
                else {
                    z3.c_2 controller = drawable.Q;

                    if (controller != null) {
                        controller.s(drawable.D.a());
                    }
                }
                break;
            }

            default:
                // Fades the drawer scrim out as the animation progresses
                float fraction = animator.getAnimatedFraction();
                // This uses the animated fraction rather than the animated value, so the scrim
                // follows progress whatever values the animator holds.
                int alpha = ya.a_2.c(tb.b_2.a, fraction, 0);
                int color = o0.c_2.d(-1728053248, alpha);

                DrawerLayout layout = (DrawerLayout)(target);
                layout.setScrimColor(color);
                break;
        }
    }
}
