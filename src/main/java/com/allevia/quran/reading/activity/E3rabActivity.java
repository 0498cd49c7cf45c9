/*
 * Shows the word-analysis list for one sura, picked through a sura spinner and an aya spinner,
 * after applying the stored interface language to both the activity and the application resources.
 * onCreate reads the starting sura from the intent and fills the sura spinner from QuranDatabase.
 * It then fills the aya spinner through updateAyaList and loads that sura's entries into a
 * RecyclerView. updateAyaList depends on suraNumber and on ayaAdapter already existing, so
 * onCreate calls it only after both adapters are set.
 */
package com.allevia.quran.reading.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download3.QuranDatabase;
import app.ui.TafsirAdapter;
import app.ui.ScreenActionRunnable;
import base.SpinnerAdapter;
import base.SessionHolder;
import com.allevia.ghamdi.R;
import app.util.StringAndLocaleUtils;
import parcel.ViewBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class E3rabActivity extends SessionHolder {

    public Spinner suraSpinner;
    public Spinner ayaSpinner;
    /**
     * Aya counts per sura from QuranDatabase, indexed from 0 and read as Integer by updateAyaList.
     */
    public ArrayList ayaCounts;
    public ArrayList ayaNumbers = new ArrayList<>();
    public SpinnerAdapter ayaAdapter;

    public RecyclerView tafsirList;
    public TafsirAdapter tafsirAdapter;

    /**
     * One-based sura from the intent; it is zero-based only while onCreate's call to updateAyaList
     * runs.
     */
    public int suraNumber = 1;
    public int pageNumber = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The locale is set before super.onCreate and setContentView so the layout is inflated
        // with this locale and its layout direction; the application's resources get it too, so
        // strings loaded through them match.
        String lang = ViewBinder.getLanguage(this);
        Locale locale = new Locale(lang);
        Resources activityRes = getResources();
        Configuration activityConf = activityRes.getConfiguration();
        activityConf.locale = locale;
        activityConf.setLayoutDirection(locale);
        activityRes.updateConfiguration(activityConf, activityRes.getDisplayMetrics());
        Context applicationContext = this.getApplicationContext();
        if (this != applicationContext) {
            Resources applicationRes = applicationContext.getResources();
            Configuration applicationConf = applicationRes.getConfiguration();
            applicationConf.locale = locale;
            StringAndLocaleUtils.applyLocale(applicationConf, locale, applicationRes, applicationConf);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tafsier);

        // Both extras default to 1 when absent, so an intent without them opens the first sura.
        suraNumber = getIntent().getIntExtra("suraForTafseer", 1);
        pageNumber = getIntent().getIntExtra("pageForTafseer", 1);

        // The shared layout has a book spinner that this screen does not use, so it is hidden.
        findViewById(R.id.spr_tafsier_book).setVisibility(View.GONE);
        suraSpinner = (Spinner) findViewById(R.id.spr_tafsier_sura);
        ayaSpinner = (Spinner) findViewById(R.id.spr_tafsier_aya);

        ayaCounts = QuranDatabase.getInstance(this).getAyaCounts();

        SpinnerAdapter suraAdapter = new SpinnerAdapter(this, QuranDatabase.getInstance(this).getSuraNames());
        suraSpinner.setAdapter(suraAdapter);
        ayaAdapter = new SpinnerAdapter(this, ayaNumbers);
        ayaSpinner.setAdapter(ayaAdapter);

        // Must run after ayaAdapter exists, because updateAyaList writes into ayaAdapter.items.
        // updateAyaList reads the 0-based sura, and suraNumber is still the 1-based one here.
        suraNumber--;
        updateAyaList();
        suraNumber++;

        suraSpinner.setOnItemSelectedListener(new E3rabPageSelectListener(this, 0));
        ayaSpinner.setOnItemSelectedListener(new E3rabPageSelectListener(this, 1));

        tafsirList = (RecyclerView) findViewById(R.id.rec_tafsir);
        tafsirList.setLayoutManager(new LinearLayoutManager(this));
        // getE3rab receives the restored one-based suraNumber: an intent value of 2 loads sura 2
        // here, while updateAyaList read ayaCounts index 1.
        ArrayList tafsirList2 = QuranDatabase.getInstance(this).getE3rab(suraNumber);
        tafsirAdapter = new TafsirAdapter(tafsirList2, tafsirList);
        tafsirList.setAdapter(tafsirAdapter);

        // Posting to the spinner runs the action later from the view's message queue, after this
        // method returns; any exception from posting is ignored.
        try {
            suraSpinner.post(new ScreenActionRunnable(7, this));
        } catch (Exception ex) {
        }
    }

    /**
     * Builds the aya labels "1" up to the count for the zero-based suraNumber (a count of 7 yields
     * "1" through "7"). It then copies them into the adapter's own items list and notifies the
     * adapter, so the spinner shows the new list without a new adapter.
     */
    public final void updateAyaList() {
        ayaNumbers = new ArrayList<>();
        if (suraNumber == 0) {
            for (Integer i = 0; i < (Integer) ayaCounts.get(0); i++) {
                ayaNumbers.add(String.valueOf(i + 1));
            }
        } else {
            for (Integer i = 0; i < (Integer) ayaCounts.get(suraNumber); i++) {
                ayaNumbers.add(String.valueOf(i + 1));
            }
        }

        // ayaNumbers was just replaced by a fresh list, so the adapter is updated through its
        // items list rather than by pointing it at ayaNumbers.
        List items = (List) ayaAdapter.items;
        items.clear();
        items.addAll(ayaNumbers);
        ayaAdapter.notifyDataSetChanged();
    }
}
