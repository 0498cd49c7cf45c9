package z2;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/** androidx.viewpager.widget.PagerAdapter under its obfuscated name; the real methods reach the short ones. */
public abstract class a_2 extends PagerAdapter {
    /** getCount */
    public abstract int c();

    /** destroyItem */
    public abstract void a(ViewGroup container, int position, Object object);

    /** isViewFromObject */
    public abstract boolean h(View view, Object object);

    /** instantiateItem */
    public abstract Object g(ViewGroup container, int position);

    @Override
    public final int getCount() {
        return c();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return h(view, object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return g(container, position);
    }
}
