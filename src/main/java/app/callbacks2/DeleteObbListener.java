/*
 * Clears the app cache and removes the main OBB file, then restarts the app when the first delete
 * leaves the file gone. Otherwise it retries by other means and reports failure in the help screen
 * text.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.Help;

import java.io.File;
import java.io.IOException;

public final class DeleteObbListener implements View.OnClickListener {
    public final Help help;
    
    public DeleteObbListener(Help help) {
        this.help = help;
    }

    @Override
    public void onClick(View v) {
        Context applicationContext = help.getApplicationContext();
        int initialValue = Help.DEFAULT_FLAG;
        try {
            // Cache errors are only logged, so the OBB removal still runs.
            Help.deleteRecursively(applicationContext.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        File f = new File(help.getObbDir() + "/main." + 6 + "." + help.getApplicationContext().getPackageName() + ".obb");
        f.delete();
        // The fallbacks try the canonical path, then Context.deleteFile with the bare name. If one
        // of them succeeds, no message is shown and no restart happens, since the restart sits in
        // the other branch.
        if (f.exists()) {
            try {
                f.getCanonicalFile().delete();
            } catch (IOException e) {
                if (f.exists()) {
                    help.getApplicationContext().deleteFile(f.getName());
                }
            }
            if (f.exists()) {
                help.getApplicationContext().deleteFile(f.getName());
            }
            if (f.exists())
                help.validateSoundFilesText.setText(R.string.cannot_remove_sound_files);
        } else {
            help.startActivity(Intent.makeRestartActivityTask(help.getPackageManager()
                    .getLaunchIntentForPackage(help.getApplicationContext().getPackageName()).getComponent()));
        }
    }
}
