package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.PendingResult;
import com.google.android.gms.tasks.Tasks;

/** Part of the remote config stand-in: one stored container of values (defaults, fetched or active); current() is it, or null. */
public final class ConfigCache {
    private ConfigContainer container;

    public synchronized PendingResult put(ConfigContainer values) {
        container = values;
        return Tasks.forResult(values);
    }

    public PendingResult get() {
        return Tasks.forResult(current());
    }

    public synchronized ConfigContainer current() {
        return container;
    }
}
