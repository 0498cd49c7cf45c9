/*
 * Combines three tasks built from a Config into one listener point. Each task is registered with
 * the Registry and reports back to this object, which passes every onResult on to its own
 * listeners.
 */
package app.loader;

import java.util.ArrayList;
import java.util.List;

import configs.Config;
import registries.Registry;
import tasks.ResultListener;
import com.google.android.gms.tasks.Task;

public final class LoaderGroup implements Callbacks, ResultListener {
    public final ArrayList listeners = new ArrayList();
    public final boolean enabled;
    public final int count;
    public final Task primary;
    public final Task secondary;
    public final Task tertiary;

    public LoaderGroup(Registry registry, Config config) {
        // Calling getClass makes a null config throw NullPointerException before any task is
        // created.
        config.getClass();
        this.enabled = config.enabled;
        this.count = config.count;
        this.primary = config.first.createTask();
        this.secondary = config.second.createTask();
        this.tertiary = config.third.createTask();
        // Each task is registered before this object subscribes to it.
        registry.addTask(this.primary);
        registry.addTask(this.secondary);
        registry.addTask(this.tertiary);
        this.primary.addListener(this);
        this.secondary.addListener(this);
        this.tertiary.addListener(this);
    }

    public final void addListener(ResultListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void onResult() {
        // Size is read again on each pass, so a listener added during dispatch is also called.
        // Listeners run in the order they were added.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((ResultListener) this.listeners.get(i)).onResult();
        }
    }

    @Override
    public final void onResults(List primary, List secondary) {
    }
}
