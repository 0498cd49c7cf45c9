/*
 * A tap on this footnote marker looks up the FootnoteItem at its index in the reader context's
 * FootnoteData and shows it in the shared AuthorsViewController dialog. If that entry is null, a
 * toast is shown instead. SpanParser creates these spans for fn tags and supplies the reader
 * context.
 */
package app.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import holders.AuthorsBinding;

import app.reader.dialogs.AuthorsViewController;

import com.allevia.quran.reader.activities.ActivityReader;

import readerdata.FootnoteData;
import readerdata.FootnoteItem;
import readerdata.ReaderSettingsState;

import session.ReaderContext;

public final class FootnoteSpan extends ClickableSpan
{
	public final SpanParser spanParser;
	public final int index;

	public FootnoteSpan(SpanParser spanParser, int index)
	{
		this.spanParser = spanParser;
		this.index = index;
	}

	@Override
	public void onClick(View view)
	{
		ReaderContext spannable = spanParser.reader;
		// Without a reader context the tap does nothing.
		if (spannable != null)
		{
			int mode = ActivityReader.currentMode;
			ActivityReader reader = (ActivityReader)spannable.reader;
			FootnoteData data = (FootnoteData)spannable.footnoteData;
			FootnoteItem note = (FootnoteItem)data.items.get(index);
			boolean linkColor = data.useLinkColor;
			if (note != null)
			{
				AuthorsBinding binding = reader.authorsBinding;
				AuthorsViewController controller = (AuthorsViewController)binding.dialog;
				// One dialog instance is kept on the binding, so it is reset before this
				// footnote's fields are set.
				controller.reset();
				ActivityReader owner = controller.activity = (ActivityReader)binding.activity;
				controller.settings = (ReaderSettingsState)spannable.settings;
				controller.footnote = note;
				controller.useLinkColor = linkColor;
				controller.show(owner.getSupportFragmentManager(), controller.getClass().getSimpleName());
			}
			else
				Toast.makeText(reader, "Footnote not found, please report us.", 1).show();
		}
	}

	@Override
	public final void updateDrawState(TextPaint paint)
	{
		super.updateDrawState(paint);
		paint.setUnderlineText(false);
	}
}
