package ad;

import ee.g_2;
import fe.d_2;

/** Part of the remote config stand-in: hands one update to one listener. */
public final class s implements Runnable {
    private final g_2 listener;
    private final d_2 update;

    public s(g_2 listener, d_2 update) {
        this.listener = listener;
        this.update = update;
    }

    @Override
    public void run() {
        listener.onUpdate(update);
    }
}
