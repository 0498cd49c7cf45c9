/*
 * Shows one section of a page: an inflated layout with a bismillah view, a chapter title and a
 * text view, filled from a LineSection. setSectionModel shows or hides the title and bismillah,
 * sizes the text from the reader's font settings and sets the spannable text. Unless a highlight
 * is active, it also zeroes every HighlightSpan colour. findHighlight and addHighlight let a
 * deferred runnable re-colour the span whose extra matches an index. addHighlight then schedules
 * clearHighlightTask on the page view's handler for two seconds later. The fade animator goes from
 * the page highlight colour to transparent over 1.5 seconds.
 */
package app.reader.ui;

import app.callbacks.TaskRunner;
import app.callbacks.TaskRunnable;
import app.page.LineSection;
import app.settings.ReaderFontSettings;
import app.span.HighlightSpan;
import app.text.ReaderMovementMethod;
import app.text.ReaderSpannableFactory;
import app.ui.bindings.ServiceHolder;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.ActivityReader;
import com.allevia.quran.reader.views.reader.BismillahView;
import com.allevia.quran.reader.views.reader.ChapterTitleView;
import com.allevia.quran.reader.views.reader.QuranPageView;

import java.util.concurrent.atomic.AtomicReference;

public final class QuranPageSectionView extends FrameLayout
{
    /**
     * Holds the span most recently passed to addHighlight.
     */
    public final AtomicReference pendingHighlight = new AtomicReference(null);
    public final ValueAnimator fadeAnimator;
    /**
     * Posted by addHighlight after a delay; it is removed before each post, so at most one copy
     * waits in the handler.
     */
    public final TaskRunner clearHighlightTask = new TaskRunner(1, this);
    public final ServiceHolder binding;

    /**
     * Set by addHighlight; while true, setSectionModel keeps span colours instead of zeroing them.
     */
    public boolean highlighted;
    public int highlightIndex;
    public final QuranPageView pageView;

    public QuranPageSectionView(QuranPageView pageView, Context context)
    {
        super(context, null, 0);

        this.pageView = pageView;

        View rootView;
        LayoutInflater inflater;

        inflater = LayoutInflater.from(getContext());
        rootView = inflater.inflate(R.layout.lyt_quran_page_section, null, false);

        int id;

        id = R.id.bismillah;
        // Required children are looked up in turn, and id keeps the id of the last lookup. On a
        // null result, the exception names the first missing view.
        BismillahView bismillahView1 = (BismillahView) parcel.ViewBinder.findChildViewById(rootView, id);

        if (bismillahView1 != null) {
            id = R.id.chapterTitle;
            ChapterTitleView chapterTitleView1 = (ChapterTitleView) parcel.ViewBinder.findChildViewById(rootView, id);

            if (chapterTitleView1 != null) {
                id = R.id.content;
                AppCompatTextView primary = (AppCompatTextView) parcel.ViewBinder.findChildViewById(rootView, id);

                if (primary != null) {
                    LinearLayout layout = (LinearLayout) rootView;
                    ServiceHolder viewHolder = new ServiceHolder(layout, bismillahView1, chapterTitleView1, primary, 1);
                    binding = viewHolder;

                    addView((ViewGroup) rootView);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full parent width, height
                    // fitted to content.
                    setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

                    // Fades the highlight colour out to transparent
                    ValueAnimator.AnimatorUpdateListener updateListener = new ReaderAnimUpdateListener(0, this);
                    // ArgbEvaluator blends each colour channel separately, ending at 0, which is
                    // fully transparent.
                    ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), pageView.highlightColor, 0);
                    fadeAnimator = animator;

                    animator.setDuration(1500);
                    fadeAnimator.addUpdateListener(updateListener);
                    fadeAnimator.addListener(new MultiAnimatorListener(0, this));

                    ((AppCompatTextView) binding.primary).setSpannableFactory(new ReaderSpannableFactory());
                    ((AppCompatTextView) binding.primary).setMovementMethod(new ReaderMovementMethod());
                    return;
                }
            }
        }

        // Reached only when one of the lookups above returned null.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    private void setSpannable(CharSequence spannable)
    {
        ((AppCompatTextView) binding.primary).setText(spannable,
                TextView.BufferType.SPANNABLE);
    }

    public final HighlightSpan findHighlight(int index)
    {
        final AppCompatTextView textView = (AppCompatTextView) binding.primary;
        CharSequence charSequence = textView.getText();

        // Text set without the SPANNABLE buffer type, or empty text, has no spans to search, so
        // the result is null.
        if (!(charSequence instanceof Spannable) || TextUtils.isEmpty(charSequence)) {
            return null;
        }
        else {
            Spannable spannable = (Spannable) charSequence;
            HighlightSpan[] spans =
                    spannable.getSpans(0, spannable.length(), HighlightSpan.class);

            if (spans == null) {
                return null;
            }
            else {
                // The first span whose extra equals index is returned, even if later spans also
                // match.
                for (HighlightSpan span : spans) {
                    if (span.extra == index) {
                        return span;
                    }
                }
            }
        }

        return null;
    }

    public final void addHighlight(HighlightSpan highlightSpan)
    {
        // Changing the span's field alone does not redraw the text, so the text view is
        // invalidated.
        highlightSpan.color = pageView.highlightColor;

        ((AppCompatTextView) binding.primary).invalidate();

        highlighted = true;

        pendingHighlight.set(highlightSpan);

        Handler handler = pageView.handler;
        Runnable runnable = clearHighlightTask;

        // Removing before posting restarts the 2000 ms timer, so highlights made within two
        // seconds of each other delay the clear and do not queue several.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 2000);
    }

    public void setSectionModel(LineSection line)
    {
        ((ChapterTitleView) binding.tertiary).setVisibility((line.hasMarker ? 0 : 8));

        ((BismillahView) binding.secondary).setVisibility((line.isBreak ? 0 : 8));

        ((ChapterTitleView) binding.tertiary).setChapterNumber(line.lineIndex);

        ActivityReader activityReader = pageView.reader;

        if (activityReader != null) {
            ReaderFontSettings fontSettings = activityReader.fontSettings;

            ((AppCompatTextView) binding.primary).setTextSize(
                    0, (fontSettings.textSize * fontSettings.textScale));
        }

        setSpannable(line.text);

        if (!highlighted) {
            // The cast holds because setSpannable sets text with the SPANNABLE buffer type.
            Spannable spannable = (Spannable) ((AppCompatTextView) binding.primary).getText();
            HighlightSpan[] arr = spannable.getSpans(0, spannable.length(), HighlightSpan.class);
            int length = arr.length;

            for (int i = 0; i < length; ++i) {
                HighlightSpan span = arr[i];
                span.color = 0;
            }

            // -1 marks that no index is highlighted.
            highlightIndex = -1;
        }

        TaskRunnable task = new TaskRunnable(this, 1, line);
        // Posting defers the task to a later pass of the view's message queue, after this method
        // returns.
        post(task);
    }
}
