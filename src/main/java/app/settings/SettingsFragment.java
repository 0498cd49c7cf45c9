package app.settings;

import android.preference.PreferenceFragment;

/**
 * Empty PreferenceFragment. Its int constructor ignores the argument and delegates to the
 * no-argument one.
 */
public final class SettingsFragment extends PreferenceFragment {
    public SettingsFragment() {
    }

    public SettingsFragment(int unused) {
        this();
    }
}
