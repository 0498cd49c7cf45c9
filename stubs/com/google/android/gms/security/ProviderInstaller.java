package com.google.android.gms.security;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

/** Stand-in for Play services' security provider installer: installs nothing. */
public final class ProviderInstaller {
    private ProviderInstaller() {
    }

    /**
     * Does nothing here; Play services updates the device's security provider.
     */
    public static void installIfNeeded(Context context) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
    }
}
