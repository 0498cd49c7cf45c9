/*
 * A centred title row with 12 dp padding and 20 sp text. Its text is set later from a chapter
 * number, using the hosting reader's chapter list.
 */
package com.allevia.quran.reader.views.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.allevia.quran.reader.activities.ActivityReader;

/**
 * A chapter's title row (reader context only: the name comes from the reader's chapters).
 */
public final class ChapterTitleView extends AppCompatTextView {
    public ChapterTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextSize(20);
    }

    public void setChapterNumber(int chapterNo) {
        // The view must be hosted by ActivityReader, and its chapterRef must already hold the
        // loaded chapters.
        ActivityReader reader = (ActivityReader) getContext();
        // Passes true, where the window title set in loadFromIntent passes false.
        setText(reader.chapterRef.get().getChapterName(reader, chapterNo, true));
    }
}
