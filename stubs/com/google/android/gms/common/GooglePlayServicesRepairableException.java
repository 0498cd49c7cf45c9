package com.google.android.gms.common;

/** Stand-in for Play services' GooglePlayServicesRepairableException (never thrown here). */
public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
