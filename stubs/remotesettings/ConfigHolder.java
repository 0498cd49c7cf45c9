package remotesettings;

import java.util.HashSet;
import java.util.concurrent.Executor;

import com.google.firebase.remoteconfig.internal.ConfigUpdateListener;

/**
 * Part of the remote config stand-in: what AdUnitsPrefsMerger reads as FirebaseRemoteConfig.g: the update
 * listeners (a) and the executor they run on (b), the active values (c) and the defaults (d).
 */
public final class ConfigHolder {
    public final HashSet<ConfigUpdateListener> a = new HashSet<>();
    public final Executor b;
    public final ConfigCache c;
    public final ConfigCache d;

    public ConfigHolder(Executor executor, ConfigCache active, ConfigCache defaults) {
        b = executor;
        c = active;
        d = defaults;
    }
}
