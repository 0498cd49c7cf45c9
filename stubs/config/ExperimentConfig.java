package config;

import android.content.Context;

import nc.g_2;

/** Stand-in for Firebase's initializeApp, under the name App uses: makes the default Firebase app (nc.g_2). */
public final class ExperimentConfig {
    private ExperimentConfig() {
    }

    public static void initialize(Context context) {
        g_2.initialize(context);
    }
}
