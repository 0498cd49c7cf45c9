/*
 * Drives the meanings screen's spinners: mode 0 reloads the list for the chosen sura, and any
 * other mode scrolls the list to the chosen aya.
 */
package app.ui;

import app.download3.QuranDatabase;

import com.allevia.quran.reading.M3aniActivity;

import java.util.ArrayList;
import java.util.List;

public final class MaaniSpinnerListener extends PositionSpinnerListener {
    public final int mode;
    public final M3aniActivity activity;

    public MaaniSpinnerListener(M3aniActivity activity, int mode)
    {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onPositionSelected(int position) {

        switch (mode)
        {
            case 0:
            {
                M3aniActivity instance = activity;
                // Spinner positions are zero-based and the query takes a one-based sura, so
                // position 4 queries sura 5 and the decrement then leaves suraNumber at 4.
                instance.suraNumber = position + 1;
                ArrayList<String> ayas = QuranDatabase.getInstance(instance)
                        .getSuraMeanings(instance.suraNumber);
                instance.suraNumber--;

                TafsirAdapter adapter = instance.tafsirAdapter;
                // The adapter's own list is cleared and refilled in place, since the adapter holds
                // it in a final field.
                List items = adapter.items;
                items.clear();
                items.addAll(ayas);
                adapter.notifyDataSetChanged();
                instance.populateAyaList();
                break;
            }
            default:
            {
                M3aniActivity instance = activity;
                instance.tafsirRecycler.scrollToPosition(position);
            }
        }

    }
}
