/*
 * Relaxes a StrictMode VM policy to allow unsafe intent launches, returning the builder for
 * chaining.
 */
package app.compat;

import android.os.StrictMode;

public abstract class StrictModeCompat {

	public static StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(StrictMode.VmPolicy.Builder obj) {
		
		return obj.permitUnsafeIntentLaunch();
		
	}
	
}
