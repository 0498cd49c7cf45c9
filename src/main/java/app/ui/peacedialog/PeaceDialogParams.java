/*
 * Holds dialog settings: per-button text, color, bold flag and click listener, plus title,
 * message, alignments, position, button mode, cancel flags and a dismiss listener. Its defaults
 * match PeaceDialogController's: buttonMode 0, position 4 and centered alignments. It stores
 * values only and applies none of them.
 */
package app.ui.peacedialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class PeaceDialogParams
{
    public final Context context;

    /**
     * 0 lets the controller choose stacked or side-by-side buttons when it builds them.
     */
    public int buttonMode = PeaceDialog.DEFAULT_MODE;

    public int position = 4;

    public int titleAlignment = View.TEXT_ALIGNMENT_CENTER;

    public int messageAlignment = View.TEXT_ALIGNMENT_CENTER;

    public DialogInterface.OnClickListener negativeListener;

    public DialogInterface.OnDismissListener dismissListener;

    public int negativeColor;

    public boolean negativeBold;

    public CharSequence negativeText;

    public CharSequence message;

    public boolean positiveBold;

    public DialogInterface.OnClickListener positiveListener;

    public int positiveColor;

    public CharSequence neutralText;

    public DialogInterface.OnClickListener neutralListener;

    /**
     * Both cancel flags default to false, unlike Dialog, which is cancelable by default.
     */
    public boolean canceledOnTouchOutside;

    public CharSequence title;

    public CharSequence positiveText;

    public boolean cancelable;

    public PeaceDialogParams(Context context)
    {
        this.context = context;
    }
}
