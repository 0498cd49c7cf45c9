package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.RemoteConfigFetcher;

/** Stand-in for Firebase Remote Config's settings, as MainActivity builds them: the minimum fetch interval, in seconds. */
public final class FirebaseRemoteConfigSettings {
    private final long minimumFetchInterval;

    private FirebaseRemoteConfigSettings(Builder builder) {
        minimumFetchInterval = builder.minimumFetchInterval;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchInterval;
    }

    public static class Builder {
        private long minimumFetchInterval = RemoteConfigFetcher.DEFAULT_FETCH_INTERVAL;

        /**
         * Unlike Firebase, which throws IllegalArgumentException for a negative duration, this
         * stub stores any value.
         */
        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            minimumFetchInterval = duration;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
