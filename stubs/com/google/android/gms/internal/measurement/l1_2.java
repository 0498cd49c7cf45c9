package com.google.android.gms.internal.measurement;

/** Part of the analytics stand-in: the measurement client inside FirebaseAnalytics (records nothing). */
public final class l1_2 {
    /** Would queue the event; here it is dropped. */
    public void c(g1 event) {
    }
}
