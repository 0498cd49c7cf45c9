/*
 * Paint subclass whose mode decides how alpha and text locales are handled. Mode 0 ignores
 * setTextLocales and clamps alpha to 0..255, and any other mode passes both calls straight to
 * Paint. The PorterDuff constructor makes a mode 0 paint with flag 1 (ANTI_ALIAS_FLAG) and the
 * given transfer mode.
 */
package compat.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class AlphaPaint extends Paint {

    /**
     * Fixed at construction; 0 selects the clamping and locale-ignoring behavior.
     */
    public final int mode;

    public AlphaPaint() {
        super();
        mode = 0;
    }

    public AlphaPaint(int flags, int mode) {
        super(flags);
        this.mode = mode;
    }

    private void ignoreLocales(LocaleList localeList) {}

    @Override
    public void setTextLocales(LocaleList localeList) {
        switch (this.mode) {
            case 0:
                // Mode 0 ignores text locales.
                return;
            default:
                super.setTextLocales(localeList);
                return;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        switch (this.mode) {
            case 0:
                if (Build.VERSION.SDK_INT < 30) {
                    // Below API 30 the clamped alpha is written into the color directly.
                    int color = getColor();
                    // The clamped alpha fills the top byte and the color's low 24 RGB bits are
                    // kept, e.g. alpha 300 clamps to 255, giving 0xFF over the existing RGB.
                    setColor((Math.max(0, Math.min(255, alpha)) << 24) | (color & 0xffffff));
                    return;
                } else {
                    // From API 30 the clamped value goes through Paint.setAlpha instead.
                    super.setAlpha(Math.max(0, Math.min(255, alpha)));
                    return;
                }
            default:
                // Other modes pass alpha through without clamping.
                super.setAlpha(alpha);
                return;
        }
    }

    public AlphaPaint(PorterDuff.Mode mode) {
        super(1);
        this.mode = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }
}
