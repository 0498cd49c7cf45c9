/*
 * Row holder whose three TextViews start null and are filled in by QuranSearchAdapter on the
 * holder's first bind.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class QuranSearchViewHolder extends RecyclerView.ViewHolder
{
    public TextView suraName;
    public TextView ayaText;
    public TextView ayaNumber;

    public QuranSearchViewHolder(View itemView) {
        super(itemView);
    }
}
