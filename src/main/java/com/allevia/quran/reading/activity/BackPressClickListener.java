/*
 * Forwards a click on any view to the held SessionHolder's onBackPressed, so the view behaves like
 * the system back key.
 */
package com.allevia.quran.reading.activity;

import android.view.View;

import base.SessionHolder;

public final class BackPressClickListener implements View.OnClickListener {
    public final SessionHolder activity;

    public BackPressClickListener(SessionHolder activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
