/*
 * Stops a running download-all: the click resets the activity's DownloadManager, detaches the
 * activity from it, hides both download layouts, deletes the partial temp.mp3 and clears
 * isRunning.
 */
package app.callbacks2;

import android.view.View;

import app.download2.DownloadManager;

import com.allevia.quran.QuranSuraActivity;

public final class StopPlaybackClickListener implements View.OnClickListener {
   public final QuranSuraActivity activity;

   public StopPlaybackClickListener(QuranSuraActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      QuranSuraActivity activity = this.activity;
      DownloadManager downloader = activity.downloader;
      if (downloader != null) {
         downloader.reset();
         // The activity is removed from the downloader's listeners before the reference is
         // dropped, so that downloader no longer holds it.
         activity.downloader.listeners.remove(activity);
         activity.downloader = null;
      }

      View downloadAllLayout = activity.downloadAllLayout;
      // downloadAllLayout may be null and is checked, while downloadLayout is used directly and
      // must be set.
      if (downloadAllLayout != null) {
         downloadAllLayout.setVisibility(View.GONE);
      }

      activity.isRunning = false;
      StringBuilder path = new StringBuilder();
      path.append(activity.sdPath);
      path.append(QuranSuraActivity.recitesServer);
      path.append("/temp.mp3");
      QuranSuraActivity.deleteFile(activity, path.toString());
      activity.downloadLayout.setVisibility(View.GONE);
      activity.isRunning = false;
   }
}
