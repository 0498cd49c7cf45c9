package app.quran.index;

import android.view.View;

import androidx.recyclerview.widget.l_2;

import com.allevia.quran.reading.activity.IndexSelectListener;

import app.reader.list.ListModeAdapter;
import app.ui2.TextItem;

/**
 * host.host must be null or implement both IndexSelectionCallback and IndexSelectListener. A
 * null value ignores the click.
 */
public final class BookmarkClickListener implements View.OnClickListener {
    public final ListModeAdapter host;
    public final l_2 row;

    public BookmarkClickListener(ListModeAdapter host, l_2 row) {
        this.host = host;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        ListModeAdapter host = this.host;
        IndexSelectionCallback listener = (IndexSelectionCallback) host.host;
        if (listener != null) {
            // The item is looked up by row.b() when the click happens.
            TextItem item = (TextItem) host.items.get(row.b());
            row.b();
            ((IndexSelectListener) listener).onIndexSelected(item);
        }
    }
}
