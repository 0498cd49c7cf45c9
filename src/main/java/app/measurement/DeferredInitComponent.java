/*
 * Same once-only initialization as the host-based base, but counted on the RuntimeContext's
 * application: one count when built, another after each completed initialize.
 */
package app.measurement;

public abstract class DeferredInitComponent
extends ScopedFragment {
    public boolean initialized;

    public DeferredInitComponent(RuntimeContext runtimeContext) {
        super(runtimeContext);
        this.application.componentsCreated++;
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
        // If onInitialize throws, neither the counter nor the flag changes, so initialize can be
        // retried.
        this.onInitialize();
        this.application.componentsInitialized++;
        this.initialized = true;
    }

    public abstract void onInitialize();
}
