package configtasks;

import java.util.concurrent.Callable;

import com.google.android.gms.internal.ads.c2_2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Part of the remote config stand-in: kind 1 (the one the code makes) stores the settings' minimum fetch interval. */
public final class SettingsCallable implements Callable<Object> {
    private final FirebaseRemoteConfig remoteSettings;
    private final int kind;
    private final c2_2 settings;

    public SettingsCallable(FirebaseRemoteConfig remoteSettings, int kind, c2_2 settings) {
        this.remoteSettings = remoteSettings;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Object call() {
        if (kind == 1) {
            remoteSettings.fetcher.statusStore.prefs.edit()
                    .putLong("minimum_fetch_interval_in_seconds", settings.C).apply();
        }
        return null;
    }
}
