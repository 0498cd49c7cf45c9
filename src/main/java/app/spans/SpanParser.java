/*
 * Turns reference and fn tags into spans while the text is being built. An opening tag records the
 * current text length and its attributes in fields, and the matching closing tag covers the range
 * from that start to the current end. Because each tag kind has one set of fields, tags of the
 * same kind cannot nest. The clickable spans keep this parser so that they can reach its listener,
 * span set and reader context when tapped.
 */
package app.spans;

import app.reader.ui.ReferenceListener;

import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;

import java.util.Set;

import org.xml.sax.Attributes;

import session.ReaderContext;

import ui.spans.RoundedBackgroundSpan;
import ui.spans.SuperscriptShiftSpan;

import xml.XmlAttributes;

public final class SpanParser
{
	public final Set spanSet;
	public final int color;
	public final int startVerse;
	public final int endVerse;
	public final ReferenceListener listener;
	public final ReaderContext reader;
	public int referenceStart = 0;
	public int footnoteStart = 0;
	public String chapter = "-1";
	public String verses = "-1";
	public String footnoteIndex = "-1";

	public SpanParser(Set set, int color, int startVerse, int endVerse, ReferenceListener referenceListener, ReaderContext readerReaderActivityContext)
	{
		this.spanSet = set;
		this.color = color;
		this.startVerse = startVerse;
		this.endVerse = endVerse;
		this.listener = referenceListener;
		this.reader = readerReaderActivityContext;
	}

	public final void handleTag(boolean opening, String tag, Editable editable, Attributes attrs)
	{
		if ("reference".equals(tag))
		{
			if (opening)
			{
				// The start is the text length before the tag's content is appended.
				this.referenceStart = editable.length();
				this.chapter = XmlAttributes.getValue(attrs, "chapter");
				this.verses = XmlAttributes.getValue(attrs, "verses");
			}
			else
			{
				int length = editable.length();
				int start = this.referenceStart;
				// The chapter is parsed only at the closing tag, and unlike in the fn branch, a
				// parse failure here is not caught.
				int chapterNumber = Integer.parseInt(this.chapter);
				String verseRange = this.verses;
				// Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge stays
				// outside all three spans.
				editable.setSpan(new RoundedBackgroundSpan(new int[]
				{
					this.startVerse,
					this.endVerse
				}, this.color), start, length, 33);
				editable.setSpan(new TypefaceSpan("sans-serif-medium"), start, length, 33);
				editable.setSpan(new ReferenceSpan(this, chapterNumber, verseRange), start, length, 33);
			}
		}
		else if ("fn".equals(tag))
		{
			if (opening)
			{
				this.footnoteStart = editable.length();
				this.footnoteIndex = XmlAttributes.getValue(attrs, "index");
			}
			else
			{
				int length = editable.length();
				int start = this.footnoteStart;
				String index = this.footnoteIndex;
				// If the index is not a number, all four footnote spans are skipped and the text
				// stays plain.
				try
				{
					int footnoteNumber = Integer.parseInt(index);
					editable.setSpan(new FootnoteSpan(this, footnoteNumber), start, length, 33);
					editable.setSpan(new SuperscriptShiftSpan(), start, length, 33);
					editable.setSpan(new RelativeSizeSpan(0.8f), start, length, 33);
					editable.setSpan(new ForegroundColorSpan(this.color), start, length, 33);
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
