/*
 * Row holder for TafsirAdapter; ayaText starts null and is set on the first bind.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TafsirViewHolder extends RecyclerView.ViewHolder
{


    public TextView ayaText;


    public TafsirViewHolder(View itemView) {
        super(itemView);
    }
}
