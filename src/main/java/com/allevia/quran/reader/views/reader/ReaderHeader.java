package com.allevia.quran.reader.views.reader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

import com.allevia.quran.reader.activities.ActivityReader;
import com.allevia.quran.reading.activity.BackPressClickListener;

/**
 * The reader's tool bar: the chapter name as its title and an up arrow that goes back.
 */
public final class ReaderHeader extends Toolbar {
    /**
     * The header state ReaderUiTask sets (4 from the reader's message row). This version has no
     * chapter or translation panels in the header, so the state is only kept.
     */
    public int state;

    public ReaderHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(ActivityReader reader) {
        reader.setSupportActionBar(this);
        reader.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setNavigationOnClickListener(new BackPressClickListener(reader));
    }

    public void setState(int state) {
        this.state = state;
    }
}
