package com.google.android.gms.internal.ads;

import android.app.AlarmManager;
import android.content.Context;

/** Holds a context and its alarm service (the reminders' alarm role). */
public final class r02 {
    public final Object D;
    public final Object E;

    public r02(Context context) {
        this.D = context;
        this.E = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
