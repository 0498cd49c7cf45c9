package app.reader.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.peacedialog.PeaceDialogController;
import app.verse.ReaderSettingsState;

import com.allevia.ghamdi.R;

import content.ChapterRange;

import notification.UiHelper;

/**
 * The share dialog's content: the text of the verse to share, with Share (ClickAction kind 1) and
 * Cancel (kind 0) buttons.
 */
public final class SettingsController extends PeaceDialogController {
    /** PeaceDialogController's dialog, as the ShareDialog it is. */
    public final ShareDialog dialog;
    /** The verse to share, set by loadVerse; cleared when the dialog closes. */
    public ReaderSettingsState shareOptions;

    public SettingsController(Context context, ShareDialog dialog) {
        super(context, dialog);
        this.dialog = dialog;
        TextView preview = new AppCompatTextView(context);
        int padding = UiHelper.dpToPx(context, 16f);
        preview.setPadding(padding, 0, padding, padding);
        customView = preview;
        title = context.getString(R.string.strTitleShareVerse);
        setButton(Dialog.BUTTON_NEGATIVE, context.getString(R.string.cancel), 0, new ClickAction(this, 0));
        setButton(Dialog.BUTTON_POSITIVE, context.getString(R.string.strLabelShare), 0, new ClickAction(this, 1));
        positiveBold = true;
    }

    /** Takes the verse as the reader lists it and shows the text that Share hands on. */
    public void loadVerse(int chapterNo, int verseNo) {
        shareOptions = dialog.reader.currentQuran.get().getChapterText(chapterNo).getVerse(verseNo);
        ((TextView) customView).setText(shareText(shareOptions, dialog.reader.chapterRef.get()));
        dialog.updateWindowLayout();
    }

    /** Hands the system a chooser for the verse's text. */
    public void share(ReaderSettingsState verse, ChapterRange chapters) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shareText(verse, chapters));
        context.startActivity(Intent.createChooser(send, context.getString(R.string.strTitleShareVerse)));
    }

    /** The Arabic text, the translations with their footnotes, and the chapter's name with the verse's numbers. */
    public String shareText(ReaderSettingsState verse, ChapterRange chapters) {
        StringBuilder text = new StringBuilder(verse.arabicText).append("\n\n").append(verse.translationText);
        AuthorsViewController.appendFootnotes(text, verse.groups).append("\n\n");
        String chapterName = chapters.getChapterName(context, verse.chapterNo, false);
        return text.append(context.getString(R.string.strLabelVerseSerialWithChapter, chapterName, verse.chapterNo, verse.verseNo)).toString();
    }
}
