/*
 * Sits between a RtlViewPager and an outer page-change listener and translates positions from the
 * pager's internal order to the mirrored order the outer listener expects. Each callback is
 * dropped while the pager's suppressNotifications flag is set. Scroll callbacks also flip the
 * offset, so a drag is reported as moving the other way.
 */
package reading.rtl;

import com.allevia.quran.reading.rtlpager.RtlViewPager;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

public final class RtlPageChangeListener implements OnPageChangeListener {

    public final RtlViewPager pager;

    public final OnPageChangeListener delegate;

    /**
     * The last mirrored position reported by onPageScrolled; -1 until the first report.
     */
    public int lastPosition;

    public RtlPageChangeListener(RtlViewPager viewPager, OnPageChangeListener listener) {
        this.pager = viewPager;
        this.lastPosition = -1;
        this.delegate = listener;
    }

    // Maps a position to its mirrored index, or leaves it as is without an adapter.
    public final int reversePosition(int position) {
        PagerAdapter adapter = this.pager.getAdapter();
        // E.g. with 5 pages, position 0 maps to 4 and 4 maps to 0.
        return adapter != null ? adapter.getCount() - position - 1 : position;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        if (!this.pager.suppressNotifications) {
            if (offset == 0.0f && offsetPixels == 0) {
                this.lastPosition = reversePosition(position);
            } else {
                // Mid-scroll, the page being revealed is position + 1 internally. E.g. with 5
                // pages, position 1 at offset 0.25 reports page 2 with offset 0.75.
                this.lastPosition = reversePosition(position + 1);
            }
            int reported = this.lastPosition;
            // A nonzero offset becomes 1 - offset, and zero stays zero so that a settled page
            // reports 0.
            float reportedOffset = offset > 0.0f ? 1.0f - offset : offset;
            this.delegate.onPageScrolled(reported, reportedOffset, offsetPixels);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        if (!this.pager.suppressNotifications) {
            this.delegate.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        if (!this.pager.suppressNotifications) {
            // Only the position is mirrored; the scroll state passes through unchanged above.
            this.delegate.onPageSelected(reversePosition(position));
        }
    }
}
