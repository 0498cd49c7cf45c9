/*
 * Re-applies a fixed system UI visibility value to the view whenever a visibility change arrives
 * with bit 4 of its flags cleared; both modes behave the same.
 */
package com.allevia.quran.reading.activity;

import android.view.View;

public final class ImmersiveUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final int mode;
    public final View view;

    public ImmersiveUiListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onSystemUiVisibilityChange(int flags) {
        switch (this.mode) {
            case 0:
                // Only changes with bit 4 clear trigger the reset; any other change leaves the
                // view as it is.
                if ((flags & 4) == 0) {
                    this.view.setSystemUiVisibility(5894);
                }
                break;
            default:
                if ((flags & 4) == 0) {
                    this.view.setSystemUiVisibility(5894);
                }
                break;
        }
    }
}
