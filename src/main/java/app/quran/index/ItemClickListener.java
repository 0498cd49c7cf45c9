/*
 * Forwards a click on a list row to the ItemSelectionListener held in host.host. It passes the
 * TextItem found in host.items at the row's current adapter position, and a null host.host makes
 * the click do nothing.
 */
package app.quran.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.reader.list.ListModeAdapter;
import app.ui2.TextItem;

public final class ItemClickListener implements View.OnClickListener {
    public final ListModeAdapter host;
    public final RecyclerView.ViewHolder row;

    public ItemClickListener(ListModeAdapter host, RecyclerView.ViewHolder row) {
        this.host = host;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        ListModeAdapter host = this.host;
        // The cast throws ClassCastException when host.host is non-null but not an
        // ItemSelectionListener.
        ItemSelectionListener listener = (ItemSelectionListener) host.host;
        if (listener != null) {
            // row.getAdapterPosition() is read on each click, not when the listener is built.
            TextItem item = (TextItem) host.items.get(row.getAdapterPosition());
            row.getAdapterPosition();
            listener.onItemSelected(item);
        }
    }
}
