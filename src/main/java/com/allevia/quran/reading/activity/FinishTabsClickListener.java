/*
 * Closes the held IndexTabs activity by calling finish when the view it is attached to is clicked.
 */
package com.allevia.quran.reading.activity;

import android.view.View;

public final class FinishTabsClickListener implements View.OnClickListener {
    public final IndexTabs indexTabs;

    public FinishTabsClickListener(IndexTabs indexTabs) {
        this.indexTabs = indexTabs;
    }

    @Override
    public void onClick(View v) {
        indexTabs.finish();
    }
}
