package com.google.firebase.remoteconfig.internal;

/** Part of the remote config stand-in: hands one update to one listener. */
public final class ConfigUpdateRunnable implements Runnable {
    private final ConfigUpdateListener listener;
    private final ConfigContainer update;

    public ConfigUpdateRunnable(ConfigUpdateListener listener, ConfigContainer update) {
        this.listener = listener;
        this.update = update;
    }

    @Override
    public void run() {
        listener.onUpdate(update);
    }
}
