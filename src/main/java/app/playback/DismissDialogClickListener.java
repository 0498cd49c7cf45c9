/*
 * Sends download command 11 or 12, chosen by type, to the DownloadActivity's download client and
 * then closes the dialog it was given. The command runs inside a StateRunnable on the activity's
 * cleanupExecutor, not on the UI thread that delivers the tap.
 */
package app.playback;

import android.app.Dialog;
import android.view.View;

import com.solravia.data.google.DownloadActivity;

import download.DownloadClient;

import commands.DownloadCommand;

import playback.StateRunnable;

public final class DismissDialogClickListener implements View.OnClickListener {

    // 0: send command 11, other: send command 12; both close the dialog
    public final int type;
    public final DownloadActivity activity;

    public final Dialog dialog;

    public DismissDialogClickListener(DownloadActivity activity, Dialog dialog, int type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DownloadCommand command1 = new DownloadCommand(11);
                DownloadActivity a = activity;
                DownloadClient downloadClient = a.downloadClient;

                // With no client the command is dropped, but the dialog is still dismissed, so the
                // tap always closes it.
                if (downloadClient != null) {
                    a.cleanupExecutor.execute(new StateRunnable(command1, 1, downloadClient));
                }

                dialog.dismiss();
                break;

            default:
                // Same steps as type 0, only with command 12.
                DownloadCommand command2 = new DownloadCommand(12);
                DownloadActivity aa = activity;
                DownloadClient downloadClient2 = aa.downloadClient;

                if (downloadClient2 != null) {
                    aa.cleanupExecutor.execute(new StateRunnable(command2, 1, downloadClient2));
                }

                dialog.dismiss();
                break;
        }
    }
}
