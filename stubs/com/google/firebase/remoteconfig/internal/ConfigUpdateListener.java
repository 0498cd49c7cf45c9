package com.google.firebase.remoteconfig.internal;

/** Part of the remote config stand-in: a listener for config updates (none is ever added here). */
public interface ConfigUpdateListener {
    void onUpdate(ConfigContainer update);
}
