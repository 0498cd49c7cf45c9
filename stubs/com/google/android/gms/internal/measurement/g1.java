package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Part of the analytics stand-in: one event for the measurement client (l1_2), which drops it. */
public final class g1 {
    public final String origin;
    public final String name;
    public final Bundle params;

    public g1(l1_2 client, String origin, String name, Bundle params, boolean flag) {
        this.origin = origin;
        this.name = name;
        this.params = params;
    }
}
