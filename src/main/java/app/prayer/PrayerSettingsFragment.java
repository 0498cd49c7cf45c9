/*
 * Main prayer settings screen. On creation it shows the city, organization and asr_madhab
 * summaries and listens for clicks on the city and offsets entries. An offsets click swaps in
 * OffsetsPreferenceFragment on the back stack. A city click opens a single-choice list of
 * time-zone IDs, and DialogClickListener type 0 saves the chosen one through ViewBinder.saveCity.
 */
package app.prayer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;

import com.allevia.ghamdi.R;
import com.allevia.quran.prayer.PrayerSettingsActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.TimeZone;

import parcel.ViewBinder;

public class PrayerSettingsFragment extends PrayerPreferenceFragment
{
    /**
     * The list is filled once from TimeZone.getAvailableIDs and then reused. DialogClickListener
     * looks up the checked position in this same array, so the dialog and the lookup share one
     * order.
     */
    public ItemAdapter cityList;
    public SharedPreferences sharedPrefs;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (!preference.getKey().equals(getString(R.string.pref_city_key))) {
            String key = getString(R.string.pref_offsets_settings_key);
            if (preference.getKey().equals(key)) {
                // The offsets screen opens only when the host is a PrayerSettingsActivity; with
                // any other host the click does nothing.
                if (getActivity() instanceof PrayerSettingsActivity) {
                    PrayerSettingsActivity prayerSettingsActivity = (PrayerSettingsActivity) getActivity();

                    OffsetsPreferenceFragment offsetsPreferenceFragment = new OffsetsPreferenceFragment();
                    FragmentManager fragmentManager = prayerSettingsActivity.getSupportFragmentManager();
                    FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
                    backStackRecord.replace(android.R.id.content, offsetsPreferenceFragment, null);
                    // Putting the transaction on the back stack means Back returns to this screen.
                    backStackRecord.addToBackStack(null);
                    backStackRecord.commit();
                }
            }
            // Both paths return false, so the click is never marked as handled.
            return false;
        }
        if (cityList == null) {
            ItemAdapter cityList = new ItemAdapter();
            cityList.items = TimeZone.getAvailableIDs();
            this.cityList = cityList;
        }


        int i = 0;
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        ItemAdapter adapter = this.cityList;
        String cityName = ViewBinder.getCity(getActivity());
        // Preselect the saved city, or the first entry if it is not in the list
        while (true)
        {
            String[] arr = (String[]) adapter.items;
            if (i >= arr.length) {
                i = 0;
                break;
            } else if (arr[i].equals(cityName)) {
                break;
            } else {
                i++;
            }
        }

        // The listener gets this fragment as its target, and type 0 casts it back to read
        // cityList.
        DialogClickListener dialogClickListener = new DialogClickListener(0, this);
        alertDialogBuilder.setSingleChoiceItems(adapter, i, dialogClickListener);
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        alertDialogBuilder.show();
        return false;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String str) {
        setPreferencesFromResource(R.xml.preference_prayer, str);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        sharedPrefs = sharedPreferences;
        updatePreferenceSummary(sharedPreferences, findPreference(getString(R.string.pref_city_key)));
        updatePreferenceSummary(sharedPrefs, findPreference(getString(R.string.pref_organization_key)));
        updatePreferenceSummary(sharedPrefs, findPreference(getString(R.string.pref_asr_madhab_key)));
        // Both keys must exist in preference_prayer, because findPreference is dereferenced
        // directly.
        findPreference(getString(R.string.pref_city_key)).setOnPreferenceClickListener(this);
        findPreference(getString(R.string.pref_offsets_settings_key)).setOnPreferenceClickListener(this);
    }


}
