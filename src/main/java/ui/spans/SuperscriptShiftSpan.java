/*
 * Superscript span that raises text by one third of the font ascent, the same for drawing and
 * measuring.
 */
package ui.spans;

import android.text.TextPaint;
import android.text.style.SuperscriptSpan;

public final class SuperscriptShiftSpan extends SuperscriptSpan {

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Ascent is negative, so adding it shifts the baseline upward.
        textPaint.baselineShift += (int) (textPaint.ascent() / 3f);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        textPaint.baselineShift += (int) (textPaint.ascent() / 3f);
    }

}
