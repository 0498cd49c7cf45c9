package com.allevia.quran.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.ads.ConsentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Consent allows ads, the interstitial load fails with "no fill" (stand-in) and is retried later with a doubled wait; the menu goes on without ads. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void noFillLeavesTheAdButtonHiddenAndBacksOff() throws Exception {
        MainActivity main = MainMenuTest.open();
        assertTrue(ConsentManager.instance.consentInformation.canRequestAds());
        // the SDK starts on its own thread, which hands the load to the main thread
        for (int i = 0; i < 100 && main.adTimeoutMillis == 30000; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(60000, main.adTimeoutMillis);
        assertNull(main.interstitialAd);
        assertFalse(main.adLoading);
        assertEquals(View.GONE, main.showAdsButton.getVisibility());
        // remote config completed with the "{}" default: no ad unit is merged into the prefs
        assertTrue(main.getSharedPreferences("ad_units_pref", 0).getAll().isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(120000, main.adTimeoutMillis);
        assertEquals(View.GONE, main.showAdsButton.getVisibility());
    }
}
