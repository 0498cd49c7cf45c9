/*
 * Does the same as MultiSpinnerClickListener: it stores the favorite spinner's selected group name
 * in the static currentGroupName, then opens the MultiSpinner's dialog.
 */
package app.callbacks2;

import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.Activity_offline;
import com.allevia.quran.MultiSpinner;

public final class MultiSpinnerOpenListener implements View.OnClickListener {
   public final Activity_offline activity;

   public MultiSpinnerOpenListener(Activity_offline activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // getSelectedItem returns null when the spinner has no selection, and toString on that null
      // then throws a NullPointerException.
      Activity_offline.currentGroupName = Activity_offline.favoriteSpinner.getSelectedItem().toString();
      Activity_offline activity = this.activity;
      MultiSpinner spinner = (MultiSpinner)activity.findViewById(R.id.multispinner);
      spinner.showDialog(activity);
   }
}
