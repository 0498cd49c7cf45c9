/*
 * Shows search hits, each a QuranSearchResult, in a single-layout RecyclerView and handles clicks
 * for every row. Binding fills the sura name, aya text and aya number, looking each TextView up
 * once per holder. A tap finds the row's adapter position, takes the hit at that position from the
 * activity's filteredAyas, returns its page number as the activity result and finishes the
 * activity. Taps do nothing until listener is set.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;
import com.allevia.quran.reading.QuranSearchActivity;

import java.util.ArrayList;
import java.util.List;

public final class QuranSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener
{
    /**
     * Null until set from outside; taps are ignored while it is null.
     */
    public ui.SearchQueryListener listener;
    public final List items;
    public final RecyclerView recyclerView;

    public QuranSearchAdapter(ArrayList<QuranSearchResult> list, RecyclerView rv){
        recyclerView = rv;
        items = list;
    }

    @Override
    public final int getItemViewType(int position) {
        // One view type only; onCreateViewHolder ignores viewType.
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_quran_search, parent, false);
        return new QuranSearchViewHolder(view);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's adapter position, not the position argument, selects the item.
        int adapterPosition = holder.getAdapterPosition();
        if (holder instanceof QuranSearchViewHolder) {

            QuranSearchViewHolder searchHolder = (QuranSearchViewHolder) holder;
            QuranSearchResult item = (QuranSearchResult) items.get(adapterPosition);

            View listItemView = searchHolder.itemView;
            listItemView.setOnClickListener(this);

            // findViewById runs only on a holder's first bind; recycled holders reuse the cached
            // views.
            if(searchHolder.ayaText == null)
            {
                searchHolder.ayaText = listItemView.findViewById(R.id.tv_qs_aya_text);
            }
            searchHolder.ayaText.setText(item.ayaText);

            if(searchHolder.ayaNumber == null)
            {
                searchHolder.ayaNumber = listItemView.findViewById(R.id.tv_qs_aya_num);
            }
            searchHolder.ayaNumber.setText(String.valueOf(item.ayaNumber));

            if(searchHolder.suraName == null)
            {
                searchHolder.suraName = listItemView.findViewById(R.id.tv_qs_sura_name);
            }
            searchHolder.suraName.setText(item.suraName);
        }
    }

    @Override
    public final int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onClick(View view) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        int position = holder != null ? holder.getAdapterPosition() : -1;
        if(listener != null) {
            // listener must be the QuranSearchActivity itself; any other SearchQueryListener fails
            // this cast.
            final QuranSearchActivity instance = (QuranSearchActivity) listener;
            // The position indexes the activity's filteredAyas rather than items, so the two lists
            // must be in the same order.
            QuranSearchResult res = (QuranSearchResult) instance.filteredAyas.get(position);
            Intent intent = new Intent();
            // The page number goes back as an int extra under EXTRA_TEXT.
            intent.putExtra(Intent.EXTRA_TEXT, res.pageNumber);
            instance.setResult(Activity.RESULT_OK, intent);
            instance.finish();
        }
    }
}
