/*
 * Defers a logEvent call on a TriggerRegistry: the constructor captures every argument, and run
 * passes them unchanged and in the same order to the owner. The params Bundle is kept as the same
 * reference, so changes made to it before run are what logEvent receives. A null owner throws
 * NullPointerException at construction.
 */
package app.measurement;

import android.os.Bundle;

import java.util.Objects;

public final class DeferredEventTask implements Runnable
{
    public final String name;
    public final String origin;
    public final long timestampMillis;
    public final Bundle params;
    public final boolean isDefault;
    public final boolean isRealtime;
    public final boolean isForced;
    public final TriggerRegistry owner;

    public DeferredEventTask(final TriggerRegistry owner, final String name, final String origin, final long timestampMillis, final Bundle params, final boolean isDefault, final boolean isRealtime, final boolean isForced) {
        this.name = name;
        this.origin = origin;
        this.timestampMillis = timestampMillis;
        this.params = params;
        this.isDefault = isDefault;
        this.isRealtime = isRealtime;
        this.isForced = isForced;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void run() {
        final boolean isDefault = this.isDefault;
        final boolean isRealtime = this.isRealtime;
        this.owner.logEvent(this.name, this.origin, this.timestampMillis, this.params, isDefault, isRealtime, this.isForced);
    }
}
