package app.reader.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener shared by many animations, with target cast by mode. Unlisted modes in cancel
 * and start fall back to the adapter's empty methods. Mode 1: a verse row's highlight fade. (The
 * other modes, page mode, ServiceHolder's kind 7 and library internals, are in
 * MultiAnimatorListenerLeftOut.)
 */
public final class MultiAnimatorListener extends AnimatorListenerAdapter
{
    public final int mode;
    public final Object target;

    public MultiAnimatorListener(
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

            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        switch (mode) {

            case 1: {
                VerseView verseView = (VerseView) target;
                // Undoes what onAnimationStart set. Using -1 means no verse number matches, so the
                // update listener stops recolouring.
                verseView.highlightEnabled = false;
                verseView.selected = false;
                verseView.setBackgroundColor(verseView.defaultBackgroundColor);
                verseView.highlightedVerseNumber = -1;
                break;
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        switch (mode) {

            case 1: {   // VerseView.java
                final VerseView verseView;
                verseView = (VerseView) target;
                // Set when the animation starts and cleared again in onAnimationEnd.
                verseView.selected = true;
                break;
            }

            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
