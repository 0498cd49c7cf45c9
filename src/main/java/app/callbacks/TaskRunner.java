package app.callbacks;

import app.reader.ui.VerseView;

/**
 * A Runnable whose work the kind selects. Kind 0: load the main menu's interstitial again
 * (AdLoadCallback posts it after a failed load, with a growing delay). Kind 2: fade out a verse
 * row's highlight (VerseView posts it one second after the highlight is shown). Other kinds are
 * their callers' parts.
 */
public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((AdLoadCallback) target).activity.loadInterstitialAd();
                break;
            case 2:
                ((VerseView) target).highlightAnimator.start();
                break;
            default:
                break;
        }
    }
}
