/*
 * Stops the prayer service when its player reports an error, whatever the error codes are.
 */
package app.reminders.alerts;

import android.media.MediaPlayer;

import com.allevia.quran.reminders.PrayerService;

public final class PrayerErrorListener implements MediaPlayer.OnErrorListener {
   public final PrayerService service;

   public PrayerErrorListener(PrayerService service) {
      this.service = service;
   }

   @Override
   public final boolean onError(MediaPlayer player, int what, int extra) {
      int defaultCode = PrayerService.DEFAULT_CODE;
      this.service.stopService();
      // Returning true marks the error as handled, so the player does not also fire its completion
      // callback.
      return true;
   }
}
