/*
 * Base for spinner listeners: on each selection it tints the displayed item white and hands the
 * zero-based position to onPositionSelected; clearing the selection does nothing.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public abstract class PositionSpinnerListener implements AdapterView.OnItemSelectedListener{

    public abstract void onPositionSelected(int position);

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first child is taken to be a TextView; if it is missing or of another type the tint
        // is skipped and the position is still delivered.
        try {
            ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
        }catch (Exception ignore){}

        onPositionSelected(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
