/*
 * Lists the entries of the category given by the "code" extra. It titles the screen from
 * azkar_title and restores the vibrate switch from shared preferences. It then overwrites the
 * local azkar.sqlite with the bundled asset and loads the category's rows into an AzkarAdapter.
 * The empty-state view is shown or hidden by whether the category has rows. The switch's listener
 * receives the same list the adapter shows.
 */
package com.allevia.quran.hisn_muslim;

import app.delegate.DelegatingHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.allevia.ghamdi.R;

import logging.LogProvider;

import app.callbacks2.ActivityHelper;

import app.database.DatabaseHelper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import azkar.ui.AzkarAdapter;
import azkar.ui.HisnMuslemListBackClickListener;
import azkar.ui.VibrateCheckListener;

import logging.AppLogger;

/**
 * Hisn EL-Muslim List Activity
 */
public class HisnMuslemListActivity extends Activity {

    public int code;

    public boolean vibrateMode;

    public ListView listView;
    public TextView noDataView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_azkaar_list);

        ActivityHelper.setUp(this);

        PreferenceManager.getDefaultSharedPreferences(this);

        Intent intent = this.getIntent();

        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            code = bundle.getInt("code");
        }
        // A missing extra or a 0 falls back to category 1, so azkar_title[code-1] never uses index
        // -1. A code above the array's size would still throw.
        if (code == 0)
            code = 1;

        LogProvider.tag("a_testing");
        DelegatingHandler.log(new Object[0]);

		AppLogger.getInstance().log(" HisnMuslemListActivity code  is "+code);

        String[] azkar_title = getResources().getStringArray(R.array.azkar_title);
        final TextView catTitle=(TextView)this.findViewById(R.id.hisn_title);
        catTitle.setText(azkar_title[code-1]);

        final ImageView pageBack	= (ImageView) this.findViewById(R.id.daily_back);
        pageBack.setOnClickListener(new HisnMuslemListBackClickListener(this));

        // The stored value sets both the switch's starting state and the mode the adapter is built
        // with.
        vibrateMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("com.allevia.quran.PREF_daily_vibrate_mode_satatus", false);
        final SwitchCompat vibrateCheckBox = (SwitchCompat) findViewById(R.id.vibrate_mode);
        vibrateCheckBox.setChecked(vibrateMode);
        noDataView = (TextView) findViewById(R.id.noData);
        listView = (ListView)findViewById(R.id.listview_product);

        //Create sqlite database if not abvailble in database folder
        DatabaseHelper dbHelper = new DatabaseHelper(this, 0);
        dbHelper.getReadableDatabase();
        // Closing releases the helper's handle before the file it created is overwritten below.
        dbHelper.close();

        // The bundled asset overwrites the database file on every onCreate. On any failure the
        // method returns before the adapter is set, leaving the list empty.
        // Path to the just created empty db
        String outFileName = getDatabasePath("azkar.sqlite").getPath();
        try (InputStream myInput = this.getAssets().open("azkar.sqlite");
             OutputStream myOutput = new FileOutputStream(outFileName)) {

            byte[] buffer = new byte[1024];
            int length;

            // read returns -1 at the end of the stream, which ends the loop. A 2500-byte asset,
            // for example, is copied as 1024, 1024 and 452 bytes.
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        ArrayList azkarList = dbHelper.getAzkarByCategory(code);
        AzkarAdapter azkarAdapter = new AzkarAdapter(this, azkarList, vibrateMode);
        listView.setAdapter(azkarAdapter);
        // add context menu support
        registerForContextMenu(listView);

        // The category is queried again. The empty-state view shows only when that query returns
        // no rows.
        if(!(dbHelper.getAzkarByCategory(code).size()<1)){
            noDataView.setVisibility(View.GONE);
        }else{
            noDataView.setVisibility(View.VISIBLE);
        }

        // The listener gets the same list instance the adapter was built with.
        vibrateCheckBox
                .setOnCheckedChangeListener(new VibrateCheckListener(this, azkarList));
	}
}
