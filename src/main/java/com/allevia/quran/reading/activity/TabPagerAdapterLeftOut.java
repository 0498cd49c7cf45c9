package com.allevia.quran.reading.activity;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a1_2;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Left out of the build (see README): the FragmentPagerAdapter internals that TabPagerAdapter once
 * inlined. They reach package-private fragment classes (BackStackRecord, FragmentTransaction.Op,
 * FragmentManager's execSingleAction) that no library serves; TabPagerAdapter now extends
 * androidx.fragment.app.FragmentPagerAdapter, which does the same work.
 *
 * Pager adapter that batches fragment operations into one pending transaction per update. That
 * transaction is committed in finishUpdate.
 */
public final class TabPagerAdapterLeftOut extends PagerAdapter {
    public androidx.fragment.app.a_2 currentTransaction = null;
    public Fragment currentPrimary = null;
    public boolean finishingTransaction;
    public final FragmentManager fragmentManager;

    /**
     * fragments and titles are kept in step by addFragment, so index i in each refers to the same
     * page.
     */
    public final ArrayList fragments;
    public final ArrayList titles;

    public TabPagerAdapterLeftOut(FragmentManager fm) {
        fragmentManager = fm;
        fragments = new ArrayList();
        titles = new ArrayList();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Lazily opens the batch transaction shared by every destroy and instantiate call until
        // finishUpdate.
        if (currentTransaction == null) {
            FragmentManager fm = fragmentManager;
            currentTransaction = new androidx.fragment.app.a_2(fm);
        }
        androidx.fragment.app.a_2 transaction = currentTransaction;
        FragmentManager manager = fragment.V;
        // A fragment owned by another FragmentManager is rejected rather than queued on this
        // transaction.
        if (manager != null && manager != transaction.t) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
        }

        transaction.b(new a1_2(6, fragment));
        // Forgets the primary fragment once it is being removed, so setPrimaryItem will not touch
        // it again.
        if (fragment.equals(currentPrimary)) {
            currentPrimary = null;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // Guards against a nested finishUpdate committing the same transaction twice. The
            // finally block clears the guard even when the commit throws.
            if (!finishingTransaction) {
                try {
                    finishingTransaction = true;
                    if (currentTransaction.i) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    currentTransaction.j = false;
                    FragmentManager transactionManager = currentTransaction.t;
                    androidx.fragment.app.a_2 transaction = currentTransaction;
                    boolean allowStateLoss = true;
                    transactionManager.B(transaction, allowStateLoss);
                } finally {
                    finishingTransaction = false;
                }
            }
            // Cleared whether or not a commit ran, so the next update starts a new transaction.
            currentTransaction = null;
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        if (currentTransaction == null) {
            FragmentManager fm = fragmentManager;
            currentTransaction = new androidx.fragment.app.a_2(fm);
        }
        Fragment fragment;
        long itemId = position;
        FragmentManager fm = fragmentManager;
        // The tag is built from the container id and position. For example, container id 100 at
        // position 2 gives "android:switcher:100:2". A fragment already registered under that tag
        // is reused instead of adding the list's instance.
        fragment = fm.E("android:switcher:" + container.getId() + ":" + itemId);
        if (fragment != null) {
            androidx.fragment.app.a_2 transaction = currentTransaction;
            transaction.b(new a1_2(7, fragment));
        } else {
            fragment = (Fragment) fragments.get(position);
            androidx.fragment.app.a_2 transaction = this.currentTransaction;
            int containerViewId = container.getId();
            String tag = "android:switcher:" + container.getId() + ":" + itemId;
            transaction.h(containerViewId, fragment, tag, 1);
        }

        // Every fragment except the current primary gets false passed to i0 and k0. setPrimaryItem
        // later passes true to the one that becomes primary.
        if (fragment != currentPrimary) {
            fragment.i0(false);
            fragment.k0(false);
        }

        return fragment;
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).j0 == view;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {}

    /**
     * No adapter state is saved, so restoreState receives nothing to read.
     */
    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        Fragment currentPrimaryFragment = currentPrimary;
        // Only one fragment is primary at a time. The previous one is switched back to false
        // before the new one gets true.
        if (fragment != currentPrimaryFragment) {
            boolean valueV = true;
            if (currentPrimaryFragment != null) {
                boolean currentPrimaryValue = false;
                boolean currentPrimaryShownState = false;
                currentPrimaryFragment.i0(currentPrimaryValue);
                currentPrimary.k0(currentPrimaryShownState);
            }

            fragment.i0(valueV);
            fragment.k0(valueV);
            currentPrimary = fragment;
        }
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        // An id is required because it is part of every fragment tag. -1 is View.NO_ID.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
