/*
 * Dialog button listener whose behavior is fixed by kind. Kind 0 hides the host's dialog; any
 * other value shares the host's current share options for the chapter held in the reader's
 * chapterRef.
 */
package app.reader.dialogs;

import android.content.DialogInterface;

import content.ChapterRange;

public final class ClickAction implements DialogInterface.OnClickListener {
    public final int kind;

    public final SettingsController host;

    public ClickAction(SettingsController host, int kind) {
        super();
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                host.dialog.hide();
                break;
            default:
                SettingsController controller = host;
                controller.getClass();
                // Any exception here, including a failed cast of the chapter value, is printed and
                // swallowed.
                try {
                    controller.share(controller.shareOptions, (ChapterRange) controller.dialog.reader.chapterRef.get());
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
