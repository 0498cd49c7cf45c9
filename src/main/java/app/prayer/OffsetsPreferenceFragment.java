/*
 * Preference screen for the per-time offsets. On creation it fills the summary of all six offset
 * entries through the shared updatePreferenceSummary. For offset keys it shows a TimeOffsetDialog
 * seeded with one of today's time strings in place of the default dialog. Later value changes
 * refresh summaries through the parent's listener.
 */
package app.prayer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.preference.Preference;

import com.allevia.ghamdi.R;
import app.util.PrayerAndResourceUtils;

import dialogs.TimeOffsetDialog;

import java.util.ArrayList;

public class OffsetsPreferenceFragment extends PrayerPreferenceFragment
{
    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Clicks are not marked as handled, so the default preference handling goes on.
        return false;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String str) {
        setPreferencesFromResource(R.xml.preference_offsets, str);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // Summaries are set here for the starting values, because the change listener only reacts
        // to later edits.
        updatePreferenceSummary(sharedPreferences, findPreference(getString(R.string.pref_fajr_time_offset_key)));
        updatePreferenceSummary(sharedPreferences, findPreference(getString(R.string.pref_sunrise_time_offset_key)));
        updatePreferenceSummary(sharedPreferences, findPreference(getString(R.string.pref_duhr_time_offset_key)));
        updatePreferenceSummary(sharedPreferences, findPreference(getString(R.string.pref_asr_time_offset_key)));
        updatePreferenceSummary(sharedPreferences, findPreference(getString(R.string.pref_maghrib_time_offset_key)));
        updatePreferenceSummary(sharedPreferences, findPreference(getString(R.string.pref_ishaa_time_offset_key)));
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        String key = preference.getKey();
        // Only keys containing the shared offset key part get the custom dialog; any other key
        // falls through to the default dialog at the end.
        if (key.contains(getString(R.string.pref_time_offset_key))) {
            // The last character of the key is the prayer index
            int index = Integer.parseInt(key.substring(preference.getKey().length() - 1));

            // Indexes 0 to 3 take the list entries of the same number, while 4 and 5 take entries
            // 5 and 6, so entry 4 seeds no dialog.
            ArrayList prayerTimes = PrayerAndResourceUtils.todayPrayerTimes(requireContext());
            TimeOffsetDialog timePickerPreference = null;
            if(index != 0)
                switch (index)
                {
                    case 1:
                        timePickerPreference = TimeOffsetDialog.newInstance(key, (String) prayerTimes.get(1));

                        break;
                    case 2:
                        timePickerPreference = TimeOffsetDialog.newInstance(key, (String) prayerTimes.get(2));

                        break;
                    case 3:
                        timePickerPreference = TimeOffsetDialog.newInstance(key, (String) prayerTimes.get(3));

                        break;
                    case 4:
                        timePickerPreference = TimeOffsetDialog.newInstance(key, (String) prayerTimes.get(5));
                        break;
                    case 5:
                        timePickerPreference = TimeOffsetDialog.newInstance(key, (String) prayerTimes.get(6));
                        break;
                }
            else timePickerPreference = TimeOffsetDialog.newInstance(key, (String) prayerTimes.get(0));

            // The dialog is linked back to this fragment before it is shown on the parent fragment
            // manager under a fixed tag.
            timePickerPreference.setTargetListener(this);
            timePickerPreference.showDialog(getParentFragmentManager(), "android.support.v7.preference.PreferenceFragment.DIALOG");
            return;
        }

        super.onDisplayPreferenceDialog(preference);
    }

}
