/*
 * Reacts to the vibrate toggle. It stores the new state on the list activity and in its
 * preferences, then replaces the list's adapter so that counter taps use the new setting.
 */
package azkar.ui;

import android.widget.CompoundButton;

import com.allevia.quran.hisn_muslim.HisnMuslemListActivity;

import java.util.ArrayList;
import java.util.List;

import parcel.ViewBinder;

public final class VibrateCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final HisnMuslemListActivity activity;
    public final List items;

    public VibrateCheckListener(HisnMuslemListActivity hisnMuslemListActivity, ArrayList arrayList) {
        this.activity = hisnMuslemListActivity;
        this.items = arrayList;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        HisnMuslemListActivity hisnMuslemListActivity = this.activity;
        // The cast is needed because the AzkarAdapter constructor takes an ArrayList.
        ArrayList arrayList = (ArrayList) this.items;
        // Set first because the new adapter below reads vibrateMode from the activity.
        hisnMuslemListActivity.vibrateMode = checked;
        // Persists the choice under this key so it outlives the activity.
        ViewBinder.getEditor(hisnMuslemListActivity).putBoolean("com.allevia.quran.PREF_daily_vibrate_mode_satatus", checked).apply();
        // Rebuild the adapter so the rows pick up the new vibrate setting.
        AzkarAdapter azkarAdapter = new AzkarAdapter(hisnMuslemListActivity, arrayList, hisnMuslemListActivity.vibrateMode);
        hisnMuslemListActivity.listView.setAdapter(azkarAdapter);
        // Calling notify requires holding the list view's monitor, hence the synchronized block;
        // it wakes one thread waiting on that object, if there is one.
        synchronized (hisnMuslemListActivity.listView) {
            hisnMuslemListActivity.listView.notify();
        }
    }
}
