/*
 * Reaches the prayer settings screen the way a user does. It starts from the prayer screen's
 * settings menu item, goes past the manual-adjust caution and arrives at the preference fragment
 * that fills android.R.id.content. Choices are made by tapping rows of the list dialog that each
 * preference opens, and the tests check summaries and stored values. The second test opens the
 * offsets screen, moves the Fajr seek bar, and compares the preview and today's computed Fajr with
 * the earlier time shifted by five minutes.
 */
package com.allevia.quran.prayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.allevia.ghamdi.R;
import app.util.PrayerAndResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** The prayer settings (city's time zone, method, Asr madhab) and the per-prayer offsets, with their summaries. */
@RunWith(RobolectricTestRunner.class)
public class PrayerSettingsTest {
    /**
     * openSettings sets this field, and current and choose read it, so openSettings must run first
     * in each test.
     */
    private PrayerSettingsActivity settings;

    private PreferenceFragmentCompat openSettings() {
        PrayerActivity prayer = Robolectric.buildActivity(PrayerActivity.class).setup().get();
        // Fixed coordinates let the prayer times be computed without a location fix. The key names
        // are used exactly as the app spells them.
        PreferenceManager.getDefaultSharedPreferences(prayer).edit()
                .putString("com.allevia.quarn.PREF_LATITUDE", "30.0444").putString("com.allevia.quarn.PREF_LONGITUDE", "31.2357").commit();
        shadowOf(prayer).clickMenuItem(R.id.action_settings);
        // The menu item only starts an intent, so the settings activity is built from that intent
        // by hand.
        Intent open = shadowOf(prayer).getNextStartedActivity();
        settings = Robolectric.buildActivity(PrayerSettingsActivity.class, open).setup().get();
        // The caution dialog is the framework AlertDialog, unlike the appcompat dialogs that
        // choose reads.
        android.app.AlertDialog caution = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.prayer_manual_adjust), ((TextView) caution.findViewById(android.R.id.message)).getText().toString());
        caution.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return current();
    }

    /**
     * Idling first runs any fragment transaction that a click committed, so after moving to the
     * offsets screen or back this returns whichever fragment now fills the content.
     */
    private PreferenceFragmentCompat current() {
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    // Taps the row at this position of the dialog now showing.
    private void choose(int position) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, so the adapter builds one for the position, and the
        // position is also passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cityMethodAndMadhab() {
        PreferenceFragmentCompat fragment = openSettings();
        Preference city = fragment.findPreference("pref_city");
        // Before any choice, the city summary is the device's default zone ID.
        assertEquals(TimeZone.getDefault().getID(), city.getSummary());
        city.performClick();
        // The row number is taken as the index of the ID in TimeZone.getAvailableIDs, so the
        // dialog is expected to list the IDs in that order.
        choose(Arrays.asList(TimeZone.getAvailableIDs()).indexOf("Asia/Tokyo"));
        assertEquals("Asia/Tokyo", city.getSummary());

        ListPreference method = fragment.findPreference("pref_organization");
        assertEquals("Muslim World League", method.getSummary());
        method.performClick();
        // Idling lets the dialog opened by the click show, so choose finds it as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 7 gives the summary Umm al-Qura and the stored value "7", and madhab row 1 stores
        // "1" with the summary Hanafi, as the combined check below confirms.
        choose(7);
        assertEquals("Umm al-Qura", method.getSummary());

        ListPreference madhab = fragment.findPreference("pref_asr_madhab");
        madhab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choose(1);
        assertEquals("Hanafi", madhab.getSummary());
        // The prayer times read what the screen saved.
        assertEquals(Arrays.asList("Asia/Tokyo", "7", "1"), Arrays.asList(
                PreferenceManager.getDefaultSharedPreferences(settings).getString("pref_city", null),
                method.getValue(), madhab.getValue()));
    }

    @Test
    public void fajrFiveMinutesLater() throws Exception {
        openSettings().findPreference("pref_offsets_settings").performClick();
        PreferenceFragmentCompat offsets = current();
        Preference fajr = offsets.findPreference("prayer_time_offset_0");
        assertEquals("0", fajr.getSummary());
        // Fajr is computed before any offset, as an "hh:mm aa" string, to serve as the base for
        // the expected shift.
        String computed = (String) PrayerAndResourceUtils.todayPrayerTimes(settings).get(0);

        fajr.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.offset_seek_bar)).setProgress(65);
        SimpleDateFormat format = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        Calendar later = Calendar.getInstance();
        // Adding the minutes through Calendar handles the hour rollover, so 04:58 AM plus 5
        // becomes 05:03 AM.
        later.setTime(format.parse(computed));
        later.add(Calendar.MINUTE, 5);
        assertEquals(format.format(later.getTime()) + "  (+5)", ((TextView) dialog.findViewById(R.id.offset_preview)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("+5", fajr.getSummary());
        // Both sides pass through the same format, so the saved offset is compared as a time of
        // day and not as raw strings.
        assertEquals(format.format(later.getTime()), format.format(format.parse((String) PrayerAndResourceUtils.todayPrayerTimes(settings).get(0))));
        // Back on the settings screen, its summaries still follow the settings.
        settings.getOnBackPressedDispatcher().onBackPressed();
        Preference city = current().findPreference("pref_city");
        city.performClick();
        // Row 0 must give the first available zone ID, which shows the fragment reached by going
        // back still updates its summary.
        choose(0);
        assertEquals(TimeZone.getAvailableIDs()[0], city.getSummary());
    }
}
