/*
 * Handles a click on a header row of the hizb index by casting adapter.listener to
 * HizbSelectionCallback, skipping the click when it is null, and otherwise fetching the HizbItem
 * from adapter.items at the row's current adapter position.
 */
package app.quran.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.quran.reading.activity.HizbSelectListener;

import app.ui2.HizbItem;

/**
 * Works like SuraClickListener but is set on header rows. The header's HizbItem also goes to
 * onHizbSelected.
 */
public final class HeaderClickListener implements View.OnClickListener {
    public final ReadingIndexAdapter adapter;
    public final RecyclerView.ViewHolder row;

    public HeaderClickListener(ReadingIndexAdapter adapter, RecyclerView.ViewHolder row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        HizbSelectionCallback listener = (HizbSelectionCallback) adapter.listener;
        if (listener != null) {
            // The row must still be bound when clicked, because getAdapterPosition() returns
            // NO_POSITION (-1) for a detached row and items.get(-1) throws.
            HizbItem item = (HizbItem) adapter.items.get(row.getAdapterPosition());
            row.getAdapterPosition();
            ((HizbSelectListener) listener).onHizbSelected(item);
        }
    }
}
