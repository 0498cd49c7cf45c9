/*
 * Cancel listener that ends the process with exit status 0 whenever the dialog is cancelled.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class ExitCancelListener2 implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        System.exit(0);
    }
}
