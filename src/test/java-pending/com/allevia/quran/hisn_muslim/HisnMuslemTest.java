package com.allevia.quran.hisn_muslim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.allevia.ghamdi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Z1: a category button opens its azkar from azkar.sqlite; tapping a counter counts down. */
@RunWith(RobolectricTestRunner.class)
public class HisnMuslemTest {

    @Test
    public void categoryListsItsAzkarAndTheCounterCountsDown() {
        HisnMuslemActivity categories = Robolectric.buildActivity(HisnMuslemActivity.class).setup().get();
        Button third = categories.findViewById(R.id.c3);
        String title = categories.getResources().getStringArray(R.array.azkar_title)[2];
        assertEquals(title, third.getText().toString());

        third.performClick();
        Intent open = shadowOf(categories).getNextStartedActivity();
        HisnMuslemListActivity azkar = Robolectric.buildActivity(HisnMuslemListActivity.class, open).setup().get();
        assertEquals(title, ((TextView) azkar.findViewById(R.id.hisn_title)).getText().toString());
        ListView list = azkar.findViewById(R.id.listview_product);
        assertEquals(2, list.getAdapter().getCount());

        TextView counter = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_counter);
        assertEquals("3", counter.getText().toString());
        counter.performClick();
        assertEquals("2", counter.getText().toString());
    }
}
