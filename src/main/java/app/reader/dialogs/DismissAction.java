package app.reader.dialogs;

import android.content.DialogInterface;

/**
 * kind 0 clears a ShareDialog's share options. (The other kinds, the note editor's, are in
 * DismissActionLeftOut.)
 */
public final class DismissAction implements DialogInterface.OnDismissListener {

    public final int kind;

    public final Object target;

    public DismissAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                ShareDialog dialog = (ShareDialog) target;
                dialog.controller.shareOptions = null;
                break;
        }
    }
}
