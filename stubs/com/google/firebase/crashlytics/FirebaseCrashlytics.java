package com.google.firebase.crashlytics;

import nc.g_2;
import reporting.CoreHolder;

/**
 * Stand-in for Firebase Crashlytics: records nothing. Its core (logger, as App reaches it) keeps the
 * collection switch, which nothing here acts on.
 */
public class FirebaseCrashlytics {
    public final CoreHolder logger;

    public FirebaseCrashlytics(g_2 app) {
        logger = new CoreHolder(app.context);
    }

    public static FirebaseCrashlytics getInstance() {
        return (FirebaseCrashlytics) g_2.c().b(FirebaseCrashlytics.class);
    }

    public void log(String message) {
    }
}
