package consent;

import android.database.DataSetObserver;

import com.allevia.quran.reading.rtlpager.RtlViewPager;

import reading.rtl.RtlPagerAdapter;

/**
 * Watches the adapter wrapped by an RtlViewPager: when its page count changes, the pager moves
 * quietly to the last recorded page and the new count is recorded (as RtlViewPager.setAdapter does).
 */
public final class ConsentResultHandler extends DataSetObserver {
    public final RtlPagerAdapter adapter;

    public ConsentResultHandler(RtlPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        int count = adapter.delegate.getCount();
        if (count != adapter.count) {
            RtlViewPager.setCurrentItemQuietly(adapter.pager, Math.max(0, adapter.count - 1));
            adapter.count = count;
        }
    }
}
