package app.reader.ui;

import android.view.View;

import app.verse.BookmarkStore;

/**
 * The verse row's bookmark button: adds the verse's bookmark or removes it; the row repaints its icon
 * when told (BookmarkListener).
 */
public final class BookmarkClickListener implements View.OnClickListener {
    public final VerseView verseView;
    public final int chapterNo;
    public final int verseNo;

    public BookmarkClickListener(VerseView verseView, int chapterNo, int verseNo) {
        this.verseView = verseView;
        this.chapterNo = chapterNo;
        this.verseNo = verseNo;
    }

    @Override
    public void onClick(View v) {
        BookmarkStore bookmarks = verseView.reader.localData;
        if (bookmarks.isBookmarked(chapterNo, verseNo, verseNo)) {
            bookmarks.removeBookmark(chapterNo, verseNo, verseNo, verseView);
        } else {
            bookmarks.addBookmark(chapterNo, verseNo, verseNo, verseView);
        }
    }
}
