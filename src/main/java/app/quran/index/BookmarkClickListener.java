package app.quran.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.quran.reading.activity.IndexSelectListener;

import app.reader.list.ListModeAdapter;
import app.ui2.TextItem;

/**
 * host.host must be null or implement both IndexSelectionCallback and IndexSelectListener. A
 * null value ignores the click.
 */
public final class BookmarkClickListener implements View.OnClickListener {
    public final ListModeAdapter host;
    public final RecyclerView.ViewHolder row;

    public BookmarkClickListener(ListModeAdapter host, RecyclerView.ViewHolder row) {
        this.host = host;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        ListModeAdapter host = this.host;
        IndexSelectionCallback listener = (IndexSelectionCallback) host.host;
        if (listener != null) {
            // The item is looked up by row.getAdapterPosition() when the click happens.
            TextItem item = (TextItem) host.items.get(row.getAdapterPosition());
            row.getAdapterPosition();
            ((IndexSelectListener) listener).onIndexSelected(item);
        }
    }
}
