/*
 * Shows rows from the content provider in a one-column list. onCreate starts a CursorLoader over
 * the URI chosen by filter, and onResume and resumeIfNotPaused restart it. Each finished load
 * rebuilds items as ResultRegistry objects and swaps in a new mode 0 HadithListAdapter, or shows
 * emptyView when no rows come back. The selectionTracker and the click and long-click handlers
 * made in onCreate are shared with every adapter and its holders. Selection therefore survives
 * reloads, and HadithViewHolder drives the action mode through this fragment's fields.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import actionmode.SelectionActionMode;
import app.callbacks2.CommonUtils;
import app.callbacks2.DelegatingCallback;

import com.allevia.ghamdi.R;
import selection.SelectionTracker;

import logging.LogProvider;
import n3.LocalityLookupTask;
import p.ActivityHolder;
import r4.ActivityHost;
import selection.SelectionModeCallback;

import java.util.ArrayList;

public class HadithListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    public RecyclerView recyclerView;
    public TextView emptyView;

    public HadithListAdapter adapter;
    public SelectionActionMode actionMode;
    public ArrayList items;
    public SelectionTracker selectionTracker;
    public SelectionModeCallback selectionObserver;
    public ActivityHost clickHandler;
    public DelegatingCallback longClickHandler;
    public ActivityHolder activityLink;
    public HadithFilter filter;
    public boolean paused = false;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogProvider.getHandler("a_testing").logInfo();

        // The tracker keeps selected positions in a SparseBooleanArray and a LocalityLookupTask
        // whose SparseArray backs the keyFor lookups holders use.
        SelectionTracker stateIdsTracker = new SelectionTracker(8);
        stateIdsTracker.selected = new SparseBooleanArray();
        LocalityLookupTask holderKeys = new LocalityLookupTask(10, false);
        holderKeys.entries = new SparseArray<>();
        stateIdsTracker.rows = holderKeys;

        selectionTracker = stateIdsTracker;


        // selectionObserver is the callback handed to startSupportActionMode when a long click
        // starts selection.
        selectionObserver = new SelectionModeCallback(this, stateIdsTracker);

        activityLink = new ActivityHolder(7, this);
        clickHandler = new ActivityHost(this);
        longClickHandler = new DelegatingCallback(27, this);

        // filter is read in onCreateLoader, so changing it takes effect only when the loader is
        // restarted.
        filter = HadithFilter.ALL;
        items = new ArrayList();

        // Loader id 0 is the only one used; results arrive once the fragment has started, after
        // onCreateView has set the views that onLoadFinished touches.
        LoaderManager.getInstance(this).initLoader(0, null, this);


    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_hadith_fragment, container, false);

        LogProvider.getHandler("a_testing").logInfo();

        recyclerView = view.findViewById(R.id.hadith_list);
        emptyView = view.findViewById(R.id.empty);
        // One span in vertical orientation gives a single column of cards.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));


        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // resumeIfNotPaused restarts the loader only while paused is false.
        paused = true;
        LogProvider.getHandler("a_testing").logInfo();

    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
        CommonUtils.prepareCall(LogProvider.getHandler("a_testing"), new Object[0], "a_testing").logInfo();
        // restartLoader drops the previous loader and queries again with the current filter, so
        // each return to the screen reloads.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        LogProvider.getHandler("a_testing").logInfo();
        // Returns no loader while getContext() is null.
        if (getContext() == null) {
            return null;
        }

        // For example, with filter NOTE the loader queries NotesContract.noteUri, passing null
        // projection, selection and sort order to the provider.
        switch (filter) {
            case ALL:
                return new CursorLoader(getContext(), AllContract.allUri, null, null, null, null);
            case ALERT:
                return new CursorLoader(getContext(), AlertsContract.alertUri, null, null, null, null);

            case NOTE:
                return new CursorLoader(getContext(), NotesContract.noteUri, null, null, null, null);

            default:
        }


        return null;
    }

    public final void resumeIfNotPaused() {
        LogProvider.getHandler("a_testing").logInfo();
        // Calls made while paused are dropped; onResume restarts the loader anyway.
        if (!paused) {
            LoaderManager.getInstance(this).restartLoader(0, null, this);
        }
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        LogProvider.getHandler("a_testing").logInfo();

        items.clear();
        for (boolean moveToFirst = cursor.moveToFirst(); moveToFirst; moveToFirst = cursor.moveToNext()) {


            ResultRegistry hadithData = new ResultRegistry();
            // getColumnIndexOrThrow throws if the cursor lacks _id, content or title.
            hadithData.id = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID));
            hadithData.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
            hadithData.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));

            items.add(hadithData);
        }

        LogProvider.getHandler("a_testing").logInfo();

        if (items == null || items.isEmpty()) {
            LogProvider.getHandler("a_testing").logInfo();
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            LogProvider.getHandler("a_testing").logInfo();
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // A new adapter is built per load; setHasStableIds must be called before it is
            // attached, which is why it comes before swapAdapter.
            HadithListAdapter adapter = new HadithListAdapter();
            adapter.items = items;
            adapter.host = this.clickHandler;
            adapter.longClickListener = this.longClickHandler;

            this.adapter = adapter;

            adapter.setHasStableIds(true);
            // The same tracker is shared across loads, so selected positions persist when rows are
            // reloaded.
            adapter.selectionState = this.selectionTracker;

            recyclerView.setLayoutFrozen(false);
            // swapAdapter with false keeps the current item views so the new adapter can reuse
            // them.
            recyclerView.swapAdapter(adapter, false);
            recyclerView.requestLayout();
        }
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * The context DialogClickListener kind 3 deletes the selected rows through.
     */
    public Context getHostContext() {
        // Null while the fragment is not attached to a context.
        return getContext();
    }
}
