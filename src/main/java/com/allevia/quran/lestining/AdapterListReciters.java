/*
 * Shows every AuthorClass record as a row with names, a rounded image and a favourite button. The
 * button's background reflects whether the record's ServerName is in fav_list. Taps go to one
 * listener with the record and its position: 0 for the row body, 1 for the favourite button.
 * Toggling and saving favourites is left to the caller.
 */
package com.allevia.quran.lestining;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;
import com.allevia.quran.AuthorClass;
import com.allevia.quran.Tools;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterListReciters extends RecyclerView.Adapter  {

    public List items;


    /**
     * Passed to Tools.displayImageRound when loading each row's image.
     */
    public final Context ctx;
    /**
     * Holds ServerName strings and is read on every bind, so after the caller changes it, a notify
     * call refreshes the button backgrounds.
     */
    public List fav_list;

    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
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

        public Button fav;


        public OriginalViewHolder(View v) {
            super(v);
            fav = v.findViewById(R.id.fav);
            image = v.findViewById(R.id.quran_recites);
            name = v.findViewById(R.id.txtRecitesName);
            name_english = v.findViewById(R.id.txtRecitesName_english);
            lyt_parent = v.findViewById(R.id.lyt_parent);
        }
    }

    /**
     * Keeps references to both lists, not copies.
     */
    public AdapterListReciters(FragmentActivity ctx, ArrayList items, List favArrayList) {
        this.items = items;
        this.ctx = ctx;
        this.fav_list = favArrayList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people_chat, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int pos = position;
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder view = (OriginalViewHolder) holder;
            final AuthorClass p = (AuthorClass) items.get(pos);

            // A null list counts as no favourites, so every row gets the fav2 background; a
            // ServerName found in the list gets fav3. Both branches set the background because a
            // recycled holder still carries the previous row's drawable.
            if (fav_list != null && fav_list.contains(p.ServerName)) {
                view.fav.setBackgroundResource(R.drawable.fav3);
            } else {
                view.fav.setBackgroundResource(R.drawable.fav2);
            }

            view.name.setText(p.RealName);
            view.name_english.setText(p.EnglishName);



            // Both the image URL and the icon path are handed over; which one is shown is decided
            // inside Tools.displayImageRound.
            Tools.displayImageRound(ctx, view.image, p.ImgUrl,p.iconPath);


            view.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped while no listener is set. The position passed is the one
                    // captured at this bind.
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(v, (AuthorClass) items.get(pos), pos, 0);
                }
            });

            view.fav.setOnClickListener(new View.OnClickListener() {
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
