package choices;

import android.content.DialogInterface;

import com.allevia.quran.MultiSpinner;

/**
 * Kind 1: the sura choices of a favourite group. MultiSpinner.items collects the 0-based indexes
 * of the ticked suras, as strings, in the order they were ticked.
 */
public final class MultiChoiceClickListener implements DialogInterface.OnMultiChoiceClickListener {
    public final int kind;
    public final MultiSpinner spinner;

    public MultiChoiceClickListener(int kind, MultiSpinner spinner) {
        this.kind = kind;
        this.spinner = spinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        String index = String.valueOf(which);
        if (!isChecked) {
            spinner.items.remove(index);
        } else if (!spinner.items.contains(index)) {
            spinner.items.add(index);
        }
    }
}
