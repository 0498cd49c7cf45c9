package app.reader.dialogs;

import android.content.Context;

import app.ui.peacedialog.PeaceDialog;
import app.ui.peacedialog.PeaceDialogController;

import com.allevia.quran.reader.activities.ActivityReader;

/**
 * The verse sheet's share dialog: shows the text of the verse that loadVerse gives its controller
 * and shares it (SettingsController).
 */
public final class ShareDialog extends PeaceDialog {
    public final ActivityReader reader;
    /** PeaceDialog's controller, as the SettingsController it is. */
    public final SettingsController controller;

    public ShareDialog(ActivityReader reader) {
        super(reader);
        this.reader = reader;
        this.controller = (SettingsController) super.controller;
        setOnDismissListener(new DismissAction(0, this));
    }

    @Override
    public PeaceDialogController createController(Context context, PeaceDialog dialog) {
        return new SettingsController(context, (ShareDialog) dialog);
    }
}
