/*
 * A reader row that shows one verse: Arabic text with an inline verse-number span, its
 * translation, a serial label and optional bookmark and options buttons. The constructor inflates
 * the verse layout, checks that every required child exists and stores them in a VerseViewHolder,
 * then wires touch gestures and a highlight fade animation. Callers bind data through setVerse,
 * which stores the verse, picks the background color from the highlight state and then calls
 * bindVerse. bindVerse reads this.verse for the bookmark state, so that order matters, and the
 * bookmark callbacks only repaint the bookmark icon.
 */
package app.reader.ui;

import app.callbacks.TaskRunner;
import app.verse.ReaderSettingsState;
import app.reader.theme.ReaderTheme;
import app.reader.views.VerseViewHolder;
import app.verse.Verse;
import app.reader.listeners.BookmarkListener;
import android.text.method.LinkMovementMethod;
import compat.ColorUtils;
import parcel.ViewBinder;
import notification.UiHelper;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.ActivityReader;
import ui.spans.CustomTypefaceSpan;

/**
 * views holds the children found in the constructor; it is assigned only on the success path,
 * because the other path throws.
 */
public final class VerseView extends FrameLayout implements BookmarkListener{ public final VerseViewHolder views;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Fades the background from highlightColor to transparent over one second; it is set up once
     * in the constructor.
     */
    public final ValueAnimator highlightAnimator;
    /**
     * defaultBackgroundColor is always transparent, and highlightColor comes from the reader
     * activity.
     */
    public final int defaultBackgroundColor, highlightColor;
    public final ReaderTheme theme;
    public final ActivityReader reader;
    public final TaskRunner actionListener = new TaskRunner(2, this);
    /**
     * Null until setVerse runs; bindVerse dereferences it when actions are shown.
     */
    @Nullable
    public ReaderSettingsState verse;
    /**
     * Stays -1 until a caller sets it; setVerse compares it with the bound verse's verseNo to
     * decide on the highlight.
     */
    public int highlightedVerseNumber = -1;
    public boolean highlightEnabled;
    /**
     * A selected row never gets the highlight color in setVerse, even when the verse number
     * matches.
     */
    public boolean selected;
    /**
     * Fixed at construction; when true, bindVerse hides the action row and skips the bookmark
     * lookup and click wiring.
     */
    public final boolean hideActions;
    public VerseView(ActivityReader context, ViewGroup parent, boolean hideActions) {
        super(context);
        final GestureListener gestureListener = new GestureListener(this);
        reader = context;
        theme = context.readerTheme;
        highlightColor = context.verseHighlightColor;
        defaultBackgroundColor = Color.TRANSPARENT;
        this.hideActions = hideActions;
        verse = null;
        // Inflated against parent to get its layout params but not attached, so addView below is
        // the only place it joins this frame.
        final View root = LayoutInflater.from(getContext()).inflate(R.layout.lyt_reader_verse, parent, false);
        // Look up every required child view; the id of the first missing one is reported below.
        int missingId = R.id.bottomBorder;
        final View bottomBorder = ViewBinder.findChildViewById(root, R.id.bottomBorder);
        if(bottomBorder != null) {
            missingId = R.id.btnBookmark;
            final AppCompatImageView btnBookmark = (AppCompatImageView) ViewBinder.findChildViewById(root, R.id.btnBookmark);
            if(btnBookmark != null) {
                missingId = R.id.btnVerseOptions;
                final AppCompatImageView btnVerseOptions = (AppCompatImageView) ViewBinder.findChildViewById(root, R.id.btnVerseOptions);
                if(btnVerseOptions != null) {
                    missingId = R.id.textArabic;
                    final AppCompatTextView textArabic = (AppCompatTextView) ViewBinder.findChildViewById(root, R.id.textArabic);
                    if(textArabic != null) {
                        missingId = R.id.translTextSpannable;
                        final AppCompatTextView tvTranslation = (AppCompatTextView) ViewBinder.findChildViewById(root, R.id.translTextSpannable);
                        if(tvTranslation != null) {
                            missingId = R.id.verseActionContainer;
                            final LinearLayout verseActionContainer = (LinearLayout) ViewBinder.findChildViewById(root, R.id.verseActionContainer);
                            if(verseActionContainer != null) {
                                missingId = R.id.verseHeader;
                                // The header is only checked for presence; it is not kept in the
                                // holder.
                                if((LinearLayout) ViewBinder.findChildViewById(root, R.id.verseHeader) != null) {
                                    missingId = R.id.verseSerial;
                                    final AppCompatTextView verseSerial = (AppCompatTextView) ViewBinder.findChildViewById(root, R.id.verseSerial);
                                    if(verseSerial != null) {
                                        // The layout root must be a LinearLayout, or this cast
                                        // throws ClassCastException.
                                        final LinearLayout rootLayout = (LinearLayout) root;
                                        views = new VerseViewHolder(rootLayout, bottomBorder, btnBookmark, btnVerseOptions,
                                                textArabic, tvTranslation, verseActionContainer, verseSerial);
                                        addView(rootLayout);
                                        // Gives each instance its own generated id, distinct from
                                        // other generated ids.
                                        setId(View.generateViewId());
                                        // Gesture callbacks are dispatched through the main-looper
                                        // handler.
                                        final GestureDetector gestureDetector = new GestureDetector(getContext(), gestureListener, mainHandler);
                                        ViewTouchListener touchListener = new ViewTouchListener(0, gestureDetector);
                                        rootLayout.setOnTouchListener(touchListener);
                                        bottomBorder.setVisibility(VISIBLE);
                                        highlightAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), highlightColor, defaultBackgroundColor);
                                        highlightAnimator.setDuration(1000);
                                        highlightAnimator.addUpdateListener(new ReaderAnimUpdateListener(1, this));
                                        highlightAnimator.addListener(new MultiAnimatorListener(1, this));
                                        // Returning here skips the throw below, which runs only
                                        // when some lookup returned null.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId was advanced before each lookup, so it names the view that failed; for
        // example, a missing textArabic leaves it at R.id.textArabic.
        final String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * A LinkMovementMethod is set so that link spans in the translation text respond to taps.
     */
    private void setupTranslations(final ReaderSettingsState verse) {
        ((AppCompatTextView) views.tvTranslation).setText(verse.translationText);
        ((AppCompatTextView) views.tvTranslation).setMovementMethod(new LinkMovementMethod());
    }
    public final void bindVerse(final ReaderSettingsState verse) {
        if(hideActions) {
            ((LinearLayout) views.verseActionContainer).setVisibility(GONE);
        }
        else {
            ((LinearLayout) views.verseActionContainer).setVisibility(VISIBLE);
            ((AppCompatImageView) views.btnVerseOptions).setOnClickListener(new VerseOptionsListener(0, this));
            // These come from the field this.verse, not the parameter, so the field must already
            // be set; setVerse assigns it before calling here.
            final int chapterNo = this.verse.chapterNo;
            final int verseNo = this.verse.verseNo;
            // The verse number is passed as both of the last two arguments.
            updateBookmarkIcon(reader.localData.isBookmarked(chapterNo, verseNo, verseNo));
            ((AppCompatImageView) views.btnBookmark).setOnClickListener(new BookmarkClickListener(this, chapterNo, verseNo));
        }
        final TextView arabicView = (AppCompatTextView) views.textArabic;
        arabicView.setTextColor(theme.arabicTextColor);
        // Sizes are in pixels: the base size times the multiplier, so a 40 px base at 1.25 gives
        // 50 px.
        float arabicSize = theme.arabicSizeMultiplier * theme.arabicTextSize;
        arabicView.setTextSize(TypedValue.COMPLEX_UNIT_PX, arabicSize);
        float translationSize = theme.translationSizeMultiplier * theme.translationTextSize;
        final AppCompatTextView translationView = (AppCompatTextView) views.tvTranslation;
        translationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, translationSize);
        translationView.setTextColor(theme.translationTextColor);
        final int chapterNo = verse.chapterNo;
        final int versenumber = verse.verseNo;
        String label, desc;
        // With includeChapterName, the label and the content description also carry the chapter
        // name looked up through the reader's chapter reference.
        if(verse.includeChapterName) {
            final String chapter_name = reader.chapterRef.get().getChapterName(getContext(), verse.chapterNo, false);
            label = getContext().getString(R.string.strLabelVerseSerialWithChapter, chapter_name,
                    chapterNo, versenumber);
            desc = getContext().getString(R.string.strDescVerseNoWithChapter, chapter_name, versenumber);
        }
        else {
            label = getContext().getString(R.string.strLabelVerseSerial, chapterNo, versenumber);
            desc = getContext().getString(R.string.strDescVerseNo, versenumber);
        }
        final AppCompatTextView serialView = (AppCompatTextView) views.verseSerial;
        // The description gives screen readers a separate spoken form of the serial label.
        serialView.setContentDescription(desc);
        serialView.setText(label);
        final String arabic = verse.arabicText;
        // API 24 and later use verseNoTypeface; older versions use the compat typeface.
        final Typeface verseNoTypeface = Build.VERSION.SDK_INT >= 24 ? theme.verseNoTypeface : theme.verseNoTypefaceCompat;
        final Typeface arabicTypeface = theme.arabicTypeface;
        final CharSequence verseno;
        // Empty or null Arabic text sets null, which clears the view instead of showing a lone
        // number.
        if(!TextUtils.isEmpty(arabic)) {
            final SpannableString start = new SpannableString(arabic);
            // The Arabic typeface spans the whole verse text; concat then appends a space and the
            // number span, so the font change stops before the number.
            start.setSpan(new CustomTypefaceSpan(arabicTypeface),
                    0, start.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            verseno = TextUtils.concat(start, " ",
                    UiHelper.arabicNumberSpan(verseNoTypeface, versenumber));
        }
        else {
            verseno = null;
        }
        arabicView.setText(verseno);
        setupTranslations(verse);
    }
    public final void updateBookmarkIcon(final boolean state) {
        // Bookmarked rows get the primary color and the filled icon; other rows get the icon color
        // and the outlined icon.
        @ColorInt final int color = ColorUtils.getColor(getContext(), state ? R.color.colorPrimary : R.color.colorIcon2);
        ((AppCompatImageView) views.btnBookmark).setColorFilter(color);
        @DrawableRes final int res = state ? R.drawable.dr_icon_bookmark_added : R.drawable.dr_icon_bookmark_outlined;
        ((AppCompatImageView) views.btnBookmark).setImageResource(res);
    }
    @Nullable
    public ReaderSettingsState getVerse() { return this.verse; }
    @Override
    public final void onBookmarkRemoved(@NonNull final Verse verse) {
        updateBookmarkIcon(false);
    }
    @Override
    public final void onBookmarkAdded(@NonNull final Verse verse) {
        updateBookmarkIcon(true);
    }
    @Override
    public final void onBookmarkChanged(@NonNull final Verse verse) { }

    public void setVerse(final ReaderSettingsState verse) {
        this.verse = verse;
        // The highlight needs all three conditions: highlighting enabled, the row not selected and
        // a matching verse number; for example, highlightedVerseNumber 5 highlights only the verse
        // whose verseNo is 5.
        if(highlightEnabled && !selected
                && this.highlightedVerseNumber == verse.verseNo) {
            setBackgroundColor(highlightColor);
        }
        else {
            // Both branches set a color, so a highlight from an earlier verse does not carry over.
            setBackgroundColor(defaultBackgroundColor);
        }
        bindVerse(verse);
    }
}
