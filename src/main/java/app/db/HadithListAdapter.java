/*
 * Backs two different RecyclerView lists; the mode is fixed by which constructor runs and is
 * stored in viewType. Mode 0 shows ResultRegistry rows for HadithListFragment, which fills items,
 * host, longClickListener and selectionState after construction; each bound row gets the
 * fragment's handlers and a grey or white card by its selection state. Mode 1 shows Reciter rows,
 * marks favourites from a list of saved server names and attaches ReciterClickListener to each row
 * and its favourite button. Every override switches on viewType, not on the view type RecyclerView
 * passes in.
 */
package app.db;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.ActivityHelper;
import app.callbacks2.DelegatingCallback;
import app.favorites.Reciter;
import app.favorites.ReciterClickListener;
import app.favorites.TabViewHolder;

import com.allevia.ghamdi.R;
import selection.SelectionTracker;

import base.SessionHolder;
import compat.ColorUtils;
import runtime.Preconditions;
import r4.ActivityHost;

import java.util.ArrayList;
import java.util.List;

public final class HadithListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 from the no-argument constructor, 1 from the three-argument one; being final, an adapter
     * never changes mode.
     */
    public final int viewType;

    public HadithListAdapter(SessionHolder session, ArrayList hadith, List tab) {
        this.viewType = 1;
        this.items = hadith;
        this.selectionState = tab;
        this.host = session;
    }
    /**
     * Row data: ResultRegistry objects in mode 0, Reciter objects in mode 1; null until assigned
     * when the no-argument constructor is used.
     */
    public List items;



    /**
     * A SelectionTracker in mode 0, a List of saved favourite server names in mode 1; binding
     * casts it accordingly.
     */
    public Object selectionState;



    /**
     * An ActivityHost handed to each hadith holder in mode 0, a SessionHolder used to load reciter
     * images in mode 1.
     */
    public Object host;


    @Override
    public long getItemId(int i) {


        switch (viewType) {

            case 0:
                // Stable ids come from the row's database id; the fragment turns on
                // setHasStableIds for mode 0 adapters.
                return ((ResultRegistry) items.get(i)).id;
            default:
                return super.getItemId(i);
        }
    }

    public HadithListAdapter() {
        super();
        this.viewType = 0;
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {

            case 0:
                // items must be set before the adapter is attached, since the count reads it
                // directly in both modes.
                return items.size();
            default:
                return items.size();
        }
    }

    public Object longClickListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        switch (viewType) {

            case 0:

                HadithViewHolder hadithHolder = (HadithViewHolder) viewHolder;
                ResultRegistry resultRegistry1 = (ResultRegistry) items.get(i);

                // A null entry skips all binding for that holder.
                if (resultRegistry1 != null) {
                    hadithHolder.timeView.setVisibility(View.GONE);
                    hadithHolder.iconView.setVisibility(View.GONE);
                    hadithHolder.titleView.setText(resultRegistry1.title);
                    hadithHolder.reminderView.setText(resultRegistry1.content);

                    // Handlers are reassigned on every bind because holders are recycled between
                    // rows.
                    hadithHolder.clickHandler = (ActivityHost) host;
                    hadithHolder.longClickHandler = (DelegatingCallback) longClickListener;

                    // SparseBooleanArray.get returns false for positions never put, so unselected
                    // rows fall to white.
                    if (((SelectionTracker) selectionState).selected.get(i)) {
                        hadithHolder.cardView.setCardBackgroundColor(ColorUtils.getColor(hadithHolder.itemView.getContext(), R.color.grey_5));
                    } else {
                        hadithHolder.cardView.setCardBackgroundColor(ColorUtils.getColor(hadithHolder.itemView.getContext(), R.color.white));
                    }

                }
                return;
            default:
                TabViewHolder holder = (TabViewHolder) viewHolder;
                Reciter reciter = (Reciter) items.get(i);


                List savedFavIds = (List) selectionState;
                View view = holder.favButton;

                // A missing favourites list shows every reciter as not saved (fav2), the same as a
                // list without its serverName.
                if (savedFavIds != null) {
                    if (savedFavIds.contains(reciter.serverName)) {

                        view.setBackgroundResource(R.drawable.fav3);
                    }
                    else {

                        view.setBackgroundResource(R.drawable.fav2);
                    }
                }else {
                    view.setBackgroundResource(R.drawable.fav2);

                }


                holder.nameText.setText(reciter.realName);
                holder.englishNameText.setText(reciter.englishName);
                ActivityHelper.loadImage((SessionHolder) host, holder.imageView, reciter.imgUrl);

                // Both listeners capture position i at bind time; the container gets kind 0 and
                // the favourite button kind 1.
                holder.container.setOnClickListener(new ReciterClickListener(this,reciter,i,0));

                view.setOnClickListener(new ReciterClickListener(this, reciter, i,1));


        }



    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
///hadith
        switch (viewType) {

            case 0:


                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_layout, viewGroup, false);
                HadithViewHolder viewHolder = new HadithViewHolder(inflate);

                viewHolder.useBackground = false;
                viewHolder.raiseAnimator = AnimatorInflater.loadStateListAnimator(inflate.getContext(), R.animator.raise);
                viewHolder.defaultAnimator = inflate.getStateListAnimator();

                Context context = inflate.getContext();
                TypedValue typedValue = new TypedValue();
                // resolveAttribute with resolveRefs true leaves the final accent colour value in
                // typedValue.data.
                context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
                int data = typedValue.data;

                ColorDrawable drawable1 = new ColorDrawable(data);
                StateListDrawable drawable = new StateListDrawable();
                // States are matched in insertion order, so the activated state must come before
                // WILD_CARD, which matches any state and draws nothing.
                drawable.addState(new int[]{android.R.attr.state_activated}, drawable1);
                drawable.addState(StateSet.WILD_CARD, null);
                viewHolder.stateBackground = drawable;


                // useBackground was just set false, so neither background branch changes the view
                // and it keeps the layout's own background.
                if (viewHolder.useBackground) {
                    inflate.setBackgroundDrawable(drawable);
                }
                viewHolder.originalBackground = inflate.getBackground();
                if (!viewHolder.useBackground) {
                    inflate.setBackgroundDrawable(viewHolder.originalBackground);
                }
                // The holder itself receives clicks and long clicks, reading the handlers assigned
                // at bind time.
                inflate.setOnClickListener(viewHolder);
                inflate.setOnLongClickListener(viewHolder);

                viewHolder.titleView = (TextView) inflate.findViewById(R.id.title);
                viewHolder.reminderView = (TextView) inflate.findViewById(R.id.reminder);
                viewHolder.timeView = (TextView) inflate.findViewById(R.id.timeLabel);
                viewHolder.iconView = (ImageView) inflate.findViewById(R.id.icon);
                viewHolder.cardView = (CardView) inflate.findViewById(R.id.card_view);


                // The holder leaves creation with no state background or raise animator;
                // defaultAnimator still holds the view's own one.
                viewHolder.stateBackground = null;
                if (viewHolder.useBackground) {
                    inflate.setBackgroundDrawable((Drawable) null);
                }
                viewHolder.raiseAnimator = null;

                return viewHolder;
            default:///people
                // Reciter rows inflate item_people_chat into a TabViewHolder.
                Preconditions.checkNotNullParameter(viewGroup, "parent");
                View inflate1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_people_chat, viewGroup, false);
                Preconditions.checkNotNull(inflate1);
                return new TabViewHolder(inflate1);

        }

    }


}
