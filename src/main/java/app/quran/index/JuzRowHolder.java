/*
 * Caches a juz row's views, four TextViews and a LinearLayout row. All of them stay null until the
 * creator of the holder assigns them.
 */
package app.quran.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class JuzRowHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView pageNumber;
    public TextView metadata;
    public TextView suraNumber;
    public LinearLayout row;

    public JuzRowHolder(View itemView) {
        super(itemView);
    }
}
