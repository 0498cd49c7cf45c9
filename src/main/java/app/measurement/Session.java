/*
 * Holds a session name with its start time, read from the monotonic boot clock at construction.
 */
package app.measurement;

import android.os.SystemClock;

import java.util.Objects;

public final class Session {
	public final String sessionName;
	public final long startTime;

	public Session(RuntimeContext runtimeContext, String sessionName) {
		Objects.requireNonNull(runtimeContext);

		this.sessionName = sessionName;
		runtimeContext.getClock();
		// Counts milliseconds since boot, including deep sleep.
		this.startTime = SystemClock.elapsedRealtime();
	}
}
