package app.reader.ui;

import android.animation.ValueAnimator;
import android.app.Activity;

/**
 * One update listener shared by several animations. The mode decides how target is cast and what
 * changes, so each mode must be paired with a target of the matching type. Mode 1: a verse row's
 * highlight fade. (The other modes, page mode and library internals, are in
 * ReaderAnimUpdateListenerLeftOut.)
 */
public final class ReaderAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final int mode;
    public final Object target;

    public ReaderAnimUpdateListener(final int mode, final Object target)
    {
        super();

        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator)
    {
        switch (mode) {

            case 1: {
                VerseView verseView = (VerseView)target;
                Activity reader = verseView.reader;

                // Stops the animation once the activity is destroyed, finishing or being
                // recreated, so its views are no longer touched.
                if (reader.isDestroyed() || reader.isFinishing() || reader.isChangingConfigurations()) {
                    verseView.highlightAnimator.cancel();
                }
                else {
                    if (verseView.verse != null) {
                        final int verseNumber = verseView.verse.verseNo;

                        // The colour is applied only while the bound verse is still the
                        // highlighted one. A view rebound to another verse keeps its background.
                        if (verseNumber == verseView.highlightedVerseNumber) {
                            verseView.setBackgroundColor((int)animator.getAnimatedValue());
                        }
                    }
                }
                break;
            }
        }
    }
}
