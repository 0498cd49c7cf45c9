package selection;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import n3.LocalityLookupTask;

/**
 * Kind 8: the hadith list's multi-select state. active is true while selection mode is on, selected
 * holds the selected adapter positions, and rows the tracked rows by position (a LocalityLookupTask kind 10).
 */
public final class SelectionTracker {
    public final int kind;
    public boolean active;
    public SparseBooleanArray selected;
    public Object rows;

    public SelectionTracker(int kind) {
        this.kind = kind;
    }

    /**
     * The selected positions, in ascending order.
     */
    public ArrayList<Integer> selectedPositions() {
        ArrayList<Integer> positions = new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            if (selected.valueAt(i)) {
                positions.add(selected.keyAt(i));
            }
        }
        return positions;
    }

    /**
     * Refreshes every tracked row.
     */
    public void refreshRows() {
        LocalityLookupTask holders = (LocalityLookupTask) rows;
        SparseArray entries = holders.entries;
        for (int i = 0; i < entries.size(); i++) {
            refreshRow(holders.keyFor(entries.keyAt(i)));
        }
    }

    /**
     * Refreshes one tracked row: it shows as activated while it is selected.
     */
    public void refreshRow(Object key) {
        if (key instanceof Selectable) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) key;
            holder.itemView.setActivated(active && selected.get(holder.getAdapterPosition()));
        }
    }
}
