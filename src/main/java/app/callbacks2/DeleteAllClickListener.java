/*
 * Asks for confirmation before deleting every downloaded sound file of the current reciter. The
 * click builds an AlertDialog whose positive button hands the work to QuranSuraDialogListener
 * option 4 and whose negative button uses DialogDismissListener.
 */
package app.callbacks2;

import android.view.View;

import app.callbacks.DialogDismissListener;

import androidx.appcompat.app.AlertDialog;

import com.allevia.ghamdi.R;
import com.allevia.quran.QuranSuraActivity;

import java.util.ArrayList;


public final class DeleteAllClickListener implements View.OnClickListener {
   public final QuranSuraActivity activity;

   public DeleteAllClickListener(QuranSuraActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      ArrayList ignore = QuranSuraActivity.downloadItems;
      QuranSuraActivity activity = this.activity;
      activity.getClass();
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      String title = activity.getString(R.string.caution_delete);
      // Title, message and the negative button with DialogDismissListener(10) are set directly on
      // the builder before the dialog is built.
      builder.setTitle(title);
      builder.setMessage(activity.getString(R.string.delete_all_caution_message));
      // Option 4 deletes the recitesServer folder under the activity's storage base. It then
      // refreshes the list, or reports that the files could not be removed.
      builder.setPositiveButton(activity.getString(R.string.Ok), new QuranSuraDialogListener(activity, 4));
      String negativeText = activity.getString(R.string.txtNo);
      DialogDismissListener dismissListener = new DialogDismissListener(10);
      builder.setNegativeButton(negativeText, dismissListener);
      builder.create().show();
   }
}
