/*
 * Opens the third category from HisnMuslemActivity and replays its started intent into
 * HisnMuslemListActivity, which must show the same title and two azkar. Tapping a row's counter
 * lowers it and advances the row's progress bar; share wraps the text in a chooser and copy puts
 * it on the clipboard. A second test opens a category directly by its "code" extra, shows that a
 * tap at zero restarts the count, and turns on the vibrate switch, after which a tap vibrates. The
 * switch's state is still set in a new activity.
 */
package com.allevia.quran.hisn_muslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.allevia.ghamdi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A category button opens its azkar from azkar.sqlite; tapping a counter counts down; share and copy. */
@RunWith(RobolectricTestRunner.class)
public class HisnMuslemTest {

    @Test
    public void categoryListsItsAzkarAndTheCounterCountsDown() {
        HisnMuslemActivity categories = Robolectric.buildActivity(HisnMuslemActivity.class).setup().get();
        Button third = categories.findViewById(R.id.c3);
        // Button c3 carries the third title, at index 2 of the azkar_title array.
        String title = categories.getResources().getStringArray(R.array.azkar_title)[2];
        assertEquals(title, third.getText().toString());

        third.performClick();
        // The click only records the start, so the list activity is built from that recorded
        // intent.
        Intent open = shadowOf(categories).getNextStartedActivity();
        HisnMuslemListActivity azkar = Robolectric.buildActivity(HisnMuslemListActivity.class, open).setup().get();
        assertEquals(title, ((TextView) azkar.findViewById(R.id.hisn_title)).getText().toString());
        ListView list = azkar.findViewById(R.id.listview_product);
        assertEquals(2, list.getAdapter().getCount());

        // Idling lets the ListView lay out its rows, so getChildAt returns a view.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(1);
        TextView counter = row.findViewById(R.id.tv_counter);
        assertEquals("3", counter.getText().toString());
        // Each tap lowers the counter by one, and the bar counts taps done: from 3, one tap gives
        // 2 on the counter and 1 on the bar.
        counter.performClick();
        assertEquals("2", counter.getText().toString());
        assertEquals(1, ((ProgressBar) row.findViewById(R.id.barTimer)).getProgress());

        String text = ((TextView) row.findViewById(R.id.tv_product_name)).getText().toString();
        row.findViewById(R.id.share).performClick();
        Intent share = shadowOf(azkar).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is inside the chooser's wrapped intent and starts with the row's text followed
        // by a blank line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(text + "\n\n"));
        row.findViewById(R.id.copy).performClick();
        assertEquals(text, ((ClipboardManager) azkar.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    /** A tap on zero starts the row again from its full count; the vibrate switch is saved, and the counter then vibrates. */
    @Test
    public void counterRestartsAtZeroAndTheVibrateSwitchIsKept() {
        // Code 3 opens that category directly, without the categories screen; its first row starts
        // at a count of 1.
        Intent open = new Intent().putExtra("code", 3);
        HisnMuslemListActivity azkar = Robolectric.buildActivity(HisnMuslemListActivity.class, open).setup().get();
        ListView list = azkar.findViewById(R.id.listview_product);
        // getView builds the row directly, so no layout pass is needed.
        View row = list.getAdapter().getView(0, null, list);
        TextView counter = row.findViewById(R.id.tv_counter);
        ProgressBar bar = row.findViewById(R.id.barTimer);
        assertEquals("1", counter.getText().toString());
        counter.performClick();
        assertEquals("0", counter.getText().toString());
        assertEquals(1, bar.getProgress());
        // A tap at zero restarts the row from its full count: 0 goes back to 1 and the bar returns
        // to 0.
        counter.performClick();
        assertEquals("1", counter.getText().toString());
        assertEquals(0, bar.getProgress());

        Vibrator vibrator = (Vibrator) azkar.getSystemService(Context.VIBRATOR_SERVICE);
        // No vibration has happened yet because the switch is off.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        ((SwitchCompat) azkar.findViewById(R.id.vibrate_mode)).setChecked(true);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_counter).performClick();
        // With the switch on, a counter tap vibrates for 100 ms.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        shadowOf(Looper.getMainLooper()).idle();

        HisnMuslemListActivity again = Robolectric.buildActivity(HisnMuslemListActivity.class, open).setup().get();
        // The switch state saved by the first activity is read back by a new one.
        assertTrue(((SwitchCompat) again.findViewById(R.id.vibrate_mode)).isChecked());
    }
}
