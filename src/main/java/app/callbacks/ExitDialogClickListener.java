/*
 * Click listener that ends the process with status 0 and ignores the clicked view; if the exit
 * call throws, the catch path dismisses the activity's exit dialog first and then calls exit
 * again.
 */
package app.callbacks;

import android.view.View;

import com.allevia.quran.main.MainActivity;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ExitDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // The activity's exitDialog is read only on these paths, so it must be non-null here.
        try {
            System.exit(0);
            mainActivity.exitDialog.dismiss();
        } catch (Exception unused) {
            mainActivity.exitDialog.dismiss();
            System.exit(0);
        }
    }
}
