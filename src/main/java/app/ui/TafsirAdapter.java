/*
 * Lists aya texts as strings in a RecyclerView, each row prefixed with its one-based number, and
 * opens the tapped text in TextActivity. The items list belongs to this adapter but is refilled in
 * place by the spinner listeners, which then call notifyDataSetChanged. Each row's TextView is
 * looked up on the holder's first bind and then cached.
 */
package app.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;
import com.allevia.quran.reading.TextActivity;

import java.util.ArrayList;
import java.util.List;

public final class TafsirAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    public final List items;
    public final RecyclerView recyclerView;

    public TafsirAdapter(ArrayList<String> tafsirs, RecyclerView rv) {
        recyclerView = rv;
        items = tafsirs;
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_tafsir, parent, false);
        return new TafsirViewHolder(view);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row text is the one-based number, a newline, then the string, so position 0 holding
        // "abc" shows "1", then "abc" on the next line.
        int adapterPosition = holder.getAdapterPosition();
        if (holder instanceof TafsirViewHolder) {

            TafsirViewHolder tafsirHolder = (TafsirViewHolder) holder;
            String item = String.valueOf(adapterPosition + 1) + "\n" + (String) items.get(adapterPosition);

            View listItemView = tafsirHolder.itemView;
            listItemView.setOnClickListener(this);

            if(tafsirHolder.ayaText == null)
            {
                tafsirHolder.ayaText = listItemView.findViewById(R.id.tv_tafsir_aya);
            }
            tafsirHolder.ayaText.setText(item);
            
        }
    }

    @Override
    public final int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
        if (holder != null) {
            // The tapped aya's text opens in the text screen, titled with the aya number.
            int position = holder.getAdapterPosition();
            // The recycler must have been built with an Activity context, because that context is
            // cast to Activity to start the screen.
            TextActivity.startTextActivity((Activity) recyclerView.getContext(), (String) items.get(position), String.valueOf(position + 1));
        }
    }
}
