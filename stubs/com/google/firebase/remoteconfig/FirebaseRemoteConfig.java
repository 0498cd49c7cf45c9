package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.google.android.gms.tasks.PendingResult;
import com.google.firebase.remoteconfig.internal.ConfigCache;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigHolder;
import com.google.firebase.remoteconfig.internal.RemoteConfigFetcher;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Remote Config (FirebaseRemoteConfig). Fetches find no values (there is no config server), so
 * once activated the app reads the defaults it set.
 */
public class FirebaseRemoteConfig {
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });

    public final Executor executor = BACKGROUND;
    public final ConfigCache defaultsClient = new ConfigCache();
    public final RemoteConfigFetcher fetcher;
    public final ConfigHolder configHolder;

    public FirebaseRemoteConfig(Context context) {
        fetcher = new RemoteConfigFetcher(context, BACKGROUND);
        configHolder = new ConfigHolder(BACKGROUND, new ConfigCache(), defaultsClient);
    }

    /** Makes the last fetched values the active ones; the task gives whether there were any to activate. */
    public PendingResult activate() {
        ConfigContainer fetched = fetcher.fetchedCache.current();
        if (fetched == null) return Tasks.forResult(false);
        configHolder.activeConfigs.put(fetched);
        return Tasks.forResult(true);
    }
}
