/*
 * Shows tafsir text for a sura with book, sura and aya spinners. onCreate first applies the
 * language from ViewBinder to this activity's resources and to the application context's
 * resources, then calls super.onCreate and inflates the layout. It reads the sura and page extras,
 * fills the sura spinner from the database names and the aya spinner through populateAyaList from
 * the per-sura aya counts. It attaches TafsirSpinnerListener with indexes 0, 1 and 2 to the three
 * spinners and loads getTafsir for the sura and pageIndex into a TafsirAdapter list.
 */
package com.allevia.quran.reading;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Spinner;

import app.ui.ScreenActionRunnable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;
import app.util.StringAndLocaleUtils;

import base.SessionHolder;
import base.SpinnerAdapter;

import app.download3.QuranDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import logging.AppLogger;

import parcel.ViewBinder;

import app.ui.TafsirAdapter;
import app.ui.TafsirSpinnerListener;

public class TafsirActivity extends SessionHolder {
    public int pageNumber = 1;
    /**
     * Stays 0 within this class and is passed to getTafsir as the page argument.
     */
    public int pageIndex = 0;
    public int suraNumber = 1;
    public Spinner tafsirSpinner, suraSpinner, ayaSpinner;
    public RecyclerView tafsirRecycler;
    public ArrayList ayaNumbers = new ArrayList();
    public ArrayList ayaCounts;
    public SpinnerAdapter ayaAdapter;
    public TafsirAdapter tafsirAdapter;

    /**
     * Rebuilds the aya labels from the count at index suraNumber, for example 3 gives "1", "2",
     * "3". It then copies them into the adapter's own items list and notifies, because the adapter
     * was built with an earlier list.
     */
    public final void populateAyaList() {
        ayaNumbers = new ArrayList();
        if (suraNumber == 0) {
            for (int i = 0; i < (int) ayaCounts.get(0); i++) {
                ayaNumbers.add(String.valueOf(i + 1));
            }
        } else {
            for (int i = 0; i < (int) ayaCounts.get(suraNumber); i++) {
                ayaNumbers.add(String.valueOf(i + 1));
            }
        }
        List items = (List) ayaAdapter.items;
        items.clear();
        items.addAll(ayaNumbers);
        ayaAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The locale is set before super.onCreate and setContentView, so the layout inflates with
        // that language's strings and layout direction.
        String lang = ViewBinder.getLanguage(this);
        Locale myLocale = new Locale(lang);

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        conf.setLayoutDirection(myLocale);
        res.updateConfiguration(conf, dm);


        Context context = getApplicationContext();
        // Also updates the application context's configuration, so resources fetched through it
        // use the same locale.
        if (this != context) {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = myLocale;
            StringAndLocaleUtils.applyLocale(
                    configuration,
                    myLocale,
                    resources,
                    configuration);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tafsier);

        suraNumber = getIntent().getIntExtra("suraForTafseer", 1);
        pageNumber = getIntent().getIntExtra("pageForTafseer", 1);
        AppLogger.getInstance().log(" Tafsir_activity suraForTafseer " + suraNumber);
        AppLogger.getInstance().log(" Tafsir_activity pageForTafseer " + pageNumber);
        tafsirSpinner = (Spinner) findViewById(R.id.spr_tafsier_book);
        suraSpinner = (Spinner) findViewById(R.id.spr_tafsier_sura);
        ayaSpinner = (Spinner) findViewById(R.id.spr_tafsier_aya);
        ayaCounts = QuranDatabase.getInstance(this).getAyaCounts();

        // sura spinner pre-population
        SpinnerAdapter suraSpinnerAdapter = new SpinnerAdapter(this, QuranDatabase.getInstance(this).getSuraNames());
        suraSpinner.setAdapter(suraSpinnerAdapter);

        // Logged before populateAyaList runs, so this always prints the empty initial list.
        AppLogger.getInstance().log(" Tafsir_activity sprAyaList " + ayaNumbers);
        // Aya spinner pre-population
        ayaAdapter = new SpinnerAdapter(this, ayaNumbers);
        ayaSpinner.setAdapter(ayaAdapter);
        // Must come after ayaCounts is loaded and ayaAdapter is created, since populateAyaList
        // reads both.
        // populateAyaList reads the 0-based sura, and suraNumber is still the 1-based one here.
        suraNumber--;
        populateAyaList();
        suraNumber++;

        // spinner listeners
        tafsirSpinner.setOnItemSelectedListener(new TafsirSpinnerListener(this, 0));

        suraSpinner.setOnItemSelectedListener(new TafsirSpinnerListener(this, 1));

        ayaSpinner.setOnItemSelectedListener(new TafsirSpinnerListener(this, 2));

        // Data population: load the tafsir chunks
        tafsirRecycler = (RecyclerView) (findViewById(R.id.rec_tafsir));
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(this);
        tafsirRecycler.setLayoutManager(layoutManager2);

        // Loads the chunks for the intent's sura at pageIndex 0.
        ArrayList tafsirSurPageChunks = QuranDatabase.getInstance(this).getTafsir(suraNumber, pageIndex);
        tafsirAdapter = new TafsirAdapter(tafsirSurPageChunks, tafsirRecycler);
        tafsirRecycler.setAdapter(tafsirAdapter);
        try {
            // Posts ScreenActionRunnable with code 29 to run after onCreate returns; a failure to
            // post is swallowed.
            suraSpinner.post(new ScreenActionRunnable(29, this));
        } catch (Exception e) {

        }
    }
}
