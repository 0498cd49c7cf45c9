/*
 * Shows a dialog with a name field and a count field. When an editor action fires on either field
 * and both are non-blank, it inserts the pair as a row in two databases, asks the host activity to
 * refresh its list, and closes. onCreateView must run first, since it binds both fields and
 * registers this dialog as their editor-action listener. The host activity must be a
 * MyAzkaarListActivity, because the action handler casts to it.
 */
package app.azkar;

import android.app.DialogFragment;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.allevia.ghamdi.R;
import com.allevia.quran.werd.MyAzkaarListActivity;

import app.db.AppDatabaseHelper;

public final class AddAzkarDialog extends DialogFragment implements TextView.OnEditorActionListener {
    public EditText nameInput;
    public EditText counterInput;

    public AddAzkarDialog() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_azkar, container);

        nameInput = view.findViewById(R.id.newazkar);
        counterInput = view.findViewById(R.id.counter);

        nameInput.setOnEditorActionListener(this);
        // Focus goes to the name field and the window asks for a visible soft keyboard, so typing
        // can start at once.
        nameInput.requestFocus();
        counterInput.setOnEditorActionListener(this);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getDialog().setTitle(getString(R.string.adding_zikr));
        return view;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String rawZikrName = nameInput.getText().toString();
        String rawZikrCounter = counterInput.getText().toString();
        String zikrName = rawZikrName.trim();
        String zikrCounter = rawZikrCounter.trim();

        // A field that is blank after trimming returns false, which keeps the dialog open and
        // leaves the event unhandled. For example, a name of three spaces inserts nothing.
        if (zikrName.isEmpty() || zikrCounter.isEmpty()) {
            return false;
        }

        MyAzkaarListActivity activity = (MyAzkaarListActivity) getActivity();
        // The untrimmed text is what gets stored, so spaces around a name the user typed end up in
        // both tables.
        String newName = nameInput.getText().toString();
        String newCounter = counterInput.getText().toString();
        MyAzkaarListActivity azkaarListActivity = (MyAzkaarListActivity) activity;

        SQLiteOpenHelper sqLiteOpenHelper = new AppDatabaseHelper(azkaarListActivity.getApplicationContext(), "My_Azkar");
        SQLiteOpenHelper sqLiteOpenHelper1 = new AppDatabaseHelper(azkaarListActivity.getApplicationContext(), "My_Azkar_temp");

        // Store the new zikr in both the saved list and its working copy
        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("detname", newName);
        values.put("detcounter", newCounter);
        db.insert("details", null, values);
        db.close();

        SQLiteDatabase tempDb = sqLiteOpenHelper1.getWritableDatabase();
        ContentValues tempValues = new ContentValues();
        tempValues.put("detname", newName);
        tempValues.put("detcounter", newCounter);
        tempDb.insert("details", null, tempValues);
        tempDb.close();

        azkaarListActivity.refreshList();

        // dismiss runs only after both inserts and the refresh, and returning true marks the
        // action as handled.
        dismiss();
        return true;
    }

    /**
     * Takes an int that is never stored or read.
     */
    public AddAzkarDialog(int flag) {
    }
}
