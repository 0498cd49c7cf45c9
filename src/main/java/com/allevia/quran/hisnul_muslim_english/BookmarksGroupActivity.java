/*
 * Shows a list of dua groups loaded in the background and hands row clicks to a separate listener.
 * onCreate wires the toolbar and list, then starts loader 0. onCreateLoader builds a
 * DuaGroupLoader, and onLoadFinished feeds its result into a DuaGroupAdapter that is created on
 * the first delivery and reused afterwards. onLoaderReset clears the adapter's items, so the
 * adapter field is state shared by all three loader callbacks.
 */
package com.allevia.quran.hisnul_muslim_english;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.dua.DuaGroupAdapter;

import app.database2.DuaGroupLoader;

import app.listeners.PermissionDialogListener;

import com.allevia.ghamdi.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;


public class BookmarksGroupActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Object> {

    public Toolbar toolbar;
    public ListView listView;
    public DuaGroupAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks_group);

        toolbar = findViewById(R.id.my_action_bar);
        View viewToolbarShadow = findViewById(R.id.view_toolbar_shadow);

        setSupportActionBar(toolbar);

        listView = findViewById(R.id.bookmarksDuaListView);
        // Every row click goes to a PermissionDialogListener built with 3 and this activity; the
        // row handling lives there.
        listView.setOnItemClickListener(new PermissionDialogListener(3, this));

        toolbar = findViewById(R.id.my_action_bar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewToolbarShadow.setVisibility(View.GONE);

        // If a loader with id 0 already exists, for example after a rotation, initLoader reuses it
        // and redelivers its last result instead of calling onCreateLoader again.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    // Creates the loader that supplies the list items.
    @Override
    public final Loader<Object> onCreateLoader(int id, Bundle args) {
        return new DuaGroupLoader(this, 0);
    }

    // Called with the loaded items.
    @Override
    public final void onLoadFinished(Loader<Object> loader, Object data) {
        // The loader's result is used as a raw List; any other result type would throw
        // ClassCastException here.
        List items = (List) data;
        // The adapter is built and attached only on the first delivery; later deliveries swap the
        // item list and notify, so the ListView redraws without a new adapter.
        if (adapter == null) {
            adapter = new DuaGroupAdapter();
            adapter.query = "";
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bookmarks, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action; every other item, including the Up
            // button, goes to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
