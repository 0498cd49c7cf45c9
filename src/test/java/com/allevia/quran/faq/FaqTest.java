/*
 * Opens the Faq activity and lets the main looper run for two seconds after each tap, so posted
 * scrolls and button rotations can finish. It opens section 2 and checks that it appears, that its
 * arrow turns, that it fits in the scroll window and that section 5 stays closed. It then closes
 * section 2 with its hide button and opens section 9, which lies further down and so must scroll
 * the view.
 */
package com.allevia.quran.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** An FAQ section opens below its question, scrolls only as far as needed to show it whole, and its hide button closes it again. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {
    private static void settle() {
        // Advances the main looper clock by 2 s, running the delayed scroll and animation work
        // queued by a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void assertInWindow(Faq faq, View answer) {
        int top = faq.nestedScrollView.getScrollY();
        // Compares the answer's top and bottom with the window from scrollY to scrollY plus
        // height; this holds only when the answer's parent is the scrolled content, because getTop
        // is relative to the parent.
        assertTrue(answer.getTop() >= top && answer.getBottom() <= top + faq.nestedScrollView.getHeight());
    }

    @Test
    public void aSectionOpensScrollsIntoViewAndHides() {
        Faq faq = Robolectric.buildActivity(Faq.class, new Intent(RuntimeEnvironment.getApplication(), Faq.class)).setup().get();
        settle();
        assertEquals(View.GONE, faq.expandText2Layout.getVisibility());
        assertEquals(0, faq.nestedScrollView.getScrollY());

        faq.toggleText2Button.performClick();
        settle();
        assertEquals(View.VISIBLE, faq.expandText2Layout.getVisibility());
        // An open section shows its arrow turned by 180°.
        assertEquals(180f, faq.toggleText2Button.getRotation(), 0f);
        assertTrue(faq.expandText2Layout.getHeight() > 0);
        assertInWindow(faq, faq.expandText2Layout);
        assertEquals(View.GONE, faq.expandText5Layout.getVisibility());

        faq.hideText2Button.performClick();
        settle();
        assertEquals(View.GONE, faq.expandText2Layout.getVisibility());
        assertEquals(0f, faq.toggleText2Button.getRotation(), 0f);

        faq.toggleText9Button.performClick();
        settle();
        // Section 9 lies below the first screen, so opening it must move the scroll position away
        // from 0.
        assertTrue(faq.nestedScrollView.getScrollY() > 0);
        assertInWindow(faq, faq.expandText9Layout);
    }
}
