package app.callbacks2;

import android.view.View;

import app.callbacks.DialogDismissListener;

import cd.n_2;

import com.allevia.ghamdi.R;
import com.allevia.quran.QuranSuraActivity;

import java.util.ArrayList;

import i.h_2;

public final class DeleteAllClickListener implements View.OnClickListener {
   public final QuranSuraActivity activity;

   public DeleteAllClickListener(QuranSuraActivity activity) {
      this.activity = activity;
   }

   /**
    * Asks for confirmation first. Only Ok runs QuranSuraDialogListener with option 4, which
    * deletes the whole reciter folder.
    */
   @Override
   public void onClick(View view) {
      ArrayList ignore = QuranSuraActivity.downloadItems;
      QuranSuraActivity activity = this.activity;
      activity.getClass();
      n_2 builder = new n_2(activity);
      String title = activity.getString(R.string.caution_delete);
      // Title, message and the negative button with DialogDismissListener(10) are set directly on
      // builder.E before the dialog is built.
      h_2 params = (h_2)builder.E;
      params.d = title;
      params.f = activity.getString(R.string.delete_all_caution_message);
      builder.l(activity.getString(R.string.Ok), new QuranSuraDialogListener(activity, 4));
      String negativeText = activity.getString(R.string.txtNo);
      DialogDismissListener dismissListener = new DialogDismissListener(10);
      params.k = negativeText;
      params.l = dismissListener;
      builder.d().show();
   }
}
