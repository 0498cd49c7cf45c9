/*
 * Error callback that resets and releases the failed player, ignoring any exception, and reports
 * the error as handled.
 */
package app.reminders.alerts;

import android.media.MediaPlayer;

import com.allevia.quran.reminders.AutoAzkarReceiver;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
   @Override
   public final boolean onError(MediaPlayer player, int what, int extra) {
      int requestCode = AutoAzkarReceiver.REQUEST_CODE;

      try {
         player.reset();
         player.release();
      } catch (Exception e) {
      }

      // Returning true stops the framework from also calling the player's completion listener for
      // this error.
      return true;
   }
}
