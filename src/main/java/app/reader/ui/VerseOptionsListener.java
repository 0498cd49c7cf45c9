package app.reader.ui;

import android.view.View;

import app.reader.dialogs.VerseActionsSheet;

/**
 * The verse row's options button (kind 0): opens the verse sheet (VerseActionsSheet) for the row's
 * verse, through the reader's fragment manager.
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
        VerseActionsSheet sheet = new VerseActionsSheet();
        sheet.verse = verseView.verse;
        sheet.show(verseView.reader.getSupportFragmentManager(), VerseActionsSheet.class.getSimpleName());
    }
}
