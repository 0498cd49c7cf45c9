package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/** Part of the remote config stand-in: the step of the fetch chain that activates the fetched values. */
public final class ActivateContinuation implements SuccessContinuation {
    private final FirebaseRemoteConfig settings;

    public ActivateContinuation(FirebaseRemoteConfig settings) {
        this.settings = settings;
    }

    @Override
    public Task then(Object result) {
        return settings.activate();
    }
}
