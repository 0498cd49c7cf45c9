/*
 * Receives row taps as a TextItem and long presses as an adapter position.
 */
package app.quran.index;

import app.ui2.TextItem;

public interface ItemSelectionListener {
    void onItemSelected(TextItem item);
    void onItemLongPressed(int position);
}
