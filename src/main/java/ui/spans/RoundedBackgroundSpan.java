/*
 * Draws the covered text itself over a filled box with rounded corners, whose fill depends on the
 * public selected flag; getSize reserves the text width plus padding on each side so the layout
 * leaves room for the box, and draw offsets the text inside it.
 */
package ui.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public final class RoundedBackgroundSpan extends ReplacementSpan {
    public final int textColor;
    public final int normalColor;
    public final int selectedColor;
    public final int padding = 4;
    public final int cornerRadius;

    public boolean selected;


    /**
     * colors needs at least two entries: index 0 is the normal fill and index 1 the selected fill.
     */
    public RoundedBackgroundSpan(int[] colors, int textColor) {
        this.normalColor    = colors[0];
        this.selectedColor  = colors[1];
        this.textColor      = textColor;
        this.cornerRadius   = 10;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        float textWidth = paint.measureText(text.subSequence(start, end).toString());

        // The box spans the line from top to bottom, and its width matches getSize: text 50 px
        // wide gives 58 px.
        RectF rect = new RectF(x, top, x + textWidth + 2 * padding, bottom);

        paint.setColor(selected ? selectedColor : normalColor);
        if (cornerRadius != 0) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        } else {
            canvas.drawRect(rect, paint);
        }

        // -1 means "keep the paint's current text color"
        paint.setColor(textColor != -1 ? textColor : oldColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int)(padding + paint.measureText(text.subSequence(start, end).toString()) + padding);
    }
}
