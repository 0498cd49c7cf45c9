package app.prayer;

import android.content.DialogInterface;

import androidx.preference.ListPreferenceDialogFragmentCompat;

/**
 * Left out of the build: DialogClickListener's type 1, which writes the list
 * preference dialog's non-public mClickedDialogEntryIndex. Nothing in this version constructs the
 * listener with type 1.
 */
public final class DialogClickListenerLeftOut implements DialogInterface.OnClickListener
{
    public final Object target;

    public DialogClickListenerLeftOut(final Object target)
    {
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which)
    {
        switch (1)
        {
            case 1:
            {
                ListPreferenceDialogFragmentCompat dialogFragment = (ListPreferenceDialogFragmentCompat) target;
                // Sets the chosen entry and then simulates the positive button, so the value is
                // saved as if OK had been pressed.
                dialogFragment.mClickedDialogEntryIndex = which;
                dialogFragment.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
                return;
            }
        }
    }
}
