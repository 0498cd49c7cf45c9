/*
 * Swaps the paint's typeface for the covered text, both when drawing and when measuring, so layout
 * widths agree with rendering; bold or italic carried by the old typeface but not the new one is
 * simulated.
 */
package ui.spans;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class CustomTypefaceSpan extends MetricAffectingSpan {

    public final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    public final void applyTypeface(Paint currentPaint) {
        // Stays 0 (normal) when the paint has no typeface, so nothing gets faked.
        int currentStyle = 0;
        Typeface currentTypeface = currentPaint.getTypeface();
        if (currentTypeface != null) {
            currentStyle = currentTypeface.getStyle();
        }
        // Styles the new typeface lacks are emulated on the paint
        int fakeStyle = currentStyle & ~typeface.getStyle();
        // E.g. old bold-italic and new italic leave fakeStyle as bold only.
        if ((fakeStyle & Typeface.BOLD) != 0) {
            currentPaint.setFakeBoldText(true);
        }

        if ((fakeStyle & Typeface.ITALIC) != 0) {
            currentPaint.setTextSkewX(-0.25f);
        }

        currentPaint.setTypeface(typeface);
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        applyTypeface(paint);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        applyTypeface(paint);
    }

}
