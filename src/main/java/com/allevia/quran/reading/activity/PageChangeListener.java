/*
 * One ViewPager page listener serves three screens, selected by mode, and each mode casts the host
 * to its own activity type. Mode 0 saves the IndexTabs tab position, mode 1 redraws
 * QuranRewayaOption's page dots, and any other mode updates WelcomeActivity's dots and its next
 * and skip buttons. Scroll callbacks do nothing in any mode. A host of the wrong type for its mode
 * fails the cast with ClassCastException.
 */
package com.allevia.quran.reading.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import base.SessionHolder;

import com.allevia.ghamdi.R;
import com.allevia.quran.WelcomeActivity;

import parcel.ViewBinder;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final int mode;
    public final SessionHolder host;
    public PageChangeListener(SessionHolder host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (mode) {
            default: {
                break;
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (mode) {
            default: {
                break;
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (mode) {
            case 0: {
                // Saved under "QuranIndexPagerSuraHizb" with apply, which writes asynchronously.
                ViewBinder.editPreferences((IndexTabs) host).putInt("QuranIndexPagerSuraHizb", position).apply();
                break;
            }
            case 1:
            {
                QuranRewayaOption qrp = (QuranRewayaOption) host;
                qrp.showPageDots(position);
                break;
            }
            default:
            {
                WelcomeActivity wa = (WelcomeActivity) host;
                // Dots are updated first; then, e.g. with 4 slide layouts, position 3 is the last
                // one and gets Ok with skip hidden, while positions 0 to 2 get next with skip
                // shown.
                wa.addBottomDots(position);

                // changing the next button text to 'Ok' on last screen
                if (position == wa.slideLayouts.length - 1) {
                    // last page: show 'Ok' and hide the skip button
                    wa.nextButton.setText(wa.getString(R.string.Ok));
                    wa.skipButton.setVisibility(View.GONE);
                } else {
                    // still pages are left
                    wa.nextButton.setText(wa.getString(R.string.next));
                    wa.skipButton.setVisibility(View.VISIBLE);
                }

                break;
            }
        }
    }
}
