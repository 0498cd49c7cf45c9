/*
 * Animator listener that sends end, start and cancel events to one of four behaviours, chosen by
 * an integer mode fixed at construction. The untyped target and companion are cast to whatever
 * that mode expects. Mode 0 finishes a DrawerLayout animation. Mode 1 tracks running animators in
 * a Transition's P collection and a CacheMap. Mode 2 forwards every event to an AnimationCallback,
 * and any other mode completes an insets animation. Callers must pair the mode with matching
 * object types, because a mismatch only shows up as a ClassCastException when an event fires.
 */
package drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.transition.Transition;

import collection.CacheMap;

import viewanimation.AnimationCallback;
import viewanimation.InsetsAnimationHolder;
import viewanimation.ViewAnimationHelper;

public final class MultiModeAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;

    public final Object target;

    public final Object companion;

    public MultiModeAnimatorListener(Object obj, View view, int i) {
        super();
        this.mode = i;
        this.target = obj;
        this.companion = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            // Calls b with false on the companion view, then sets the scrim colour back to the
            // constant whose alpha ScrimConstants extracts.
            case 0:
                ((DrawerLayout) this.target).b((View) this.companion, false);
                ((DrawerLayout) this.target).setScrimColor(-1728053248);
                return;
            case 1:
                ((CacheMap) this.target).remove(animator);
                ((Transition) this.companion).P.remove(animator);
                return;
            case 2:
                ((AnimationCallback) this.target).onEnd();
                return;
            // Reached by any mode other than 0, 1 or 2: the holder's animation gets d(1.0f) before
            // the helper is told the companion view has finished.
            default:
                ((InsetsAnimationHolder) this.target).animation.d(1.0f);
                ViewAnimationHelper.onAnimationFinished((View) this.companion);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 2:
                ((AnimationCallback) this.target).onCancel();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            // The animator added to P here is removed again from both P and the CacheMap when it
            // ends, so the two collections hold only running animators.
            case 1:
                ((Transition) this.companion).P.add(animator);
                return;
            case 2:
                ((AnimationCallback) this.target).onStart();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    /**
     * Always uses mode 1, so target is the CacheMap and companion is the Transition.
     */
    public MultiModeAnimatorListener(Transition transition, CacheMap cacheMap) {
        super();
        this.mode = 1;
        this.companion = transition;
        this.target = cacheMap;
    }
}
