package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.allevia.quran.hisnul_muslim_english.DuaDetailActivity;

import model.QuranVerseInfo;

/**
 * Opens the duas of the tapped group. Kind 4 (all groups) lists every dua of the group; kind 3
 * (bookmarks) lists only its starred duas.
 */
public final class PermissionDialogListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Activity activity;

    public PermissionDialogListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuranVerseInfo group = (QuranVerseInfo) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, DuaDetailActivity.class);
        intent.putExtra(DuaDetailActivity.EXTRA_KIND, kind);
        intent.putExtra(DuaDetailActivity.EXTRA_GROUP_ID, group.number);
        intent.putExtra(DuaDetailActivity.EXTRA_GROUP_TITLE, group.name);
        activity.startActivity(intent);
    }
}
