/*
 * Runnable that applies one activity lifecycle event to an ActivityTracker, a resume when kind is
 * 0 and a pause for any other kind, after asserting it runs on the main thread. The resume path
 * may reset the session timer and removes any PauseCallback still pending from an earlier pause.
 * It then sets the lifecycle foreground flag and the tracker's paused flag to false, may retry
 * trigger URI registration, and refreshes the activity holder once the host is ready. The pause
 * path posts a PauseCallback two seconds out and records it on the PauseHandler, so a resume
 * arriving within that window can remove it before it runs.
 */
package app.measurement;

import android.os.Handler;

import com.google.android.gms.internal.ads.m5_2;
import app.activity.ActivityHolder;
import app.adapter.PauseHandler;

import java.util.Objects;

/** @noinspection ALL*/
public final class ActivityStateTask implements Runnable {
    public final ActivityTracker tracker;
    public final long timestamp;
    /**
     * Selects the branch in run: 0 handles a resume and every other value a pause; the constructor
     * stores it without checking the range.
     */
    public final int kind;

    /**
     * Both switch arms store the same values, so kind only matters later in run; a null tracker
     * throws NullPointerException here rather than when the task runs.
     */
    public ActivityStateTask(ActivityTracker tracker, long timestamp, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.timestamp = timestamp;
                this.tracker = Objects.requireNonNull(tracker);
                break;
            default:
                this.timestamp = timestamp;
                this.tracker = Objects.requireNonNull(tracker);
                break;
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final ActivityTracker tracker = this.tracker;
                tracker.assertOnMainThread();
                tracker.assertInitialized();
                final AppHost host = (AppHost) tracker.host;
                final Logger2 logger = host.logger;
                AppHost.requireLogger(logger);
                final long timestamp = this.timestamp;
                logger.log.debugWith(timestamp, "Activity resumed, time");
                final ExperimentConfig config = host.config;
                // Decides whether to reset the session timer. With SESSION_RESET_ON_RESUME on, it
                // resets when config is enabled or the tracker is still marked paused; with the
                // flag off, it resets when config is enabled or the lifecycle foreground flag is
                // still set. For example flag on, config disabled and paused true gives a reset.
                boolean resuming = false;
                if (config.getBoolean(null, FeatureFlags.SESSION_RESET_ON_RESUME)) {
                    if (config.isEnabled()) {
                        resuming = true;
                    }
                    else {
                        final boolean paused = tracker.paused;
                        if (paused) {
                            resuming = true;
                        }
                    }
                }
                else {
                    final boolean enabled = config.isEnabled();
                    if (enabled) {
                        resuming = true;
                    } else {
                        final LifecycleState lifecycle = host.lifecycle;
                        AppHost.requireLifecycle(lifecycle);
                        final boolean inForeground = lifecycle.foreground.isSet();
                        if (inForeground) {
                            resuming = true;
                        }
                    }
                }
                final m5_2 window = tracker.window;
                // On reset the timer is cleared and window's C and D are both set to this resume's
                // timestamp.
                if (resuming) {
                    ActivityTracker outer = (ActivityTracker) window.F;
                    outer.assertOnMainThread();
                    SessionTimer _timer = (SessionTimer) window.E;
                    _timer.reset();
                    window.C = timestamp;
                    window.D = timestamp;
                }
                final PauseHandler pauseHandler = tracker.pauseHandler;
                final ActivityTracker tracker2;
                tracker2 = (ActivityTracker) pauseHandler.tracker;
                tracker2.assertOnMainThread();
                // Removes the delayed callback the pause branch posted; null means no pause
                // callback was recorded.
                final PauseCallback pending = (PauseCallback) pauseHandler.pendingCallback;
                if (pending != null) {
                    Handler handler = tracker2.handler;
                    handler.removeCallbacks(pending);
                }
                final AppHost host2 = (AppHost) tracker2.host;
                LifecycleState lifecycle = host2.lifecycle;
                AppHost.requireLifecycle(lifecycle);
                // These flags are cleared only after the reset decision above has read them, so
                // that decision sees the values from before this resume.
                lifecycle.foreground.set(false);
                tracker2.assertOnMainThread();
                tracker2.paused = false;
                ExperimentConfig cfg = host2.config;
                // Retries trigger URI registration only when FOREGROUND_TRIGGER_RETRY is on and
                // the registry has pendingRetry set.
                if (cfg.getBoolean(null, FeatureFlags.FOREGROUND_TRIGGER_RETRY)) {
                    TriggerRegistry triggers = host2.triggers;
                    AppHost.requireTriggers(triggers);
                    final boolean pendingRetry = triggers.pendingRetry;
                    if (pendingRetry) {
                        Logger2 l = host2.logger;
                        AppHost.requireLogger(l);
                        l.log.info("Retrying trigger URI registration in foreground");
                        AppHost.requireTriggers(triggers);
                        triggers.retryRegistration();
                    }
                }
                ActivityHolder holder = tracker.activityHolder;
                ActivityTracker t = (ActivityTracker) holder.tracker;
                t.assertOnMainThread();
                final AppHost host3 = (AppHost) t.host;
                // The holder is updated with the current wall-clock time rather than the event
                // timestamp, and only once the host reports ready; otherwise the resume ends here.
                final boolean ready = host3.isReady();
                if (!ready) {
                    return;
                } else {
                    // getClass() here only forces a NullPointerException if clock is null; the
                    // time itself comes from System.currentTimeMillis.
                    host3.clock.getClass();
                    holder.updateState(false, System.currentTimeMillis());
                    return;
                }
            }
            default: {
                final ActivityTracker tracker = this.tracker;
                tracker.assertOnMainThread();
                tracker.assertInitialized();
                final AppHost host = (AppHost) tracker.host;
                Logger2 l = host.logger;
                AppHost.requireLogger(l);
                final long timestamp = this.timestamp;
                l.log.debugWith(timestamp, "Activity paused, time");
                final PauseHandler paused = tracker.pauseHandler;
                final ActivityTracker tracker2 = (ActivityTracker) paused.tracker;
                ((AppHost) tracker2.host).clock.getClass();
                // Wall-clock time when the pause is handled, passed to PauseCallback together with
                // the event timestamp.
                final long now = System.currentTimeMillis();
                final PauseCallback callback = new PauseCallback(paused, now,
                        timestamp);
                // Stored before posting so the resume branch can find and remove this exact
                // callback.
                paused.pendingCallback = callback;
                Handler handler = tracker2.handler;
                // With a 2000 ms delay, a resume handled within two seconds removes the callback
                // before it runs.
                handler.postDelayed(callback, 2000);
                ExperimentConfig config = host.config;
                boolean enabled = config.isEnabled();
                // Unlike resume, pause resets the timer based only on config.isEnabled(), ignoring
                // both feature flags.
                if (enabled) {
                    SessionTimer timer = (SessionTimer) tracker.window.E;
                    timer.reset();
                }
            }
        }
    }
}
