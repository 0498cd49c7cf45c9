package actionmode;

import androidx.appcompat.view.ActionMode;

/**
 * The hadith list's selection action mode, as its rows and the delete dialog end it.
 */
public final class SelectionActionMode {
    public final ActionMode mode;

    public SelectionActionMode(ActionMode mode) {
        this.mode = mode;
    }

    public void finish() {
        mode.finish();
    }
}
