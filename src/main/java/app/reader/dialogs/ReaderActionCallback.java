/*
 * Runs once a chapter is available and applies it according to kind. Kind 0 writes the
 * verse-information title for a VerseActionsSheet into its header params and, if the sheet's
 * layout already exists, rebinds the header view. Kind 1 stores the chapter on an ActivityReader,
 * hands it to each waiting callback and starts loading the reader's content. Any other kind does
 * nothing here.
 */
package app.reader.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.ActivityReader;

import app.reader.ReaderEventHandler;

import bottomsheet.BottomSheetFragment;

import content.ChapterRange;
import content.ContentLoader;
import events.ResultCallback;

import java.util.HashSet;

/**
 * Single callback whose meaning depends on kind. kind 0 expects a VerseActionsSheet target and a
 * Dialog argument, kind 1 an ActivityReader and a Bundle. (The other kinds, the reader index, are in
 * ReaderActionCallbackLeftOut.)
 */
public final class ReaderActionCallback implements ResultCallback {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ReaderActionCallback(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onResult(Object value) {
        // kind selects what target and argument are: 0 = verse sheet + dialog, 1 = reader + saved state, else index fragment + view
        switch (kind) {
            case 0: {
                ChapterRange chToDisplay = (ChapterRange) value;
                VerseActionsSheet sheet = (VerseActionsSheet) target;
                Dialog dialog = (Dialog) argument;
                sheet.getClass();
                Context context = dialog.getContext();
                int c = sheet.verse.chapterNo;
                int v = sheet.verse.verseNo;
                // The title comes from the strTitleReaderVerseInformation format with the chapter
                // name and the verse number; for chapter 2 and verse 255 it is filled with chapter
                // 2's name and 255.
                String tt = context.getString(R.string.strTitleReaderVerseInformation, chToDisplay.getChapterName(context, c, false), v);
                sheet.headerParams.positiveBold = tt;
                // Without a layout the title is only stored in headerParams.
                if (sheet.dialogLayout != null) {
                    sheet.refreshLayout();
                    boolean showTitle = !TextUtils.isEmpty(sheet.headerParams.positiveBold);
                    LinearLayout toolbar = (LinearLayout) sheet.dialogLayout.findViewById(R.id.peaceBottomSheetHeaderView);
                    // A header view is created only when there is a title; it goes in at index 0
                    // so it sits above the other rows, vertical and centered (orientation 1,
                    // gravity 17).
                    if (showTitle && toolbar == null) {
                        LinearLayout toolbar2 = sheet.dialogLayout;
                        toolbar = new LinearLayout(toolbar2.getContext());
                        toolbar.setId(R.id.peaceBottomSheetHeaderView);
                        toolbar.setOrientation(1);
                        toolbar.setGravity(17);
                        toolbar2.addView(toolbar, 0);
                    }

                    if (toolbar != null) {
                        BottomSheetFragment.bindHeader(toolbar, sheet.headerParams, true);
                        Drawable background;
                        // The header background is set only with a title; an empty title clears it
                        // to null.
                        if (showTitle) {
                            background = ContextCompat.getDrawable(sheet.dialogLayout.getContext(), R.drawable.dr_bg_sheet_dialog_header);
                        } else {
                            background = null;
                        }

                        toolbar.setBackground(background);
                    }
                }
                break;
            }
            case 1: {
                ChapterRange chapterToLoad = (ChapterRange) value;
                ActivityReader activity = (ActivityReader) target;
                // chapterRef is set before the pending callbacks run, so any that read it see the
                // new chapter.
                activity.chapterRef.set(chapterToLoad);
                HashSet pending = activity.pendingCallbacks;

                for (ResultCallback cb : (HashSet<ResultCallback>) pending) {
                    cb.onResult(chapterToLoad);
                }

                // Clearing afterwards means each waiting callback runs once for this chapter.
                pending.clear();
                // Loading starts only after the callbacks ran; the saved Bundle goes to the
                // ReaderEventHandler.
                ContentLoader.load(activity, chapterToLoad, new ReaderEventHandler(activity, (Bundle) argument));
                break;
            }
        }

    }
}
