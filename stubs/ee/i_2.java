package ee;

import com.google.firebase.FirebaseApp;

/** Part of the remote config stand-in: the remote config component of the Firebase app; a() is its default instance. */
public final class i_2 {
    private final b_2 settings;

    public i_2(FirebaseApp app) {
        settings = new b_2(app.getApplicationContext());
    }

    public b_2 a() {
        return settings;
    }
}
