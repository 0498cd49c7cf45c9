package com.allevia.quran.werd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allevia.ghamdi.R;
import com.allevia.quran.main.MainActivity;

import java.util.ArrayList;

import app.azkar.AddAzkarClickListener;
import app.azkar.BackPressListener;
import app.db.AppDatabaseHelper;
import app.model.AzkarItem;
import app.prayer.ItemAdapter;

/**
 * The user's own azkar, read from My_Azkar, which keeps each zikr with the count it was added with.
 * The counters start from that count, and their reset goes back to it; the working counts that the
 * counter writes to My_Azkar_temp would shrink that start each time, down to a zikr stuck at 0.
 */
public class MyAzkaarListActivity extends Activity {

    public ListView listView;
    public TextView noDataView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_azkaar_list);

        findViewById(R.id.daily_back).setOnClickListener(new BackPressListener(this));
        findViewById(R.id.add_azkar).setOnClickListener(new AddAzkarClickListener(this));
        noDataView = findViewById(R.id.noData);
        listView = findViewById(R.id.listview_product);

        refreshList();
    }

    /**
     * Reloads the rows, after an add or when the screen opens.
     */
    public void refreshList() {
        ArrayList<AzkarItem> items = new AppDatabaseHelper(getApplicationContext(), "My_Azkar").getDetails();
        listView.setAdapter(new ItemAdapter(this, items));
        noDataView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A delete relaunches this screen alone in a new task; going back from there opens the main
     * menu, which would otherwise be gone.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("need_to_start_main_activity", false)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }
}
