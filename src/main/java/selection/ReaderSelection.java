package selection;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allevia.quran.reader.activities.ActivityReader;

/**
 * The verse the reader is asked to show: pendingVerse {chapter, verse} waits until the verses are
 * listed, then ReaderUiTask (action 3) selects it.
 */
public final class ReaderSelection {
    public final ActivityReader reader;
    public int[] pendingVerse = new int[]{-1, -1};
    public boolean hasSelection;

    public ReaderSelection(ActivityReader reader) {
        this.reader = reader;
    }

    /** Scrolls the list to the verse: at once the first time, smoothly when a verse was selected before. */
    public void select(int chapterNo, int verseNo, boolean smooth) {
        int position = reader.findVersePosition(chapterNo, verseNo);
        if (position < 0) {
            return;
        }
        RecyclerView list = reader.binding.recyclerView;
        if (smooth) {
            list.smoothScrollToPosition(position);
        } else {
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }
}
