/*
 * Holds one language row's views and turns a tap on the row into a selection. It stores the tapped
 * adapter position as selectedPosition on the selection activity's adapter, then forces a full
 * rebind so the highlight moves.
 */
package app.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;
import com.allevia.quran.language.LanguageSelectionActivity;

public final class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final LinearLayout mainLayout;
    public final TextView nameView;
    public final ImageView flagView;

    public LanguageViewHolder(LanguageAdapter languageAdapter, View view) {
        super(view);
        this.adapter = languageAdapter;
        this.mainLayout = view.findViewById(R.id.mainLayout);
        this.nameView = view.findViewById(R.id.txtName);
        this.flagView = view.findViewById(R.id.countryImg);
        this.mainLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        LanguageAdapter languageAdapter = this.adapter;
        LanguageListener languageListener = languageAdapter.listener;
        if (languageListener != null) {
            // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the item has no valid
            // position, which the adapter reads as no selection.
            int position = getAdapterPosition();
            // The listener must be the selection activity; any other implementation throws
            // ClassCastException here.
            LanguageSelectionActivity activity = (LanguageSelectionActivity) languageListener;
            if (view.getId() == R.id.mainLayout) {
                LanguageAdapter selectionAdapter = activity.languageAdapter;
                if (selectionAdapter != null) {
                    selectionAdapter.selectedPosition = position;
                    selectionAdapter.notifyDataSetChanged();
                }
            }
        }
        // Runs even without a listener, rebinding every row of this holder's own adapter.
        languageAdapter.notifyDataSetChanged();
    }
}
