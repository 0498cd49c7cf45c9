/*
 * A ScrollView with fading edges turned off that only takes over a touch stream when the normal
 * ScrollView logic and a gesture detector built on VerticalScrollListener both agree.
 */
package com.allevia.quran;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import app.callbacks2.VerticalScrollListener;

public class CustomScrollView extends ScrollView{
	public final GestureDetector yScrollDetector;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		yScrollDetector = new GestureDetector(context, new VerticalScrollListener());
		setFadingEdgeLength(0);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		// The && short-circuits, so the detector only sees events the ScrollView already wants to
		// intercept; if either side returns false, the child view keeps the touch.
		return super.onInterceptTouchEvent(ev)
				&& yScrollDetector.onTouchEvent(ev);
	}
}
