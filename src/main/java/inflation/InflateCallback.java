package inflation;

import android.view.View;
import android.view.ViewGroup;

/**
 * Told when a layout that ServiceHolder.inflateAsync inflated is ready (on the main thread).
 */
public interface InflateCallback {
    void bindView(int layoutId, View view, ViewGroup parent);
}
