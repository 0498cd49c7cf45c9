package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

/** View helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Scrolls the scroll view, once laid out, only as far as needed so that the bottom of target shows. */
    public static void scrollToShowBottom(NestedScrollView scrollView, View target) {
        scrollView.post(() -> scrollView.scrollTo(0,
                Math.max(scrollView.getScrollY(), target.getBottom() - scrollView.getHeight())));
    }

    /** Detaches the view from its parent, if it has one. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Sets the view's start and end padding, keeping its top and bottom padding. */
    public static void setHorizontalPadding(View view, int padding) {
        view.setPaddingRelative(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
    }
}
