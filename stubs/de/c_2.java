package de;

/** Part of the cloud messaging stand-in: the type of FirebaseMessaging.m (its transport holder), which the code only reads. */
public final class c_2 {
    private c_2() {
    }
}
