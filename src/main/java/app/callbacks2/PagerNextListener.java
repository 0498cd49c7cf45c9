/*
 * Drives the welcome pager buttons. Action 0 leaves the pager at once, and any other action moves
 * to the next slide and leaves after the last one; both leave through openMainAndFinish.
 */
package app.callbacks2;

import android.view.View;

import com.allevia.quran.WelcomeActivity;

public final class PagerNextListener implements View.OnClickListener {
    public final int action;
    public final WelcomeActivity activity;

    public PagerNextListener(WelcomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity activity;
        switch (action) {
            case 0:
                activity = this.activity;
                int currentPage = WelcomeActivity.INITIAL_PAGE;
                activity.openMainAndFinish();
                break;
            default:
                activity = this.activity;
                // E.g. with three slides, index 1 goes to index 2. From index 2 the next index, 3,
                // is out of range, so the main screen opens.
                currentPage = activity.viewPager.getCurrentItem() + 1;
                if (currentPage < activity.slideLayouts.length) {
                    activity.viewPager.setCurrentItem(currentPage);
                } else {
                    activity.openMainAndFinish();
                }
        }
    }
}
