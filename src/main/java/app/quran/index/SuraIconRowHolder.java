/*
 * Caches a sura row that has an icon. ReadingIndexAdapter fills all six fields after inflating
 * index_sura_row, then binds the text, hides suraNumberView and shows rowIcon.
 */
package app.quran.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SuraIconRowHolder extends RecyclerView.ViewHolder {
    public LinearLayout rowLayout;
    public TextView metadataView;
    public TextView titleView;
    public TextView pageNumberView;
    public TextView suraNumberView;
    public ImageView rowIcon;

    public SuraIconRowHolder(View itemView) {
        super(itemView);
    }
}
