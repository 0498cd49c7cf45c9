package app.reader.ui;

import android.view.View;

/**
 * The verse row's options button (kind 0). It opened the verse sheet, which is not part of this
 * version, so lyt_reader_verse keeps the button hidden and a click does nothing.
 */
public final class VerseOptionsListener implements View.OnClickListener {
    public final int kind;
    public final VerseView verseView;

    public VerseOptionsListener(int kind, VerseView verseView) {
        this.kind = kind;
        this.verseView = verseView;
    }

    @Override
    public void onClick(View v) {
    }
}
