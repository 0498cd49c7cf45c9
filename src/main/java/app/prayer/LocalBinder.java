/*
 * Binder subclass that adds nothing to the platform Binder.
 */
package app.prayer;

import android.os.Binder;

public final class LocalBinder extends Binder {
}
