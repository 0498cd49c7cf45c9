package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

/** Part of the remote config stand-in: the preferences holding the fetch settings. */
public final class FetchStatusStore {
    public final SharedPreferences prefs;

    public FetchStatusStore(Context context) {
        prefs = context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE);
    }
}
