package app.db;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.a0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import actions.ActionModeHandle;
import app.callbacks2.CommonUtils;
import app.callbacks2.DelegatingCallback;

import com.allevia.ghamdi.R;
import com.google.android.gms.internal.ads.vd0;
import com.google.android.gms.internal.measurement.j4_2;

import logging.LogProvider;
import loader.ContentLoader;
import loader.UriContentLoader;
import loading.LoadCallbacks;
import n3.LocalityLookupTask;
import p.ActivityHolder;
import r4.ActivityHost;
import instanceid.TaggedDelegate;

import java.util.ArrayList;

/**
 * Lists hadith records from the provider for the current filter. A long click switches it into
 * multi-select mode.
 */
public class HadithListFragment extends a0_2 implements LoadCallbacks {

    public RecyclerView recyclerView;
    public TextView emptyView;

    public HadithListAdapter adapter;
    public ActionModeHandle actionMode;
    public ArrayList items;
    public j4_2 selectionTracker;
    public vd0 selectionObserver;
    public ActivityHost clickHandler;
    public DelegatingCallback longClickHandler;
    public ActivityHolder activityLink;
    public HadithFilter filter;
    public boolean paused = false;


    @Override
    public final void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        LogProvider.getHandler("a_testing").logInfo();

        // Selection flags start empty. The adapter reads the positions set here to grey out
        // selected rows.
        j4_2 stateIdsTracker = new j4_2(8);
        stateIdsTracker.E = new SparseBooleanArray();
        LocalityLookupTask holderKeys = new LocalityLookupTask(10, false);
        holderKeys.entries = new SparseArray<>();
        stateIdsTracker.F = holderKeys;

        selectionTracker = stateIdsTracker;


        selectionObserver = new vd0(this, stateIdsTracker);

        activityLink = new ActivityHolder(7, this);
        clickHandler = new ActivityHost(this);
        longClickHandler = new DelegatingCallback(27, this);

        // Starts on ALL, so the first load reads every record.
        filter = HadithFilter.ALL;
        items = new ArrayList();

        TaggedDelegate.forLifecycle(this).initLoader(this);


    }

    @Override
    public final View N(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_hadith_fragment, container, false);

        LogProvider.getHandler("a_testing").logInfo();

        recyclerView = view.findViewById(R.id.hadith_list);
        emptyView = view.findViewById(R.id.empty);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager());


        return view;
    }

    @Override
    public final void P() {
        // onResume restarts the loader only while paused is false.
        paused = true;
        h0 = true;
        LogProvider.getHandler("a_testing").logInfo();

    }

    @Override
    public final void U() {

        h0 = true;
        CommonUtils.prepareCall(LogProvider.getHandler("a_testing"), new Object[0], "a_testing").logInfo();
        // Restarts the loader whatever the value of paused.
        TaggedDelegate.forLifecycle(this).restartLoader(this);
    }

    @Override
    public final ContentLoader createLoader() {
        LogProvider.getHandler("a_testing").logInfo();
        // Returns no loader while w() is null.
        if (w() == null) {
            return null;
        }

        switch (filter) {
            case ALL:
                return new UriContentLoader(w(), AllContract.allUri);
            case ALERT:
                return new UriContentLoader(w(), AlertsContract.alertUri);

            case NOTE:
                return new UriContentLoader(w(), NotesContract.noteUri);

            // Every HadithFilter constant is handled above. A new constant would give a null
            // loader.
            default:
        }


        return null;
    }

    @Override
    public final void onResume() {
        LogProvider.getHandler("a_testing").logInfo();
        if (!paused) {
            TaggedDelegate.forLifecycle(this).restartLoader(this);
        }
    }

    @Override
    public final void onLoadFinished(Object object) {
        ArrayList arrayList;
        Cursor cursor = (Cursor) object;

        LogProvider.getHandler("a_testing").logInfo();

        // items is the same list the current adapter holds, so clearing it also empties that
        // adapter's data.
        items.clear();
        // An empty cursor makes moveToFirst return false, so the loop adds nothing.
        for (boolean moveToFirst = cursor.moveToFirst(); moveToFirst; moveToFirst = cursor.moveToNext()) {


            ResultRegistry hadithData = new ResultRegistry();
            // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks _id,
            // content or title.
            int columnIndex = cursor.getColumnIndexOrThrow(BaseColumns._ID);

            hadithData.id = cursor.getInt(columnIndex);
            hadithData.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
            hadithData.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));

            items.add(hadithData);
        }

        LogProvider.getHandler("a_testing").logInfo();
        arrayList = items;

        // With no rows, the empty view is shown, the list is hidden, and the previous adapter
        // stays attached.
        if (arrayList == null || arrayList.isEmpty()) {
            LogProvider.getHandler("a_testing").logInfo();
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            LogProvider.getHandler("a_testing").logInfo();
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            ArrayList recyclerItems = items;
            ActivityHost clickHandler = this.clickHandler;
            DelegatingCallback longClickHandler = this.longClickHandler;
            // A new adapter is built on every load. The no-arg constructor makes rows bind as
            // hadith (viewType 0).
            HadithListAdapter adapter = new HadithListAdapter();
            adapter.items = recyclerItems;
            adapter.host = clickHandler;
            adapter.longClickListener = longClickHandler;

            this.adapter = adapter;

            adapter.m(true);
            // The adapter reads the same tracker the view holders toggle, so the highlights match
            // the current selection.
            adapter.selectionState = this.selectionTracker;

            recyclerView.setLayoutFrozen(false);
            recyclerView.e0(adapter, true, false);
            recyclerView.X(true);
            recyclerView.requestLayout();
        }
    }



}
