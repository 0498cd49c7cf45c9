/*
 * Asks for confirmation before downloading every sura. The click builds an AlertDialog whose
 * positive button hands the work to QuranSuraDialogListener with option 5 and whose negative
 * button uses DialogDismissListener.
 */
package app.callbacks2;

import android.view.View;

import app.callbacks.DialogDismissListener;

import androidx.appcompat.app.AlertDialog;

import com.allevia.ghamdi.R;
import com.allevia.quran.QuranSuraActivity;

import java.util.ArrayList;


public final class DownloadAllClickListener implements View.OnClickListener {
   public final QuranSuraActivity activity;

   public DownloadAllClickListener(QuranSuraActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      ArrayList ignore = QuranSuraActivity.downloadItems;
      QuranSuraActivity activity = this.activity;
      activity.getClass();
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      String title = activity.getString(R.string.download_all);
      // Title, message and the negative button with DialogDismissListener(3) are set directly on
      // the builder before the dialog is built.
      builder.setTitle(title);
      builder.setMessage(activity.getString(R.string.download_all_caution_message));
      // Option 5 falls to the listener's default branch. That branch refuses while a download is
      // running; otherwise it sets requestState to 1 and starts the download-all, checking
      // permissions first below Android R.
      builder.setPositiveButton(activity.getString(R.string.Ok), new QuranSuraDialogListener(activity, 5));
      String negativeText = activity.getString(R.string.txtNo);
      DialogDismissListener dismissListener = new DialogDismissListener(3);
      builder.setNegativeButton(negativeText, dismissListener);
      builder.create().show();
   }
}
