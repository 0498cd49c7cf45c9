/*
 * Builds the main menu, checks that it requested the notification permission with request code
 * 125, and then feeds results straight into onRequestPermissionsResult while watching
 * main.bottomSheetDialog. Whether the system may still show a rationale decides the outcome. With
 * a rationale nothing is shown; without one the sheet appears, and both the close and details
 * buttons dismiss it and leave the field null. A grant that arrives while the sheet is open hides
 * that sheet.
 */
package com.allevia.quran.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.allevia.ghamdi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** On API 33+ the main menu asks for notifications; a final denial shows the sheet with close and details. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSheetTest {
    /**
     * These are the permission and result arrays that a real denial delivers, passed back into the
     * activity by hand.
     */
    private static final String[] POST = {"android.permission.POST_NOTIFICATIONS"};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    @Test
    public void deniedForGoodShowsTheSheetWithCloseAndDetails() {
        // setup runs the lifecycle through resume, and the request is already recorded by that
        // point.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(125, request.requestCode);
        assertArrayEquals(POST, request.requestedPermissions);

        // the system may still ask, and this is an early launch: nothing is shown, even with notifications off
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(POST[0], true);
        shadowOf(main.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        main.onRequestPermissionsResult(125, POST, DENIED);
        assertNull(main.bottomSheetDialog);

        // A false rationale models a denial that the system will not ask about again, which is the
        // case that shows the sheet.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(POST[0], false);
        main.onRequestPermissionsResult(125, POST, DENIED);
        assertTrue(main.bottomSheetDialog.isShowing());
        main.bottomSheetDialog.findViewById(R.id.bt_close).performClick();
        // Idling runs the work the click posted to the main thread, so the toast and the cleared
        // field can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.rejected_permissions), ShadowToast.getTextOfLatestToast());
        assertNull(main.bottomSheetDialog);

        main.onRequestPermissionsResult(125, POST, DENIED);
        main.bottomSheetDialog.findViewById(R.id.bt_details).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        // The queue may still hold activities the menu started earlier, so entries are skipped
        // until the app-details settings screen appears.
        while (!"android.settings.APPLICATION_DETAILS_SETTINGS".equals(settings.getAction())) {
            settings = shadowOf(main).getNextStartedActivity();
        }
        // The settings screen is opened for this app's own package.
        assertEquals("package:com.allevia.ghamdi", settings.getDataString());
        assertNull(main.bottomSheetDialog);

        main.onRequestPermissionsResult(125, POST, DENIED);
        // The sheet is held in a local variable so the check looks at the sheet that was showing,
        // whatever the field holds after the grant.
        Dialog sheet = main.bottomSheetDialog;
        main.onRequestPermissionsResult(125, POST, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
    }
}
