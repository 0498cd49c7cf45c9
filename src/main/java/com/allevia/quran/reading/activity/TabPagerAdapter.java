package com.allevia.quran.reading.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The index's tab pages: one fragment per tab, each kept by the fragment manager under the
 * container id and position (androidx FragmentPagerAdapter; its former inlined copy is in
 * TabPagerAdapterLeftOut).
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * fragments and titles are kept in step by addFragment, so index i in each refers to the same
     * page.
     */
    public final ArrayList fragments;
    public final ArrayList titles;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        fragments = new ArrayList();
        titles = new ArrayList();
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }

    public final void addFragment(Fragment fragment, String title) {
        // An added fragment is not listed twice; neither list grows, so the titles stay aligned
        // with the fragments.
        if (fragment.isAdded()) {
            return;
        }
        fragments.add(fragment);
        titles.add(title);
    }
}
