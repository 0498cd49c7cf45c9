package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

/** Part of the remote config stand-in: kind 1 (the one the code makes) stores the settings' minimum fetch interval. */
public final class SettingsCallable implements Callable<Object> {
    private final FirebaseRemoteConfig remoteSettings;
    private final int kind;
    private final FirebaseRemoteConfigSettings settings;

    public SettingsCallable(FirebaseRemoteConfig remoteSettings, int kind, FirebaseRemoteConfigSettings settings) {
        this.remoteSettings = remoteSettings;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Object call() {
        if (kind == 1) {
            remoteSettings.fetcher.statusStore.prefs.edit()
                    .putLong("minimum_fetch_interval_in_seconds", settings.getMinimumFetchIntervalInSeconds()).apply();
        }
        return null;
    }
}
