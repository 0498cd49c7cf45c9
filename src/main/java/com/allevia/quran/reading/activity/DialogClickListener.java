/*
 * Handles dialog button clicks for several screens, and the kind fixed at construction picks the
 * action. Host and payload are cast to the types that action expects. Kind 1 answers a web page's
 * prompt with typed text. Kinds 0 and 2 ask for runtime permissions from the reading or compass
 * screen. Kind 3 deletes the selected alert rows and ends selection mode, and any other kind
 * copies typed text into the Subha counter's label. A mismatched host or payload type fails only
 * when the button is clicked.
 */
package com.allevia.quran.reading.activity;

import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import actionmode.SelectionActionMode;

import com.allevia.quran.compass.CompassActivity;
import com.allevia.quran.sebhah.Subha;
import selection.SelectionTracker;

import app.db.AlertsContract;
import app.db.ResultRegistry;
import app.db.HadithListFragment;

import java.util.ArrayList;
import java.util.List;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object host;

    public DialogClickListener(Object host, int kind, Object payload) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    /**
     * This prompt variant sets kind 1, so onClick confirms the prompt with the edit text's
     * contents.
     */
    public DialogClickListener(JsPromptResult jsPromptResult, EditText editText) {
        this.kind = 1;
        this.payload = jsPromptResult;
        this.host = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 1:
                JsPromptResult jsPromptResult = (JsPromptResult) this.payload;
                EditText editText = (EditText) this.host;
                jsPromptResult.confirm(editText.getText().toString());
                return;
            case 0:
                List permissionList = (List) this.payload;
                // The payload list is copied into a String array because requestPermissions takes
                // an array; request code 124 is passed back to the activity's permission result
                // callback.
                String[] permissions = (String[]) permissionList.toArray(new String[permissionList.size()]);
                QuranReadingActivity quranReadingActivity = (QuranReadingActivity) this.host;
                androidx.core.app.ActivityCompat.requestPermissions(quranReadingActivity, permissions, 124);
                return;
            case 2:
                List compassPermissionList = (List) this.payload;
                String[] compassPermissions = (String[]) compassPermissionList.toArray(new String[compassPermissionList.size()]);
                CompassActivity compassActivity = (CompassActivity) this.host;
                // Works like kind 0, but for the compass screen and with request code 120.
                androidx.core.app.ActivityCompat.requestPermissions(compassActivity, compassPermissions, 120);
                return;
            case 3:
                HadithListFragment hadithListFragment = (HadithListFragment) this.host;
                Context hostContext = hadithListFragment.getHostContext();
                // With no context or resolver nothing is deleted, yet the dialog is still
                // dismissed and the selection cleared below.
                if (hostContext != null && hostContext.getContentResolver() != null) {
                    ArrayList selectedPositions = hadithListFragment.selectionTracker.selectedPositions();
                    for (int index = 0; index < selectedPositions.size(); index++) {
                        int position = ((Integer) selectedPositions.get(index)).intValue();
                        // Each selected position indexes the adapter's items, and the item's id is
                        // appended to the alert URI, so an id of 15 deletes alertUri/15.
                        int itemId = ((ResultRegistry) hadithListFragment.adapter.items.get(position)).id;
                        Uri itemUri = ContentUris.withAppendedId(AlertsContract.alertUri, itemId);
                        hadithListFragment.getHostContext().getContentResolver().delete(itemUri, null, null);
                    }
                }
                dialogInterface.dismiss();
                ((SelectionActionMode) this.payload).finish();
                // The selection is cleared only after the deletions, since the loop reads its
                // positions from this tracker.
                SelectionTracker tracker = hadithListFragment.selectionTracker;
                tracker.selected.clear();
                tracker.refreshRows();
                return;
            default:
                String text = ((EditText) this.payload).getText().toString();
                ((Subha) this.host).dhikrView.setText(text);
                return;
        }
    }
}
