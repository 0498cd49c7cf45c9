/*
 * Lists dua groups from a background loader, adds a search box to the toolbar and links to the
 * bookmarks screen. onCreate sets up the toolbar and list and starts loader 0. Its results flow
 * through onLoadFinished into a DuaGroupAdapter that is created once and then updated in place,
 * and onLoaderReset empties it. Text typed in the search box goes to an ActivityHost listener
 * rather than to this class.
 */
package com.allevia.quran.hisnul_muslim_english;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.callbacks2.ActivityHelper;

import app.database2.DuaGroupLoader;

import app.dua.DuaGroupAdapter;

import app.listeners.PermissionDialogListener;

import app.search.ActivityHost;

import com.allevia.ghamdi.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;


public class DuaGroupActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Object> {

    public Toolbar toolbar;
    public ListView listView;
    public DuaGroupAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_group);

        toolbar = findViewById(R.id.my_action_bar);
        View viewToolbarShadow = findViewById(R.id.view_toolbar_shadow);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();

        ActivityHelper.setupDisplayOptions(this);

        listView = findViewById(R.id.duaListView);
        // Row clicks go to a PermissionDialogListener built with 4, whereas the bookmarks screen
        // passes 3.
        listView.setOnItemClickListener(new PermissionDialogListener(4, this));

        viewToolbarShadow.setVisibility(View.GONE);

        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    // Creates the loader that supplies the list items.
    @Override
    public final Loader<Object> onCreateLoader(int id, Bundle args) {
        return new DuaGroupLoader(this, 1);
    }

    // Called with the loaded items.
    @Override
    public final void onLoadFinished(Loader<Object> loader, Object data) {
        List items = (List) data;
        if (adapter == null) {
            adapter = new DuaGroupAdapter();
            adapter.query = "";
            // Unlike the bookmarks screen, this adapter is also given the activity as its context.
            adapter.context = this;
            adapter.inflater = LayoutInflater.from(this);
            adapter.items = items;
            listView.setAdapter(adapter);
        } else {
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }

    }

    // Called when the loader is reset: the current items are dropped.
    @Override
    public final void onLoaderReset(Loader<Object> loader) {
        adapter.items = null;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dua_group, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.search);
        // The search widget is the menu item's action view; when there is none, the box gets
        // neither searchable info nor a query listener, but the menu is still shown.
        SearchView searchView = (SearchView) searchItem.getActionView();
        if (searchView != null) {
            // Searchable info is looked up for this activity's own component, tying the widget to
            // the search configuration declared for it.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(new ActivityHost(this));
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_bookmarks) {
            startActivity(new Intent(this, BookmarksGroupActivity.class));
        } else if (id == android.R.id.home) {
            finish();
        }

        // Both handled items still fall through to the superclass, so the returned value comes
        // from there, not from the branches above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true keeps the menu displayed, with nothing changed before it is shown.
        return true;
    }
}
