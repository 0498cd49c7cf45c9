package app.quran.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.quran.reading.activity.HizbSelectListener;

import app.ui2.HizbItem;

/**
 * adapter.listener must be null or implement both HizbSelectionCallback and HizbSelectListener, or one
 * of the casts fails.
 */
public final class SuraClickListener implements View.OnClickListener {
    public final ReadingIndexAdapter adapter;
    public final RecyclerView.ViewHolder row;

    public SuraClickListener(ReadingIndexAdapter adapter, RecyclerView.ViewHolder row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        HizbSelectionCallback listener = (HizbSelectionCallback) adapter.listener;
        if (listener != null) {
            // The HizbItem is looked up by row.getAdapterPosition() when the click happens.
            HizbItem item = (HizbItem) adapter.items.get(row.getAdapterPosition());
            row.getAdapterPosition();
            ((HizbSelectListener) listener).onHizbSelected(item);
        }
    }
}
