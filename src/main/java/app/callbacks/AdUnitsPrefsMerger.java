/*
 * Copies ad unit ids from the Firebase Remote Config value "ad_units", a JSON object, into the
 * SharedPreferences held by a DelegatingHandler. The constructor binds the default Remote Config
 * instance. mergeAdUnitsToPrefs reads the value from the active config snapshot and falls back to
 * the default snapshot. When the value comes from the active snapshot, it also queues an update
 * for every registered config listener. Only keys listed in AD_UNIT_KEYS are written: each trimmed
 * value is stored, each blank one is removed, and other JSON keys are ignored.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigUpdateListener;
import com.google.firebase.remoteconfig.internal.ConfigUpdateRunnable;

import app.delegate.DelegatingHandler;
import logging.LogProvider;

public final class AdUnitsPrefsMerger {
    public final FirebaseRemoteConfig config;
    public final DelegatingHandler prefs;
    /**
     * Whitelist of the 15 JSON keys that may be written. Matching is exact and case sensitive, so
     * "B1" is skipped.
     */
    public static final String[] AD_UNIT_KEYS = {
            "b1", "b2", "b3", "b4", "b5",
            "nv1", "nv2", "nv3", "nv4", "nv5",
            "nv_online1", "nv_online2", "nv_online3", "nv_online4", "nv_online5",
    };

    public AdUnitsPrefsMerger(Context context) {

        // DelegatingHandler receives the application context rather than the caller's context.
        context = context.getApplicationContext();
        this.prefs = new DelegatingHandler(context);
        // FirebaseApp.getInstance() throws IllegalStateException if the default app has not been
        // initialized, so this must run after Firebase setup.
        this.config = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault();
    }

    /**
     * Throws JSONException when the chosen value is not valid JSON object text. Parsing happens
     * before any write, so a bad value changes no prefs.
     */
    public final void mergeAdUnitsToPrefs() throws JSONException {

        FirebaseRemoteConfig remoteConfigAccessor = this.config;

        // Read "ad_units" from the first snapshot
        String effectiveConfigJson = null;
        // A null snapshot or a missing key leaves effectiveConfigJson null and sends control to
        // the default-snapshot branch.
        ConfigContainer effectiveConfigSnapshot = remoteConfigAccessor.configHolder.activeConfigs.current();

        if (effectiveConfigSnapshot != null) {
            try {
                effectiveConfigJson = effectiveConfigSnapshot.getConfigs().getString("ad_units");
            } catch (JSONException e) {
                // Missing key: treated as not found
            }
        }

        String json = null;

        if (effectiveConfigJson != null) {
            // Case 1: ad_units key was found.

            ConfigContainer changeSnapshot = remoteConfigAccessor.configHolder.activeConfigs.current();

            if (changeSnapshot != null) {
                // Manually notify listeners
                synchronized (remoteConfigAccessor.configHolder.listeners) {

                    // Each listener gets its own ConfigUpdateRunnable on configHolder.executor
                    // while the listeners lock is held. With no listeners, nothing is queued.
                    for (ConfigUpdateListener listener : remoteConfigAccessor.configHolder.listeners) {
                        remoteConfigAccessor.configHolder.executor.execute(
                                new ConfigUpdateRunnable(listener, changeSnapshot));
                    }
                }
            }

            json = effectiveConfigJson;

        } else {
            // Case 2: ad_units key was not found.
            // Fall back to reading it from the second snapshot.

            ConfigContainer defaultSnapshot = remoteConfigAccessor.configHolder.defaultConfigs.current();
            if (defaultSnapshot != null) {
                try {
                    json = defaultSnapshot.getConfigs().getString("ad_units");
                } catch (JSONException e) {
                    // Ignore: 'json' stays null and is replaced below.
                }
            }

            if (json == null) {
                // No value was found, so use an empty string.
                json = "";
            }
        }

        LogProvider.tag("a_testing");
        "mergeAdUnitsJsonToPrefs json is : ".concat(json);
        DelegatingHandler.log(new Object[0]);

        // json is trimmed here. An empty or "{}" value returns early and leaves existing prefs
        // untouched, so a key is removed only when it is sent with a blank value.
        if (json == null || "".equals(json = json.trim()) || "{}".equals(json)) {
            return;
        }

        JSONObject item;

        item = new JSONObject(json);
        Iterator<String> keys = item.keys();

        // Example: {"b1":" id1 ","nv2":"","x":"y"} stores b1 as "id1", removes nv2 and ignores x.
        for (String key, value, nonNullValue, nonNullValue2; keys.hasNext();) {
            key = keys.next();
            if (key == null) {
                continue;
            }
            // check if the key belongs to a valid ad unit key
            boolean validKey = false;
            for (String k : AD_UNIT_KEYS) {
                if (k.equals(key)) {
                    validKey = true;
                    break;
                }
            }
            if (validKey) {

                value = item.optString(key, "");
                nonNullValue = value != null ? value.trim() : null;
                nonNullValue2 = nonNullValue == null ? "" : nonNullValue.trim();
                // An empty value removes the key, anything else is stored
                SharedPreferences.Editor editor = ((SharedPreferences) prefs.target).edit();
                if (nonNullValue2.isEmpty()) {
                    editor.remove(key);
                } else {
                    editor.putString(key, nonNullValue2);
                }
                // Each key gets its own editor and apply(), so writes are queued one at a time
                // rather than in a single batch.
                editor.apply();
            }
        }
    }
}
