package com.google.android.gms.internal.measurement;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import app.faq.ui.ExpandCollapseAnimation;
import app.faq.ui.FaqAction;

/** Expand and collapse of a panel (FAQ answers, the hadith screen's panels), and a crash-report call. */
public final class f5_2 {
    private f5_2() {
    }

    /** Shows the view growing from nothing to its full height, then runs the action. */
    public static void u(View view, FaqAction action) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new ExpandCollapseAnimation(view, targetHeight, 0);
        animation.setDuration(durationFor(view, targetHeight));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                action.run();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }

    /** Shrinks the view to nothing, then hides it. */
    public static void g(View view) {
        int height = view.getMeasuredHeight();
        Animation animation = new ExpandCollapseAnimation(view, height, 1);
        animation.setDuration(durationFor(view, height));
        view.startAnimation(animation);
    }

    /** One millisecond a density-independent pixel. */
    private static long durationFor(View view, int heightPx) {
        return (long) (heightPx / view.getContext().getResources().getDisplayMetrics().density);
    }

    /** Records a caught exception for crash reporting, an outside service with nothing behind it here. */
    public static void S(Throwable throwable) {
    }
}
