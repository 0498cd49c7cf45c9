/*
 * Computes seven daily times from a date, a latitude, a longitude and a time zone using the sun's
 * position. The date becomes a Julian day, sunPosition gives the declination and equation of time,
 * and computeHourAngle turns a sun angle into a clock hour. computePrayerTimes refines starting
 * guesses dayCount times and shifts them to zone time. It then applies the minute rules, the
 * night-fraction limits and the per-time offsets before formatting the results as strings. The
 * public configuration fields must be set before a call, and each call overwrites latitude,
 * longitude, timezone and julianDate.
 */
package app.prayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public final class PrayerTimeCalculator
{
    public double latitude, longitude, timezone;
    public double julianDate;
    public int calcMethod, asrJuristic, dayCount, outputFormat;
    public String invalidTime;
    /**
     * Keyed by convention, each array needs at least five values. [0] is the first time's angle,
     * and [2] and [4] are the angles for the sixth and seventh times, or minutes when the flag in
     * [1] or [3] equals 1.
     */
    public HashMap<Integer, double[]> anglesByMethod;
    /**
     * Minutes added to the seven times in output order, so at least seven entries are needed.
     */
    public int[] minuteOffsets;
    public int methodJafari, methodKarachi, methodIsna, methodMwl, methodMakkah, methodEgyptian, methodTehran, methodUmmAlQura;
    public int asrShadowFactor, convention, minuteCorrection;
    public int formatTime, formatFloat, formatNone, twilightAngle, twilightMinutes, twilightFixed;


    public static double sinDegrees(double d) {
        return Math.sin((d * 3.141592653589793d) / 180.0d);
    }

    /**
     * Wraps an angle into [0, 360): -30 gives floor(-30/360) = -1, so -30 + 360 = 330.
     */
    public static double normalizeDegrees(double a) {
        double b = a - (Math.floor(a / 360.0d) * 360.0d);
        return b < 0.0d ? b + 360.0d : b;
    }

    public static double normalizeHours(double a) {
        double b = a - (Math.floor(a / 24.0d) * 24.0d);
        return b < 0.0d ? b + 24.0d : b;
    }

    // Returns the sun's declination and the equation of time
    public static double[] sunPosition(double jd) {
        // The second result is the mean longitude q in hours minus the right ascension normalized
        // into [0, 24).
        double days = jd - 2451545.0d;
        double g = normalizeDegrees((0.98560028d * days) + 357.529d);
        double q = normalizeDegrees((0.98564736d * days) + 280.459d);
        double L = normalizeDegrees((sinDegrees(2.0d * g) * 0.02d) + ((sinDegrees(g) * 1.915d) + q));
        double e = 23.439d - (days * 3.6E-7d);
        double d = Math.asin(sinDegrees(L) * sinDegrees(e)) * 180.0d / 3.141592653589793d;
        double RA = Math.atan2(sinDegrees(L) * Math.cos(e * 3.141592653589793d / 180.0d), Math.cos(L * 3.141592653589793d / 180.0d))
                * 180.0d / 3.141592653589793d / 15.0d;
        return new double[]{d, q / 15.0d - normalizeHours(RA)};
    }

    /**
     * Noon is 12 minus the equation of time, and the acos term gives the hours between noon and
     * the moment the sun reaches the angle. Angles above 90 place the result before noon, and
     * others place it after noon. When the acos argument leaves [-1, 1], the result is NaN.
     */
    public final double computeHourAngle(double angle, double time) {
        double[] sunPos = sunPosition(julianDate + time);
        double decl = sunPos[0];
        double noon = normalizeHours(12 - sunPosition(julianDate + time)[1]);
        return noon + ((angle > 90.0 ? -1 : 1) *
                ((180 * Math.acos((-sinDegrees(angle) - (sinDegrees(latitude) * sinDegrees(decl)))
                                / (Math.cos((latitude * 3.141592653589793) / 180) * Math.cos((decl * 3.141592653589793) / 180))))
                        / 3.141592653589793)) / 15;
    }

    public final String formatClock(double time, boolean isPm) {
        if (Double.isNaN(time)) {
            return invalidTime;
        }
        // Adding half a minute rounds to the nearest minute
        time = normalizeHours(0.008333333333333333d + time);
        int hours = (int) Math.floor(time);
        double minutes = Math.floor((time - ((double) hours)) * 60.0d);
        String ampm = hours >= 12 ? "pm" : "am";
        // Maps 0 to 12, 13 to 1 and 12 to 12.
        hours = ((hours + 11) % 12) + 1;
        // Hours and minutes below 10 are padded with a zero, and isPm true drops the am/pm suffix.
        // Example: 13.5 becomes 13.5083, giving hours 13 and minutes 30, so the result is 01:30
        // pm.
        return !isPm
                ? hours >= 0 && hours <= 9 && minutes >= 0.0d && minutes <= 9.0d ? "0" + hours + ":0" + Math.round(minutes) + " " + ampm
                : hours >= 0 && hours <= 9 ? "0" + hours + ":" + Math.round(minutes) + " " + ampm
                : minutes >= 0.0d && minutes <= 9.0d ? hours + ":0" + Math.round(minutes) + " " + ampm
                : hours + ":" + Math.round(minutes) + " " + ampm
                : hours >= 0 && hours <= 9 && minutes >= 0.0d && minutes <= 9.0d ? "0" + hours + ":0" + Math.round(minutes)
                : hours >= 0 && hours <= 9 ? "0" + hours + ":" + Math.round(minutes)
                : minutes >= 0.0d && minutes <= 9.0d ? hours + ":0" + Math.round(minutes)
                : hours + ":" + Math.round(minutes);
    }

    /**
     * The night fraction depends on calcMethod: twilightMinutes divides the angle by 60 (18 gives
     * 0.3), twilightFixed gives half, twilightAngle gives 0.14286, and any other value gives 0.
     */
    public final double getAdjustmentFactor(double angl) {
        int adj = calcMethod;
        if (adj == twilightMinutes) {
            return angl / 60.0d;
        } else if (adj == twilightFixed) {
            return 0.5d;
        } else {
            return adj == twilightAngle ? 0.14286d : 0.0d;
        }
    }

    public final ArrayList computePrayerTimes(Calendar calendar, double latitude, double longitude, double timeZone) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // Increment by 1
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        this.latitude = latitude;
        this.longitude = longitude;
        this.timezone = timeZone;

        // January and February count as months 13 and 14 of the previous year.
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        // Julian date
        double B = (2 - Math.floor(year / 100.0)) + Math.floor(Math.floor(year / 100.0) / 4);
        double A = Math.floor(365.25 * (year + 4716));
        double D = Math.floor(30.6001 * (month + 1));
        // For 1 January 2000: year 1999, month 13; B = 2 - 19 + 4 = -13, A = 2452653 and D = 428,
        // so 2452653 + 428 + 1 - 13 - 1524.5 = 2451544.5.
        julianDate = (((A + D) + day) + B) - 1524.5;
        julianDate -= longitude / 360;

        // Starting guesses in hours. Each pass divides them by 24 before recomputing, and with
        // dayCount below 1 they pass on unchanged.
        double[] times = new double[]{5, 6, 12, 13, 18, 18, 18};
        for (int i = 1; i <= dayCount; i++) {
            for (int j = 0; j < times.length; j++) {
                times[j] = times[j] / 24;
            }
            double fajr_time = computeHourAngle(180.0 - anglesByMethod.get(convention)[0], times[0]);
            double sunrise_time = computeHourAngle(179.167, times[1]);
            double duhr_time = normalizeHours(12 - sunPosition(julianDate + times[2])[1]);

            // The shadow length is 1 + asrShadowFactor plus the noon shadow tan(|latitude -
            // declination|). The negative angle keeps the result after noon.
            double alpha = 1 + (double) asrShadowFactor;
            double alpha_shadow = Math.tan(Math.abs(latitude - sunPosition(julianDate + times[3])[0]) * Math.PI / 180) + alpha;
            double asr_time = computeHourAngle(-(Math.atan2(1, alpha_shadow) * 180 / Math.PI), times[3]);

            double maghrib_time = computeHourAngle(0.833, times[4]);
            double ishaa_time = computeHourAngle(this.anglesByMethod.get(convention)[2], times[5]);
            double ishaa_time2 = computeHourAngle(this.anglesByMethod.get(convention)[4], times[6]);
            times = new double[]{fajr_time, sunrise_time, duhr_time, asr_time, maghrib_time, ishaa_time, ishaa_time2};
        }

        // Adjust times by timezone and longitude
        for (int i = 0; i < times.length; i++) {
            // At longitude 45 and timezone 3 the shift is 3 - 3 = 0.
            times[i] = timezone - (longitude / 15) + times[i];
        }

        times[2] += minuteCorrection / 60.0;

        // Where the method gives minutes instead of an angle, the time follows the previous one by that many minutes
        if (this.anglesByMethod.get(convention)[1] == 1.0d) {
            // For example, 90 in [2] puts the sixth time 1.5 hours after the fifth.
            times[5] = (((double) this.anglesByMethod.get(convention)[2]) / 60.0d) + times[4];
        }
        if (this.anglesByMethod.get(convention)[3] == 1.0d) {
            times[6] = (((double) this.anglesByMethod.get(convention)[4]) / 60.0d) + times[5];
        }

        if (calcMethod != this.asrJuristic) {
            double dynamicIshaAngle;
            double dynamicAsrAngle;
            double dynamicFajrAngle;
            // Adjust times for higher latitudes, based on the length of the night
            double diff = normalizeHours(times[1] - times[4]);

            dynamicFajrAngle = anglesByMethod.get(convention)[0];
            double dynamicFajrTime = times[1] - (getAdjustmentFactor(dynamicFajrAngle) * diff);
            if (!Double.isNaN(times[0])) {
                // A NaN first time, or one further before the second than factor times the night,
                // is moved to that limit. With a factor of 0.5 and a 10-hour night, it stays at
                // most 5 hours before the second time.
                if (normalizeHours(times[1] - times[0]) > (getAdjustmentFactor(dynamicFajrAngle) * diff)) {
                    times[0] = dynamicFajrTime;
                }
            } else {
                times[0] = dynamicFajrTime;
            }

            // The method's own value is used unless the flag is set; in that case the fallbacks 18
            // here and 4 for the sixth time apply. Both are measured after the fifth time.
            dynamicIshaAngle = anglesByMethod.get(convention)[3] == 0 ? anglesByMethod.get(convention)[4] : 18;
            double dynamicIshaTime = times[4] + (getAdjustmentFactor(dynamicIshaAngle) * diff);
            if (!Double.isNaN(times[6])) {
                if (normalizeHours(times[6] - times[4]) > (getAdjustmentFactor(dynamicIshaAngle) * diff)) {
                    times[6] = dynamicIshaTime;
                }
            } else {
                times[6] = dynamicIshaTime;
            }

            dynamicAsrAngle = anglesByMethod.get(convention)[1] == 0 ? anglesByMethod.get(convention)[2] : 4;
            double dynamicAsrTime = times[4] + (getAdjustmentFactor(dynamicAsrAngle) * diff);
            if (!Double.isNaN(times[5])) {
                if (normalizeHours(times[5] - times[4]) > (getAdjustmentFactor(dynamicAsrAngle) * diff)) {
                    times[5] = dynamicAsrTime;
                }
            } else {
                times[5] = dynamicAsrTime;
            }
        }

        // Add custom offsets in minutes
        for (int i = 0; i < times.length; i++) {
            times[i] = times[i] + ((double) minuteOffsets[i] / 60);
        }
        ArrayList convertedTimes = new ArrayList();
        // formatNone gives the raw hours as text, formatTime gives 12-hour text with am/pm,
        // formatFloat gives 12-hour text without it, and any other value gives 24-hour text. Every
        // branch produces seven strings.
        if (this.outputFormat == this.formatNone) {
            double[] finalTimes = times;
            for (double time : finalTimes) {
                convertedTimes.add(String.valueOf(time));
            }
        } else {
            for (int i = 0; i < 7; i++) {

                if (this.outputFormat == this.formatTime) {
                    convertedTimes.add(formatClock(times[i], false));
                } else if (this.outputFormat == this.formatFloat) {
                    convertedTimes.add(formatClock(times[i], true));
                } else {
                    // 24-hour format
                    double time = times[i];
                    String formatted;
                    if (Double.isNaN(time)) {
                        formatted = this.invalidTime;
                    } else {
                        // Uses the same rounding and padding as formatClock, but hours stay in 0
                        // to 23: 5.25 gives 05:15.
                        time = normalizeHours(time + 0.008333333333333333);
                        int hours = (int) Math.floor(time);
                        double minutes = Math.floor((time - ((double) hours)) * 60.0d);
                        formatted = hours >= 0 && hours <= 9 && minutes >= 0.0d && minutes <= 9.0d ? "0" + hours + ":0" + Math.round(minutes)
                                : hours >= 0 && hours <= 9 ? "0" + hours + ":" + Math.round(minutes)
                                : minutes >= 0.0d && minutes <= 9.0d ? hours + ":0" + Math.round(minutes)
                                : hours + ":" + Math.round(minutes);
                    }
                    convertedTimes.add(formatted);
                }
            }
        }
        return convertedTimes;
    }
}
