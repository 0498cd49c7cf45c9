package app.reader.dialogs;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.verse.ReaderSettingsState;

import bottomsheet.BottomSheetFragment;
import bottomsheet.SectionInfo;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.ActivityReader;

import models.FootnoteEntry;
import models.VerseGroup;

import notification.UiHelper;

import java.util.List;

/**
 * The footnotes of a verse's translations (the verse sheet's footnotes action): each translation
 * that has some, by name, with its numbered footnotes.
 */
public final class AuthorsViewController extends BottomSheetFragment {
    public ActivityReader activity;
    public ReaderSettingsState verse;
    /** The footnote to point at; none (null) from the verse sheet. */
    public FootnoteEntry highlight;
    public boolean expanded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The verse comes back from the "verse" key, as in VerseActionsSheet.
        if (savedInstanceState != null) {
            verse = (ReaderSettingsState) savedInstanceState.getSerializable("verse");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("verse", verse);
        super.onSaveInstanceState(outState);
    }

    /** Closes the footnotes if they are open, so that nothing of a previous verse stays. */
    public void dismissQuietly() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onBindSection(LinearLayout container, SectionInfo section) {
        headerParams.positiveBold = container.getContext().getString(R.string.strLabelFootnotes);
        TextView text = new AppCompatTextView(container.getContext());
        int padding = UiHelper.dpToPx(container.getContext(), 16f);
        text.setPadding(padding, padding, padding, padding);
        text.setText(appendFootnotes(new StringBuilder(), verse.groups).toString().trim());
        container.addView(text);
    }

    /** Appends, for each group with footnotes, the translation's name and one line per footnote. */
    public static StringBuilder appendFootnotes(StringBuilder text, List groups) {
        for (Object each : groups) {
            VerseGroup group = (VerseGroup) each;
            if (!group.items.isEmpty()) {
                text.append("\n\n").append(group.name);
                group.items.forEach(new HtmlFootnoteAppender(text));
            }
        }
        return text;
    }
}
