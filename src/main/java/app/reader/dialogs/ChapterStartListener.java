/*
 * Dialog button handler that logs the request and then opens ActivityReader on a single chapter
 * with the captured translation slugs. The extras it sets are read back by ReaderUiTask when the
 * new reader initialises, and which button was pressed is ignored.
 */
package app.reader.dialogs;

import android.content.DialogInterface;
import android.content.Intent;

import com.allevia.quran.reader.activities.ActivityReader;

import java.util.Arrays;
import java.util.Set;

import logging.AppLogger;

public final class ChapterStartListener
        implements
        DialogInterface.OnClickListener {

    public final ActivityReader reader;
    public final Set translationSlugs;
    public final int chapterNo;

    public ChapterStartListener(ActivityReader reader, Set translSlugs, int chapterNo) {
        super();
        this.reader = reader;
        translationSlugs = translSlugs;
        this.chapterNo = chapterNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // The cast is needed because the set is raw, and toArray(new String[0]) returns an array
        // sized to the set.
        String[] translSlugsArray = (String[]) translationSlugs.toArray(new String[0]);
        AppLogger.getInstance().log(" reader factory startChapter translSlugs " + Arrays.toString(translSlugsArray) + " chapterNo " + chapterNo);

        Intent newIntent = new Intent();
        // Read type 3 is the single-chapter mode that ReaderUiTask compares against
        // readerPrefs.chapter.number.
        newIntent.putExtra("reader.read_type", 3);
        newIntent.putExtra("reader.chapter_no", chapterNo);
        newIntent.putExtra("reader.translation_slugs", translSlugsArray);
        // False overrides the default of true that ReaderUiTask applies when this extra is absent.
        newIntent.putExtra("reader.save_translation_changes", false);
        reader.startActivity(newIntent.setClass(reader, ActivityReader.class));
    }
}
