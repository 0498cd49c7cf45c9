/*
 * Lazily created, process-wide accessor for the private shared preferences file
 * com.google.android.gms.signin. getInstance builds the single instance under a static lock.
 * getString reads a key under a per-instance lock and returns null when the key is absent.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.util.Preconditions;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPrefs {
    public final SharedPreferences prefs;
    public final ReentrantLock lock;
    public static SignInPrefs instance;
    public static final ReentrantLock instanceLock = new ReentrantLock();

    public static SignInPrefs getInstance(Context context) {
        Preconditions.checkNotNull(context);

        instanceLock.lock();
        try {
            if (instance == null)
                instance = new SignInPrefs(context.getApplicationContext());
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    public SignInPrefs(Context appContext) {
        lock = new ReentrantLock();

        prefs = appContext.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public final String getString(String key) {
        lock.lock();
        try {
            return prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
