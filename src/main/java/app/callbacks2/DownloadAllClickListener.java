package app.callbacks2;

import android.view.View;

import app.callbacks.DialogDismissListener;

import cd.n_2;

import com.allevia.ghamdi.R;
import com.allevia.quran.QuranSuraActivity;

import java.util.ArrayList;

import i.h_2;

public final class DownloadAllClickListener implements View.OnClickListener {
   public final QuranSuraActivity activity;

   public DownloadAllClickListener(QuranSuraActivity activity) {
      this.activity = activity;
   }

   /**
    * Asks for confirmation first. Only Ok runs QuranSuraDialogListener with option 5, which falls
    * into its default download-all branch.
    */
   @Override
   public void onClick(View view) {
      ArrayList ignore = QuranSuraActivity.downloadItems;
      QuranSuraActivity activity = this.activity;
      activity.getClass();
      n_2 builder = new n_2(activity);
      String title = activity.getString(R.string.download_all);
      // Title, message and the negative button with DialogDismissListener(3) are set directly on
      // builder.E before the dialog is built.
      h_2 params = (h_2)builder.E;
      params.d = title;
      params.f = activity.getString(R.string.download_all_caution_message);
      builder.l(activity.getString(R.string.Ok), new QuranSuraDialogListener(activity, 5));
      String negativeText = activity.getString(R.string.txtNo);
      DialogDismissListener dismissListener = new DialogDismissListener(3);
      params.k = negativeText;
      params.l = dismissListener;
      builder.d().show();
   }
}
