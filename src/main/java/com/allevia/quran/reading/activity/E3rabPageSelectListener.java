/*
 * Reacts to a spinner choice in E3rabActivity, with mode choosing the effect. Mode 0 treats the
 * position as a zero-based sura, loads that sura's rows from QuranDatabase into the shared
 * TafsirAdapter list and then calls updateAyaList. Any other mode scrolls tafsirList to the chosen
 * position.
 */
package com.allevia.quran.reading.activity;

import app.download3.QuranDatabase;
import app.ui.PositionSpinnerListener;
import app.ui.TafsirAdapter;

import java.util.ArrayList;
import java.util.List;

public final class E3rabPageSelectListener extends PositionSpinnerListener {
    public final E3rabActivity e3rabActivity;

    public final int mode;

    public E3rabPageSelectListener(E3rabActivity e3rabActivity, int mode) {
        super();
        this.mode = mode;
        this.e3rabActivity = e3rabActivity;
    }

    @Override
    public final void onPositionSelected(int position) {
        switch (mode) {
            case 0: {
                /* A sura was selected: reload its ayas. */
                E3rabActivity e3rabActivity = this.e3rabActivity;
                // suraNumber is one-based only for the getE3rab query and is set back to
                // zero-based afterwards; e.g. position 2 queries sura 3 and leaves 2 stored.
                e3rabActivity.suraNumber = position + 1;
                final ArrayList ayat = QuranDatabase.getInstance(e3rabActivity).getE3rab(e3rabActivity.suraNumber);
                e3rabActivity.suraNumber -= 1;

                TafsirAdapter adapter = e3rabActivity.tafsirAdapter;
                List items = adapter.items;
                // Clearing before addAll replaces the previous sura's rows instead of appending to
                // them, and notifyDataSetChanged must follow so the list redraws.
                items.clear();
                items.addAll(ayat);
                adapter.notifyDataSetChanged();

                e3rabActivity.updateAyaList();
                break;
            }
            default:
                /* Move the tafsir list to the selected position. */
                e3rabActivity.tafsirList.scrollToPosition(position);
                break;
        }

    }
}
