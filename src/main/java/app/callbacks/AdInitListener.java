/*
 * Logs the result of Mobile Ads SDK setup. Once the SDK calls onInitializationComplete, each
 * adapter in the status map is logged under the "a_testing" tag with its name, initialization
 * state, description and latency. AdsInitTask passes an instance of this class to
 * MobileAds.initialize.
 */
package app.callbacks;

import com.allevia.quran.main.MainActivity;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

import app.delegate.DelegatingHandler;
import logging.LogProvider;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final MainActivity activity;

    public AdInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // One log entry is written per adapter, and an empty status map logs nothing.
        for (Map.Entry<String, AdapterStatus> entry : initializationStatus.getAdapterStatusMap().entrySet()) {
            String className = entry.getKey();
            AdapterStatus status = entry.getValue();

            LogProvider.tag("a_testing");
            DelegatingHandler.log(new Object[]{className, status.getInitializationState(), status.getDescription(), status.getLatency()});
        }
    }
}
