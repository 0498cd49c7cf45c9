package ee;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

/** Part of the remote config stand-in: a listener for config updates (none is ever added here). */
public interface g_2 {
    void onUpdate(ConfigContainer update);
}
