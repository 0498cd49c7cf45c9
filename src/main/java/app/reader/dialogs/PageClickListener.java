/*
 * Click handler for one verse on a page. Action 0 toggles a verse mark through the reader, and any
 * other action hands the verse to readerContent.handleVerse and then dismisses the presenter's
 * dialog. Both branches do nothing when pageNo is -1 or verseRef is null, and verseRef[0] and
 * verseRef[1] are always passed as the verse's two coordinates.
 */
package app.reader.dialogs;

import android.view.View;

import com.allevia.quran.reader.activities.ActivityReader;

public final class PageClickListener
        implements
        View.OnClickListener
{

    public final int[] verseRef;
    public final ActivityReader reader;

    public final ReaderPresenter presenter;
    public final int pageNo;
    public final int action;

    public PageClickListener(ReaderPresenter presenter, int pageNo, int[] vref, ActivityReader reader, final int action) {
        this.action = action;
        this.presenter = presenter;
        this.pageNo = pageNo;
        this.verseRef = vref;
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                if (pageNo != -1 && verseRef != null) {
                    // toggle the verse mark: remove it when present, add it otherwise
                    if (reader.verseMarks.contains(pageNo, verseRef[0], verseRef[1])) {
                        reader.removeVerseMark(pageNo, verseRef[0], verseRef[1], presenter);
                    } else {
                        reader.addVerseMark(pageNo, verseRef[0], verseRef[1], presenter);
                    }
                }
                break;
            // Every action other than 0 lands here; the dialog is dismissed only after the verse
            // was handled, so an invalid page or verse leaves it open.
            default:
                if (pageNo != -1 && verseRef != null) {
                    reader.readerContent.handleVerse(verseRef, pageNo);
                    presenter.dismissDialog();
                }
        }
    }
}
