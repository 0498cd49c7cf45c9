package com.google.firebase.messaging;

/** Part of the cloud messaging stand-in: the type of FirebaseMessaging.transportHolder, which the code only reads. */
public final class TransportHolder {
    private TransportHolder() {
    }
}
