package app.quran.index;

import android.view.View;

import androidx.recyclerview.widget.l_2;

import com.allevia.quran.reading.activity.IndexSelectListener;

import app.reader.list.ListModeAdapter;
import app.ui2.TextItem;

/**
 * Works like BookmarkClickListener: both casts must hold, a null host.host ignores the tap, and
 * row.b() is read at click time.
 */
public final class BookmarkTapListener implements View.OnClickListener {
    public final ListModeAdapter host;
    public final l_2 row;

    public BookmarkTapListener(ListModeAdapter host, l_2 row) {
        this.host = host;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        ListModeAdapter host = this.host;
        IndexSelectionCallback listener = (IndexSelectionCallback) host.host;

        if (listener != null) {
            TextItem item = (TextItem) host.items.get(row.b());
            row.b();
            ((IndexSelectListener) listener).onIndexSelected(item);
        }
    }
}
