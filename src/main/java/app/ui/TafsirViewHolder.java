package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.l_2;

/**
 * ayaText starts null and is filled on first bind by TafsirAdapter.
 */
public final class TafsirViewHolder extends l_2
{


    public TextView ayaText;


    public TafsirViewHolder(View itemView) {
        super(itemView);
    }
}
