package com.google.firebase.remoteconfig.internal;

import java.util.Map;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Part of the remote config stand-in: the step of the fetch chain that fetches. */
public final class FetchContinuation implements Continuation {
    private final RemoteConfigFetcher fetcher;
    private final long minimumIntervalSeconds;
    private final Map<String, String> headers;

    public FetchContinuation(RemoteConfigFetcher fetcher, long minimumIntervalSeconds, Map<String, String> headers) {
        this.fetcher = fetcher;
        this.minimumIntervalSeconds = minimumIntervalSeconds;
        this.headers = headers;
    }

    @Override
    public Task then(Task previous) {
        return fetcher.fetch(minimumIntervalSeconds, headers);
    }
}
