package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;

import com.allevia.quran.main.MainActivity;
import app.util.PrayerAndResourceUtils;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.delegate.DelegatingHandler;
import logging.LogProvider;

/**
 * Handles the completion of the UMP consent update flow.
 */
public final class ConsentFormHandler {

    public final MainActivity activity;
    public ConsentFormHandler(MainActivity activity){
        this.activity = activity;
    }
    /**
     * Called with the result of the consent flow; the error is null when none occurred.
     * Checks whether ads can be requested and proceeds with ad loading.
     */
    public void handleConsentResult(FormError formError) {
        // An error is only logged. The flow goes on, so ads still start whenever canRequestAds
        // reports true.
        if (formError != null) {
            // Log the error code and message
            LogProvider.tag("a_testing");
            formError.getErrorCode();
            DelegatingHandler.log(new Object[0]);
            LogProvider.tag("a_testing");
            formError.getMessage();
            DelegatingHandler.log(new Object[0]);
        }

        // Always check the consent status,
        // regardless of whether an error occurred.
        boolean canRequestAds = activity.consentManager.consentInformation.canRequestAds();
        activity.getApplicationContext();
        PrayerAndResourceUtils.setAnalyticsConsent(canRequestAds);

        // Proceed with ad initialization only if ads can be requested
        if (canRequestAds) {
            LogProvider.tag("a_testing");
            DelegatingHandler.log(new Object[0]);
            activity.initMobileAds();
        }

        // Check the privacy options status and update the menu if necessary
        if (activity.consentManager.consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            LogProvider.tag("a_testing");
            DelegatingHandler.log(new Object[0]);
            // Rebuilds the options menu so it reflects the REQUIRED privacy options status.
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * Logs each listed key that has a stored value and skips absent keys. The list also has three
     * meta_nv keys beyond AdUnitsPrefsMerger's set.
     */
    public void logAdUnitPrefs(boolean extra) {
        MainActivity context = this.activity;
        DelegatingHandler.log(new Object[0]);
        // MODE_PRIVATE equals the mode 0 that AdsInitTask uses to read this same file.
        SharedPreferences sp = context.getSharedPreferences("ad_units_pref", Context.MODE_PRIVATE);

        // check every key and log it if it has a value
        final String[] keys = {
                "b1",
                "b2",
                "b3",
                "b4",
                "b5",
                "nv1",
                "nv2",
                "nv3",
                "nv4",
                "nv5",
                "nv_online1",
                "nv_online2",
                "nv_online3",
                "nv_online4",
                "nv_online5",
                "meta_nv1",
                "meta_nv2",
                "meta_nv3"
        };

        String key = null, value = null;

        for (int i = 0; i < keys.length; i++) {
            key = keys[i];
            value = sp.getString(key, null);
            if (value == null) {
                continue;
            }
            DelegatingHandler.log(new Object[]{key, value});
        }
    }
}
