package prayer;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Reads the prayer times of the saved place (through PrayerAndResourceUtils.todayPrayerTimes) for the athan alarm, and turns a
 * formatted time of day into today's (or tomorrow's) Calendar in the format's time zone.
 */
public final class PrayerTimes {
    // The context handed to PrayerAndResourceUtils.todayPrayerTimes.
    public final Context times;

    public PrayerTimes(Context context) {
        this.times = context;
    }

    // Today's date at the parsed hour and minute, seconds 0, both read in the format's time zone
    // (the city's); one day later when addOneDay is set. A text the format cannot read throws
    // IllegalArgumentException.
    public static Calendar toCalendar(SimpleDateFormat format, String time, boolean addOneDay) {
        Calendar parsed = Calendar.getInstance(format.getTimeZone());
        try {
            parsed.setTime(format.parse(time));
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
        Calendar calendar = Calendar.getInstance(format.getTimeZone());
        calendar.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (addOneDay) {
            calendar.add(Calendar.DATE, 1);
        }
        return calendar;
    }
}
