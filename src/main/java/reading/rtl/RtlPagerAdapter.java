/*
 * Presents a wrapped PagerAdapter to a RtlViewPager. Each call that takes or returns a page
 * position converts it through reversePosition. Calls without positions go straight to the
 * delegate, such as update brackets, view matching, state saving and observer registration.
 * Because mirroring uses the delegate's live count, the mapping follows data changes without
 * rebuilding the wrapper.
 */
package reading.rtl;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.allevia.quran.reading.rtlpager.RtlViewPager;

import androidx.viewpager.widget.PagerAdapter;

/** Wraps an adapter so that its pages are shown in reverse order. */
public final class RtlPagerAdapter extends PagerAdapter {

    public final RtlViewPager pager;

    public final PagerAdapter delegate;
    /**
     * Captured once in the constructor. Every position mapping reads the delegate's live count
     * instead, so this value may be stale after the data changes.
     */
    public int count;

    public RtlPagerAdapter(RtlViewPager viewPager, PagerAdapter adapter) {
        this.pager = viewPager;
        this.delegate = adapter;
        this.count = adapter.getCount();
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // Mirrored the same way as instantiateItem, so the delegate releases the same page it
        // created.
        this.delegate.destroyItem(viewGroup, reversePosition(position), obj);
    }

    @Override
    public final void finishUpdate(ViewGroup viewGroup) {
        this.delegate.finishUpdate(viewGroup);
    }

    @Override
    public final int getCount() {
        // Read live from the delegate, matching the count used by reversePosition.
        return this.delegate.getCount();
    }

    @Override
    public final int getItemPosition(Object obj) {
        int itemPosition = this.delegate.getItemPosition(obj);
        // Negative results are PagerAdapter flags such as POSITION_UNCHANGED (-1) or POSITION_NONE
        // (-2), not indexes, so they pass through without mirroring.
        return itemPosition < 0 ? itemPosition : reversePosition(itemPosition);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.delegate.getPageTitle(reversePosition(position));
    }

    @Override
    public final float getPageWidth(int position) {
        return this.delegate.getPageWidth(reversePosition(position));
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        return this.delegate.instantiateItem(viewGroup, reversePosition(position));
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // View-to-object matching involves no positions, so it passes through unchanged.
        return this.delegate.isViewFromObject(view, obj);
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
        // Observers attach to the delegate itself, so the delegate's notifyDataSetChanged reaches
        // the pager directly.
        this.delegate.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        this.delegate.restoreState(parcelable, classLoader);
    }

    // Maps a position to its mirrored index in the wrapped adapter.
    public final int reversePosition(int position) {
        // E.g. with 10 pages, 0 maps to 9 and 9 maps to 0; applying it twice returns the original
        // position.
        return this.delegate.getCount() - position - 1;
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int position, Object obj) {
        this.delegate.setPrimaryItem(viewGroup, reversePosition(position), obj);
    }

    @Override
    public final Parcelable saveState() {
        // The saved state is the delegate's own, kept in its unmirrored order.
        return this.delegate.saveState();
    }

    @Override
    public final void startUpdate(ViewGroup viewGroup) {
        this.delegate.startUpdate(viewGroup);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        this.delegate.unregisterDataSetObserver(dataSetObserver);
    }
}
