/*
 * Dialog button handler that closes the dialog according to its mode. Modes 0, 2, 3, 4, 6, 9, 10
 * and 12 call dismiss(); modes 1, 5, 7, 8, 11, 13 and any other value call cancel(). On Android,
 * cancel() also fires the dialog's OnCancelListener, such as ExitCancelListener, while dismiss()
 * does not.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int mode;

    public DialogDismissListener(int state) {
        this.mode = state;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: dialog.dismiss();
                break;
            case 1: dialog.cancel();
                break;
            case 2: dialog.dismiss();
                break;
            case 3: dialog.dismiss();
                break;
            case 4: dialog.dismiss();
                break;
            case 5: dialog.cancel();
                break;
            case 6: dialog.dismiss();
                break;
            case 7: dialog.cancel();
                break;
            case 8: dialog.cancel();
                break;
            case 9: dialog.dismiss();
                break;
            case 10: dialog.dismiss();
                break;
            case 11: dialog.cancel();
                break;
            case 12: dialog.dismiss();
                break;
            case 13: dialog.cancel();
                break;
            default: dialog.cancel();
                break;
        }
    }
}
