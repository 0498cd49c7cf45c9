/*
 * ViewPager subclass that adds only the XML-inflation constructor and keeps all ViewPager
 * behavior.
 */
package com.allevia.quran;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CustomPager extends ViewPager {

	public CustomPager(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

}
