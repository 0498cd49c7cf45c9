package com.google.android.gms.internal.ads;

import remotefetch.RemoteConfigFetcher;

/** Part of the remote config stand-in: the settings builder MainActivity fills (C = minimum fetch interval, seconds). */
public final class c2_2 {
    public long C = RemoteConfigFetcher.DEFAULT_FETCH_INTERVAL;
}
