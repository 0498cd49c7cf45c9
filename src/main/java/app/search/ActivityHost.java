package app.search;

import androidx.appcompat.widget.SearchView;

import com.allevia.quran.hisnul_muslim_english.DuaGroupActivity;

/**
 * Filters the dua group list as the search text changes or is submitted.
 */
public final class ActivityHost implements SearchView.OnQueryTextListener {
    public final DuaGroupActivity activity;

    public ActivityHost(DuaGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Before the first load there is no adapter to filter yet.
        if (activity.adapter != null) {
            activity.adapter.getFilter().filter(newText);
        }
        return true;
    }
}
