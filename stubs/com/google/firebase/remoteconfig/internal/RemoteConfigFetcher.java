package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.PendingResult;

/**
 * Part of the remote config stand-in: the fetcher. There is no config server, so every fetch
 * completes at once with no values, and the app's defaults stay in force.
 */
public final class RemoteConfigFetcher {
    /** Waits, in minutes, between throttled fetches (read, not used, by MainActivity). */
    public static final int[] BACKOFF_DURATIONS = {2, 4, 8, 16, 32, 64, 128, 256};
    /** Seconds between fetches when no interval is set. */
    public static final long DEFAULT_FETCH_INTERVAL = 43200L;

    public final FetchStatusStore statusStore;
    public final Map<String, String> customHeaders = new HashMap<>();
    public final ConfigCache fetchedCache = new ConfigCache();
    public final Executor executor;

    public RemoteConfigFetcher(Context context, Executor executor) {
        statusStore = new FetchStatusStore(context);
        this.executor = executor;
    }

    public PendingResult fetch(long minimumIntervalSeconds, Map<String, String> headers) {
        return fetchedCache.put(new ConfigContainer(new JSONObject()));
    }
}
