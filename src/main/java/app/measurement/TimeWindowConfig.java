/*
 * Immutable holder of a start and end time, an enabled flag and a settings object. The constructor
 * takes start before end and stores all four as given.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.c3_2;

public final class TimeWindowConfig
{
    public final long endTime;
    public final boolean enabled;
    public final c3_2 settings;
    public final long startTime;

    public TimeWindowConfig(final long startTime, final long endTime, final boolean enabled, final c3_2 settings) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
        this.settings = settings;
    }
}
