/*
 * Keeps the offset as an int in memory and writes it to the preference store on every set. The
 * value is loaded once, when the preference is attached. Both constructors use the
 * dialog_time_offset layout.
 */
package com.allevia.quran.prayer.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import com.allevia.ghamdi.R;

/**
 * A prayer's offset in minutes, stored as an int. Being a dialog preference, a click reaches the
 * fragment's onDisplayPreferenceDialog, which shows dialogs.TimeOffsetDialog.
 */
public class SeekBarPreference extends DialogPreference {
    /**
     * Only onSetInitialValue and setValue write this, so it matches the value last persisted.
     */
    private int value;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.dialog_time_offset);
    }

    public SeekBarPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDialogLayoutResource(R.layout.dialog_time_offset);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Reads android:defaultValue as an int.
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        // A stored value wins over the default. When no default is given, an offset that was never
        // stored starts at 0.
        value = getPersistedInt(defaultValue == null ? 0 : (Integer) defaultValue);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        persistInt(value);
        // notifyChanged lets the preference screen redraw this row with the new value.
        notifyChanged();
    }
}
