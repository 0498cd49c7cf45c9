package snackbar;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

/**
 * Material's Snackbar as the app calls it: made with a view and a text (long duration), an action given by
 * its listener alone, and the bar's view as a field. Snackbar cannot be subclassed, so this holds one.
 */
public final class SnackbarHelper {
    public final Snackbar snackbar;
    public final ViewGroup view;
    public final ViewGroup snackbarView;

    public SnackbarHelper(Snackbar snackbar) {
        this.snackbar = snackbar;
        this.view = (ViewGroup) snackbar.getView();
        this.snackbarView = this.view;
    }

    public static SnackbarHelper make(View anchor, CharSequence text) {
        return new SnackbarHelper(Snackbar.make(anchor, text, Snackbar.LENGTH_LONG));
    }

    /** The callers give no action label; the action shows the platform's "OK". */
    public SnackbarHelper setAction(View.OnClickListener listener) {
        snackbar.setAction(android.R.string.ok, listener);
        return this;
    }

    public void show() {
        snackbar.show();
    }

    public void dismiss() {
        snackbar.dismiss();
    }
}
