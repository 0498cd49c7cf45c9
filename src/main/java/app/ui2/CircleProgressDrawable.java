/*
 * Draws a pie-style progress marker: a dark accent circle, a lighter accent wedge sweeping
 * clockwise from twelve o'clock, and an optional centred label. The constructor builds the paints
 * and maps a step code to a percentage. setBounds fits a circle to the width and centres it
 * vertically, and draw reads the arcRect that setBounds sets, so setBounds must run before draw.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.allevia.ghamdi.R;

import compat.ColorUtils;

public final class CircleProgressDrawable extends Drawable {
    public final Paint fillPaint;
    public final Paint backgroundPaint;
    public RectF arcRect;
    public float textBaseline;
    public int radius, centerY;
    public final int percent;
    public final String label;
    public TextPaint textPaint;

    /**
     * Alpha and colour filters are ignored. getOpacity still reports translucent because the area
     * outside the circle is left undrawn.
     */
    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @SuppressWarnings("deprecation")
    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        radius = (right - left) / 2;
        centerY = radius + (bottom - top - radius * 2) / 2;
        arcRect = new RectF(left, top + (bottom - top - radius * 2) / 2, right, top + (bottom - top - radius * 2) / 2 + radius * 2);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawCircle(arcRect.centerX(), arcRect.centerY(), radius, backgroundPaint);

        // The sweep is percent*3.6 degrees truncated to an int, so 25 gives 90 and 100 gives 360.
        // Starting at -90 begins at the top, and useCenter true closes the arc into a wedge.
        canvas.drawArc(arcRect, -90, (int) (percent * 3.6), true, fillPaint);

        // textPaint stays null when the label was empty, so no text is drawn then.
        if (textPaint != null)
            canvas.drawText(label, arcRect.centerX(), arcRect.centerY() + textBaseline, textPaint);
    }

    public CircleProgressDrawable(Context context, String label, int percent) {
        final Resources res = context.getResources();
        final int accentColor = ColorUtils.getColor(context, R.color.accent_color);
        final int accentColorDark = ColorUtils.getColor(context, R.color.accent_color_dark);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(accentColor);
        fillPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(accentColorDark);
        backgroundPaint.setAntiAlias(true);

        this.label = label;
        if (!TextUtils.isEmpty(label)) {
            final int textColor = ColorUtils.getColor(context, R.color.header_background);
            final int textSize = res.getDimensionPixelSize(R.dimen.juz_overlay_text_size);
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Offsets the baseline so the glyph box centres vertically: half the ascent-to-descent
            // height minus the descent. For example, ascent -30 and descent 10 give 40/2-10=10.
            textBaseline = (textPaint.descent() - textPaint.ascent()) / 2f - textPaint.descent();
        }

        // maps the quarter step to the filled share of the circle
        switch (percent) {
            // Code 1 means full, and 2 to 4 mean a quarter, a half and three quarters. Any other
            // value, including 0, gives an empty wedge.
            case 1:
                percent = 100;
                break;
            case 2:
                percent = 25;
                break;
            case 3:
                percent = 50;
                break;
            case 4:
                percent = 75;
                break;
            default:
                percent = 0;
                break;
        }

        this.percent = percent;
    }
}
