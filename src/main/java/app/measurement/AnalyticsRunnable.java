/*
 * Runs one of two jobs for a TriggerRegistry, chosen by type. Type 0 stores value as the session
 * timeout and logs it. Every other type resets analytics state and saves value as the reset time.
 * The reset stops the engagement timer, resets identity, clears a set of stored fields and the
 * local database, hands a fresh record to the service client, then cancels the tracker's pending
 * task. Only the reset branch runs the owner's worker and initialization checks first.
 */
package app.measurement;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.m5_2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class AnalyticsRunnable implements Runnable
{
    public final int type;
    public final long value;
    public final TriggerRegistry owner;

    /**
     * Both switch arms do the same thing, so type only matters in run. A null owner makes
     * construction throw NullPointerException.
     */
    public AnalyticsRunnable(final TriggerRegistry owner, final long value, final int type) {
        this.type = type;
        switch (type) {
            case 1: {
                this.value = value;
                Objects.requireNonNull(owner);
                this.owner = owner;
                break;
            }
            default: {
                this.value = value;
                Objects.requireNonNull(owner);
                this.owner = owner;
                break;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            // The default arm covers every type except 0, so type 1 and any unexpected value all
            // perform a full reset.
            default: {
                this.owner.checkOnWorker();
                this.owner.checkInitialized();
                final AppController controller = (AppController) this.owner.host;
                final Logger2 logger = controller.logger;
                AppController.checkLogger(logger);
                logger.verboseLog.log("Resetting analytics data (FE)");
                final ActivityTracker tracker = controller.activityTracker;
                AppController.checkTracker(tracker);
                tracker.checkOnWorker();
                final m5_2 engagement = tracker.engagementTracker;
                ((SessionTimer) engagement.E).stop();
                // Null check on the clock.
                ((AppController) ((ActivityTracker) engagement.F).host).clock.getClass();
                engagement.D = (engagement.C = SystemClock.elapsedRealtime());
                controller.identity().reset();
                // Read before any stored field is cleared, so the flag written below and
                // disabledAfterReset both reflect the enabled state from before the reset.
                final boolean disabled = !controller.isEnabled();
                final LifecycleState store = controller.store;
                AppController.checkStore(store);
                store.resetTime.set(this.value);
                final AppController storeHost = (AppController) store.host;
                final LifecycleState hostStore = storeHost.store;
                AppController.checkStore(hostStore);
                // The identifier is cleared only when the host's store holds a non-empty one; a
                // null or empty value leaves it untouched.
                if (!TextUtils.isEmpty(hostStore.storedIdentifier.get())) {
                    store.storedIdentifier.set(null);
                }
                store.pendingTime.set(0L);
                store.elapsedTime.set(0L);
                // When the config override is enabled, the stored disabled flag keeps its old
                // value.
                if (!storeHost.config.isOverrideEnabled()) {
                    store.setDisabledFlag(disabled);
                }
                store.cachedValue.set(null);
                store.recordedTime.set(0L);
                store.cachedEntry.write(null);
                final ServiceClient client = controller.serviceClient();
                client.checkOnWorker();
                client.checkInitialized();
                // The record is built before prepareReset and the database clear, so it is taken
                // from state as it was before those steps.
                final SessionRecord record = client.buildRecord(false);
                client.prepareReset();
                ((AppController) client.host).database().clear();
                client.runOnService(new ServiceRequest(client, record, 0));
                AppController.checkTracker(tracker);
                tracker.pendingTask.cancel();
                this.owner.disabledAfterReset = disabled;
                controller.serviceClient().requestValue(new AtomicReference<>());
                break;
            }
            case 0: {
                final AppController controller = (AppController) this.owner.host;
                final LifecycleState store = controller.store;
                AppController.checkStore(store);
                store.sessionTimeout.set(this.value);
                final Logger2 logger = controller.logger;
                AppController.checkLogger(logger);
                logger.verboseLog.logValue(this.value, "Session timeout duration set");
                break;
            }
        }
    }
}
