/*
 * Grants both location permissions, exempts the app from battery optimisation and enables GPS,
 * then opens the prayer screen and reports one fix until the address view shows that fix's
 * coordinates. It then reads the six time rows, checks that each is earlier than the next, and
 * finds the first one after the current minute on the city's clock. That prayer's name and time
 * must appear in the next-prayer views. The default time zone is changed for the test and restored
 * afterwards.
 */
package com.allevia.quran.prayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.allevia.ghamdi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The prayer screen asks the device for its place, names it and shows today's six times and the next prayer. */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The zone is captured when the object is built, before the test changes it. Without resetting
     * to it, later tests would run in the shifted device zone.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void resetZone() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void locationGivesCityTimesAndNextPrayer() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        PrayerActivity activity = Robolectric.buildActivity(PrayerActivity.class).setup().get();
        // The screen asks for a fix on a background thread; the device then reports one.
        // A place where it is now early afternoon (the sun two hours past its noon), the city of
        // its time zone, and a device whose zone is five hours ahead.
        double hoursUtc = System.currentTimeMillis() % 86_400_000 / 3_600_000.0;
        // This picks the longitude where local sun time is about 14:00, since each hour is 15
        // degrees. The value is scaled by 10,000 to keep four decimals, shifted by 180 degrees,
        // wrapped modulo 360 and shifted back into [-180, 180). For example, at 09:00 UTC the
        // result is 15 × 5 = 75, then 750,000 + 1,800,000 = 2,550,000, which is below 3,600,000,
        // so the longitude is 255 − 180 = 75.0.
        double longitude = Math.floorMod(Math.round(15 * (14 - hoursUtc) * 10_000) + 1_800_000, 3_600_000) / 10_000.0 - 180;
        // One degree is four minutes of offset, so 75.0 degrees gives a zone of 300 minutes.
        int zone = (int) Math.round(longitude * 4);
        // 300 minutes formats as GMT+05:00. A negative value such as −390 gives −6 hours and abs %
        // 60 = 30, so it formats as GMT-06:30.
        TimeZone cityZone = TimeZone.getTimeZone(String.format(Locale.ENGLISH, "GMT%+03d:%02d", zone / 60, Math.abs(zone) % 60));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_city", cityZone.getID()).commit();
        // The device zone is set five hours ahead of the city, so the device clock and the city's
        // clock disagree. The next prayer is then judged on the city's clock below.
        TimeZone.setDefault(new SimpleTimeZone(cityZone.getRawOffset() + 5 * 3_600_000, "device"));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.0444);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Robolectric's geocoder knows no places, so the coordinates name it.
        String place = String.format(Locale.ENGLISH, "%.4f, %.4f", 30.0444, longitude);
        TextView city = activity.findViewById(R.id.address);
        // The fix is re-reported every 20 ms for up to five seconds because the request is
        // registered on a background thread, and a fix sent before then would be missed. Idling
        // applies the address update the screen posts.
        for (long end = System.currentTimeMillis() + 5000; !place.contentEquals(city.getText()) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(locations).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(place, city.getText().toString());

        int[] rows = {R.id.tv_prayer_fajr, R.id.tv_prayer_sunrise, R.id.tv_prayer_dhuhr, R.id.tv_prayer_asr, R.id.tv_prayer_maghribt, R.id.tv_prayer_isha};
        int[] names = {R.string.prayer_fajr, R.string.prayer_sunrise, R.string.prayer_dhuhr, R.string.prayer_asr, R.string.prayer_maghribt, R.string.prayer_isha};
        SimpleDateFormat format = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        Calendar now = Calendar.getInstance(cityZone);
        // This is the minute of the day in the city zone, so 14:07 is 847.
        int minuteNow = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int next = 0;
        int previous = -1;
        // The loop walks from Isha back to Fajr, and each row must be earlier than the one after
        // it. next ends on the earliest row after now, or stays 0 (Fajr) when every time today has
        // passed. For example, with now at 847, Asr at 15:30 (930) and Dhuhr at 12:00 (720), next
        // is 3.
        for (int i = rows.length - 1; i >= 0; i--) {
            Calendar at = Calendar.getInstance();
            at.setTime(format.parse(((TextView) activity.findViewById(rows[i])).getText().toString()));
            int minute = at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE);
            assertTrue(previous == -1 || minute < previous);
            previous = minute;
            if (minute > minuteNow) {
                next = i;
            }
        }
        assertEquals(activity.getString(names[next]), ((TextView) activity.findViewById(R.id.textNextPrayer)).getText().toString());
        // The first five characters drop the AM or PM, so "03:30 PM" is expected as "03:30".
        assertEquals(((TextView) activity.findViewById(rows[next])).getText().subSequence(0, 5), ((TextView) activity.findViewById(R.id.textPraytime)).getText().toString());
    }
}
