package app.reader.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.transition.Transition;

import app.span.HighlightSpan;
import app.ui.bindings.ServiceHolder;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

/**
 * Animator listener shared by many animations, with target cast by mode. Unlisted modes in cancel
 * and start fall back to the adapter's empty methods. End treats every unlisted mode as the
 * side-sheet case.
 */
/** The dead roles of MultiAnimatorListener: page mode, ServiceHolder's kind 7 (nothing calls its constructor) and library internals that nothing in this version constructs. Left out of the build. */
public final class MultiAnimatorListenerLeftOut extends AnimatorListenerAdapter
{
    public final int mode;
    public final Object target;

    public MultiAnimatorListenerLeftOut(
            final int mode,
            final Object target)
    {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {
        switch (mode) {

            // Cancelling also leads to onAnimationEnd, which resets the same two fields again.
            // Both assignments give the same result when repeated.
            case 6: {
                final ActionBarOverlayLayout layout = (ActionBarOverlayLayout)(target);
                layout.b0 = null;
                layout.L = false;
                break;
            }

            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        switch (mode) {

            case 0: {
                final QuranPageSectionView view = (QuranPageSectionView) target;
                final HighlightSpan span = (HighlightSpan) view.pendingHighlight.get();

                if (span != null) {
                    // After the fade, only the span whose extra still equals highlightIndex gets
                    // the page highlight colour back. Any other span stays transparent.
                    span.color = (span.extra == view.highlightIndex) ?
                            view.pageView.highlightColor : 0;
                }
                break;
            }

            case 2:
                final HideBottomViewOnScrollBehavior behavior1;
                behavior1 = (HideBottomViewOnScrollBehavior) target;
                behavior1.J = null;
                break;

            case 3: {
                final BottomSheetBehavior behavior = (BottomSheetBehavior) target;
                // The sheet view is asked for layout only while the reference still holds it.
                behavior.J(5);

                final Reference reference = behavior.w0_3;

                if ((reference != null) && (reference.get() != null)) {
                    View sheetView = (View) behavior.w0_3.get();
                    sheetView.requestLayout();
                }
                break;
            }

            case 4: {
                final dc.i_2 state;

                state = (dc.i_2) target;
                state.q();
                state.r.start();
                break;
            }

            case 5:
                final ExpandableTransformationBehavior<?>
                        transformationBehavior = (ExpandableTransformationBehavior<?>)target;

                transformationBehavior.D = null;
                break;

            case 6: {
                final ActionBarOverlayLayout layout = (ActionBarOverlayLayout) target;
                layout.b0 = null;
                layout.L = false;
                break;
            }

            case 7: {
                final ServiceHolder holder = (ServiceHolder) target;
                ValueAnimator secondary = (ValueAnimator) holder.secondary;

                // The slot is cleared only if it still holds this animator, so a newer animator
                // stored in the meantime is kept.
                if (secondary == animator) {
                    holder.secondary = null;
                }
                break;
            }

            case 8: {
                final sb.f_2 controller = (sb.f_2) target;
                controller.b.setTranslationY(0.0F);
                controller.b(0.0F);
                break;
            }

            case 9:
                final Transition transition = (Transition) this.target;
                transition.m();

                // Detached after the first end so that a reused animator does not call m() again.
                animator.removeListener(this);
                break;

            case 10: {
                final w2.d_2 listenerHolder = (w2.d_2) target;
                // The listeners are copied first, so one of them can add or remove entries in G
                // during the callback without upsetting the loop.
                ArrayList<ub.c_2> listeners = new ArrayList<>(listenerHolder.G);
                int size = listeners.size();

                for (int i = 0; i < size; i++) {
                    listeners.get(i).a(listenerHolder);
                }
                break;
            }

            default: {
                final SideSheetBehavior behavior2 = (SideSheetBehavior) this.target;
                behavior2.x(5);

                final Reference<View> reference = behavior2.R;

                if ((reference != null) && (reference.get() != null)) {
                    View sheetView = (View) behavior2.R.get();
                    sheetView.requestLayout();
                }
                break;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        switch (mode) {

            case 10:
            {
                final w2.d_2 listenerHolder = (w2.d_2) target;
                ArrayList<ub.c_2> listeners = new ArrayList<>(listenerHolder.G);
                int size = listeners.size();

                for (int i = 0; i < size; i++) {
                    listeners.get(i).b(listenerHolder);
                }
                break;
            }

            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
