package com.allevia.quran.werd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.allevia.ghamdi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.azkar.AddAzkarDialog;

/** Z5: add a zikr with its count, count it down, delete it (the screen reopens on its own, and back leads to the main menu). */
@RunWith(RobolectricTestRunner.class)
public class MyAzkaarListTest {

    @Test
    public void addCountDownAndDelete() {
        MyAzkaarListActivity azkar = Robolectric.buildActivity(MyAzkaarListActivity.class).setup().get();
        ListView list = azkar.findViewById(R.id.listview_product);
        assertEquals(View.VISIBLE, azkar.findViewById(R.id.noData).getVisibility());

        azkar.findViewById(R.id.add_azkar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddAzkarDialog dialog = (AddAzkarDialog) azkar.getFragmentManager().findFragmentByTag("fragment_edit_name");
        dialog.nameInput.setText("My zikr");
        dialog.counterInput.setText("3");
        dialog.counterInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, azkar.findViewById(R.id.noData).getVisibility());

        View row = list.getAdapter().getView(0, null, list);
        TextView counter = row.findViewById(R.id.tv_counter);
        counter.performClick();
        assertEquals("2", counter.getText().toString());

        row.findViewById(R.id.delete).performClick();
        Intent reopen = shadowOf(azkar).getNextStartedActivity();
        MyAzkaarListActivity reopened = Robolectric.buildActivity(MyAzkaarListActivity.class, reopen).setup().get();
        assertEquals(0, ((ListView) reopened.findViewById(R.id.listview_product)).getAdapter().getCount());
        reopened.onBackPressed();
        assertEquals("com.allevia.quran.main.MainActivity", shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }
}
