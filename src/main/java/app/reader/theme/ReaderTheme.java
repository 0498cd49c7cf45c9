/*
 * Holds the colours, sizes and typefaces used to draw verse rows. The constructor reads both
 * colours and both text sizes from the app's resources. The typefaces are fixed, and the two size
 * multipliers start at 1.
 */
package app.reader.theme;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.allevia.ghamdi.R;

/**
 * Text colours, sizes (in pixels) and typefaces of the reader's verse rows.
 */
public final class ReaderTheme {
    public final int arabicTextColor;
    public final int translationTextColor;
    public final float arabicTextSize;
    public final float translationTextSize;
    /**
     * These two multipliers are the only writable fields. Their starting value of 1 keeps the
     * resource sizes unchanged until a caller sets another factor.
     */
    public float arabicSizeMultiplier = 1.0F;
    public float translationSizeMultiplier = 1.0F;
    public final Typeface arabicTypeface = Typeface.SERIF;
    public final Typeface verseNoTypeface = Typeface.DEFAULT_BOLD;
    public final Typeface verseNoTypefaceCompat = Typeface.DEFAULT_BOLD;

    public ReaderTheme(Context context) {
        arabicTextColor = ContextCompat.getColor(context, R.color.colorReaderArabicText);
        translationTextColor = ContextCompat.getColor(context, R.color.colorReaderTranslationText);
        arabicTextSize = context.getResources().getDimension(R.dimen.dmnReaderTextSizeArabic);
        translationTextSize = context.getResources().getDimension(R.dimen.dmnReaderTextSizeTransl);
    }
}
