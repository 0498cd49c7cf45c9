/*
 * Handles a hizb picked in IndexTabs.HizbListFragment. It first saves the adapter position of the
 * first fully visible row under a preference key. It then opens either the translation view at a
 * sura and aya, or QuranReadingActivity at the item's page with the theme. The host activity is
 * left open.
 */
package com.allevia.quran.reading.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callbacks2.ActivityHelper;
import app.quran.index.HizbSelectionCallback;
import app.ui2.HizbItem;

import parcel.ViewBinder;

import reader.ParcelWriter;

public final class HizbSelectListener implements HizbSelectionCallback {
    public final IndexTabs.HizbListFragment host;

    public HizbSelectListener(IndexTabs.HizbListFragment host) {
        this.host = host;
    }

    @Override
    public final void onHizbSelected(HizbItem item) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) host.recyclerView.getLayoutManager();
        boolean reverseLayout = false;
        View view = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
        // -1 is stored when no row is fully visible.
        int lastFirstVisiblePosition = (view == null ? -1 : layoutManager.getPosition(view));
        ViewBinder.editPreferences(host.getActivity()).putInt("lastFirstVisiblePosition_quran_reading_hizb", lastFirstVisiblePosition).apply();
        int ayaNumber;
        int ayaPage;

        if (IndexTabs.themeValue.equals("QuranWithTranslation")) {

            // An index of exactly 1000 takes the sura from suraByPage[page - 1] and the aya from
            // hizbAyaTable[(headerIndex - 1) * 8], e.g. headerIndex 3 reads entry 16; any other
            // index uses the item's own aya and suraNumber.
            if (item.index != 1000) {
                ayaNumber = item.aya;
                ayaPage = item.suraNumber;
            } else {
                ayaPage = ActivityHelper.suraByPage[item.page - 1];
                ayaNumber = ActivityHelper.hizbAyaTable[(item.headerIndex - 1) * 8];
            }
            ParcelWriter.openTranslation(host.getActivity().getApplicationContext(), ayaPage, ayaNumber);
        } else {
            Intent intent = new Intent(host.getActivity(), QuranReadingActivity.class);
            // The reader receives the page number under EXTRA_TEXT, not the sura.
            intent.putExtra(Intent.EXTRA_TEXT, item.page);
            intent.putExtra("QuranPageThemValue", IndexTabs.themeValue);
            host.getActivity().startActivity(intent);
        }
    }
}
