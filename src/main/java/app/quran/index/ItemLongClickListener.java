/*
 * Handles a long press on a list row. When host.host, cast to ItemSelectionListener, is not null,
 * the row's current adapter position is handed to onItemLongPressed.
 */
package app.quran.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.reader.list.ListModeAdapter;
import app.ui2.TextItem;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ListModeAdapter host;
    public final RecyclerView.ViewHolder row;

    public ItemLongClickListener(ListModeAdapter host, RecyclerView.ViewHolder row) {
        this.host = host;
        this.row = row;
    }

    @Override
    public final boolean onLongClick(View v) {
        ListModeAdapter host = this.host;
        ItemSelectionListener listener = (ItemSelectionListener) host.host;

        if (listener != null) {
            TextItem item = (TextItem) host.items.get(row.getAdapterPosition());
            // The listener gets the value of row.getAdapterPosition(), not the TextItem looked up
            // above.
            listener.onItemLongPressed(row.getAdapterPosition());
        }

        // Returning true consumes the long press even when no listener is set, so no ordinary
        // click follows it.
        return true;
    }
}
