/*
 * Cancels a single download from its cancel button: it stops the activity's pending checkTask,
 * deletes the partial temp.mp3 file, hides downloadLayout and clears isRunning so a new download
 * can start.
 */
package app.callbacks2;

import android.os.AsyncTask;
import android.view.View;

import com.allevia.quran.QuranSuraActivity;

import java.util.ArrayList;

public final class CancelDownloadClickListener implements View.OnClickListener {
   public final QuranSuraActivity activity;

   public CancelDownloadClickListener(QuranSuraActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      ArrayList ignore = QuranSuraActivity.downloadItems;
      QuranSuraActivity activity = this.activity;
      AsyncTask task = activity.checkTask;
      if (task != null) {
         task.cancel(true);
         // The field is cleared so that a second click skips the cancel step.
         activity.checkTask = null;
      }

      // sdPath and recitesServer are joined with no separator, so any slash between them must
      // already be part of one of the two values.
      StringBuilder path = new StringBuilder();
      path.append(activity.sdPath);
      path.append(QuranSuraActivity.recitesServer);
      path.append("/temp.mp3");
      QuranSuraActivity.deleteFile(activity, path.toString());
      activity.downloadLayout.setVisibility(View.GONE);
      activity.isRunning = false;
   }
}
