/*
 * Delivers pushes to MyFirebaseMessagingService in two ways. One starts it with an intent as the
 * system would; the others pass RemoteMessage objects built from Bundles straight to
 * onMessageReceived. Results are read from the notes content provider, default shared preferences
 * and the shadow NotificationManager. Each notification's PendingIntents are then unwrapped,
 * either to open the hadith screen or to send the share action. The note count is awaited in a
 * loop, since the save can finish after the start call returns.
 */
package com.allevia.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.allevia.ghamdi.R;
import com.allevia.quran.hadithToday.ActivityHadithToday;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.List;

import app.db.NotesContract;

/** A pushed hadith is saved (settings and a note), notified with delete and share actions, and shown by the hadith screen. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushedHadithIsSavedNotifiedAndShown() throws Exception {
        // Extras shaped like a data message: sender topic, the hadith flag, title and message.
        Intent push = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("from", "/topics/all").putExtra("hadith", "true")
                .putExtra("title", "A pushed title").putExtra("message", "A pushed hadith");
        // startCommand runs onStartCommand with flags 0 and start id 1, as the system would after
        // create.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // Waits at most 500 rounds of 10 ms, about 5 s, for the first note row.
        for (int i = 0; i < 500 && notes() == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, notes());
        assertEquals("A pushed hadith", PreferenceManager.getDefaultSharedPreferences(app).getString("saved_hadith_message", null));

        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("A pushed title", shown.extras.getString(Notification.EXTRA_TITLE));
        // Delete is the first action and share the second; the share is sent by index below.
        assertEquals(app.getString(R.string.delete), shown.actions[0].title.toString());
        assertEquals(app.getString(R.string.share_notification), shown.actions[1].title.toString());

        // getSavedIntent yields the intent the PendingIntent wraps, so the screen it opens can be
        // built from it.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        ActivityHadithToday today = Robolectric.buildActivity(ActivityHadithToday.class, open).setup().get();
        assertEquals("A pushed hadith", today.messageView.getText().toString());

        // Sending the share action and idling runs its handler, which starts a chooser and removes
        // the notification.
        shown.actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("A pushed title\nA pushed hadith", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(0, notifications.size());
    }

    /** A management message keeps its level only when this version (62) is in its range, and shows nothing without showMessage. */
    @Test
    public void managementLevelIsKeptForTheWarnedVersionsOnly() {
        // Created but never started; each message goes straight to onMessageReceived.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle message = new Bundle();
        message.putString("isManagement", "true");
        // Level 2 for versions 60 to 62 covers this version, so it is stored.
        message.putString("managementLevel", "2");
        message.putString("minWarningVersion", "60");
        message.putString("maxWarningVersion", "62");
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("Management_Level", -1));

        // The range 63 to 70 leaves this version out. Even with showMessage set, no notification
        // is posted.
        message.putString("minWarningVersion", "63");
        message.putString("maxWarningVersion", "70");
        message.putString("showMessage", "true");
        service.onMessageReceived(new RemoteMessage(message));
        // The first message wrote 2, so reading 0 shows the level was rewritten, not left alone.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("Management_Level", -1));
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    /** Two pushed messages: each notification opens its own text. */
    @Test
    public void eachNotificationOpensItsOwnMessage() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A new Bundle per message keeps the second from carrying the first one's fields.
        for (String text : new String[]{"A first hadith", "A second hadith"}) {
            Bundle message = new Bundle();
            message.putString("title", "A title");
            message.putString("message", text);
            service.onMessageReceived(new RemoteMessage(message));
            // Runs work the service posted to the main looper before the next message arrives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(2, shown.size());
        for (Notification notification : shown) {
            // Each notification's text equals the message extra of its own content intent, so the
            // two notifications do not both open the same text.
            assertEquals(notification.extras.getString(Notification.EXTRA_TEXT),
                    shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("message"));
        }
    }

    /** A notification-only message is shown also after a data message. */
    @Test
    public void aNotificationAfterADataMessageIsShown() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("title", "A title");
        data.putString("message", "A pushed hadith");
        service.onMessageReceived(new RemoteMessage(data));
        Bundle notification = new Bundle();
        // Keys with the gcm.notification prefix make this a notification payload rather than data
        // fields.
        notification.putString("gcm.notification.title", "News");
        notification.putString("gcm.notification.body", "A text");
        service.onMessageReceived(new RemoteMessage(notification));
        // Two notifications show that the second did not replace or suppress the first.
        assertEquals(2, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    /**
     * Counts every row of the notes provider; a null cursor fails the test instead of counting as
     * zero.
     */
    private int notes() {
        try (Cursor notes = app.getContentResolver().query(NotesContract.noteUri, null, null, null, null)) {
            assertNotNull(notes);
            return notes.getCount();
        }
    }
}
