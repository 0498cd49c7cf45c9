package com.google.android.gms.internal.ads;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.Activity_offline;

import java.util.ArrayList;
import java.util.Arrays;

import app.callbacks2.ItemActionCallback;

/**
 * Holds a context and its alarm service (the reminders' alarm role). Kind 12: the heart of a sura
 * in a favourite group of Activity_offline, which takes the sura out of the group.
 */
public final class r02 implements ItemActionCallback {
    public final Object D;
    public final Object E;
    public int kind;

    public r02(Context context) {
        this.D = context;
        this.E = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public r02(int kind, Activity_offline activity, View view, boolean unused) {
        this.kind = kind;
        this.D = activity;
        this.E = view;
    }

    /** Removes the group's entry at position and shows the group again. */
    @Override
    public void onItemAction(int position, int action) {
        Activity_offline activity = (Activity_offline) D;
        String key = "favoriteGroups" + Activity_offline.favoriteSpinner.getSelectedItem().toString();
        ArrayList<String> suras = new ArrayList<>(Arrays.asList(activity.gson.fromJson(activity.prefs.getString(key, null), String[].class)));
        suras.remove(position);
        activity.prefsEditor.putString(key, activity.gson.toJson(suras));
        activity.prefsEditor.apply();
        Activity_offline.showThrottledToast(activity, activity.getString(R.string.removeSuarSuccessfully));
        Intent intent = new Intent(activity, Activity_offline.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.finish();
        activity.startActivity(intent);
    }
}
