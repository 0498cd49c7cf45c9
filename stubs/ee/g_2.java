package ee;

import fe.d_2;

/** Part of the remote config stand-in: a listener for config updates (none is ever added here). */
public interface g_2 {
    void onUpdate(d_2 update);
}
