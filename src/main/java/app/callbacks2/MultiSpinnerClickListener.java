/*
 * Opens the multi-select dialog of the activity's MultiSpinner after saving the favorite spinner's
 * current selection into the static currentGroupName.
 */
package app.callbacks2;

import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.Activity_offline;
import com.allevia.quran.MultiSpinner;

public final class MultiSpinnerClickListener implements View.OnClickListener {
   public final Activity_offline activity;

   public MultiSpinnerClickListener(Activity_offline activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Activity_offline.currentGroupName = Activity_offline.favoriteSpinner.getSelectedItem().toString();
      Activity_offline activity = this.activity;
      // The view with id multispinner must be a MultiSpinner, or the cast throws
      // ClassCastException.
      MultiSpinner spinner = (MultiSpinner)activity.findViewById(R.id.multispinner);
      spinner.showDialog(activity);
   }
}
