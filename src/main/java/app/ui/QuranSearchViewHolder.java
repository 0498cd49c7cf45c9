package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.l_2;

/**
 * Text fields start null and are filled on first bind by QuranSearchAdapter.
 */
public final class QuranSearchViewHolder extends l_2
{
    public TextView suraName;
    public TextView ayaText;
    public TextView ayaNumber;

    public QuranSearchViewHolder(View itemView) {
        super(itemView);
    }
}
