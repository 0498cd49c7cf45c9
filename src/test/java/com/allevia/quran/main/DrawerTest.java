/*
 * Opens and closes the main menu's navigation drawer by tapping the toolbar button, which is found
 * by its content description. The test also checks that this description switches between the open
 * string and the close string.
 */
package com.allevia.quran.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.allevia.ghamdi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

/** The toolbar's menu button opens the drawer and closes it again. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /** The drawer slides as it is drawn; the host draws no frames by itself. */
    private static void slide(View root) {
        // A bitmap the size of the decor view gives draw() a canvas to paint on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Three frames, each followed by 500 ms of looper time, let the slide settle.
        for (int frame = 0; frame < 3; frame++) {
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    @Test
    public void theToolbarButtonOpensAndClosesTheDrawer() {
        MainActivity main = MainMenuTest.open();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals(main.getString(R.string.navigation_drawer_open), toolbar.getNavigationContentDescription());
        ArrayList<View> buttons = new ArrayList<>();
        // The navigation button is found by matching its content description; buttons.get(0) is
        // the first match.
        toolbar.findViewsWithText(buttons, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);

        // The same button both opens and closes the drawer.
        buttons.get(0).performClick();
        slide(main.getWindow().getDecorView());
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Once the drawer is open, the button's description switches to the close string, and it
        // switches back after closing.
        assertEquals(main.getString(R.string.navigation_drawer_close), toolbar.getNavigationContentDescription());

        buttons.get(0).performClick();
        slide(main.getWindow().getDecorView());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(main.getString(R.string.navigation_drawer_open), toolbar.getNavigationContentDescription());
    }
}
