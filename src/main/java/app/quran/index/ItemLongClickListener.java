package app.quran.index;

import android.view.View;

import androidx.recyclerview.widget.l_2;

import app.reader.list.ListModeAdapter;
import app.ui2.TextItem;

/**
 * Long-press handler. host.host must be null or an ItemSelectionListener, or the cast throws.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ListModeAdapter host;
    public final l_2 row;

    public ItemLongClickListener(ListModeAdapter host, l_2 row) {
        this.host = host;
        this.row = row;
    }

    @Override
    public final boolean onLongClick(View v) {
        ListModeAdapter host = this.host;
        ItemSelectionListener listener = (ItemSelectionListener) host.host;

        if (listener != null) {
            TextItem item = (TextItem) host.items.get(row.b());
            // The listener gets the value of row.b(), not the TextItem looked up above.
            listener.onItemLongPressed(row.b());
        }

        // Returning true consumes the long press, even when no listener is set.
        return true;
    }
}
