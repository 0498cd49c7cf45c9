/*
 * Shows a list of AuthorClass records as rows and reports taps back through a single listener.
 * Each row binds RealName and EnglishName. Tapping the row body reports fav value 0 and tapping
 * the R.id.fav button reports 1, together with the record and its position, so the caller decides
 * what each tap does.
 */
package com.allevia.quran.lestining;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;
import com.allevia.quran.AuthorClass;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterListFav extends RecyclerView.Adapter  {

    /**
     * Same list instance as listrecitesLocal, since the constructor assigns the one argument to
     * both. Its size is the item count, and click callbacks read records from it.
     */
    public List items;

    /**
     * Used for binding text. Because it aliases items, changes the caller makes to the passed list
     * show up here after a notify call.
     */
    public ArrayList listrecitesLocal;

    public final int lastPosition = -1;
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * fav is 0 for a tap on the row body and 1 for a tap on the button with id fav.
         */
        void onItemClick(View view, AuthorClass obj, int position, int fav);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView name_english;
        public ShapeableImageView image;
        public View lyt_parent;

        public Button delete;


        public OriginalViewHolder(View v) {
            super(v);
            delete = v.findViewById(R.id.fav);
            image = v.findViewById(R.id.quran_recites);
            name = v.findViewById(R.id.txtRecitesName);
            name_english = v.findViewById(R.id.txtRecitesName_english);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    /**
     * Stores the caller's list rather than a copy, so the caller can change it and call
     * notifyDataSetChanged to refresh the rows.
     */
    public AdapterListFav(Context ctx, ArrayList items, int count) {
        this.items = items;

        listrecitesLocal = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people_chat_fav, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both click listeners capture this bound position. The next rebind replaces them with
        // listeners that hold the new position.
        int pos = position;
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;


            final AuthorClass p = (AuthorClass) listrecitesLocal.get(pos);

            view.name.setText(p.RealName);
            view.name_english.setText(p.EnglishName);



            view.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while no listener is set.
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(v, (AuthorClass) items.get(pos), pos, 0);
                }
            });

            view.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(v, (AuthorClass) items.get(pos), pos, 1);
                }
            });

        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
