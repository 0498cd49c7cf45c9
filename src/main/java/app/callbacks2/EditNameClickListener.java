/*
 * Opens the favorite-name dialog: a click shows a new AddFavoriteDialog(0) through the activity's
 * framework FragmentManager under the tag fragment_edit_name.
 */
package app.callbacks2;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.Activity_offline;

public final class EditNameClickListener implements View.OnClickListener {
   public final Activity_offline activity;

   public EditNameClickListener(Activity_offline activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      FragmentManager fragmentManager = this.activity.getFragmentManager();
      DialogFragment fragment = new AddFavoriteDialog(0);
      // Style 0 is STYLE_NORMAL. setStyle has to come before show for the CustomDialog theme to
      // take effect.
      fragment.setStyle(0, R.style.CustomDialog);
      fragment.show(fragmentManager, "fragment_edit_name");
   }
}
