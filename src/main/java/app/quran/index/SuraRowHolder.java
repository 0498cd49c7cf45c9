/*
 * Caches a sura row without an icon, a LinearLayout and four TextViews. All of them stay null
 * until they are assigned after inflation.
 */
package app.quran.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SuraRowHolder extends RecyclerView.ViewHolder {
    public LinearLayout row;
    public TextView metadata;
    public TextView title;
    public TextView pageNumber;
    public TextView suraNumber;

    public SuraRowHolder(View itemView) {
        super(itemView);
    }
}
