/*
 * Holds the views of one hadith row and serves as its click and long-click listener, reaching
 * HadithListFragment through the handlers the adapter assigns on bind. A long click outside
 * selection mode starts the support action mode with the fragment's selectionObserver and selects
 * the pressed row. A click in selection mode toggles that row and finishes the action mode once
 * nothing is selected. Outside selection mode, a click opens ActivityHadithToday with the row's
 * ResultRegistry as the "data" extra.
 */
package app.db;

import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import actionmode.SelectionActionMode;
import app.callbacks2.DelegatingCallback;

import com.allevia.quran.hadithToday.ActivityHadithToday;
import selection.SelectionTracker;

import n3.LocalityLookupTask;
import r4.ActivityHost;
import selection.Selectable;

public final class HadithViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, Selectable {

    public HadithViewHolder(View view) {
        super(view);
    }

    /**
     * Handles clicks on the item
     */
    public ActivityHost clickHandler;


    /**
     * Handles long clicks on the item
     */
    public DelegatingCallback longClickHandler;


    /**
     * The time label
     */
    public TextView timeView;


    /**
     * The title view
     */
    public TextView titleView;


    /**
     * The reminder view
     */
    public TextView reminderView;


    /**
     * The icon view
     */
    public ImageView iconView;

    /**
     * The card view
     */
    public CardView cardView;

    @Override
    public void onClick(View view) {
        ActivityHost listener = clickHandler;
        // Handlers are set only when a non-null row has been bound, so an unbound holder ignores
        // clicks.
        if (listener == null) {
            return;
        }
        HadithListFragment hadithList = ((HadithListFragment) listener.owner);

        SelectionTracker tracker = hadithList.selectionTracker;
        if (tracker == null || hadithList.activityLink == null) {
            return;
        }
        int position = getAdapterPosition();
        if (tracker.active) {
            // An unselected position reads false, so the first click stores true and a second
            // stores false.
            boolean isActivated = !tracker.selected.get(position);
            tracker.selected.put(position, isActivated);

            tracker.refreshRow(((LocalityLookupTask) tracker.rows).keyFor(position));
            // For example, with one row selected, clicking it clears the last selection and
            // finishes the action mode.
            if (hadithList.selectionTracker.selectedPositions().isEmpty()) {
                SelectionActionMode actionMode = hadithList.actionMode;
                if (actionMode != null) {
                    actionMode.finish();

                }
            }

        } else {
            // The fragment is reached again through activityLink to get its activity and current
            // adapter.
            HadithListFragment hadithListFragment = (HadithListFragment) hadithList.activityLink.owner;
            Activity activity = hadithListFragment.getActivity();
            if (activity != null) {
                int position2 = getAdapterPosition();
                ResultRegistry hadithData = (ResultRegistry) hadithListFragment.adapter.items.get(position2);

                Intent intent = new Intent(hadithListFragment.getContext(), ActivityHadithToday.class);
                intent.putExtra("data", hadithData);
                activity.startActivity(intent);
            }

        }

        // Rebinding the row lets onBindViewHolder recolour the card for its new selection state.
        hadithList.adapter.notifyItemRangeChanged(getAdapterPosition(), 1, null);
    }

    /**
     * Set false by the adapter when the holder is created.
     */
    public boolean useBackground;

    public Drawable stateBackground;
    public Drawable originalBackground;

    public StateListAnimator raiseAnimator;
    public StateListAnimator defaultAnimator;


    @Override
    public final boolean onLongClick(View view) {
        DelegatingCallback longClick = longClickHandler;
        if (longClick != null) {

            HadithListFragment owner = (HadithListFragment) longClick.target;

            if (owner.getActivity() == null) {
                return false;
            }

            SelectionTracker tracker = owner.selectionTracker;
            // Selection starts only when none is active; otherwise the long press is not consumed.
            if (tracker != null && !tracker.active) {
                SelectionActionMode actionMode = new SelectionActionMode(((AppCompatActivity) owner.getActivity()).startSupportActionMode(owner.selectionObserver));
                owner.actionMode = actionMode;
                SelectionTracker selectionTracker = owner.selectionTracker;
                selectionTracker.active = true;
                // The tracker is marked active and refreshed before the pressed row is selected
                // and refreshed.
                selectionTracker.refreshRows();

                int position = getAdapterPosition();
                owner.selectionTracker.selected.put(position, true);
                owner.selectionTracker.refreshRow(((LocalityLookupTask) owner.selectionTracker.rows).keyFor(position));


                owner.adapter.notifyItemRangeChanged(getAdapterPosition(), 1, null);

                // Returning true consumes the long press.
                return true;
            }
        }
        return false;
    }
}
