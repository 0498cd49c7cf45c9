package app.quran.index;

import app.ui2.HizbItem;

/**
 * Receives a tap on a hizb-quarter row or a juz header of the hizb index (ReadingIndexAdapter
 * mode 0).
 */
public interface HizbSelectionCallback {
    void onHizbSelected(HizbItem item);
}
