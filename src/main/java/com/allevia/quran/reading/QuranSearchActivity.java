/*
 * Searches aya text in memory. loadAyas runs the superclass onCreate, then reads every row of the
 * quran table into QuranSearchResult objects held in allAyas. onCreate then binds filteredAyas to
 * a one-column grid through QuranSearchAdapter, with this activity as the adapter's listener.
 * onCreateOptionsMenu expands the search view and sends typed text to onQueryTextChange. That
 * method copies the allAyas entries whose matchText contains the query into the adapter's items.
 */
package com.allevia.quran.reading;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;

import base.SessionHolder;

import app.download3.QuranDatabase;

import java.util.ArrayList;
import java.util.List;

import app.ui.QuranSearchAdapter;
import app.ui.QuranSearchResult;
import ui.SearchQueryListener;

import util.ReaderHelper;

public class QuranSearchActivity extends SessionHolder implements SearchQueryListener, SearchView.OnQueryTextListener {
    public ArrayList filteredAyas = new ArrayList();
    public ArrayList allAyas = new ArrayList();
    public QuranSearchAdapter ayaAdapter;

    /**
     * Also performs the superclass onCreate, so it is meant to run once, from onCreate, before
     * setContentView.
     */
    public final void loadAyas(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        QuranDatabase database = QuranDatabase.getInstance(this);
        ArrayList ayas = new ArrayList();
        SQLiteDatabase db = database.getReadableDatabase();
        // Loads the whole table in one pass. Column indices are looked up by name for each row.
        Cursor cursor = db.rawQuery("SELECT sura, aya, aya_num, search_aya, page_aya FROM quran", null);
        while (cursor.moveToNext()) {
            QuranSearchResult result = new QuranSearchResult();
            result.suraName = cursor.getString(cursor.getColumnIndex("sura"));
            result.ayaText = cursor.getString(cursor.getColumnIndex("aya"));
            result.ayaNumber = cursor.getInt(cursor.getColumnIndex("aya_num"));
            result.matchText = cursor.getString(cursor.getColumnIndex("search_aya"));
            result.pageNumber = cursor.getInt(cursor.getColumnIndex("page_aya"));
            ayas.add(result);
        }
        cursor.close();
        // After closing, searching works only on allAyas, with no further database reads.
        db.close();
        allAyas = ayas;
        filteredAyas = new ArrayList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        loadAyas(savedInstanceState);
        setContentView(R.layout.activity_index);
        ReaderHelper.setupToolbar(this, " ");
        RecyclerView recyclerView = (RecyclerView) (findViewById(R.id.rec_index));
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        ayaAdapter = new QuranSearchAdapter(filteredAyas, recyclerView);
        recyclerView.setAdapter(ayaAdapter);
        ayaAdapter.listener = this;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.expandActionView();
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Only the query is lowercased; matchText is compared as stored in the search_aya column.
        final String query = newText.toLowerCase();
        if (TextUtils.isEmpty(query)) {
            filteredAyas = new ArrayList();
            List items = ayaAdapter.items;
            items.clear();
            items.addAll(filteredAyas);
            ayaAdapter.notifyDataSetChanged();
        } else if (query.length() > 2) {
            // Linear scan over a copy of allAyas, keeping the entries in table order.
            ArrayList ayas = new ArrayList(allAyas);
            ArrayList filteredModelList = new ArrayList();
            for (int i = 0; i < ayas.size(); i++) {
                QuranSearchResult ayasResult = (QuranSearchResult) ayas.get(i);
                String text = ayasResult.matchText;
                if (text.contains(query)) {
                    filteredModelList.add(ayasResult);
                }
            }

            filteredAyas.clear();
            filteredAyas.addAll(filteredModelList);
            ArrayList temp = new ArrayList(filteredAyas);
            List items = ayaAdapter.items;
            items.clear();
            items.addAll(temp);
            ayaAdapter.notifyDataSetChanged();
        }
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
