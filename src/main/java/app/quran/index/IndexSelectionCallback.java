package app.quran.index;

import app.ui2.TextItem;

/**
 * Receives a tap on a sura row or a juz header of the index list (ListModeAdapter kind 3).
 */
public interface IndexSelectionCallback {
    void onIndexSelected(TextItem item);
}
