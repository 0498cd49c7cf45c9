/*
 * When clicked, starts QuranRewayaOption from IndexTabs; IndexTabs is not finished, so it stays
 * beneath the new screen and returning leads back to it.
 */
package com.allevia.quran.reading.activity;

import android.content.Intent;
import android.view.View;

public final class StartRewayaOptionFallbackListener implements View.OnClickListener {
    public final IndexTabs indexTabs;

    public StartRewayaOptionFallbackListener(IndexTabs indexTabs) {
        this.indexTabs = indexTabs;
    }

    @Override
    public void onClick(View v) {
        indexTabs.startActivity(new Intent(indexTabs, QuranRewayaOption.class));
    }
}
