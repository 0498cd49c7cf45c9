/*
 * Caches a header row's page-number and title TextViews and its QuranHeaderView layout. The
 * constructor only passes the item view up, leaving all three null.
 */
package app.quran.index;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.quran.view.QuranHeaderView;

public final class QuranHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView pageNumber;
    public TextView title;
    public QuranHeaderView headerLayout;

    public QuranHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
