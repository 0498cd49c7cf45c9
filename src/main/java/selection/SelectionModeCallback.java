package selection;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;

import com.allevia.ghamdi.R;
import com.allevia.quran.reading.activity.DialogClickListener;

import actionmode.SelectionActionMode;
import app.db.HadithListFragment;

/**
 * The hadith list's selection action mode: its delete item asks first, then DialogClickListener
 * kind 3 deletes the selected rows; leaving the mode clears the selection.
 */
public final class SelectionModeCallback implements ActionMode.Callback {
    public final HadithListFragment fragment;
    public final SelectionTracker tracker;

    public SelectionModeCallback(HadithListFragment fragment, SelectionTracker tracker) {
        this.fragment = fragment;
        this.tracker = tracker;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_hadith_delete, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() != R.id.action_delete_hadith) {
            return false;
        }
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.delete_selected)
                .setPositiveButton(android.R.string.ok, new DialogClickListener(fragment, 3, new SelectionActionMode(mode)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        tracker.selected.clear();
        tracker.active = false;
        tracker.refreshRows();
        // The rows are coloured when bound, so they are bound again to drop the selection colour.
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
