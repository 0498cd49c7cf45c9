/*
 * Handles taps on the owner view, with mode choosing one navigation step on the owner's selection.
 * The steps are: move the current page back or forward, call d0(0) on the reader's list, show the
 * previous or next chapter, open a full or resumed chapter by the owner's label, or open the
 * previous or next page from the stored preferences. Every branch does nothing while
 * owner.selection is null, so taps made before a selection exists are ignored.
 */
package app.reader.ui;

import app.navigation.ReaderSelection;
import app.settings.ReaderPreferences;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.ActivityReader;

public final class NavigationClickListener implements View.OnClickListener
{
    /**
     * Values 0 to 7 have their own branches; any other value falls to the default, which does what
     * mode 2 does.
     */
    public final int mode;
    public final AdContainerView owner;

    public NavigationClickListener(
            final AdContainerView owner,
            final int mode)
    {
        super();

        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        final ReaderSelection selection;

        switch (mode) {

            case 0: {
                ReaderSelection action = owner.selection;

                if (action != null) {
                    // The page is read, then written back one lower; for example, page 5 becomes
                    // 4. Any range limit is left to setCurrentPage.
                    int value = action.getCurrentPage();
                    action.setCurrentPage(value - 1);
                }
                break;
            }

            case 1: {
                ReaderSelection action = owner.selection;

                if (action != null) {
                    int value = action.getCurrentPage();
                    action.setCurrentPage(value + 1);
                }
                break;
            }

            case 2: {
                selection = owner.selection;

                if (selection != null) {
                    RecyclerView recyclerView = ((RecyclerView)((ActivityReader) selection.activity).binding.recyclerView);
                    recyclerView.d0(0);
                }
                break;
            }

            case 3: {
                selection = owner.selection;

                if (selection != null) {
                    int value = selection.getCurrentPage();
                    ReaderPreferences readerPreferences = (ReaderPreferences) selection.state;

                    // The chapter index is taken one below the stored chapter's index; for
                    // example, index 3 gives 2, paired with the current page.
                    selection.showChapter(value, readerPreferences.chapter.index - 1);
                }
                break;
            }

            case 4: {
                selection = owner.selection;

                if (selection != null) {
                    int value = selection.getCurrentPage();
                    ReaderPreferences readerPreferences = (ReaderPreferences) selection.state;

                    // Same as mode 3 but one chapter forward; for example, index 3 gives 4.
                    selection.showChapter(value, readerPreferences.chapter.index + 1);
                }
                break;
            }

            case 5: {
                AdContainerView parent = owner;
                selection = parent.selection;

                if (selection != null) {
                    // The owner's label resource chooses the action. The full-chapter label opens
                    // the chapter directly, the continue label first records a resume position,
                    // and any other label does nothing.
                    int labelRes = parent.labelRes;
                    ActivityReader reader = (ActivityReader) selection.activity;
                    ReaderPreferences readerPreferences = (ReaderPreferences) selection.state;

                    if (labelRes == R.string.strLabelFullChapter) {
                        reader.openChapter(readerPreferences.chapter);
                    }
                    else if  (labelRes == R.string.strLabelContinueChapter) {
                        // The resume position is stored before openChapter, so it is already set
                        // when the chapter opens. It pairs the chapter number with the second
                        // entry of the saved position.
                        selection.resumePosition = new int[] {
                                readerPreferences.chapter.number,
                                readerPreferences.position[1],
                        };
                        reader.openChapter(readerPreferences.chapter);
                    }
                }
                break;
            }

            case 6: {
                selection = owner.selection;

                if (selection != null) {
                    final ActivityReader reader = (ActivityReader)selection.activity;
                    final ReaderPreferences preferences = (ReaderPreferences) selection.state;

                    // The stored preferences page is used here, not getCurrentPage as in modes 0
                    // and 1; for example, a stored page 10 opens page 9.
                    int page = preferences.page - 1;
                    reader.openPage(page);
                }
                break;
            }

            case 7: {
                selection = owner.selection;

                if (selection != null) {
                    final ActivityReader reader = (ActivityReader)selection.activity;
                    final ReaderPreferences preferences = (ReaderPreferences) selection.state;

                    int page = preferences.page + 1;

                    reader.openPage(page);
                }
                break;
            }

            // Identical to mode 2.
            default:
                selection = owner.selection;

                if (selection != null) {
                    RecyclerView recyclerView = ((RecyclerView)((ActivityReader)selection.activity).binding.recyclerView);
                    recyclerView.d0(0);
                }
                break;
        }
    }
}
