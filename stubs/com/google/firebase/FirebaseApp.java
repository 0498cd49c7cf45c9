package com.google.firebase;

import android.content.Context;

import nc.g_2;

/** Stand-in for Firebase's FirebaseApp as App calls it: initializeApp makes the default app, which the code elsewhere reaches as nc.g_2. */
public final class FirebaseApp {
    private FirebaseApp() {
    }

    public static void initializeApp(Context context) {
        g_2.initialize(context);
    }
}
