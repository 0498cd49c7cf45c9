/*
 * Background-colour span that paints and reports its own color field instead of the base span's.
 * writeToParcel appends that colour after the base span's data, so a reader has to consume both in
 * that order.
 */
package app.span;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;

public final class HighlightSpan extends BackgroundColorSpan {
    public int color, extra;

    @Override
    public final int getBackgroundColor() {
        return color;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.bgColor = color;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(color);
    }

    public HighlightSpan(int color) {
        super(color);
        this.color = color;
    }
}
