/*
 * Holds an event's name, source and timestamp, plus internal and sessionId. The three-argument
 * constructor defaults internal to false and sessionId to 0. sent starts false and is the only
 * field that can change.
 */
package app.measurement;

public final class TimedEvent {
    public final String name;
    public final String source;
    public final long timestampMillis;
    public boolean sent;

    public final boolean internal;
    public final long sessionId;


    public TimedEvent(String name, String source, long timestamp, boolean internal, long sessionId) {
        this.name = name;
        this.source = source;
        this.timestampMillis = timestamp;
        this.sent = false;
        this.internal = internal;
        this.sessionId = sessionId;
    }

    public TimedEvent(String name, String source, long timestamp) {
        this(name, source, timestamp, false, 0L);
    }
}
