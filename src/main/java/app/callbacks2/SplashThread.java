/*
 * Waits out the splash delay on a background thread, then starts MainActivity and finishes the
 * splash screen. This happens whether the wait ends normally, is interrupted or fails; other
 * throwables are rethrown after the switch.
 */
package app.callbacks2;

import android.content.Intent;

import com.allevia.quran.SplashActivity;
import com.allevia.quran.main.MainActivity;

public final class SplashThread extends Thread {
    public final SplashActivity activity;

    public SplashThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void run() {
        SplashActivity splash = activity;
        Intent i;
        try {
            // The wait runs in 100 ms steps, so it rounds up: a delayMillis of 250 sleeps three
            // times, 300 ms in all, and zero or less does not sleep.
            for (int itt = 0; itt < splash.delayMillis; itt += 100) {
                sleep(100);
            }
        } catch (InterruptedException e) {
            i = new Intent(splash.getApplicationContext(), MainActivity.class);
            splash.startActivity(i);
            splash.finish();
            return;
        } catch (Throwable th) {
            i = new Intent(splash.getApplicationContext(), MainActivity.class);
            splash.startActivity(i);
            splash.finish();
            throw th;
        }
        i = new Intent(splash.getApplicationContext(), MainActivity.class);
        splash.startActivity(i);
        splash.finish();
    }
}
