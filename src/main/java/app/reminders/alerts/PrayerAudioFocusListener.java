/*
 * Stops the prayer service whenever audio focus is lost, whether permanently or briefly. Before
 * stopping, it logs an info message with no arguments under the PRAYER_TEST tag.
 */
package app.reminders.alerts;

import android.media.AudioManager;

import com.allevia.quran.reminders.PrayerService;

import app.delegate.DelegatingHandler;

import logging.LogProvider;

public final class PrayerAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
   public final PrayerService service;

   public PrayerAudioFocusListener(PrayerService service) {
      this.service = service;
   }

   @Override
   public final void onAudioFocusChange(int focusChange) {
      int defaultCode = PrayerService.DEFAULT_CODE;
      // -1, -2 and -3 are AUDIOFOCUS_LOSS, AUDIOFOCUS_LOSS_TRANSIENT and
      // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK. Gains are positive and ignored, so focus coming back
      // does not restart anything.
      if (focusChange == -3 || focusChange == -2 || focusChange == -1) {
         DelegatingHandler logger = LogProvider.tagged("PRAYER_TEST");
         Object[] args = new Object[0];
         logger.getClass();
         DelegatingHandler.logInfo(args);
         this.service.stopService();
      }

   }
}
