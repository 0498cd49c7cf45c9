package selection;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import n3.LocalityLookupTask;

/**
 * Kind 8: the hadith list's multi-select state. D is true while selection mode is on, E holds the
 * selected adapter positions, and F the tracked rows by position (a LocalityLookupTask kind 10).
 */
public final class SelectionTracker {
    public final int kind;
    public boolean D;
    public SparseBooleanArray E;
    public Object F;

    public SelectionTracker(int kind) {
        this.kind = kind;
    }

    /**
     * The selected positions, in ascending order.
     */
    public ArrayList<Integer> c() {
        ArrayList<Integer> positions = new ArrayList<>();
        for (int i = 0; i < E.size(); i++) {
            if (E.valueAt(i)) {
                positions.add(E.keyAt(i));
            }
        }
        return positions;
    }

    /**
     * Refreshes every tracked row.
     */
    public void g() {
        LocalityLookupTask holders = (LocalityLookupTask) F;
        SparseArray entries = holders.entries;
        for (int i = 0; i < entries.size(); i++) {
            h(holders.keyFor(entries.keyAt(i)));
        }
    }

    /**
     * Refreshes one tracked row: it shows as activated while it is E.
     */
    public void h(Object key) {
        if (key instanceof Selectable) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) key;
            holder.itemView.setActivated(D && E.get(holder.getAdapterPosition()));
        }
    }
}
