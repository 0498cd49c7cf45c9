/*
 * Frees a MediaPlayer once playback completes. Both branches of kind reset and then release the
 * player. Any exception is swallowed, so the callback never throws.
 */
package app.reminders.alerts;

import android.media.MediaPlayer;

import com.allevia.quran.reminders.AutoAzkarReceiver;
import com.allevia.quran.reminders.ReminderActivity;

public final class PlayerCleanupListener implements MediaPlayer.OnCompletionListener {
   public final int kind;

   public PlayerCleanupListener(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      switch(this.kind) {
      case 0:
         int requestCode = AutoAzkarReceiver.REQUEST_CODE;

         try {
            // reset returns the player to the idle state before release frees its resources. A
            // failure, for example on an already released player, is ignored.
            player.reset();
            player.release();
            return;
         } catch (Exception e) {
            return;
         }
      default:
         int defaultValue = ReminderActivity.DEFAULT_VALUE;

         try {
            player.reset();
            player.release();
         } catch (Exception e) {
         }
      }
   }
}
