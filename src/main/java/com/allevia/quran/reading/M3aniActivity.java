/*
 * Shows a sura's meanings in a list, with sura and aya spinners above it. onCreate reads the sura
 * and page from the intent extras "suraForTafseer" and "pageForTafseer" (both default to 1). It
 * loads the aya counts and sura names from QuranDatabase, fills the aya spinner through
 * populateAyaList and attaches a MaaniSpinnerListener to each spinner. It then binds
 * getSuraMeanings for the sura to a TafsirAdapter list. populateAyaList reads ayaCounts and
 * ayaAdapter, so it only works once onCreate has set both.
 */
package com.allevia.quran.reading;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import app.ui.ScreenActionRunnable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;

import base.SessionHolder;
import base.SpinnerAdapter;

import app.download3.QuranDatabase;

import java.util.ArrayList;
import java.util.List;

import logging.AppLogger;

import app.ui.MaaniSpinnerListener;
import app.ui.TafsirAdapter;

public class M3aniActivity extends SessionHolder {
    public int pageNumber = 1;
    public int suraNumber = 1;
    public Spinner suraSpinner, ayaSpinner;
    public RecyclerView tafsirRecycler;
    /**
     * Aya labels as strings "1" to n; populateAyaList replaces this with a new list on each call.
     */
    public ArrayList ayaNumbers = new ArrayList();
    /**
     * Looked up by sura index in populateAyaList, and each entry is cast to int as that sura's aya
     * count.
     */
    public ArrayList ayaCounts;
    public SpinnerAdapter ayaAdapter;
    public TafsirAdapter tafsirAdapter;

    /**
     * Builds the labels from the count at index suraNumber, so a count of 7 gives "1" to "7". The
     * zero branch reads index 0, the same entry the other branch would read.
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
        // The new ayaNumbers list is not the one the adapter was built with, so its contents are
        // copied into the adapter's items before notifying.
        List items = (List) ayaAdapter.items;
        items.clear();
        items.addAll(ayaNumbers);
        ayaAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tafsier);

        suraNumber = getIntent().getIntExtra("suraForTafseer", 1);
        pageNumber = getIntent().getIntExtra("pageForTafseer", 1);

        // The book chooser spinner in the shared layout is hidden here, because only the sura and
        // aya spinners are wired.
        findViewById(R.id.spr_tafsier_book).setVisibility(View.GONE);

        suraSpinner = (Spinner) findViewById(R.id.spr_tafsier_sura);
        ayaSpinner = (Spinner) findViewById(R.id.spr_tafsier_aya);
        ayaCounts = QuranDatabase.getInstance(this).getAyaCounts();

        // sura spinner pre-population
        SpinnerAdapter suraSpinnerAdapter = new SpinnerAdapter(this, QuranDatabase.getInstance(this).getSuraNames());
        suraSpinner.setAdapter(suraSpinnerAdapter);

        AppLogger.getInstance().log(" Ma3ani_activity suraForTafseer " + suraNumber);
        AppLogger.getInstance().log(" Ma3ani_activity pageForTafseer " + pageNumber);
        AppLogger.getInstance().log(" Ma3ani_activity sprAyaList " + ayaNumbers);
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
        suraSpinner.setOnItemSelectedListener(new MaaniSpinnerListener(this, 0));
        ayaSpinner.setOnItemSelectedListener(new MaaniSpinnerListener(this, 1));

        // Data population
        tafsirRecycler = (RecyclerView) (findViewById(R.id.rec_tafsir));
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(this);
        tafsirRecycler.setLayoutManager(layoutManager2);

        // suraNumber has been restored to the 1-based intent value at this point.
        ArrayList tafsirSurPageChunks = QuranDatabase.getInstance(this).getSuraMeanings(suraNumber);
        tafsirAdapter = new TafsirAdapter(tafsirSurPageChunks, tafsirRecycler);
        tafsirRecycler.setAdapter(tafsirAdapter);
        try {
            // Queues ScreenActionRunnable with code 28 on the spinner's message queue, so it runs
            // after onCreate returns. Any exception from posting is swallowed.
            suraSpinner.post(new ScreenActionRunnable(28, this));
        } catch (Exception e) {
        }
    }
}
