/*
 * Appends one footnote line per call to a shared StringBuilder: newline, two tabs, the number, a
 * period and the entry text parsed as HTML.
 */
package app.reader.dialogs;

import android.text.Html;

import models.FootnoteEntry;

import java.util.function.BiConsumer;

public final class HtmlFootnoteAppender implements BiConsumer {

    public final StringBuilder builder;

    public HtmlFootnoteAppender(StringBuilder appendTo) {
        builder = appendTo;
    }

    @Override
    public final void accept(Object first, Object second) {
        final Integer number = (Integer) first;
        final FootnoteEntry entry = (FootnoteEntry) second;

        // Example: 3 and "<b>x</b>" add "\n\t\t3. x", since appending the Spanned keeps only its
        // plain text.
        this.builder.append("\n\t\t").append(number).append(". ").append(Html.fromHtml(entry.text));
    }
}
