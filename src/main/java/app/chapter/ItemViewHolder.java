/*
 * Base row holder for the reader spinner list. It sets the row background once per view, and on
 * each bind it copies the item's selected flag and installs a click listener that carries that
 * item.
 */
package app.chapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;

import app.reader.spinner.ReaderSpinnerAdapter;

import app.callbacks.SwitchClickListener;

import app.items.SpinnerItem;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ReaderSpinnerAdapter adapter;

    public ItemViewHolder(final ReaderSpinnerAdapter readerSpinnerAdapter, final View view) {
        super(view);
        adapter = readerSpinnerAdapter;
        view.setBackgroundResource(R.drawable.dr_bg_juz_chapter_verse_item);
    }

    public void bind(final SpinnerItem spinnerItem) {
        final View view = itemView;
        view.setSelected(spinnerItem.selected);
        // A new listener is set on every bind, so a recycled view reports the item it shows now,
        // not one it showed earlier.
        view.setOnClickListener(new SwitchClickListener(this, 3, spinnerItem));
    }
}
