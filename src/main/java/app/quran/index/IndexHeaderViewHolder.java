/*
 * Caches an index header row's views. ReadingIndexAdapter.onCreateViewHolder fills the three
 * fields from index_header_row, and onBindViewHolder sets their text and the click listener.
 */
package app.quran.index;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.quran.view.QuranHeaderView;

public final class IndexHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView pageNumberView;
    public TextView titleView;
    public QuranHeaderView headerView;

    public IndexHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
