package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for Google Mobile Ads' MobileAds (no ad server exists here). Initialisation completes at
 * once with no adapters; every ad load made through this package fails with a "no fill" error.
 */
public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    /** Reports an initialisation status with no adapters to the listener on the main thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener == null) return;
        InitializationStatus status = new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                return Collections.emptyMap();
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static String getVersion() {
        return "0.0.0";
    }

    /** Hands the "no fill" error of a load to its callback on the main thread, as the SDK does. */
    static void failLoad(LoadAdErrorReceiver receiver) {
        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> receiver.onAdFailedToLoad(error));
    }

    /** Whatever receives a failed load. */
    interface LoadAdErrorReceiver {
        void onAdFailedToLoad(LoadAdError error);
    }
}
