/*
 * Runnable that performs one reader UI step chosen by action. Actions 0 and any unknown value set
 * header state 4, 1 initialises the reader from its launch intent, 2 refreshes the reader view,
 * and 3 applies a pending verse selection. In case 1 the database helper, header activity,
 * translation slugs, save flag and style are all set before loadFromIntent, so loading sees the
 * finished preferences.
 */
package app.reader.dialogs;

import selection.ReaderSelection;

import android.content.Intent;
import android.widget.Toast;

import app.db.AppDatabaseHelper;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.ActivityReader;
import com.allevia.quran.reader.views.reader.ReaderHeader;

import content.ChapterRange;
import util.ReaderHelper;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public final class ReaderUiTask
        implements
        Runnable {

    public final int action;
    public final ActivityReader reader;

    public ReaderUiTask(ActivityReader reader, final int action) {
        super();
        this.action = action;
        this.reader = reader;
    }

    @Override
    public void run() {
        switch (action) {

            case 0: {
                ((ReaderHeader) reader.binding.header).setState(4);
                return;
            }
            case 1: {
                reader.dbHelper = new AppDatabaseHelper(reader, "ReadHistory.db", null, 1, 1);

                ((ReaderHeader) reader.binding.header).setActivity(reader);
                Intent intent = reader.getIntent();

                String[] translSlugs = intent.getStringArrayExtra("reader.translation_slugs");
                // Without the extra the stored slugs from ReaderHelper are used; with it a TreeSet
                // sorts and removes duplicates, so {"b","a","a"} becomes [a, b].
                if (translSlugs == null) {
                    reader.readerPrefs.translationSlugs = ReaderHelper.getTranslationSlugs(reader);
                } else {
                    reader.readerPrefs.translationSlugs = new TreeSet(Arrays.asList(translSlugs));
                }
                final Set slugs = reader.readerPrefs.translationSlugs;
                // An empty or missing selection only shows a toast; initialisation still
                // continues.
                if (slugs == null || slugs.isEmpty()) {
                    Toast
                            .makeText(reader, R.string.strMsgTranslNoneSelected, Toast.LENGTH_SHORT)
                            .show();
                }
                reader.readerPrefs.saveTranslationChanges = intent.getBooleanExtra("reader.save_translation_changes", true);

                // A style passed in the intent wins over the stored reader style.
                reader.readerPrefs.applyStyle(reader, intent.getIntExtra("reader.style", ReaderHelper.getReaderStyle(reader)));

                reader
                        .loadFromIntent(reader.getIntent());
                return;
            }

            case 2:
                reader.readerView.refresh();
                return;

            case 3: {
                final int[] selection = (int[]) reader.verseSelection.pendingVerse;
                boolean isValidSelection = false;
                // pendingVerse must hold at least two elements; the reset value {-1,-1} fails
                // isPositive, so it never produces a selection.
                final int selStart = selection[0];
                final int selEnd = selection[1];
                final boolean isPositive = selStart > 0 && selEnd > 0;

                // Only read types 5 and 3 can validate the pending verse; any other read type
                // leaves isValidSelection false and the verse is dropped.
                ChapterRange chaptersRange = reader.chapterRef.get();
                // the pending verse is only applied when it lies inside the content being read
                if (reader.readerPrefs.readType == 5) {
                    // The non-short-circuit & means rangeContains is evaluated even when
                    // isPositive is false.
                    isValidSelection = chaptersRange.rangeContains(reader.readerPrefs.range, selStart, selEnd)
                            & isPositive;
                } else if (reader.readerPrefs.readType == 3) {
                    // For example, with chapter number 2 a pending {2,5} is valid only if
                    // hasVerse(2,5) holds, while {3,5} is always rejected.
                    isValidSelection = (selStart == reader.readerPrefs.chapter.number)
                            & isPositive
                            & chaptersRange.hasVerse(selStart, selEnd);
                }
                if (isValidSelection) {
                    final ReaderSelection verseSelection = reader.verseSelection;
                    // The previous hasSelection value is passed before it is set to true below.
                    verseSelection.select(selStart, selEnd, verseSelection.hasSelection);
                    reader.highlightVerse(selStart, selEnd);
                    // Both branches reset pendingVerse, so a pending verse is applied at most
                    // once.
                    reader.verseSelection.pendingVerse = new int[]{-1, -1};
                    reader.verseSelection.hasSelection = true;
                    reader.readerView.refresh();
                } else {
                    reader.verseSelection.pendingVerse = new int[]{-1, -1};
                }
                return;
            }

            default:
                ((ReaderHeader) reader.binding.header).setState(4);
        }
    }
}
