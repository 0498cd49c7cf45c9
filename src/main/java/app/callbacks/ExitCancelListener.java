/*
 * Cancel handler that ends the whole process with System.exit(0) for modes 0, 1 and 2. Any other
 * mode does nothing when the dialog is cancelled.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class ExitCancelListener implements DialogInterface.OnCancelListener {

    public final int mode;

    public ExitCancelListener(int state) {
        this.mode = state;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (mode) {
            case 0: System.exit(0);
                break;
            case 1: System.exit(0);
                break;
            case 2: System.exit(0);
                break;
            default: break;
        }
    }
}
