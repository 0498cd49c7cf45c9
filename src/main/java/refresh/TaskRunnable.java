/*
 * Runs deferred UI and playback updates posted to a Handler. run() casts target according to mode
 * and takes one of three branches. One branch refreshes a font-size seek bar once. The other two
 * publish the playback position in whole seconds and repost the task one second later.
 */
package refresh;

import android.media.MediaPlayer;
import android.os.Handler;

import com.allevia.quran.App;
import com.allevia.quran.hadithToday.ActivityHadithToday;
import com.allevia.quran.listening.c_q_online;
import com.solravia.data.google.AudioPlaybackService;

/**
 * Runs one of several deferred actions, selected by {@link #mode}, against {@link #target}.
 */
public final class TaskRunnable implements Runnable {
   /**
    * Selects the branch run() takes; any value other than 4 and 19 falls to the default branch,
    * which casts target to c_q_online.
    */
   public final int mode;
   public Object target;

   public TaskRunnable(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 4:
            {
               // Progress is reset to 0 first because SeekBar ignores an unchanged value, so the
               // second call counts as a change. The cast truncates before tripling, so a font
               // size of 6.7 gives 18.
               ActivityHadithToday today = (ActivityHadithToday)this.target;
               today.fontSizeSeekBar.setProgress(0);
               int progress = (int)today.getFontSize() * 3;
               today.fontSizeSeekBar.setProgress(progress);
               return;
            }
         case 19:
            {
               AudioPlaybackService player = (AudioPlaybackService)this.target;
               if (player.mediaPlayer != null && App.playerVisible && player.isPlaying()) {
                  player.currentTime = player.mediaPlayer.getCurrentPosition() / 1000;
                  player.broadcastStatus(2);
               }
               // Reposted even when nothing is playing, so this branch repeats every second until
               // its callbacks are removed. A position of 2500 ms is stored as 2.
               player.handler.postDelayed(this, 1000L);
               return;
            }
         default:
            {
               c_q_online onlinePlayer = (c_q_online)this.target;
               MediaPlayer player = onlinePlayer.mediaPlayer;
               if (player != null && App.flagT && onlinePlayer.playing) {
                  onlinePlayer.mediaPositionSeconds = player.getCurrentPosition() / 1000;
                  onlinePlayer.sendStatusToActivity(2);
               }
               Handler handler = onlinePlayer.handler;
               // Unlike mode 19, this branch stops repeating once the handler field is null.
               if (handler != null) {
                  handler.postDelayed(this, 1000L);
               }
               return;
            }
      }
   }
}
