/*
 * Forwards a click on the view it is attached to to HisnMuslemActivity's onBackPressed, so that
 * view acts like the system back action.
 */
package azkar.ui;

import android.view.View;

import com.allevia.quran.hisn_muslim.HisnMuslemActivity;

public final class HisnMuslemBackClickListener implements View.OnClickListener {

    public final HisnMuslemActivity activity;

    public HisnMuslemBackClickListener(HisnMuslemActivity hisnMuslemActivity) {
        this.activity = hisnMuslemActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
