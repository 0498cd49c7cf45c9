/*
 * Chooses between the store listing and a restart by reading the DownloadActivity's status and
 * isDone fields at tap time. Type 0 checks status first; any other type looks only at isDone.
 */
package app.playback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solravia.data.google.DownloadActivity;

/**
 * Opens the play store page or restarts the download screen.
 */
public final class MarketClickListener implements View.OnClickListener {

    // 0: market or restart, other: restart
    public final int type;
    public final DownloadActivity activity;

    public MarketClickListener(DownloadActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DownloadActivity a = activity;

        switch (type) {
            case 0:
                if (a.status == 15) {
                    // The market scheme is tried first; when no app handles it,
                    // ActivityNotFoundException falls back to the same listing as an http URL.
                    Uri marketUri = Uri.parse("market://details?id=" + a.getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    // NO_HISTORY keeps the store screen off the back stack, and MULTIPLE_TASK with
                    // NEW_DOCUMENT opens it as a task of its own.
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        a.startActivity(marketIntent);
                    } catch (ActivityNotFoundException e) {
                        a.startActivity((new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="
                                        + a.getPackageName()))));
                    }


                } else if (a.isDone) {
                    // Status 15 is checked before isDone, so with that status the store opens even
                    // if isDone is set.
                    a.restartActivity();

                }
                break;

            default:
                // While isDone is false the tap does nothing.
                if (a.isDone) {
                    a.restartActivity();
                }
                break;
        }
    }
}
