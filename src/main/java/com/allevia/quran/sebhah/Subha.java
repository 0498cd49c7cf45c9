/*
 * Four buttons share one click handler that branches on the view id. Tap and reset change an
 * in-memory count and write it to the counter view, edit opens a dialog prefilled with the current
 * dhikr, and back acts like the system back key.
 */
package com.allevia.quran.sebhah;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allevia.ghamdi.R;
import com.allevia.quran.reading.activity.DialogClickListener;

/**
 * Tasbih counter: each tap on the count button adds one, reset starts again at zero, and edit
 * replaces the dhikr text.
 */
public class Subha extends Activity implements View.OnClickListener {

    public TextView dhikrView;
    public TextView counterView;
    /**
     * Starts at 0 as an int field. Until the first tap or reset, the counter view keeps whatever
     * text the layout gives it.
     */
    public int count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subha);

        dhikrView = findViewById(R.id.subha_dhikr);
        counterView = findViewById(R.id.subha_counter);
        findViewById(R.id.subha_tap).setOnClickListener(this);
        findViewById(R.id.subha_reset).setOnClickListener(this);
        findViewById(R.id.subha_edit).setOnClickListener(this);
        findViewById(R.id.subha_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.subha_tap) {
            count++;
            // String.valueOf is needed because setText(int) would take the number as a string
            // resource id, not as text.
            counterView.setText(String.valueOf(count));
        } else if (id == R.id.subha_reset) {
            count = 0;
            counterView.setText(String.valueOf(count));
        } else if (id == R.id.subha_edit) {
            EditText editText = new EditText(this);
            // The field is prefilled with the current dhikr, so pressing OK without typing leaves
            // the text as it was.
            editText.setText(dhikrView.getText());
            // The OK button hands the typed text to DialogClickListener's default kind, which sets
            // it on dhikrView.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.subha_edit)
                    .setView(editText)
                    .setPositiveButton(android.R.string.ok, new DialogClickListener(this, 4, editText))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else if (id == R.id.subha_back) {
            // Back goes through onBackPressed, so it behaves exactly like the system back key.
            onBackPressed();
        }
    }
}
