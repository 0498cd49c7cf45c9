package calendar.hijri;

import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TimeZone;

public final class UmmalquraCalendar extends GregorianCalendar {
    /**
     * Hijri year, month and day of month, indexed by calendar field.
     */
    public int[] hijriFields;

    /**
     * True while inherited add or roll runs, so its Gregorian values reach the superclass set.
     */
    private boolean inSuperArithmetic;

    /**
     * Default constructor for the UmmAlQura Calendar.
     */
    public UmmalquraCalendar() {
        super(TimeZone.getDefault(), Locale.getDefault());
    }

    @Override
    public void computeFields() {
        super.computeFields();
        int[] dates;

        // Allocated lazily because the superclass constructor already calls computeFields. A field
        // initializer would run afterwards and replace the filled array with zeros.
        if (hijriFields == null) {
            // Sized like fields so the Calendar field constants can index it directly.
            hijriFields = new int[fields.length];
        }

        dates = UmmalquraConverter.toHijri(new Date(time));

        hijriFields[YEAR] = dates[0];
        hijriFields[MONTH] = dates[1];
        hijriFields[DAY_OF_MONTH] = dates[2];
    }

    @Override
    public int hashCode() {
        // Equal objects share super.hashCode, so the XOR keeps hashCode consistent with equals.
        return super.hashCode() ^ 0x26E;
    }

    @Override
    public boolean equals(Object object) {
        return (object instanceof UmmalquraCalendar) && super.equals(object);
    }

    @Override
    public void add(int field, int amount) {
        boolean previous = inSuperArithmetic;
        inSuperArithmetic = true;
        try {
            super.add(field, amount);
        } finally {
            inSuperArithmetic = previous;
        }
    }

    @Override
    public void roll(int field, int amount) {
        boolean previous = inSuperArithmetic;
        inSuperArithmetic = true;
        try {
            super.roll(field, amount);
        } finally {
            inSuperArithmetic = previous;
        }
    }

    @Override
    public void set(int field, int value) {
        if (!inSuperArithmetic && (field == YEAR || field == MONTH || field == DAY_OF_MONTH)) {
            // The two Hijri fields that are not being set keep the values of the current date.
            int[] dates = UmmalquraConverter.toHijri(getTime());

            if (field == YEAR) {
                dates[0] = value;
            } else if (field == MONTH) {
                dates[1] = value;
            } else {
                dates[2] = value;
            }

            int y = dates[0];
            int m = dates[1];
            int d = dates[2];
            int index = 12 * (y - 1) + 1 + m - 16261;

            // Rejects dates whose month index falls outside 0..1740 before monthOffsets is read.
            if (index < 0 || index >= 1741) {
                IllegalArgumentException e = new IllegalArgumentException(
                        "Valid date should be between 1356 AH (14 March 1937 CE) to 1500 AH (16 November 2077 CE)");
                throw e;
            }

            int[] date = new int[3];
            {
                // Hijri month start plus day gives a Julian day, which is then converted to a Gregorian date
                int quarterDays = (UmmalquraConverter.monthOffsets[index] + d + 2399999) * 4;
                // Integer-only arithmetic: each division truncates, so reordering the
                // multiplications and divisions changes the result.
                int shiftedDays = (quarterDays + 183187720) / 146097 * 3 / 4 * 4 + 139361631 + quarterDays - 3908;
                int years = shiftedDays / 1461;
                int dayOfYear = (shiftedDays - years * 1461) / 4 * 5 + 308;
                int monthCount = dayOfYear / 153;

                date[2] = (dayOfYear - monthCount * 153) / 5 + 1;
                date[1] = monthCount - monthCount / 12 * 12 + 1;
                date[0] = years - 100100 + (8 - date[1]) / 6;
            }
            // The formula yields months 1..12, while Calendar.MONTH is zero-based.
            date[1]--;

            super.set(YEAR, date[0]);
            super.set(MONTH, date[1]);
            super.set(DAY_OF_MONTH, date[2]);

            // Recomputes all fields, which refreshes hijriFields through computeFields.
            complete();

        } else {
            super.set(field, value);
        }
    }

    @Override
    public int get(int field) {
        if (field == YEAR || field == MONTH || field == DAY_OF_MONTH) {
            // Hijri values come from the last computeFields. Every other field is Gregorian.
            complete();
            return hijriFields[field];
        }
        return super.get(field);
    }

    /**
     * Returns a map of the display names of the given <code>field</code> in the
     * specified <code>style</code> and <code>locale</code>.
     *
     * @param field
     *            the calendar field for which the display names are returned,
     *            see {@link #getDisplayName(int, int, Locale)}.
     * @param style
     *            the friendly name style (one of calendar styles), see
     *            {@link #getDisplayName(int, int, Locale)} or {@link #ALL_STYLES}
     * @param locale
     *            the locale, see {@link #getDisplayName(int, int, Locale)}.
     * @return the map of display names to field values, or null if no display
     *         names are defined for <code>field</code> and <code>style</code>.
     * @throws IllegalArgumentException
     *             if the locale is not supported for MONTH
     */
    @Override
    public Map<String, Integer> getDisplayNames(final int field, final int style, final Locale locale) {
        Map<String, Integer> fieldNames = null;

        switch (field) {
            case MONTH: {
                if (style == ALL_STYLES) {
                    Map<String, Integer> short_names, long_names;
                    // Both maps are fetched with the original locale, so an unsupported locale
                    // throws before any merge.
                    short_names = getMonthNameMap(field, SHORT, locale);
                    long_names = getMonthNameMap(field, LONG, locale);

                    if (short_names == null) {
                        fieldNames = long_names;
                    } else {
                        if (long_names != null) {
                            // On a duplicate name the long-style entry wins. Null is returned only
                            // if both maps are null.
                            short_names.putAll(long_names);
                        }
                        fieldNames = short_names;
                    }
                } else {
                    fieldNames = getMonthNameMap(field, style, locale);
                }
            }
            break;

            default:
                fieldNames = super.getDisplayNames(field, style, locale);
                break;
        }

        return fieldNames;
    }

    public static HashMap<String, Integer> getMonthNameMap(final int field, final int style, Locale locale) {
        String[] names = null;

        // The locale is checked before field, so an unsupported locale throws even for non-MONTH
        // fields.
        if ("ar".equalsIgnoreCase(locale.getLanguage()) || "en".equalsIgnoreCase(locale.getLanguage())) {
            ResourceBundle rb = ResourceBundle.getBundle("com.github.msarhan.ummalqura.calendar.text.UmmalquraFormatData",
                    locale);

            String[] longMonthNames = rb.getStringArray("MonthNames");
            String[] shortMonthNames = rb.getStringArray("MonthAbbreviations");

            if (field == MONTH) {
                switch (style) {
                    case SHORT:
                        names = Arrays.copyOf(shortMonthNames, shortMonthNames.length);
                        break;
                    case LONG:
                        names = Arrays.copyOf(longMonthNames, longMonthNames.length);
                        break;
                }
            }
        } else {
            throw new IllegalArgumentException("Supported locales are 'English' and 'Arabic'");
        }

        HashMap<String, Integer> fieldNameMap = null;
        if (names != null) {
            fieldNameMap = new HashMap<String, Integer>();
            for (int i = 0; i < names.length; i++) {
                // Empty names get no entry. Each value is the array index, matching the zero-based
                // MONTH values.
                if (names[i].length() != 0) {
                    fieldNameMap.put(names[i], Integer.valueOf(i));
                }
            }
        }

        // Null for fields other than MONTH or styles other than SHORT and LONG.
        return fieldNameMap;
    }

    /**
     * Return the string representation of the calendar <code>field</code> value
     * in the given <code>style</code> and <code>locale</code>. If no string
     * representation is applicable, returns <code>null</code>.
     *
     * @param field
     *            desired for time field, ex ERA
     * @param style
     *            desired such as LONG
     * @param locale
     *            for time locale
     * @return the string representation if one applicable
     * @throws IllegalArgumentException
     *             if the locale is not supported for MONTH
     */
    @Override
    public String getDisplayName(final int field, final int style, final Locale locale ) {
        String fieldStrVal = null;

        switch (field) {
            case MONTH: {
                if ("ar".equalsIgnoreCase(locale.getLanguage()) || "en".equalsIgnoreCase(locale.getLanguage())) {
                    ResourceBundle rb = ResourceBundle.getBundle("com.github.msarhan.ummalqura.calendar.text.UmmalquraFormatData",
                            locale);

                    String[] longMonthNames = rb.getStringArray("MonthNames");
                    String[] shortMonthNames = rb.getStringArray("MonthAbbreviations");

                    String[] names = null;
                    switch (style) {
                        case SHORT:
                            names = Arrays.copyOf(shortMonthNames, shortMonthNames.length);
                            break;
                        case LONG:
                            names = Arrays.copyOf(longMonthNames, longMonthNames.length);
                            break;
                    }

                    if (names != null) {
                        // This is the Hijri month, because get is overridden. A value past the end
                        // of the array leaves the result null.
                        int value = get(field);

                        if (value < names.length) {
                            fieldStrVal = names[value];
                        }
                    }
                } else {
                    throw new IllegalArgumentException("Supported locales are 'English' and 'Arabic'");
                }
                break;
            }

            default:
                fieldStrVal = super.getDisplayName(field, style, locale);
                break;
        }

        return fieldStrVal;
    }

}
