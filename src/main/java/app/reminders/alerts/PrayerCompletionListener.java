/*
 * Stops the prayer service as soon as its player finishes, so the service ends together with the
 * audio.
 */
package app.reminders.alerts;

import android.media.MediaPlayer;

import com.allevia.quran.reminders.PrayerService;

public final class PrayerCompletionListener implements MediaPlayer.OnCompletionListener {
   public final PrayerService service;

   public PrayerCompletionListener(PrayerService service) {
      this.service = service;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      int defaultCode = PrayerService.DEFAULT_CODE;
      this.service.stopService();
   }
}
