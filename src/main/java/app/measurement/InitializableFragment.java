/*
 * Base for components that bump a component count on their AppHost when built, and that can be
 * marked initialized at most once.
 */
package app.measurement;

public abstract class InitializableFragment extends androidx.fragment.app.l_2 {
    public boolean initialized;

    public abstract boolean isAlreadyInitialized();

    public InitializableFragment(AppHost appHost) {
        super(appHost);
        ((AppHost) this.D).componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // When the subclass reports it is already initialized, neither the counter nor the flag
        // changes. In that case checkInitialized() still throws, and initialize() can be called
        // again.
        if (!isAlreadyInitialized()) {
            ((AppHost) this.D).initializedCount.incrementAndGet();
            this.initialized = true;
        }
    }
}
