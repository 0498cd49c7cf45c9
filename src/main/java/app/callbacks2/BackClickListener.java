/*
 * Forwards a click on the attached view to the offline activity's onBackPressed, so the view acts
 * like the system back key.
 */
package app.callbacks2;

import android.view.View;

import com.allevia.quran.Activity_offline;

public final class BackClickListener implements View.OnClickListener {
   public final Activity_offline activity;

   public BackClickListener(Activity_offline activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.onBackPressed();
   }
}
