/*
 * Captures one event transition (the old and new TimedEvent, a timestamp and a skipCache flag) so
 * it can run later on any executor. run hands them to EventTracker.handleTransition, with null as
 * the final argument.
 */
package app.measurement;

import java.util.Objects;

public final class ScheduledRun implements Runnable {
    public final TimedEvent oldEvent;
    public final TimedEvent newEvent;
    public final long timestamp;
    public final boolean skipCache;
    public final EventTracker owner;

    public ScheduledRun(EventTracker owner, TimedEvent oldEvent, TimedEvent newEvent, long timestamp, boolean skipCache) {
        this.oldEvent = oldEvent;
        this.newEvent = newEvent;
        this.timestamp = timestamp;
        this.skipCache = skipCache;
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.handleTransition(oldEvent, newEvent, timestamp, skipCache, null);
    }
}
