/*
 * Handles the tafsir screen's spinners by mode: 0 chooses the book, 1 the sura, and any other mode
 * scrolls to an aya. Modes 0 and 1 both fetch the tafsir for the current sura and book through
 * QuranDatabase and refill the shared adapter list in place. suraNumber is kept zero-based between
 * calls, and pageIndex carries the chosen book into every later sura fetch.
 */
package app.ui;

import app.download3.QuranDatabase;

import com.allevia.quran.reading.TafsirActivity;

import java.util.ArrayList;
import java.util.List;

public final class TafsirSpinnerListener extends PositionSpinnerListener {

    public final TafsirActivity activity;
    public final int mode;

    public TafsirSpinnerListener(TafsirActivity activity, int mode)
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
                TafsirActivity instance = activity;
                // The zero-based position is stored as the book index. suraNumber holds the 0-based
                // sura after a sura pick, so the query takes suraNumber + 1.
                instance.pageIndex = position;
                ArrayList<String> tafsirs = QuranDatabase.getInstance(activity)
                        .getTafsir(instance.suraNumber + 1, instance.pageIndex);

                TafsirAdapter adapter = instance.tafsirAdapter;
                List items = adapter.items;
                items.clear();
                items.addAll(tafsirs);
                adapter.notifyDataSetChanged();
                break;
            }
            case 1:
            {
                TafsirActivity instance = activity;
                // The query needs a one-based sura, so position 2 queries sura 3; the decrement
                // then leaves suraNumber at 2, which mode 0 turns back into 3.
                instance.suraNumber = position + 1;
                ArrayList<String> tafsirs = QuranDatabase.getInstance(activity)
                        .getTafsir(instance.suraNumber, instance.pageIndex);
                instance.suraNumber--;

                TafsirAdapter adapter = instance.tafsirAdapter;
                List items = adapter.items;
                items.clear();
                items.addAll(tafsirs);
                adapter.notifyDataSetChanged();
                // Only a sura change calls populateAyaList; a book change keeps the same sura.
                instance.populateAyaList();
                break;
            }
            default:
            {
                TafsirActivity instance = activity;
                // Here position is the aya's index in the list.
                instance.tafsirRecycler.scrollToPosition(position);
            }
        }

    }
}
