/*
 * Holds a header row's views: a QuranHeaderView and two TextViews. The constructor leaves all
 * three null, so the code that inflates the row must assign them.
 */
package app.quran.index;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.quran.view.QuranHeaderView;

public final class HeaderRowHolder extends RecyclerView.ViewHolder {
    public QuranHeaderView row;
    public TextView title;
    public TextView pageNumber;

    public HeaderRowHolder(View itemView) {
        super(itemView);
    }
}
