/*
 * Forwards a click on the view it is attached to to HisnMuslemListActivity's onBackPressed, so
 * that view acts like the system back action.
 */
package azkar.ui;

import android.view.View;

import com.allevia.quran.hisn_muslim.HisnMuslemListActivity;

public final class HisnMuslemListBackClickListener implements View.OnClickListener {

    public final HisnMuslemListActivity activity;

    public HisnMuslemListBackClickListener(HisnMuslemListActivity hisnMuslemListActivity) {
        this.activity = hisnMuslemListActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
