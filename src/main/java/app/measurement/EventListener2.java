/*
 * Callback that receives an event's time, its Bundle and two strings.
 */
package app.measurement;

import android.os.Bundle;

public interface EventListener2 {
    void onEvent(long time, Bundle bundle, String first, String second);
}
