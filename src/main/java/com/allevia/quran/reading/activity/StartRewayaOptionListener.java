/*
 * Opens the QuranRewayaOption screen on top of IndexTabs when the attached view is clicked,
 * leaving IndexTabs running underneath.
 */
package com.allevia.quran.reading.activity;

import android.content.Intent;
import android.view.View;

public final class StartRewayaOptionListener implements View.OnClickListener {
    public final IndexTabs indexTabs;

    public StartRewayaOptionListener(IndexTabs indexTabs) {
        this.indexTabs = indexTabs;
    }

    @Override
    public void onClick(View v) {
        indexTabs.startActivity(new Intent(indexTabs, QuranRewayaOption.class));
    }
}
