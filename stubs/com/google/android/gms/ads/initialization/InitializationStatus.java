package com.google.android.gms.ads.initialization;

import java.util.Map;

/** Stand-in for Google Mobile Ads' InitializationStatus (MobileAds reports it with no adapters). */
public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
