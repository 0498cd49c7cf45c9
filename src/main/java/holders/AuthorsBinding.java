package holders;

import app.reader.dialogs.AuthorsViewController;

import com.allevia.quran.reader.activities.ActivityReader;

/**
 * The reader's footnotes sheet, made once, and the reader it shows on (ActivityReader.authorsBinding).
 */
public final class AuthorsBinding {
    public final ActivityReader activity;
    public final AuthorsViewController controller;

    public AuthorsBinding(ActivityReader activity, AuthorsViewController controller) {
        this.activity = activity;
        this.controller = controller;
    }
}
