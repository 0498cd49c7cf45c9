/*
 * Holds a reader row's view and the ReaderItemAdapter that built it, so onBindViewHolder can read
 * that adapter's items through owner.
 */
package app.reader.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ReaderItemViewHolder extends RecyclerView.ViewHolder {
    public final ReaderItemAdapter owner;

    public ReaderItemViewHolder(ReaderItemAdapter adapter, View view) {
        super(view);
        owner = adapter;
    }
}
