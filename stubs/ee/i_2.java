package ee;

import nc.g_2;

/** Part of the remote config stand-in: the remote config component of the Firebase app; a() is its default instance. */
public final class i_2 {
    private final b_2 settings;

    public i_2(g_2 app) {
        settings = new b_2(app.context);
    }

    public b_2 a() {
        return settings;
    }
}
