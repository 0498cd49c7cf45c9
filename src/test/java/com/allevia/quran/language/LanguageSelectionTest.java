/*
 * Checks the language screen in the two modes chosen by the isFromMain extra. On first run the
 * picked code and row index are saved and the welcome slides open; from the main menu the saved
 * row starts marked and the main menu reopens. A MainActivity built afterwards is checked for the
 * layout direction of the saved language.
 */
package com.allevia.quran.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;
import com.allevia.quran.WelcomeActivity;
import com.allevia.quran.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pick a language row, tap done; the choice is saved, the next screen opens and shows in that language's direction. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are the default preferences the screen writes; Robolectric starts each test with them
     * empty.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private static LanguageSelectionActivity open(boolean fromMain) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguageSelectionActivity.class).putExtra("isFromMain", fromMain);
        return Robolectric.buildActivity(LanguageSelectionActivity.class, intent).setup().get();
    }

    private static void choose(LanguageSelectionActivity screen, String name) {
        // Rows are attached only after the main looper runs, and only attached rows are searched,
        // so the wanted name must be among them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recLanguage);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.txtName)).getText())) {
                row.findViewById(R.id.mainLayout).performClick();
            }
        }
        // Done is tapped whether or not a row matched.
        screen.findViewById(R.id.imgDone).performClick();
    }

    @Test
    public void firstRunSavesTheLanguageAndOpensTheSlides() {
        LanguageSelectionActivity screen = open(false);
        choose(screen, "English");
        assertEquals("en", prefs.getString("com.allevia.quran.PREF_SELECTED_LANGUAGE", null));
        // English is row 1 of the list, and the first-run flag turns false once a language is
        // saved.
        assertEquals(1, prefs.getInt("com.allevia.quran.PREF_SELECTED_LANGUAGE_INDEX", -1));
        assertFalse(prefs.getBoolean("com.allevia.quran.LANGUAGE_SELECTED_FIRST_TIME", true));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // A fresh main menu reads the saved "en" and lays out left to right.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.LAYOUT_DIRECTION_LTR, main.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void fromTheMainMenuTheSavedRowIsMarkedAndArabicTurnsTheMenuRightToLeft() {
        prefs.edit().putString("com.allevia.quran.PREF_SELECTED_LANGUAGE", "en").putInt("com.allevia.quran.PREF_SELECTED_LANGUAGE_INDEX", 1)
                .putBoolean("com.allevia.quran.LANGUAGE_SELECTED_FIRST_TIME", false).commit();
        LanguageSelectionActivity screen = open(true);
        // The saved index 1 marks the English row before any tap.
        assertEquals(1, screen.languageAdapter.selectedPosition);
        choose(screen, "العربية");
        assertEquals("ar", prefs.getString("com.allevia.quran.PREF_SELECTED_LANGUAGE", null));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the started intent, the main menu takes the right-to-left direction of
        // Arabic.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getWindow().getDecorView().getLayoutDirection());

        screen = open(true);
        // Back from a screen opened by the menu also returns to the main menu, as done does.
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
