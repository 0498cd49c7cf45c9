/*
 * Dialog button handler that opens the reciter whose id it was built with. Mode 0 opens it
 * directly. Any other mode first saves "continue_online" as true, so the preference is set before
 * openReciter runs.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.allevia.quran.main.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String value;
    public final int mode;

    public DialogClickListener(MainActivity mainActivity, String reciterUid, int state) {
        this.mode = state;
        this.activity = mainActivity;
        this.value = reciterUid;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String reciterUid = value;

        switch (mode) {
            case 0: activity.openReciter(reciterUid);
                break;
            default: activity.saveBoolean("continue_online", true);
                activity.openReciter(reciterUid);
                break;
        }
    }

}
