package app.quran.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.reader.list.ListModeAdapter;
import app.ui2.TextItem;

/**
 * Works like the tap path in ItemClickListener: a null host.host ignores the tap, and
 * row.getAdapterPosition() is read at click time.
 */
public final class ItemTapListener implements View.OnClickListener {
    public final ListModeAdapter host;
    public final RecyclerView.ViewHolder row;

    public ItemTapListener(ListModeAdapter host, RecyclerView.ViewHolder row) {
        this.host = host;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        ListModeAdapter host = this.host;
        ItemSelectionListener listener = (ItemSelectionListener) host.host;

        if (listener != null) {
            TextItem item = (TextItem) host.items.get(row.getAdapterPosition());
            row.getAdapterPosition();
            listener.onItemSelected(item);
        }
    }
}
