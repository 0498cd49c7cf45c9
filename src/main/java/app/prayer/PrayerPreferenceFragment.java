/*
 * Base for the prayer settings screens that keeps each preference's summary in step with its
 * stored value. While the screen is resumed, it listens for shared-preference changes and
 * refreshes the summary of the changed key. Subclasses call updatePreferenceSummary on creation to
 * set the starting summaries, and they supply the click handling.
 */
package app.prayer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.allevia.ghamdi.R;
import com.allevia.quran.prayer.preferences.SeekBarPreference;

import parcel.ViewBinder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public abstract class PrayerPreferenceFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener
{
    /**
     * The listener is registered here, on every resume (also on coming back from the offsets
     * screen). onPause removes it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        PreferenceManager preferenceManager = getPreferenceScreen().getPreferenceManager();
        (preferenceManager == null ? null : preferenceManager.getSharedPreferences()).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so changes made while the
        // screen is paused do not reach it.
        PreferenceManager preferenceManager = getPreferenceScreen().getPreferenceManager();
        (preferenceManager == null ? null : preferenceManager.getSharedPreferences()).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Keys that are not on this screen give a null preference, which updatePreferenceSummary
        // ignores.
        updatePreferenceSummary(sharedPreferences, findPreference(key));
    }

    public final void updatePreferenceSummary(SharedPreferences sharedPreferences, Preference preference) {
        if (preference == null) {
            return;
        }
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference)preference;
            String key = preference.getKey();
            String asString = sharedPreferences.getString(key, "");
            // An empty or unknown stored value gives index -1, and the summary is then left as it
            // was.
            int indexOfValue = listPreference.findIndexOfValue(asString);
            if (indexOfValue >= 0) {
                listPreference.setSummary(listPreference.getEntries()[indexOfValue]);
            }
        }else if (preference instanceof SeekBarPreference) {
            String key = preference.getKey();
            // A missing value reads as 0 and is shown without a sign.
            int asInt = sharedPreferences.getInt(key, 0);
            if (asInt == 0) {
                preference.setSummary(String.valueOf(asInt));
                return;
            }
            // Signed offset, e.g. "+5" or "-5"
            DecimalFormat decimalFormat = (DecimalFormat)NumberFormat.getNumberInstance(Locale.FRENCH);
            decimalFormat.applyLocalizedPattern("+#; -#");
            preference.setSummary(decimalFormat.format((long)asInt));
        } else {
            String key = preference.getKey();
            // The city summary comes from ViewBinder.getCity and not from the preference's own
            // stored string.
            if (key.equals(getString(R.string.pref_city_key))) {
                preference.setSummary(ViewBinder.getCity(getActivity()));
            } else {
                String string = sharedPreferences.getString(key, "");
                // An empty or missing string leaves the existing summary in place.
                if (!TextUtils.isEmpty((CharSequence)string)) {
                    preference.setSummary(string);
                }
            }
        }
    }

}
