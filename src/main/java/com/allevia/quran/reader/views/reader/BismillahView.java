package com.allevia.quran.reader.views.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.allevia.ghamdi.R;

/**
 * The row above the verses of a chapter read in full (not chapters 1 and 9).
 */
public final class BismillahView extends AppCompatTextView {
    public BismillahView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextSize(22);
        setText(R.string.strBismillah);
    }
}
