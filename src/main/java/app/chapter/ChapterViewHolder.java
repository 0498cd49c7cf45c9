/*
 * Binds a chapter row in a juz list. The base class sets the selection state and the click
 * handler, then the card shows the chapter number and the start and end of the chapter's bounds.
 */
package app.chapter;

import com.allevia.quran.reader.widgets.chapterCard.ChapterCard;

import app.reader.spinner.JuzSpinnerAdapter;

import app.items.SpinnerItem;

import app.entries.DetailedSpinnerItem;

import app.text.ChapterText;

import app.views.JuzItemView;

public final class ChapterViewHolder extends ItemViewHolder {
    public final ChapterCard chapterCard;

    public ChapterViewHolder(final JuzSpinnerAdapter juzSpinnerAdapter, final JuzItemView juzItemView) {
        super(juzSpinnerAdapter, juzItemView);
        // The item view is kept typed as a ChapterCard so its chapter setters can be reached.
        chapterCard = juzItemView;
    }

    @Override
    public final void bind(final SpinnerItem spinnerItem) {
        // An item of any other type throws ClassCastException here.
        final DetailedSpinnerItem detailedSpinnerItem = (DetailedSpinnerItem) spinnerItem;
        super.bind(detailedSpinnerItem);
        final ChapterText chapterText = detailedSpinnerItem.chapterText;
        chapterCard.setChapterNumber(chapterText.chapterNumber);
        chapterCard.setRange(chapterText.bounds.getStart(), chapterText.bounds.getEnd());
    }
}
