package app.quran.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.quran.reading.activity.IndexSelectListener;

import app.reader.list.ListModeAdapter;
import app.ui2.TextItem;

/**
 * Works like BookmarkClickListener: both casts must hold, a null host.host ignores the tap, and
 * row.getAdapterPosition() is read at click time.
 */
public final class BookmarkTapListener implements View.OnClickListener {
    public final ListModeAdapter host;
    public final RecyclerView.ViewHolder row;

    public BookmarkTapListener(ListModeAdapter host, RecyclerView.ViewHolder row) {
        this.host = host;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        ListModeAdapter host = this.host;
        IndexSelectionCallback listener = (IndexSelectionCallback) host.host;

        if (listener != null) {
            TextItem item = (TextItem) host.items.get(row.getAdapterPosition());
            row.getAdapterPosition();
            ((IndexSelectListener) listener).onIndexSelected(item);
        }
    }
}
