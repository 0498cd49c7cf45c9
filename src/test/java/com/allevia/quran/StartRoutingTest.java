/*
 * Launches SplashActivity three times with the launcher intent and changes one stored flag between
 * launches, so each launch takes the next routing branch. The first launch goes to language
 * selection, the second to the welcome slides, and the third stays on the splash and later opens
 * the main menu. The flags are written in this order because each later branch is reached only
 * once the earlier flag has been cleared.
 */
package com.allevia.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevia.ghamdi.R;
import com.allevia.quran.language.LanguageSelectionActivity;
import com.allevia.quran.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's SplashActivity routes a first run to the language list, then the slides, then the splash and the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {
    /**
     * Preferences written through this application are read again by the next launch() in the same
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Uses the package's launcher intent, so SplashActivity gets the intent it would get from the
     * home screen; setup() runs create, start and resume, so routing done in those callbacks has
     * already happened when this returns.
     */
    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    @Test
    public void firstRunLanguageThenSlidesThenSplashAndMainMenu() throws Exception {
        SplashActivity splash = launch();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LanguageSelectionActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so this passes only when the extra is present and set to false.
        assertFalse(next.getBooleanExtra("isFromMain", true));
        assertTrue(splash.isFinishing());

        // commit() writes synchronously, so the very next launch already reads the cleared flag.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("com.allevia.quran.LANGUAGE_SELECTED_FIRST_TIME", false).commit();
        splash = launch();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // The same file and key that WelcomeTest checks; clearing it lets the third launch stay on
        // the splash screen.
        app.getSharedPreferences("intro_slider-welcome", 0).edit().putBoolean("IsFirstTimeLaunch", false).commit();
        splash = launch();
        assertFalse(splash.isFinishing());
        assertEquals(" V6.2", ((TextView) splash.findViewById(R.id.help_version_title)).getText().toString());
        Intent main = null;
        // SplashThread waits 2 s on its own thread, then opens the main menu.
        for (int i = 0; i < 60 && main == null; i++) {
            Thread.sleep(50);
            // Runs whatever the splash thread has posted to the main looper before the started
            // activity is checked.
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(app).getNextStartedActivity();
            // The first 30 rounds cover about 30 × 50 ms = 1.5 s, which is under the 2 s wait, so
            // a start there means the splash closed too early; later rounds only keep polling
            // until about 3 s have passed.
            if (i < 30) {
                assertNull("the splash shows for 2 s", main);
            }
        }
        assertNotNull(((ImageView) splash.findViewById(R.id.image_v)).getDrawable());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
