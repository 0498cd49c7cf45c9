/*
 * Handles a sura picked in IndexTabs.SurahListFragment. It stores the position of the first fully
 * visible row, or -1 when there is none. It then opens the translation view at a page and aya when
 * the theme is QuranWithTranslation, and otherwise starts QuranReadingActivity with the item
 * number and theme. The host activity stays open.
 */
package com.allevia.quran.reading.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callbacks2.ActivityHelper;
import app.quran.index.IndexSelectionCallback;
import app.ui2.TextItem;

import reader.ParcelWriter;

public final class IndexSelectListener implements IndexSelectionCallback {
    public final IndexTabs.SurahListFragment host;
    public IndexSelectListener(IndexTabs.SurahListFragment host) {
        this.host = host;
    }

    @Override
    public final void onIndexSelected(TextItem item) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) host.recyclerView.getLayoutManager();
        View view = layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
        int lastFirstVisiblePosition = view == null ? -1 : layoutManager.getPosition(view);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(host.getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("lastFirstVisiblePosition_quran_reading_index", lastFirstVisiblePosition);
        // commit writes synchronously, so the position is saved before the next screen is started.
        editor.commit();

        if (IndexTabs.themeValue.equals("QuranWithTranslation")) {
            Context context;
            // A zero position takes suraByPage[number - 1], e.g. number 1 reads entry 0; any other
            // position is used directly as the page.
            int page = (item.position == 0) ?
                    ActivityHelper.suraByPage[item.number - 1] : item.position;
            // hizbAyaTable is read at verseNumber * 8, so verseNumber 0 reads entry 0 and
            // verseNumber 1 reads entry 8.
            int aya = ActivityHelper.hizbAyaTable[item.verseNumber * 8];
            context = host.getActivity();

            ParcelWriter.openTranslation(context.getApplicationContext(), page, aya);
        } else {
            Intent intent = new Intent(host.getActivity(), QuranReadingActivity.class);
            intent.putExtra(Intent.EXTRA_TEXT, item.number);
            intent.putExtra("QuranPageThemValue", IndexTabs.themeValue);
            host.getActivity().startActivity(intent);
        }
    }
}
