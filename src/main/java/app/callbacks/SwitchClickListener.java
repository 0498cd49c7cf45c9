/*
 * Click listener whose constructor fixes a kind code, a target and an argument; each click runs
 * the branch for that kind. Only kind 0 has a branch here. It expects a MainActivity target and a
 * String argument, and it opens the online screen, a reciter, or a caution dialog, depending on a
 * global flag and a stored preference.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.App;
import com.allevia.quran.listening.b_q_online;
import com.allevia.quran.main.MainActivity;
import androidx.appcompat.app.AlertDialog;

/**
 * Click listener that performs one of several actions, selected by {@code kind}. Kind 0: the main
 * menu's online card. (Kinds 1 to 5 are in SwitchClickListenerLeftOut.)
 */
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 matches no case, so clicks on such a listener do nothing.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public SwitchClickListener(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        Object obj2 = this.argument;
        // The casts inside the branch throw ClassCastException if target or argument has the wrong
        // type.
        switch (this.kind) {
            case 0:
                int i = MainActivity.DEFAULT_ZERO;
                MainActivity mainActivity = (MainActivity) obj;
                // Ads are hidden before any of the three outcomes below.
                mainActivity.hideAds();
                // The global flag wins over the stored preference: when it is set, the preference
                // is never read.
                if (App.flagW) {
                    mainActivity.startActivity(new Intent(mainActivity, b_q_online.class));
                    return;
                } else if (mainActivity.preferences.getBoolean("continue_online", false)) {
                    mainActivity.openReciter((String) obj2);
                    return;
                } else {
                    // The caution dialog gets three buttons. Positive and neutral both get a
                    // DialogClickListener with the same reciter string, told apart only by codes 0
                    // and 1. The negative button gets a DialogDismissListener with code 0.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mainActivity);
                    dialogBuilder.setTitle(mainActivity.getString(R.string.caution));
                    String string = mainActivity.getString(R.string.online_caution_msg);
                    dialogBuilder.setMessage(string);
                    dialogBuilder.setPositiveButton(mainActivity.getString(R.string.Ok), new DialogClickListener(mainActivity, (String) obj2, 0));
                    dialogBuilder.setNeutralButton(mainActivity.getString(R.string.online_caution_continue_dont_ask), new DialogClickListener(mainActivity, (String) obj2, 1));
                    String string2 = mainActivity.getString(R.string.back_to_main_menue);
                    DialogDismissListener dismissListener = new DialogDismissListener(0);
                    dialogBuilder.setNegativeButton(string2, dismissListener);
                    dialogBuilder.create().show();
                    return;
                }
        }
    }
}
