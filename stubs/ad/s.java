package ad;

import ee.g_2;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

/** Part of the remote config stand-in: hands one update to one listener. */
public final class s implements Runnable {
    private final g_2 listener;
    private final ConfigContainer update;

    public s(g_2 listener, ConfigContainer update) {
        this.listener = listener;
        this.update = update;
    }

    @Override
    public void run() {
        listener.onUpdate(update);
    }
}
