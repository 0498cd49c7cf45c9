/*
 * A tap passes the parser's span set, the chapter number and the raw verses string to the parser's
 * ReferenceListener, and does nothing when no listener is set. The text is drawn without an
 * underline.
 */
package app.spans;

import app.reader.ui.ReferenceListener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ReferenceSpan extends ClickableSpan
{
	public final SpanParser span;
	public final int chapter;
	public final String verses;

	public ReferenceSpan(SpanParser span, int chapter, String verses)
	{
		this.span = span;
		this.chapter = chapter;
		this.verses = verses;
	}

	@Override
	public void onClick(View view)
	{
		ReferenceListener listener = span.listener;
		if (listener != null)
			listener.onReferenceClick(span.spanSet, chapter, verses);
	}

	@Override
	public final void updateDrawState(TextPaint paint)
	{
		super.updateDrawState(paint);
		paint.setUnderlineText(false);
	}
}
