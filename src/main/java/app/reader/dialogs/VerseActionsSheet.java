/*
 * Bottom sheet of actions for a single verse in the reader. The activity is captured on attach,
 * and the verse state survives recreation through the saved-state Bundle; both must be present
 * before any title, row or action is handled. setupDialog hands reader.awaitChapter a callback so
 * the title is filled later by ReaderActionCallback kind 0. onBindSection inflates the action row
 * on first use and reuses it afterwards. A click dismisses the sheet before running the bookmark,
 * footnotes or share action, and bookmark events refresh the icon here before going to the
 * optional listener.
 */
package app.reader.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import views.VerseOptionsViews;

import app.callbacks.ReaderDispatcher;
import app.ui.bindings.ServiceHolder;
import app.verse.Verse;

import holders.AuthorsBinding;

import com.allevia.quran.reader.activities.ActivityReader;
import app.ui.ViewUtils;
import com.allevia.ghamdi.R;

import bottomsheet.BottomSheetFragment;
import bottomsheet.SectionInfo;
import androidx.core.content.ContextCompat;
import app.verse.ReaderSettingsState;
import models.VerseGroup;
import listeners.VerseActionListener;

import java.util.Iterator;

public class VerseActionsSheet extends BottomSheetFragment implements View.OnClickListener, VerseActionListener {
    public ActivityReader reader;
    public ReaderSettingsState verse;
    public VerseActionListener listener;
    public VerseOptionsViews sheetBinding;
    public ShareDialog shareDialog;
    public ServiceHolder headerView;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ActivityReader) {
            this.reader = (ActivityReader) context;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // On recreation the verse comes back from the "verse" key written by onSaveInstanceState;
        // on first creation it stays as assigned before.
        if (savedInstanceState != null) {
            this.verse = (ReaderSettingsState) savedInstanceState.getSerializable("verse");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putSerializable("verse", this.verse);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public final void onVerseSelected(Verse verse) {
        if (listener != null) {
            listener.onVerseSelected(verse);
        }

    }

    @Override
    public final void onBookmarkRemoved(Verse verse) {
        // The icon is updated before forwarding, and even when no listener is set.
        this.updateBookmarkState(false);
        if (listener != null) {
            listener.onBookmarkRemoved(verse);
        }

    }

    @Override
    public final void onBookmarkAdded(Verse verse) {
        this.updateBookmarkState(true);
        if (listener != null) {
            listener.onBookmarkAdded(verse);
        }

    }

    @Override
    public final void setupDialog(Dialog dialog, int style) {
        // Without both reader and verse no title callback is passed and the header keeps its
        // current params.
        if (this.reader != null && this.verse != null) {
            this.reader.awaitChapter(new ReaderActionCallback(this, 0, dialog));
        }

        super.setupDialog(dialog, style);
    }

    @Override
    public final void dismissSafely() {
        try {
            this.closeSheet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onBindSection(LinearLayout container, SectionInfo section) {
        if (this.reader != null && this.verse != null) {
            ServiceHolder holder = this.headerView;
            // The first bind inflates the row layout asynchronously and leaves the rest to a
            // ReaderDispatcher of kind 5; later binds reuse the cached headerView and sheetBinding
            // directly.
            if (holder == null) {
                (new ServiceHolder(container.getContext())).inflateAsync(R.layout.lyt_reader_vod, container, new ReaderDispatcher(this, 5, container));
            } else {
                this.populateVerseRow(this.reader, holder, this.sheetBinding, container, this.verse);
            }

        }
    }

    public final void populateVerseRow(ActivityReader reader, ServiceHolder localHeaderView, VerseOptionsViews toReuse, LinearLayout container, ReaderSettingsState verse) {
        // A View can have only one parent, so it is detached before addView, which would otherwise
        // throw IllegalStateException when the cached row is reused.
        ViewUtils.removeFromParent((HorizontalScrollView) localHeaderView.primary);
        HorizontalScrollView scrollView = (HorizontalScrollView) localHeaderView.primary;
        container.addView(scrollView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        // -2 is WRAP_CONTENT and 17 is Gravity.CENTER, so the row is centered at its own width.
        params.width = -2;
        params.gravity = 17;
        scrollView.requestLayout();
        // Result is not used.
        boolean fromReader = reader instanceof ActivityReader;
        // canCopy becomes true at the first group with at least one item; an empty groups list, or
        // all groups empty, gives false, e.g. sizes 0, 0, 2 stop on the third.
        Iterator groups = verse.groups.iterator();
        boolean canCopy;
        while (true) {
            if (!groups.hasNext()) {
                canCopy = false;
                break;
            }

            if (((VerseGroup) groups.next()).items.size() > 0) {
                canCopy = true;
                break;
            }
        }

        // The footnotes button is disabled and drawn at half opacity when no group has items.
        View copyButton = (View) toReuse.footnotesButton;
        copyButton.setEnabled(canCopy);
        float alpha;
        if (canCopy) {
            alpha = 1.0F;
        } else {
            alpha = 0.5F;
        }

        copyButton.setAlpha(alpha);
        int c = verse.chapterNo;
        int v = verse.verseNo;
        // The bookmark look is set from the reader's local data, with the verse number in both
        // last arguments.
        this.updateBookmarkState(reader.localData.isBookmarked(c, v, v));
        ((HorizontalScrollView) localHeaderView.tertiary).scrollTo(0, 0);
    }

    /**
     * Does nothing until sheetBinding is set; tint, icon and label always switch together.
     */
    public final void updateBookmarkState(boolean bookmarked) {
        if (this.sheetBinding != null) {
            Context context = ((ImageView) this.sheetBinding.bookmarkIcon).getContext();
            int colorRes;
            if (bookmarked) {
                colorRes = R.color.colorPrimary;
            } else {
                colorRes = R.color.colorIcon2;
            }

            int color = ContextCompat.getColor(context, colorRes);
            ((ImageView) this.sheetBinding.bookmarkIcon).setColorFilter(color);
            int iconRes;
            if (bookmarked) {
                iconRes = R.drawable.dr_icon_bookmark_added;
            } else {
                iconRes = R.drawable.dr_icon_bookmark_outlined;
            }

            ((ImageView) this.sheetBinding.bookmarkIcon).setImageResource(iconRes);
            int labelRes;
            if (bookmarked) {
                labelRes = R.string.strLabelBookmarked;
            } else {
                labelRes = R.string.strLabelBookmark;
            }

            ((TextView) this.sheetBinding.bookmarkLabel).setText(labelRes);
        }

    }

    @Override
    public void onClick(View view) {
        // The sheet closes first; dismissSafely swallows errors, so the chosen action still runs.
        this.dismissSafely();
        if (this.reader != null && this.verse != null) {
            int id = view.getId();
            if (id == R.id.btnBookmark) {
                ReaderSettingsState selected = this.verse;
                int c = selected.chapterNo;
                int v2 = selected.verseNo;
                // Toggles: an existing bookmark is removed, otherwise one is added; this sheet
                // goes along as the listener object.
                if (this.reader.localData.isBookmarked(c, v2, v2)) {
                    this.reader.removeBookmark(c, v2, v2, this);
                } else {
                    this.reader.addBookmark(c, v2, v2, this);
                }
            } else if (id == R.id.btnFootnotes) {
                AuthorsBinding binding = this.reader.authorsBinding;
                ReaderSettingsState selected = this.verse;
                AuthorsViewController controller = (AuthorsViewController) binding.controller;
                // The shared footnotes controller is dismissed, reset to this verse with no
                // highlight and collapsed, then shown again under its simple class name as tag.
                controller.dismissQuietly();
                ActivityReader owner = controller.activity = (ActivityReader) binding.activity;
                controller.verse = selected;
                controller.highlight = null;
                controller.expanded = false;
                controller.show(owner.getSupportFragmentManager(), controller.getClass().getSimpleName());
            } else if (id == R.id.btnShare) {
                ReaderSettingsState selected = this.verse;
                int c = selected.chapterNo;
                int v = selected.verseNo;
                // The share dialog is created once and reused; it is shown before loadVerse fills
                // it for the chapter and verse.
                if (this.shareDialog == null) {
                    this.shareDialog = new ShareDialog(this.reader);
                }

                ShareDialog dialog = this.shareDialog;
                dialog.show();
                dialog.controller.loadVerse(c, v);
            }
        }

    }

    @Override
    public final void onLowMemory() {
        this.called = true;
        // The cached row is kept only while the sheet is shown; dropping it makes the next
        // onBindSection inflate it again.
        if (!this.isSheetShown()) {
            this.headerView = null;
        }

        ShareDialog dialog = this.shareDialog;
        // Share options are released too; the dialog itself stays.
        if (dialog != null) {
            dialog.controller.shareOptions = null;
        }

    }
}
