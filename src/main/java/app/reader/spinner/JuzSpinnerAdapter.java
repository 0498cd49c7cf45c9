/*
 * Creates juz spinner rows, each a JuzItemView built with a null attribute set and wrapped in a
 * ChapterViewHolder. viewType is ignored. Item storage, binding, selection and filtering come from
 * ReaderSpinnerAdapter.
 */
package app.reader.spinner;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.chapter.ChapterViewHolder;
import model.SpinnerItem;
import widget.JuzItemView;

import java.util.ArrayList;

public final class JuzSpinnerAdapter extends ReaderSpinnerAdapter
{
    public JuzSpinnerAdapter(@NonNull ArrayList<SpinnerItem> items)
    {
        super(items);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        Context context = parent.getContext();
        return new ChapterViewHolder(this, new JuzItemView(context, null));
    }
}
