package util;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.allevia.ghamdi.R;
import com.allevia.quran.reading.activity.BackPressClickListener;

import base.SessionHolder;

/**
 * Screen helpers of the readers.
 */
public final class ReaderHelper {

    /**
     * Makes the layout's R.id.toolbar the action bar, with the given title and an up arrow that
     * goes back.
     */
    public static void setupToolbar(SessionHolder activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackPressClickListener(activity));
    }
}
