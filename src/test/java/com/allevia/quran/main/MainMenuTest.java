/*
 * Exercises MainActivity's buttons, its online card, its date header and its welcome snackbar.
 * open() builds a fresh activity each time, and each one reads the default preferences anew, so
 * tests change a preference and then reopen to see its effect. Clicks are checked through the
 * intents Robolectric records, read one at a time with getNextStartedActivity, so each click's
 * intent is taken before the next click.
 */
package com.allevia.quran.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.allevia.ghamdi.R;
import com.allevia.quran.Activity_offline;
import com.allevia.quran.App;
import com.allevia.quran.QuranSuraActivity;
import com.allevia.quran.compass.CompassActivity;
import com.allevia.quran.hadithToday.ActivityHadithToday;
import com.allevia.quran.hisn_muslim.HisnMuslemActivity;
import com.allevia.quran.hisnul_muslim_english.DuaGroupActivity;
import com.allevia.quran.language.LanguageSelectionActivity;
import com.allevia.quran.prayer.PrayerActivity;
import com.allevia.quran.reading.activity.IndexTabs;
import com.allevia.quran.reading.activity.QuranRewayaOption;
import com.allevia.quran.reciters.RecitersTabsActivity;
import com.allevia.quran.reminders.ReminderActivity;
import com.allevia.quran.sebhah.Subha;
import com.allevia.quran.werd.MyAzkaarListActivity;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;

/** The main menu's buttons, the online card, the language button, the date header and the welcome snackbar. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    static MainActivity open() {
        // no player screen is alive (other tests of this process may have left one open)
        App.flagU = false;
        App.flagW = false;
        // The notification permission is granted before setup, so the activity is created with it
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work the activity posted during setup before callers read its views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String opened(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Takes the intent this click started; a click that starts nothing yields null here and
        // then a NullPointerException.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void everyButtonOpensItsScreen() {
        MainActivity main = open();
        Object[][] buttons = {{R.id.relative_offline, Activity_offline.class}, {R.id.all_reciters, RecitersTabsActivity.class},
                {R.id.lireQuran, QuranRewayaOption.class}, {R.id.werd, MyAzkaarListActivity.class}, {R.id.hadit_today, ActivityHadithToday.class},
                {R.id.hisn, HisnMuslemActivity.class}, {R.id.hisn_english, DuaGroupActivity.class}, {R.id.qibladirec, CompassActivity.class},
                {R.id.sebhah, Subha.class}, {R.id.prayerbtn, PrayerActivity.class}, {R.id.adkartil, ReminderActivity.class}};
        // Each pair holds a button id and the activity class that button must open.
        for (Object[] button : buttons) {
            assertEquals(((Class<?>) button[1]).getName(), opened(main, (Integer) button[0]));
        }
        // With a page theme saved, the read-Quran button opens IndexTabs and passes the theme
        // along, whereas without it the loop above saw QuranRewayaOption.
        prefs.edit().putString("com.allevia.quran.PREF_PAGE_THEME_STRING", "quran_madina_green").commit();
        main.findViewById(R.id.lireQuran).performClick();
        Intent index = shadowOf(main).getNextStartedActivity();
        assertEquals(IndexTabs.class.getName(), index.getComponent().getClassName());
        assertEquals("quran_madina_green", index.getStringExtra("QuranPageThemValue"));

        main.findViewById(R.id.main_language).performClick();
        Intent language = shadowOf(main).getNextStartedActivity();
        assertEquals(LanguageSelectionActivity.class.getName(), language.getComponent().getClassName());
        // isFromMain true puts the language screen in its menu mode, and the main menu finishes
        // itself.
        assertTrue(language.getBooleanExtra("isFromMain", false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theOnlineCardAsksThenOpensThisAppsReciter() {
        MainActivity main = open();
        main.findViewById(R.id.relative_online).performClick();
        // The first tap only shows a caution dialog; nothing is started yet.
        Dialog caution = ShadowDialog.getLatestDialog();
        assertTrue(caution.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        ((AlertDialog) caution).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Idling lets the dialog's click handler run and start the reciter screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent reciter = shadowOf(main).getNextStartedActivity();
        assertEquals(QuranSuraActivity.class.getName(), reciter.getComponent().getClassName());
        // The reciter is fixed by the card: server s_gmd, an Arabic name, the online base link and
        // is_online set to true.
        assertEquals("s_gmd", reciter.getStringExtra("RecitesServer"));
        assertEquals("سعد الغامدي", reciter.getStringExtra("RecitesName"));
        assertEquals("http://qurananowo.1EQeXHe04HataEdDpvMzN2a0xhhPxh0z3WBl.com:9455", reciter.getStringExtra("Web_link"));
        assertTrue(reciter.getBooleanExtra("is_online", false));
        // "do not ask again" was chosen: the next tap opens the reciter at once
        main.findViewById(R.id.relative_online).performClick();
        assertEquals(QuranSuraActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDateHeaderShiftsTheHijriDayAndTheSnackbarWelcomes() {
        // Adjustments of -1, 0 and 1 each shift the expected Hijri date by that many days; for
        // example, -1 expects the Umm al-Qura day, month and year of yesterday.
        for (int adjustment = -1; adjustment <= 1; adjustment++) {
            prefs.edit().putInt("com.allevia.quran.PREF_DATE_ADJUSTMENT", adjustment).putString("com.allevia.quran.PREF_SELECTED_LANGUAGE", "en").commit();
            UmmalquraCalendar hijri = new UmmalquraCalendar();
            hijri.add(Calendar.DATE, adjustment);
            // The expected text is the day number, the English month name and the year, joined by
            // spaces.
            String expected = hijri.get(Calendar.DAY_OF_MONTH) + " " + hijri.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH) + " " + hijri.get(Calendar.YEAR);
            String header = ((TextView) open().findViewById(R.id.main_date)).getText().toString();
            // Only the end of the header's first line is checked, so any text before the Hijri
            // date is allowed; the whole header serves as the failure message.
            assertTrue(header, header.split("\n")[0].endsWith(" " + expected));
        }
        // With no congrat_message saved, the snackbar shows the welcome string; a saved message
        // replaces it on the next open.
        assertEquals(app.getString(R.string.WelcomeMsg), snackbarText(open()));
        prefs.edit().putString("congrat_message", "Eid Mubarak").commit();
        assertEquals("Eid Mubarak", snackbarText(open()));
    }

    /** With Arabic as the device language, the Hijri month is named in Arabic. */
    @Test
    public void theDateHeaderIsArabicForArabicDevices() {
        Locale device = Locale.getDefault();
        // The device locale is changed before open() and restored in the finally block, so later
        // tests keep their own.
        Locale.setDefault(new Locale("ar"));
        try {
            String month = new UmmalquraCalendar().getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("ar"));
            String header = ((TextView) open().findViewById(R.id.main_date)).getText().toString();
            // The month name must stand between spaces in the first line, as it does between the
            // day and the year.
            assertTrue(header, header.split("\n")[0].contains(" " + month + " "));
        } finally {
            Locale.setDefault(device);
        }
    }

    private static String snackbarText(MainActivity main) {
        // The snackbar's text view carries the material library's snackbar_text id and sits under
        // the decor view.
        return ((TextView) main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }
}
