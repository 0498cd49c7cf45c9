package app.reader.list;

import android.view.View;

import androidx.recyclerview.widget.l_2;

public final class ReaderItemViewHolder extends l_2 {
    /**
     * Lets binding reach the adapter's items through the holder.
     */
    public final ReaderItemAdapter owner;

    public ReaderItemViewHolder(ReaderItemAdapter adapter, View view) {
        super(view);
        owner = adapter;
    }
}
