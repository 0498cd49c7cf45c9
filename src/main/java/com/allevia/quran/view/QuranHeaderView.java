package com.allevia.quran.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the index header row (layout index_header_row).
 */
public class QuranHeaderView extends LinearLayout {
    public QuranHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
