/*
 * Shows pages in mirrored order for right-to-left reading, while callers keep using logical
 * indexes. The supplied adapter is wrapped in an RtlPagerAdapter, and getAdapter hands back the
 * unwrapped one. Every current-item getter and setter passes its index through mirrorIndex, so
 * logical page 0 is the last underlying page. Page change listeners are wrapped too, and a
 * ConsentResultHandler observes the wrapped adapter while the pager is attached.
 */
package com.allevia.quran.reading.rtlpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.collection.ArrayMap;

import consent.ConsentResultHandler;

import reading.rtl.RtlPageChangeListener;
import reading.rtl.RtlPagerAdapter;

public class RtlViewPager extends ViewPager {

	/**
	 * Maps each listener a caller added to the wrapper actually registered, so that removal can
	 * find the wrapper.
	 */
	public final ArrayMap<OnPageChangeListener, OnPageChangeListener> listenerWrappers = new ArrayMap<>(1);
	public ConsentResultHandler pageChangeListener;
	public boolean suppressNotifications;

	public RtlViewPager(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	/**
	 * Mirrors an index against the delegate's page count: with 5 pages, 0 becomes 4 and 4 becomes
	 * 0. Negative values pass through unchanged, and with no adapter the result is 0.
	 */
	public final int mirrorIndex(int i) {
		if (i < 0) {
			return i;
		}
		if (getAdapter() == null) {
			return 0;
		}
		return this.getAdapter().getCount() - i - 1;
	}

	/**
	 * The flag is set only around this call, and the index still goes through the mirroring
	 * setCurrentItem override.
	 */
	private void setCurrentItemWithoutNotification(int i) {
		suppressNotifications = true;
		this.setCurrentItem(i, false);
		suppressNotifications = false;
	}

	public static void setCurrentItemQuietly(RtlViewPager pager, int i) {
		pager.setCurrentItemWithoutNotification(i);
	}

	@Override
	public final void addOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
		RtlPageChangeListener rtlPageChangeListener =
				new RtlPageChangeListener(this,
						onPageChangeListener);
		listenerWrappers.put(onPageChangeListener, rtlPageChangeListener);
		super.addOnPageChangeListener(rtlPageChangeListener);
	}

	@Override
	public PagerAdapter getAdapter() {
		PagerAdapter adapter = super.getAdapter();
		if (adapter instanceof RtlPagerAdapter) {
			return ((RtlPagerAdapter) adapter).delegate;
		}
		return adapter;
	}

	@Override
	public int getCurrentItem() {
		return this.mirrorIndex(super.getCurrentItem());
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		PagerAdapter pagerAdapter = super.getAdapter();
		// The null check stops a repeated attach from registering a second observer on the same
		// adapter.
		if (pagerAdapter instanceof RtlPagerAdapter && this.pageChangeListener == null) {
			this.pageChangeListener =
					new ConsentResultHandler(
							(RtlPagerAdapter) pagerAdapter);
			pagerAdapter.registerDataSetObserver(this.pageChangeListener);
			RtlPagerAdapter rtlPagerAdapter = (RtlPagerAdapter) pagerAdapter;
			// When the delegate's count differs from the count the wrapper last stored, the pager
			// jumps quietly to the stored count minus one, floored at 0, and then stores the new
			// count.
			int c = rtlPagerAdapter.delegate.getCount();
			int i = rtlPagerAdapter.count;
			if (c != i) {
				RtlViewPager.setCurrentItemQuietly(rtlPagerAdapter.pager, Math.max(0, i - 1));
				rtlPagerAdapter.count = c;
			}
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		PagerAdapter pagerAdapter = super.getAdapter();
		if (pagerAdapter instanceof RtlPagerAdapter && this.pageChangeListener != null) {
			pagerAdapter.unregisterDataSetObserver(this.pageChangeListener);
			this.pageChangeListener = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		PagerAdapter currentAdapter = super.getAdapter();
		if (currentAdapter instanceof RtlPagerAdapter && this.pageChangeListener != null) {
			currentAdapter.unregisterDataSetObserver(this.pageChangeListener);
			this.pageChangeListener = null;
		}
		// A null adapter goes to the superclass unwrapped, with no observer set up.
		boolean wrap = adapter != null;
		if (wrap) {
			adapter = new RtlPagerAdapter(this, adapter);
			if (this.pageChangeListener == null) {
				this.pageChangeListener = new ConsentResultHandler((RtlPagerAdapter) adapter);
				adapter.registerDataSetObserver(this.pageChangeListener);
				RtlPagerAdapter rtlPagerAdapter = (RtlPagerAdapter) adapter;
				int c = rtlPagerAdapter.delegate.getCount();
				int i = rtlPagerAdapter.count;
				if (c != i) {
					RtlViewPager.setCurrentItemQuietly(this, Math.max(0, i - 1));
					rtlPagerAdapter.count = c;
				}
			}
		}
		super.setAdapter(adapter);
		// Moving quietly to logical page 0 after installing the adapter starts on the first page,
		// which is the last underlying page.
		if (wrap) {
			this.setCurrentItemWithoutNotification(0);
		}
	}

	@Override
	public void setCurrentItem(int i) {
		super.setCurrentItem(this.mirrorIndex(i));
	}

	@Override
	public final void removeOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
		// The caller's listener is swapped for its wrapper; a listener that was never added maps
		// to null, and null is what reaches the superclass.
		onPageChangeListener = (OnPageChangeListener) this.listenerWrappers.remove(onPageChangeListener);
		super.removeOnPageChangeListener(onPageChangeListener);
	}

	@Override
	public final void setCurrentItem(int i, boolean smoothScroll) {
		super.setCurrentItem(this.mirrorIndex(i), smoothScroll);
	}
}
