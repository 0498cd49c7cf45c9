/*
 * Wraps one boolean SharedPreferences entry with an in-memory copy. get loads the value from
 * storage on its first call only, and set writes through with apply and updates the copy.
 */
package app.measurement;

import android.content.SharedPreferences;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

public final class BooleanPrefSetting {
    public final LifecycleState owner;
    public final String key;
    public final boolean defaultValue;
    public boolean initialized;
    public boolean cachedValue;

    /**
     * After the first load, later reads never consult the preferences again, so a value written to
     * the same key by other code is not seen.
     */
    public final boolean get() {
        if (!initialized) {
            this.initialized = true;
            this.cachedValue = owner.getPreferences().getBoolean(this.key, this.defaultValue);
        }

        return this.cachedValue;
    }

    public final void set(boolean value) {
        SharedPreferences.Editor edit = owner.getPreferences().edit();
        edit.putBoolean(this.key, value);
        edit.apply();

        this.cachedValue = value;
    }

    public BooleanPrefSetting(LifecycleState owner, String key, boolean defaultValue) {
        Objects.requireNonNull(owner);

        this.owner = owner;

        Preconditions.e(key);

        this.key = key;
        this.defaultValue = defaultValue;
    }
}
