/*
 * Opens the add-zikr dialog on each click, using the held activity's fragment manager to show it.
 */
package app.azkar;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.werd.MyAzkaarListActivity;

public final class AddAzkarClickListener implements View.OnClickListener {
    public final MyAzkaarListActivity activity;

    public AddAzkarClickListener(MyAzkaarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FragmentManager fm = activity.getFragmentManager();
        // The int argument goes to a constructor whose body is empty, so this builds the same
        // dialog as the no-argument constructor.
        DialogFragment dialog = new AddAzkarDialog(0);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
        dialog.show(fm, "fragment_edit_name");
    }
}
