package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Pair;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.os.HandlerCompat;
import app.prayer.PrayerTimeCalculator;
import com.allevia.ghamdi.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;
import parcel.ViewBinder;
import prayer.PrayerTimes;

/**
 * Small helpers (resources, a handler, analytics consent), and the prayer members: the calculator set
 * up from the prayer settings, today's times for the saved place and the next-prayer helpers.
 */
public final class PrayerAndResourceUtils {
    private PrayerAndResourceUtils() {
    }

    /** Keeps the exception from closing a resource with the one that caused it (Kotlin's addSuppressed). */
    public static void addSuppressed(Throwable cause, Throwable closeException) {
        if (cause != closeException) {
            cause.addSuppressed(closeException);
        }
    }

    /** Analytics consent: analytics is an outside service with nothing behind it here. */
    public static void setAnalyticsConsent(boolean consentGiven) {
    }

    public static Handler createAsyncHandler(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }

    public static Drawable getAppCompatDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    // A calculator set up from the settings: calculation method, Asr madhab and the per-prayer
    // minute offsets; the high-latitude rule is the angle-based one.
    public static PrayerTimeCalculator prayerCalculator(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        PrayerTimeCalculator calculator = new PrayerTimeCalculator();
        calculator.methodJafari = 0;
        calculator.methodKarachi = 1;
        calculator.methodIsna = 2;
        calculator.methodMwl = 3;
        calculator.methodMakkah = 4;
        calculator.methodEgyptian = 5;
        calculator.methodTehran = 6;
        calculator.methodUmmAlQura = 7;
        // Per method: Fajr angle; Maghrib as minutes after sunset (1) or as an angle (0), and its
        // value; Isha as minutes after Maghrib (1) or as an angle (0), and its value.
        HashMap<Integer, double[]> angles = new HashMap<>();
        angles.put(0, new double[]{16, 0, 4, 0, 14});
        angles.put(1, new double[]{18, 1, 0, 0, 18});
        angles.put(2, new double[]{15, 1, 0, 0, 15});
        angles.put(3, new double[]{18, 1, 0, 0, 17});
        angles.put(4, new double[]{18.5, 1, 0, 1, 90});
        angles.put(5, new double[]{19.5, 1, 0, 0, 17.5});
        angles.put(6, new double[]{17.7, 0, 4.5, 0, 14});
        angles.put(7, new double[]{18.5, 1, 0, 1, 90});
        calculator.anglesByMethod = angles;
        calculator.convention = Integer.parseInt(prefs.getString(context.getString(R.string.pref_organization_key), "3"));
        // 0 Shafi'i (shadow once its length), 1 Hanafi (twice).
        calculator.asrShadowFactor = Integer.parseInt(prefs.getString(context.getString(R.string.pref_asr_madhab_key), "0"));
        // High-latitude rules: 0 none, 1 middle of the night, 2 one seventh, 3 angle based.
        calculator.asrJuristic = 0;
        calculator.twilightFixed = 1;
        calculator.twilightAngle = 2;
        calculator.twilightMinutes = 3;
        calculator.calcMethod = 3;
        calculator.formatTime = 1;
        calculator.formatFloat = 2;
        calculator.formatNone = 3;
        // "hh:mm am", as the callers parse it with "hh:mm aa".
        calculator.outputFormat = 1;
        calculator.invalidTime = "-----";
        calculator.dayCount = 1;
        calculator.minuteCorrection = 0;
        String key = context.getString(R.string.pref_time_offset_key);
        int[] offsets = new int[6];
        for (int i = 0; i < 6; i++) {
            offsets[i] = prefs.getInt(key + i, 0);
        }
        // Times: Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha. Sunset takes the Maghrib
        // offset.
        calculator.minuteOffsets = new int[]{offsets[0], offsets[1], offsets[2], offsets[3], offsets[4], offsets[4], offsets[5]};
        return calculator;
    }

    // Today's seven times at the saved coordinates, in the saved city's time zone.
    public static ArrayList todayPrayerTimes(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        double latitude = Double.valueOf(prefs.getString("com.allevia.quarn.PREF_LATITUDE", "0"));
        double longitude = Double.valueOf(prefs.getString("com.allevia.quarn.PREF_LONGITUDE", "0"));
        TimeZone zone = TimeZone.getTimeZone(ViewBinder.getTimeZoneId(context));
        double timeZoneOffset = zone.getOffset(System.currentTimeMillis()) / (double) (1000 * 60 * 60);
        return prayerCalculator(context).computePrayerTimes(Calendar.getInstance(), latitude, longitude, timeZoneOffset);
    }

    // Whether the time of day comes later today; an unreadable time does not.
    public static boolean isLaterToday(SimpleDateFormat format, String time) {
        try {
            return PrayerTimes.toCalendar(format, time, false).after(Calendar.getInstance());
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static String formatTime(SimpleDateFormat format, String time, boolean tomorrow) {
        return format.format(PrayerTimes.toCalendar(format, time, tomorrow).getTime());
    }

    public static Pair<Integer, String> indexedTime(int index, String time) {
        return new Pair<>(index, time);
    }
}
