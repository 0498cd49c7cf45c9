package app.prayer;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import app.util.PrayerAndResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The prayer times as the app computes them: PrayerAndResourceUtils.prayerCalculator sets the calculator up from the settings.
 * Expected times come from NOAA's solar calculator formulas for the place and date (sun at
 * -18.5°, -18°, -17° and -0.833°, solar noon, Asr at shadow ratio 1 and 2), not from this code.
 */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimeCalculatorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // 0 Fajr, 1 Sunrise, 2 Dhuhr, 3 Asr, 4 Sunset, 5 Maghrib, 6 Isha, as minutes of the day.
    private int[] times(String method, String madhab, double latitude, double longitude, double zone, int month, int day) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_organization", method).putString("pref_asr_madhab", madhab).commit();
        Calendar date = Calendar.getInstance();
        date.set(2024, month - 1, day);
        List<?> texts = PrayerAndResourceUtils.prayerCalculator(context).computePrayerTimes(date, latitude, longitude, zone);
        SimpleDateFormat format = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        int[] minutes = new int[7];
        for (int i = 0; i < 7; i++) {
            Calendar time = Calendar.getInstance();
            time.setTime(format.parse((String) texts.get(i)));
            minutes[i] = time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
        }
        return minutes;
    }

    private int[] makkah(String method, String madhab) throws Exception {
        return times(method, madhab, 21.4225, 39.8262, 3, 3, 20);
    }

    private static void assertNear(String expected, int actualMinutes) {
        String[] hms = expected.split(":");
        double minutes = Integer.parseInt(hms[0]) * 60 + Integer.parseInt(hms[1]) + Integer.parseInt(hms[2]) / 60.0;
        assertEquals(expected, minutes, actualMinutes, 1.5);
    }

    @Test
    public void makkahOnTheEquinoxWithTheMuslimWorldLeague() throws Exception {
        int[] t = makkah("3", "0");
        assertNear("05:10:34", t[0]);
        assertNear("06:24:30", t[1]);
        assertNear("12:28:01", t[2]);
        assertNear("15:52:48", t[3]);
        assertNear("18:31:50", t[4]);
        assertNear("18:31:50", t[5]);
        assertNear("19:41:31", t[6]);
    }

    @Test
    public void methodMadhabOffsetsAndHighLatitudes() throws Exception {
        // Umm al-Qura: Fajr at 18.5°, Isha 90 minutes after Maghrib.
        int[] ummAlQura = makkah("7", "0");
        assertNear("05:08:25", ummAlQura[0]);
        assertEquals(90, ummAlQura[6] - ummAlQura[5]);
        // Hanafi: Asr when the shadow is twice the object's length.
        assertNear("16:50:14", makkah("3", "1")[3]);
        // Offsets in minutes per prayer; sunset takes Maghrib's.
        int[] plain = makkah("3", "0");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("prayer_time_offset_0", 5)
                .putInt("prayer_time_offset_2", 2).putInt("prayer_time_offset_4", -3).commit();
        int[] shifted = makkah("3", "0");
        assertEquals(plain[0] + 5, shifted[0]);
        assertEquals(plain[1], shifted[1]);
        assertEquals(plain[2] + 2, shifted[2]);
        assertEquals(plain[4] - 3, shifted[4]);
        assertEquals(plain[5] - 3, shifted[5]);
        assertEquals(plain[6], shifted[6]);
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
        // London, 21 June 2024 (UTC+1): the sun never gets 18° below the horizon, so Fajr and Isha
        // are 18/60 and 17/60 of the night (sunset 21:21:39 to sunrise 04:43:11) from its ends.
        int[] london = times("3", "0", 51.5074, -0.1278, 1, 6, 21);
        assertNear("04:43:11", london[1]);
        assertNear("13:02:26", london[2]);
        assertNear("21:21:39", london[5]);
        assertNear("02:30:43", london[0]);
        assertNear("23:26:45", london[6]);
    }
}
