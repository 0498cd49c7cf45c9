/*
 * Writes a three-byte file as page 307 of the quran_pages_7 images, opens the main menu three
 * times and compares the file with the bundled page307.png asset after each launch. The
 * need_indopack_copy preference decides what happens. The first launch only clears it, a launch
 * with it set back to true copies the asset over the file and clears it again, and a launch with
 * it false leaves a rewritten file untouched.
 */
package com.allevia.quran.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** An indopak page 307 on the device is replaced once by the bundled asset (not on the very first launch). */
@RunWith(RobolectricTestRunner.class)
public class Page307Test {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void theBundledPageReplacesTheOldOneOnce() throws Exception {
        // The path is under the app's external files directory. mkdirs is needed because the
        // images folder does not exist in a fresh test environment.
        File page = new File(app.getExternalFilesDir(null), "images/quran_pages_7/page307.png");
        page.getParentFile().mkdirs();
        byte[] old = {1, 2, 3};
        Files.write(page.toPath(), old);

        MainMenuTest.open();
        // the first launch only clears the flag
        assertArrayEquals(old, Files.readAllBytes(page.toPath()));
        assertFalse(prefs.getBoolean("need_indopack_copy", true));

        // Setting the flag back to true stands for a later launch that still owes the copy.
        prefs.edit().putBoolean("need_indopack_copy", true).commit();
        MainMenuTest.open();
        byte[] bundled;
        try (InputStream in = app.getAssets().open("page307.png")) {
            bundled = in.readAllBytes();
        }
        assertArrayEquals(bundled, Files.readAllBytes(page.toPath()));
        assertFalse(prefs.getBoolean("need_indopack_copy", true));

        // Rewriting the old bytes shows that the copy does not run again once the flag is false.
        Files.write(page.toPath(), old);
        MainMenuTest.open();
        assertArrayEquals(old, Files.readAllBytes(page.toPath()));
    }
}
