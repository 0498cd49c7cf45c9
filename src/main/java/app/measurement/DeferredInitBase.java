/*
 * Base for host-bound components that are counted on the AppHost when built and must be
 * initialized exactly once before use.
 */
package app.measurement;

public abstract class DeferredInitBase
extends BaseTabFragment {
    public boolean initialized;

    public DeferredInitBase(AppHost appHost) {
        super(appHost);
        ((AppHost)this.host).registeredComponents++;
    }

    public final void ensureInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // A true return from onInitialize leaves the component unmarked and uncounted, so
        // ensureInitialized keeps throwing and initialize may be called again.
        if (!this.onInitialize()) {
            ((AppHost)this.host).initializedComponents.incrementAndGet();
            this.initialized = true;
        }
    }

    public abstract boolean onInitialize();
}
