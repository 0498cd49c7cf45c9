package wa;

import com.google.android.gms.tasks.ListenerQueue;
import com.google.android.gms.tasks.PendingResult;

/**
 * Part of the Tasks stand-in: the task implementation under the name MyFirebaseMessagingService
 * uses, with its listener queue as b and its flush as r().
 */
public class o_2 extends PendingResult {
    public final ListenerQueue b = listeners;

    public void r() {
        flush();
    }
}
