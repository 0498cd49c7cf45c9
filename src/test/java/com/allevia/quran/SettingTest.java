/*
 * Starts Setting from an explicit intent and checks what it writes to default shared preferences.
 * Switches are saved under their keys, and each tap on plus or minus shows a toast while the date
 * adjustment stays within -1 to 1. A second instance reads the saved state back, and the language
 * row opens language selection. tap clears the throttle and earlier toasts, then returns the
 * adjustment text joined to the toast text.
 */
package com.allevia.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.allevia.ghamdi.R;
import com.allevia.quran.language.LanguageSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Setting (started as Android would; nothing in the app opens it): switches saved, the Hijri adjustment kept within -1..1, the language row. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private static String tap(Setting setting, int id) {
        setting.lastClickTime = 0; // toasts are throttled to one per 2 s
        // Cleared so each tap's toast is read alone and a previous one is never picked up.
        ShadowToast.reset();
        setting.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For a step from 0 to 1 this returns "1" plus the restart toast; at the limit it returns
        // "1" plus the limit toast.
        return setting.dateAdjustText.getText() + " " + ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void switchesAreSavedAndTheAdjustmentStaysWithinOneDay() {
        Setting setting = Robolectric.buildActivity(Setting.class, new Intent(app, Setting.class)).setup().get();
        // Defaults before any change: shuffle on, loop off.
        assertTrue(setting.shuffleSwitch.isChecked());
        assertFalse(setting.loopSwitch.isChecked());
        setting.loopSwitch.performClick();
        assertTrue(prefs.getBoolean("loop", false));
        setting.shuffleSwitch.performClick();
        assertFalse(prefs.getBoolean("Shuffle", true));
        // Turning shuffle off also disables the loop switch.
        assertFalse(setting.loopSwitch.isEnabled());
        setting.notificationSwitch.performClick();
        assertFalse(prefs.getBoolean("receive_notification", true));

        String restart = " " + app.getString(R.string.storage_permission_please_restart);
        String limit = " " + app.getString(R.string.calendar_adjustment);
        // The first plus moves 0 to 1; the second stays at 1 and shows the limit toast instead.
        assertEquals("1" + restart, tap(setting, R.id.plus));
        assertEquals("1" + limit, tap(setting, R.id.plus));
        assertEquals(1, prefs.getInt("com.allevia.quran.PREF_DATE_ADJUSTMENT", 0));
        // Minus steps 1 to 0 and then to -1; the third tap is refused.
        assertEquals("0" + restart, tap(setting, R.id.minus));
        assertEquals("-1" + restart, tap(setting, R.id.minus));
        assertEquals("-1" + limit, tap(setting, R.id.minus));
        assertEquals(-1, prefs.getInt("com.allevia.quran.PREF_DATE_ADJUSTMENT", 0));

        // A new instance shows the stored -1 and the loop switch as saved.
        setting = Robolectric.buildActivity(Setting.class, new Intent(app, Setting.class)).setup().get();
        assertEquals("-1", setting.dateAdjustText.getText().toString());
        assertTrue(setting.loopSwitch.isChecked());
        setting.findViewById(R.id.setting_language).performClick();
        Intent language = shadowOf(setting).getNextStartedActivity();
        assertEquals(LanguageSelectionActivity.class.getName(), language.getComponent().getClassName());
        // The language screen is told it came from the main path, and Setting finishes behind it.
        assertTrue(language.getBooleanExtra("isFromMain", false));
        assertTrue(setting.isFinishing());
    }
}
