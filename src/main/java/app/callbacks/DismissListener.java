/*
 * Reacts to a dialog's dismissal according to kind, casting target to the type that kind expects.
 * Kind 0 clears the main activity's bottom-sheet reference so later null checks see no sheet. Any
 * other kind passes the dismissal to a DialogFragment's own onDismiss, but only when that fragment
 * still has a dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.DialogInterface;

import com.allevia.quran.main.MainActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ((MainActivity) this.target).bottomSheetDialog = null;
                break;
            default:
                androidx.fragment.app.DialogFragment fragment = (androidx.fragment.app.DialogFragment) this.target;
                Dialog dialog = fragment.getDialog();
                if (dialog != null) {
                    fragment.onDismiss(dialog);
                    break;
                }
        }
    }
}
