package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseApp;

/** Part of the remote config stand-in: the remote config component of the Firebase app, with its default instance. */
public final class RemoteConfigComponent {
    private final FirebaseRemoteConfig settings;

    public RemoteConfigComponent(FirebaseApp app) {
        settings = new FirebaseRemoteConfig(app.getApplicationContext());
    }

    public FirebaseRemoteConfig getDefault() {
        return settings;
    }
}
