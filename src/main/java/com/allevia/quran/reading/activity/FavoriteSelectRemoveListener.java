/*
 * Handles taps and long presses on the entries of IndexTabs.FavoritesFragment. A tap opens the
 * favorite, either in the translation view or in QuranReadingActivity, and finishes the host
 * activity. A long press drops the entry from the fragment's list and refreshes its adapter. It
 * then writes the item numbers that remain as a JSON array to preferences, so the stored favorites
 * follow the list.
 */
package com.allevia.quran.reading.activity;

import android.content.Context;
import android.content.Intent;

import app.callbacks2.ActivityHelper;
import app.quran.index.ItemSelectionListener;
import app.ui2.TextItem;

import com.google.gson.Gson;

import java.util.ArrayList;

import parcel.ViewBinder;

import reader.ParcelWriter;

public final class FavoriteSelectRemoveListener implements ItemSelectionListener {
    public final IndexTabs.FavoritesFragment host;
    public FavoriteSelectRemoveListener(IndexTabs.FavoritesFragment host) {
        this.host = host;
    }

    @Override
    public final void onItemSelected(TextItem item) {
        if (IndexTabs.themeValue.equals("QuranWithTranslation")) {
            Context context;
            int page;
            // Item numbers below 605 index suraByPage, higher numbers suraByPageExtended, both at
            // number - 1.
            if (item.number < 605) {
                page = (item.position == 0) ?
                        ActivityHelper.suraByPage[item.number - 1] : item.position;

            } else {
                page = (item.position == 0) ?
                        ActivityHelper.suraByPageExtended[item.number - 1] : item.position;
            }
            // The aya is read at verseNumber * 8, e.g. verseNumber 2 reads entry 16 of
            // hizbAyaTable.
            int aya = ActivityHelper.hizbAyaTable[item.verseNumber * 8];
            context = host.getActivity();

            ParcelWriter.openTranslation(context.getApplicationContext(), page, aya);
        } else {
            Intent intent = new Intent(host.getActivity(), QuranReadingActivity.class);
            intent.putExtra(Intent.EXTRA_TEXT, item.number);
            intent.putExtra("QuranPageThemValue", IndexTabs.themeValue);
            host.getActivity().startActivity(intent);
        }
        // Runs in both branches, after the next screen has been started.
        host.getActivity().finish();
    }

    @Override
    public final void onItemLongPressed(int position) {
        // position is taken as the index into favoritesList; notifyDataSetChanged then redraws the
        // shortened list.
        host.favoritesList.remove(position);
        host.favoritesAdapter.notifyDataSetChanged();
        ArrayList<Integer> pageIDList;
        pageIDList = new ArrayList<>();
        // The JSON is rebuilt from every remaining item, so removing the last entry stores "[]".
        for (int i = 0; i < host.favoritesList.size(); i += 1) {
            pageIDList.add(Integer.valueOf(((TextItem) host.favoritesList.get(i)).number));
        }
        Gson gson = new Gson();
        final String json = gson.toJson(pageIDList);

        // The whole list replaces the previous value under this key; apply writes it
        // asynchronously.
        ViewBinder.editPreferences(host.getActivity()).putString("com.allevia.quarn.PREF_Quran_Reading_FavePages",json).apply();
    }
}
