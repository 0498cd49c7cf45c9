/*
 * A spinner whose choices are made in a multi-choice dialog over the first 115 names of the
 * Suarnames array. The checked array is shared by every dialog that showDialog builds, so ticks
 * carry over from one opening to the next.
 */
package com.allevia.quran;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

import com.allevia.ghamdi.R;

import app.prayer.DialogClickListener;

import choices.MultiChoiceClickListener;

import java.util.ArrayList;

public class MultiSpinner extends AppCompatSpinner {
	public long lastClickTime = 0L;
	public Activity activity;
	public final ArrayList<String> items = new ArrayList<String>();
	public final MultiChoiceClickListener choiceListener = new MultiChoiceClickListener(1,this);
	public final DialogClickListener okListener = new DialogClickListener(3,this);
	public final boolean[] checked;
	public final String[] names ;
	
	public MultiSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		String[] str_ = getResources().getStringArray(R.array.Suarnames);
		// The Suarnames resource must hold at least 115 entries, or arraycopy throws
		// IndexOutOfBoundsException; entries past the first 115 are dropped.
		names = new String[115];
		System.arraycopy( str_, 0, names, 0, 115 );
		// Starts all false and stays parallel to names, so index i marks names[i] as chosen; the
		// dialog writes each tick back into this array.
		checked = new boolean[115];
	}

	public final void showDialog(Activity activity) {
		// The activity is stored first, so the field is already set by the time any dialog button
		// is pressed.
		this.activity = activity;
		
		new AlertDialog.Builder(getContext())
		.setMultiChoiceItems(this.names, this.checked, this.choiceListener)
		.setPositiveButton(android.R.string.ok, okListener).show();
	}


}
