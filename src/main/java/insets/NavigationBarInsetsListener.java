package insets;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Gives the dummy view at the bottom of a screen the height of the navigation bar.
 */
public final class NavigationBarInsetsListener implements OnApplyWindowInsetsListener {
    public final View dummy;

    public NavigationBarInsetsListener(View dummy) {
        this.dummy = dummy;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        ViewGroup.LayoutParams params = dummy.getLayoutParams();
        params.height = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        dummy.setLayoutParams(params);
        return insets;
    }
}
