/*
 * Extends t_2 and adds one accessor that returns a ResultRegistry.
 */
package app.savedstate;

import androidx.lifecycle.t_2;

import app.registry.ResultRegistry;

public interface SavedStateHolder extends t_2 {

    ResultRegistry getRegistry();
}
