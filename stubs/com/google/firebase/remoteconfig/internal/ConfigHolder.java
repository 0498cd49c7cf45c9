package com.google.firebase.remoteconfig.internal;

import java.util.HashSet;
import java.util.concurrent.Executor;

/**
 * Part of the remote config stand-in: what AdUnitsPrefsMerger reads as FirebaseRemoteConfig.configHolder:
 * the update listeners and the executor they run on, the active values and the defaults.
 */
public final class ConfigHolder {
    public final HashSet<ConfigUpdateListener> listeners = new HashSet<>();
    public final Executor executor;
    public final ConfigCache activeConfigs;
    public final ConfigCache defaultConfigs;

    public ConfigHolder(Executor executor, ConfigCache active, ConfigCache defaults) {
        this.executor = executor;
        activeConfigs = active;
        defaultConfigs = defaults;
    }
}
