/*
 * Runs the title search on the filter's worker thread, then on the main thread swaps the adapter's
 * items and query and redraws the list. The adapter also supplies the context for the shared
 * DatabaseHelper.
 */
package app.filter;

import android.database.Cursor;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import app.database.DatabaseHelper;
import app.dua.DuaGroupAdapter;
import model.QuranVerseInfo;

/**
 * Filters the dua groups by title: the groups whose en_title contains the typed text, in _id order.
 */
public final class DuaGroupFilter extends Filter {
    public final DuaGroupAdapter adapter;

    public DuaGroupFilter(DuaGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint becomes "", giving the pattern "%%", which matches every group with a
        // non-null title.
        String query = constraint == null ? "" : constraint.toString();
        List<QuranVerseInfo> groups = new ArrayList<>();
        Cursor cursor = DatabaseHelper.getInstance(adapter.context).database.rawQuery(
                "SELECT _id, en_title FROM dua_group WHERE en_title LIKE ? ORDER BY _id", new String[]{"%" + query + "%"});
        try {
            while (cursor.moveToNext()) {
                groups.add(new QuranVerseInfo(cursor.getInt(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        FilterResults results = new FilterResults();
        results.values = groups;
        results.count = groups.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The adapter keeps the constraint that produced these items.
        adapter.query = constraint == null ? "" : constraint;
        adapter.items = (List) results.values;
        adapter.notifyDataSetChanged();
    }
}
