/*
 * Carries a chapter and a verse so a scroll request can be posted as a Runnable; running it asks
 * the reader's handler to scroll to that verse.
 */
package app.reader;

import com.allevia.quran.reader.activities.ActivityReader;

public final class UpdateRangeRunnable implements Runnable
{
    public final ActivityReader reader;
    public final int chapter;
    public final int verse;

    public UpdateRangeRunnable(ActivityReader reader, int chapter, int verse) {
        this.reader = reader;
        this.chapter = chapter;
        this.verse = verse;
    }

    @Override
    public void run() {
        reader.readerHandler.scrollToVerse(chapter, verse);
    }
}
