package ui;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.allevia.quran.Activity_offline;

import java.util.ArrayList;

import app.callbacks2.SearchTextWatcher;

/**
 * A tap on a sura of Activity_offline plays it. Kind 1 serves the filtered list of the search
 * (target the SearchTextWatcher, arg the sura index of each row); kind 2 the list of the group
 * (target the screen, arg the group's stored sura indexes, or null for all suras).
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final Object target;
    public final int kind;
    public final Object arg;

    public ItemClickHandler(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity_offline activity;
        if (kind == 1) {
            activity = (Activity_offline) ((SearchTextWatcher) target).target;
            activity.currentSura = (Integer) ((ArrayList) arg).get(position);
        } else {
            activity = (Activity_offline) target;
            String[] suras = (String[]) arg;
            activity.currentSura = suras != null ? Integer.parseInt(suras[position]) : position;
        }
        // Below Android 11 the audio pack may sit in shared storage, which needs the permissions.
        if (Build.VERSION.SDK_INT < 30 && !activity.hasStoragePermissions()) {
            activity.requestStoragePermissions();
        } else {
            activity.startPlayback();
        }
    }
}
