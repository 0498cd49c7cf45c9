package remotesettings;

import com.google.android.gms.tasks.PendingResult;
import fe.d_2;
import com.google.android.gms.tasks.Tasks;

/** Part of the remote config stand-in: one stored container of values (defaults, fetched or active); c() is the current one or null. */
public final class ConfigCache {
    private d_2 container;

    public synchronized PendingResult put(d_2 values) {
        container = values;
        return Tasks.forResult(values);
    }

    public PendingResult get() {
        return Tasks.forResult(c());
    }

    public synchronized d_2 c() {
        return container;
    }
}
