/*
 * Reacts to font loading for one of two owners chosen by type. With type 0 the parent is a Chip:
 * when a font arrives, its text is set again and it is re-laid out and redrawn, while a failure
 * does nothing. With any other type the parent is a ChipState, which is marked dirty and its
 * callback target told through onStateChanged. This happens on failure, or when the font arrived
 * asynchronously. The target comes from callbackRef and is skipped when that yields null.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import parcel.ViewBinder;
import texthelper.ChipFontCallbackTarget;
import texthelper.ChipState;

// type 0 refreshes the text of a Chip, any other type marks a ChipState as changed
public final class ChipFontCallback extends ViewBinder
{
    public final int type;
    public final Object parent;

    public ChipFontCallback(int type, Object parent)
    {
        super(14);
        this.type = type;
        this.parent = parent;
    }

    private final void onFontEvent(int reason) {}

    @Override
    public void onFontRetrievalFailed(int i)
    {
        // For type 0 a failed retrieval leaves the chip untouched.
        if (type != 0)
        {
            ChipState chipState = (ChipState) parent;
            chipState.dirty = true;
            ChipFontCallbackTarget callback = (ChipFontCallbackTarget) chipState.callbackRef.get();
            if (callback != null)
                callback.onStateChanged();
        }
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously)
    {
        switch (type)
        {
            case 0:
                Chip chip = (Chip) parent;
                ChipBackgroundDrawable chipDrawable = chip.G;
                // Text comes from the drawable when drawText is set, otherwise it is the chip's
                // current text; layout and redraw follow because a new typeface can change the
                // measured size.
                chip.setText(chipDrawable.drawText
                        ? chipDrawable.text
                        : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // A synchronously resolved font causes no dirty flag and no notification.
                if (!fontResolvedSynchronously)
                {
                    ChipState chipState = (ChipState) parent;
                    chipState.dirty = true;
                    ChipFontCallbackTarget callback = (ChipFontCallbackTarget) chipState.callbackRef.get();
                    if (callback != null)
                        callback.onStateChanged();
                }
                break;
        }
    }
}
