package ee;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Part of the remote config stand-in: the remote config component of the Firebase app; a() is its default instance. */
public final class i_2 {
    private final FirebaseRemoteConfig settings;

    public i_2(FirebaseApp app) {
        settings = new FirebaseRemoteConfig(app.getApplicationContext());
    }

    public FirebaseRemoteConfig a() {
        return settings;
    }
}
