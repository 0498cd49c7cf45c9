package com.allevia.quran.hisnul_muslim_english;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;

import java.util.List;

import app.database2.DuaListLoader;
import app.dua.DuaAdapter;
import app.dua.DuaListAdapter;

/**
 * The duas of one group, opened from a group row. From the group list (kind 4) it shows every dua
 * in a ListView, where the star toggles; from the bookmarks (kind 3) it shows only the starred duas
 * in a RecyclerView, where the star removes the row.
 */
public class DuaDetailActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Object> {

    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_GROUP_ID = "group_id";
    public static final String EXTRA_GROUP_TITLE = "group_title";

    public int kind;
    public int groupId;
    public String title;
    public ListView listView;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_detail);

        kind = getIntent().getIntExtra(EXTRA_KIND, 4);
        groupId = getIntent().getIntExtra(EXTRA_GROUP_ID, 0);
        title = getIntent().getStringExtra(EXTRA_GROUP_TITLE);

        Toolbar toolbar = findViewById(R.id.my_action_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        listView = findViewById(R.id.dua_list);
        recyclerView = findViewById(R.id.dua_recycler);
        if (kind == 3) {
            listView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        // Type 0 loads only the starred duas of the group, type 1 all of them.
        DuaListLoader loader = new DuaListLoader(this, kind == 3 ? 0 : 1);
        loader.groupId = groupId;
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {
        List items = (List) data;
        if (kind == 3) {
            recyclerView.setAdapter(new DuaAdapter(this, items, title));
        } else {
            listView.setAdapter(new DuaListAdapter(this, items, title));
        }
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
