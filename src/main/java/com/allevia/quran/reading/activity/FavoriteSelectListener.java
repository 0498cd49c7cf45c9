/*
 * Opens a favorite tapped in the index's favorites tab, then finishes the hosting activity. With
 * the QuranWithTranslation theme it opens the translation view at a page and at the aya saved
 * under "Ayanumber". Otherwise it starts QuranReadingActivity with the item number and the theme.
 * Long presses do nothing.
 */
package com.allevia.quran.reading.activity;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.callbacks2.ActivityHelper;
import app.quran.index.ItemSelectionListener;
import app.ui2.TextItem;

import reader.ParcelWriter;

public final class FavoriteSelectListener implements ItemSelectionListener {
    public final IndexTabs.FavoritesFragment host;
    public FavoriteSelectListener(IndexTabs.FavoritesFragment host) {
        this.host = host;
    }

    @Override
    public final void onItemSelected(TextItem item) {
        if (IndexTabs.themeValue.equals("QuranWithTranslation")) {
            Context context;
            // A zero position falls back to suraByPage[number - 1], e.g. number 3 reads entry 2;
            // any other position is used as it is.
            int ayaPage = (item.position == 0) ?
                    ActivityHelper.suraByPage[item.number - 1] : item.position;
            context = host.getActivity();
            // Comes from the default preferences and is 1 when "Ayanumber" has never been written.
            int ayaNumber = PreferenceManager.getDefaultSharedPreferences(host.getActivity()).getInt("Ayanumber", 1);

            ParcelWriter.openTranslation(context.getApplicationContext(), ayaPage, ayaNumber);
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
    public final void onItemLongPressed(int position) {}
}
