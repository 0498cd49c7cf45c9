package ca;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports a failed ad load to analytics: the unit, its format ("admob_interstitial",
 * "admob_native", "admob_banner"), the app's package and the load error.
 */
public final class AdEventLogger {
    private AdEventLogger() {
    }

    public static void logAdFailure(Context context, FirebaseAnalytics analytics, LoadAdError error, String adUnitId, String format, String packageName) {
        Bundle params = new Bundle();
        params.putString("ad_unit_id", adUnitId);
        params.putString("ad_format", format);
        params.putString("package_name", packageName);
        params.putInt("error_code", error.getCode());
        params.putString("error_message", error.getMessage());
        params.putString("error_domain", error.getDomain());
        analytics.logEvent("ad_load_failed", params);
    }
}
