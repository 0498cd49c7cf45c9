/*
 * Shows the given message on the activity through Toaster when run, so the message can be posted
 * or scheduled as a Runnable.
 */
package app.callbacks;

import com.allevia.quran.main.MainActivity;
import ui.Toaster;

public final class MessageDialogRunnable implements Runnable {
    public final MainActivity activity;
    public final String message;

    public MessageDialogRunnable(MainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Toaster.make(this.activity, this.message).show();
    }
}
