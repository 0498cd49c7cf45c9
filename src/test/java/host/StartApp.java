package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.solravia.data.google.OfflinePlayerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

/**
 * The start command: the host's part of starting the app, as Android does it. It starts the
 * launcher activity of the manifest's MAIN/LAUNCHER filter, then each activity the app starts in
 * turn; for each screen it saves a screenshot (target/screens/NN-Name.png, an open dialog in
 * NN-Name-dialog.png) and prints the texts on screen with their id names, the open dialog, any new toast,
 * the app's last notification and its pending alarms.
 * -Dtaps=a,b,... acts on what shows of the current screen (on its open dialog first), in order; a
 * disabled view does nothing:
 * <ul>
 * <li>"lireQuran": taps the view of that id name, else the tool bar's menu item of that id;
 * <li>"text=Some label": taps the view showing that text (else the first whose text holds it),
 *     scrolling the page or list to it, or its list row;
 * <li>"long=lireQuran", "long=text=Some label": a finger held there past the long-press time;
 * <li>"swipe=left", "swipe=right": a finger drawn that way across the first pages or list that can
 *     scroll so;
 * <li>"id=words": types the words into that field; a spinner selects that item, a time picker is set
 *     to HH:MM, a seek bar (or another control, in percent of its width) is touched at that value;
 *     framework ids such as timePicker count too;
 * <li>"field=words": types into the open dialog's first field, which may have no id;
 * <li>"enter=id": the keyboard's action key on that field;
 * <li>"nav": the tool bar's navigation button;
 * <li>"notification", "notification=Label" or "notification=2": taps the app's last notification's body, or
 *     that action of it (by its label or number);
 * <li>"push=key:value;key:value": a push message with that data arrives through the messaging service;
 * <li>"alarm", "alarm=word": the app's next alarm (whose intent holds the word) goes off now, at the
 *     machine's time (the clock is not moved);
 * <li>"broadcast=action": the system sends that broadcast (android.intent.action.BOOT_COMPLETED, ...,
 *     after dropping the app's alarms);
 * <li>"turn=90": the user, holding the phone flat, turns its top to that bearing (its compass sensors report it);
 * <li>"wait": the user waits a moment; "back": the back key (to the open dialog first); "launch": the
 *     app's icon in the launcher, again.
 * </ul>
 * A screen started for a result hands its result back to the screen beneath when it finishes. The
 * device answers the app's permission requests with "allow" (with -Ddeny=WORD, "deny" to those of a
 * permission whose name holds that word), allows the special accesses the app
 * sends the user to (display over other apps, exact alarms; the user then comes back), and reports
 * its position at -Dlocation=lat,lon (default in Makkah, off the Kaaba) and its clock in the zone
 * -Dzone (default Asia/Riyadh); with -DaudioPack=true the store
 * has installed the app's audio pack (OfflinePlayerTest's, of suras 1 to 3); it has external storage,
 * plays any media, and runs the app's services (one instance each, made when first started or
 * bound, each bind answered by its own service, and destroyed once stopped and unbound).
 *
 *   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dtaps=...]
 */
@RunWith(StartApp.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = {StartApp.Binds.class, StartApp.Binders.class})
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Location where = new Location(LocationManager.GPS_PROVIDER);
    private static final Map<String, Service> services = new HashMap<>();
    private final Map<String, Integer> started = new HashMap<>();
    private int startId;
    private int shots;
    private int toasts;

    @Test
    public void start() throws Exception {
        String[] place = System.getProperty("location", "21.3891,39.8579").split(",");
        where.setLatitude(Double.parseDouble(place[0]));
        where.setLongitude(Double.parseDouble(place[1]));
        where.setTime(System.currentTimeMillis());
        // The device: external storage and a media player that can play what it is given.
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "external").getPath());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Its compass: an accelerometer and a magnetic field sensor ("turn=" gives their readings).
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        if (Boolean.getBoolean("audioPack")) {
            // The audio pack, as the store installs it beside the app (the app's own download of it is refused).
            OfflinePlayerTest.writeAudioPack(new File(app.getObbDir(), "main.6." + app.getPackageName() + ".obb"));
        }
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        taps.removeIf(String::isEmpty);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Screen next = new Screen(null, launcher, false);
        List<Screen> open = new ArrayList<>();
        while (true) {
            Screen top = open.isEmpty() ? null : open.get(open.size() - 1);
            if (next == null && !taps.isEmpty() && taps.get(0).equals("launch")) {
                System.out.println("== tap " + taps.remove(0));
                next = new Screen(null, launcher, false);
            }
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("== start " + type.getName() + " " + next.intent);
                if (top != null) {
                    top.controller.pause();
                }
                next.controller = Robolectric.buildActivity(type, next.intent).setup();
                next.activity = next.controller.get();
                if (top != null) {
                    top.controller.stop();
                    top.covered = true;
                }
                open.add(next);
            } else if (top != null && !taps.isEmpty()) {
                tap(top.activity, taps.remove(0));
            } else {
                break;
            }
            boolean fresh = open.get(open.size() - 1) != top;
            next = settle(open.get(open.size() - 1));
            if (fresh && next != null) {
                // A screen that starts another before it settles (the splash screen) is seen before it goes.
                show(open.get(open.size() - 1).activity);
            }
            // A finished screen is destroyed; the screen it uncovers gets its result, then comes back.
            for (Screen done : new ArrayList<>(open)) {
                if (done.activity.isFinishing()) {
                    open.remove(done);
                    (done.covered ? done.controller : done.controller.pause().stop()).destroy();
                    // Android unbinds what a destroyed screen left bound.
                    Binders.owners.forEach((connection, owner) -> Binds.bound.remove(owner == base(done.activity) ? connection : null));
                    if (done.forResult && !done.parent.isFinishing()) {
                        shadowOf(done.parent).receiveResult(done.intent, shadowOf(done.activity).getResultCode(), shadowOf(done.activity).getResultIntent());
                    }
                }
            }
            if (next == null && !open.isEmpty() && open.get(open.size() - 1).covered) {
                open.get(open.size() - 1).controller.restart().resume();
                open.get(open.size() - 1).covered = false;
                next = settle(open.get(open.size() - 1));
            }
            if (next == null && !open.isEmpty()) {
                show(open.get(open.size() - 1).activity);
            }
        }
    }

    /** A screen the app started: by whom, with what, whether its result goes back, and whether another covers it (stopped). */
    private static final class Screen {
        final Activity parent;
        final Intent intent;
        final boolean forResult;
        ActivityController<? extends Activity> controller;
        Activity activity;
        boolean covered;

        Screen(Activity parent, Intent intent, boolean forResult) {
            this.parent = parent;
            this.intent = intent;
            this.forResult = forResult;
        }
    }

    /** Runs the main thread's due work (timers included) until the app starts an activity or goes quiet (no thread asleep before its next step). */
    private Screen settle(Screen screen) throws InterruptedException {
        Activity top = screen.activity;
        for (int i = 0, end = 40; i < end; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                ShadowActivity.IntentForResult start = shadowOf(top).getNextStartedActivityForResult();
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    return new Screen(top, next, start != null && start.requestCode >= 0);
                }
                System.out.println("== the app hands to the system: " + next);
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    ShadowActivity.PermissionsRequest ask = shadowOf(top).getLastRequestedPermission();
                    boolean deny = Arrays.toString(ask.requestedPermissions).contains(System.getProperty("deny", "\n"));
                    if (!deny) {
                        shadowOf(app).grantPermissions(ask.requestedPermissions);
                    }
                    int[] answers = new int[ask.requestedPermissions.length];
                    Arrays.fill(answers, deny ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED);
                    System.out.println("== the user " + (deny ? "denies " : "allows ") + Arrays.toString(ask.requestedPermissions));
                    // The permission dialog pauses the screen, which comes back after the answer.
                    screen.controller.pause();
                    top.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, answers);
                    screen.controller.resume();
                } else if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.getAction()) || Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM.equals(next.getAction())) {
                    if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.getAction())) {
                        ShadowSettings.setCanDrawOverlays(true);
                    } else {
                        ShadowAlarmManager.setCanScheduleExactAlarms(true);
                    }
                    System.out.println("== the user allows it and comes back");
                    screen.controller.pause().stop().restart().resume();
                }
            }
            for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
                if (start.getComponent() != null && start.getComponent().getPackageName().equals(app.getPackageName()) && !(start instanceof Bind)) {
                    System.out.println("== the system starts " + start);
                    service(start.getComponent().getClassName()).onStartCommand(start, 0, ++startId);
                    started.put(start.getComponent().getClassName(), startId);
                }
            }
            // A service stopped (by the app, or by itself after its last start) that nothing binds is destroyed.
            for (Intent stop; (stop = shadowOf(app).getNextStoppedService()) != null; ) {
                started.remove(stop.getComponent().getClassName());
            }
            started.entrySet().removeIf(start -> {
                ShadowService service = shadowOf(services.get(start.getKey()));
                return service.isStoppedBySelf() && (service.getStopSelfId() == 0 || service.getStopSelfId() == start.getValue());
            });
            services.entrySet().removeIf(service -> !started.containsKey(service.getKey()) && !Binds.bound.containsValue(service.getKey()) && destroy(service.getValue()));
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(where);
            Thread.sleep(25);
            end = i < 400 && sleeping() ? Math.max(end, i + 3) : end;
        }
        return null;
    }

    /** Whether a thread of the app sleeps before going on with its work, as the splash screen's does. */
    private static boolean sleeping() {
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> stack.length > 0 && stack[0].getClassName().equals("java.lang.Thread") && stack[0].getMethodName().startsWith("sleep"));
    }

    /** One tap of -Dtaps (see the class comment). */
    private void tap(Activity activity, String tap) throws Exception {
        System.out.println("== tap " + tap);
        String form = tap.split("=", 2)[0];
        String value = tap.substring(Math.min(tap.length(), form.length() + 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = activity.getWindow().getDecorView();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen;
        if (tap.equals("back")) {
            // The back key, down and up, through the key dispatch of the open dialog, else of the screen.
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                if (root != screen) {
                    dialog.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                } else {
                    activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                }
            }
        } else if (form.equals("push")) {
            Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
            ServiceInfo service = app.getPackageManager().resolveService(push, 0).serviceInfo;
            for (String pair : value.split(";")) {
                push.putExtra(pair.split(":", 2)[0], pair.split(":", 2)[1]);
            }
            app.startService(push.setClassName(app, service.name));
        } else if (form.equals("notification")) {
            StatusBarNotification shown = lastNotification();
            Notification last = shown.getNotification();
            PendingIntent send = last.contentIntent;
            for (int i = 0; last.actions != null && i < last.actions.length; i++) {
                send = !value.isEmpty() && (value.contentEquals(last.actions[i].title) || value.equals(String.valueOf(i + 1))) ? last.actions[i].actionIntent : send;
            }
            send.send();
            if (send == last.contentIntent && (last.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                app.getSystemService(NotificationManager.class).cancel(shown.getTag(), shown.getId());
            }
        } else if (form.equals("nav")) {
            Toolbar bar = (Toolbar) first(screen, view -> view instanceof Toolbar && ((Toolbar) view).getNavigationIcon() != null);
            first(bar, view -> view instanceof ImageButton && ((ImageButton) view).getDrawable() == bar.getNavigationIcon()).performClick();
        } else if (form.equals("alarm")) {
            ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
            List<ShadowAlarmManager.ScheduledAlarm> due = new ArrayList<>(alarms.getScheduledAlarms());
            due.removeIf(alarm -> alarm.operation == null || !shadowOf(alarm.operation).getSavedIntent().toString().contains(value));
            due.sort(null);
            if (due.isEmpty()) {
                System.out.println("== no such alarm: nothing goes off");
            } else {
                System.out.println("== the alarm goes off: " + shadowOf(due.get(0).operation).getSavedIntent());
                alarms.fireAlarm(due.get(0));
            }
        } else if (form.equals("broadcast")) {
            if (value.equals(Intent.ACTION_BOOT_COMPLETED)) {
                // A restart drops every alarm; the app sets its own again when told of the boot.
                System.out.println("== the device restarts: the app's alarms are dropped");
                for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
                    app.getSystemService(AlarmManager.class).cancel(alarm.operation);
                }
            }
            app.sendBroadcast(new Intent(value));
        } else if (form.equals("turn")) {
            // Lying flat, the phone's top turned to that bearing: gravity, and the earth's field seen from the phone.
            SensorManager sensors = app.getSystemService(SensorManager.class);
            double bearing = Math.toRadians(Double.parseDouble(value));
            for (int i = 0; i < 30; i++) {
                for (float[] reading : new float[][] {{0, 0, 9.81f}, {(float) (-30 * Math.sin(bearing)), (float) (30 * Math.cos(bearing)), -40}}) {
                    Sensor sensor = sensors.getDefaultSensor(reading[0] == 0 && reading[1] == 0 ? Sensor.TYPE_ACCELEROMETER : Sensor.TYPE_MAGNETIC_FIELD);
                    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, reading).build());
                }
            }
        } else if (form.equals("swipe")) {
            int way = value.equals("left") ? 1 : -1;
            View pages = first(root, view -> view.canScrollHorizontally(way));
            if (pages == null) {
                System.out.println("== nothing scrolls that way");
            }
            for (int i = 0; pages != null && i <= 10; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                pages.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, action, pages.getWidth() * (0.5f + way * (0.3f - 0.06f * i)), pages.getHeight() / 2f, 0));
            }
        } else if (form.equals("wait")) {
            System.out.println("== the user waits");
        } else if (form.equals("field")) {
            ((EditText) first(root, view -> view instanceof EditText)).setText(value);
        } else {
            String name = form.equals("long") || form.equals("enter") ? value : form.equals("text") ? tap : form;
            boolean set = !name.equals(tap);
            View view = find(root, name);
            if (view == null && root != screen) {
                view = find(screen, name);
            }
            int id = id(name);
            Toolbar menu = view != null || id == 0 ? null : (Toolbar) first(screen, bar -> bar instanceof Toolbar && ((Toolbar) bar).getMenu().findItem(id) != null);
            if (menu != null) {
                menu.getMenu().performIdentifierAction(id, 0);
            } else if (view == null) {
                throw new IllegalArgumentException("nothing to tap: " + tap);
            } else if (!view.isEnabled() || !clickable(view).isEnabled()) {
                System.out.println("== it is disabled: nothing happens");
            } else if (form.equals("long")) {
                if (!hold(view)) {
                    // Nothing took the finger's touch: a long click of the view or its nearest long-clickable parent.
                    while (!view.isLongClickable() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                    view.performLongClick();
                }
            } else if (form.equals("enter")) {
                int action = ((TextView) view).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                ((TextView) view).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
            } else if (set && view instanceof Spinner) {
                for (int i = 0; i < ((Spinner) view).getCount(); i++) {
                    if (value.equals(String.valueOf(((Spinner) view).getItemAtPosition(i)))) {
                        ((Spinner) view).setSelection(i);
                    }
                }
            } else if (set && view instanceof TimePicker) {
                ((TimePicker) view).setHour(Integer.parseInt(value.split(":")[0]));
                ((TimePicker) view).setMinute(Integer.parseInt(value.split(":")[1]));
            } else if (set && view instanceof TextView) {
                ((TextView) view).setText(value);
            } else if (set) {
                int min = view instanceof SeekBar ? ((SeekBar) view).getMin() : 0;
                int max = view instanceof SeekBar ? ((SeekBar) view).getMax() : 100;
                float share = (Integer.parseInt(value) - min) / (float) (max - min);
                int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                boolean mirrored = view instanceof SeekBar && view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                touch(view, view.getPaddingLeft() + width * (mirrored ? 1 - share : share));
            } else {
                click(view);
            }
        }
    }

    /** A tap on a view: a list row goes to its list, a view that listens for clicks gets one, any other a finger's touch (else its nearest clickable parent a click). */
    private static void click(View view) {
        for (View row = view; row.getParent() instanceof View && !(row != view && row.isClickable()); row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView && !view.isClickable()) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else if (!touch(view, view.getWidth() / 2f)) {
            clickable(view).performClick();
        }
    }

    /** The view, else its nearest clickable parent: what a finger on it presses. */
    private static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A finger held on the view's middle, through its window, past the long-press time, then lifted; false if nothing took the touch. */
    private static boolean hold(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        boolean taken = view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        return taken;
    }

    /** A finger put down on the view at x, and lifted there; false if nothing took the touch. */
    private static boolean touch(View view, float x) {
        boolean taken = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
        return taken;
    }

    /** An id name of the app, else of the framework (android:id/...); 0 if neither has it. */
    private int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        return id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
    }

    /** The view of that id, or the one showing that text (else the first whose text holds it, as across lines), scrolled to as a finger would. */
    private View find(View root, String name) {
        if (!name.startsWith("text=")) {
            return id(name) == 0 ? null : reveal(root, view -> view.getId() == id(name));
        }
        View list = first(root, view -> view.canScrollVertically(1) || view.canScrollVertically(-1));
        for (int i = 0, step = -1; i < 500; i++) {
            View exact = reveal(root, view -> view instanceof TextView && name.substring(5).contentEquals(((TextView) view).getText()));
            View found = exact != null ? exact : reveal(root, view -> view instanceof TextView && ((TextView) view).getText().toString().contains(name.substring(5)));
            step = list != null && list.canScrollVertically(step) ? step : 1;
            if (found != null || list == null || !list.canScrollVertically(step)) {
                return found;
            } else if (list instanceof AbsListView) {
                ((AbsListView) list).scrollListBy(step * list.getHeight() / 2);
            } else {
                list.scrollBy(0, step * list.getHeight() / 2);
            }
        }
        return null;
    }

    /** The first view on screen, in layout order, that is wanted; else the first shown one that the scroll view it is in brings on screen, as a finger scrolls it there. */
    private static View reveal(View root, Predicate<View> wanted) {
        View found = first(root, wanted);
        return found != null ? found : walk(root, view -> view.isShown() && wanted.test(view) && view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true) && onScreen(view));
    }

    /** The first view on screen, in layout order, that is wanted. */
    private static View first(View root, Predicate<View> wanted) {
        return walk(root, view -> onScreen(view) && wanted.test(view));
    }

    /** Whether some of the view shows in its window: not hidden, nor a page kept beside the current one, nor scrolled out. */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The first view, in layout order, that is wanted. */
    private static View walk(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = walk(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // Drawn at this moment, so that each view shows its animation's current state (the compass dial's turn).
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen " + activity.getClass().getName() + " -> " + file);
        printText(root, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // The dialog's own window, in a screenshot of its own beside the screen's.
            View window = dialog.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(shot));
            File dialogFile = new File(file.getPath().replace(".png", "-dialog.png"));
            try (FileOutputStream out = new FileOutputStream(dialogFile)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== dialog -> " + dialogFile);
            printText(window, "  ");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            boolean clock = alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP;
            long at = clock ? alarm.triggerAtTime : System.currentTimeMillis() + alarm.triggerAtTime - SystemClock.elapsedRealtime();
            System.out.println("== alarm at " + new Date(at) + ": " + (alarm.operation == null ? alarm.getTag() : shadowOf(alarm.operation).getSavedIntent()));
        }
        Notification last = lastNotification() == null ? null : lastNotification().getNotification();
        if (last != null) {
            System.out.println("== notification: " + last.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + last.extras.getCharSequence(Notification.EXTRA_TEXT));
            for (int i = 0; last.actions != null && i < last.actions.length; i++) {
                System.out.println("  action " + (i + 1) + ": " + last.actions[i].title);
            }
        }
    }

    /** The notification the app posted last, or null. */
    private StatusBarNotification lastNotification() {
        StatusBarNotification last = null;
        for (StatusBarNotification shown : app.getSystemService(NotificationManager.class).getActiveNotifications()) {
            last = last == null || shown.getPostTime() >= last.getPostTime() ? shown : last;
        }
        return last;
    }

    /** The shown texts with their id names; a field shows its hint in brackets while empty, a switch or box "(on)" when checked, and a spinner, seek bar, time picker or other named control its kind. */
    private static void printText(View view, String indent) {
        if (!onScreen(view)) {
            return;
        }
        String id = "";
        try {
            id = view.getId() > 0xFFFFFF ? " [" + view.getResources().getResourceEntryName(view.getId()) + "]" : "";
        } catch (RuntimeException unnamed) {
            // an id made at run time has no name
        }
        String turned = "";
        if (view.getAnimation() != null) {
            // A view animation's current turn (the compass dial's and needle's).
            Transformation now = new Transformation();
            float[] matrix = new float[9];
            view.getAnimation().getTransformation(SystemClock.uptimeMillis(), now);
            now.getMatrix().getValues(matrix);
            turned = String.format(" turned %.0f°", Math.toDegrees(Math.atan2(matrix[Matrix.MSKEW_Y], matrix[Matrix.MSCALE_X])));
        }
        boolean blank = view instanceof CompoundButton && ((TextView) view).length() == 0;
        boolean control = blank || !turned.isEmpty() || view instanceof Spinner || view instanceof SeekBar || view instanceof TimePicker || (view.isClickable() && !id.isEmpty() && !(view instanceof AdapterView));
        CharSequence text = !(view instanceof TextView) || blank ? control ? "(" + view.getClass().getSimpleName() + ")" : "" : ((TextView) view).getText().length() > 0 || ((TextView) view).getHint() == null ? ((TextView) view).getText() : "(" + ((TextView) view).getHint() + ")";
        if (text.length() > 0) {
            System.out.println(indent + text + id + turned + (view instanceof CompoundButton && ((CompoundButton) view).isChecked() ? " (on)" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /** The one instance of a service of the app, created when it is first started or bound. */
    private static Service service(String name) {
        try {
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create().get());
            }
            return services.get(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The system's end of a service: its onDestroy (which also takes its foreground notification away). */
    private static boolean destroy(Service service) {
        System.out.println("== the system destroys " + service.getClass().getName());
        service.onDestroy();
        return true;
    }

    /** Android's binds: each is answered by its own service's binder, marked apart from the starts it is recorded among, and kept while bound. */
    @Implements(Instrumentation.class)
    public static class Binds extends ShadowInstrumentation {
        static final Map<ServiceConnection, String> bound = new HashMap<>();

        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            bound.put(connection, intent.getComponent().getClassName());
            return super.bindService(new Bind(intent), connection, flags);
        }

        @Override
        protected void unbindService(ServiceConnection connection) {
            bound.remove(connection);
            super.unbindService(connection);
        }

        @Override
        protected ServiceConnectionDataWrapper getServiceConnectionDataWrapper(Intent intent) {
            return new ServiceConnectionDataWrapper(intent.getComponent(), service(intent.getComponent().getClassName()).onBind(intent));
        }
    }

    /** The context a screen binds through (its own, beneath any wrapper). */
    private static Context base(Context context) {
        while (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** Who binds: Android keeps each binding with the context that made it. */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class Binders extends ShadowContextImpl {
        static final Map<ServiceConnection, Context> owners = new HashMap<>();
        @RealObject
        private Context self;

        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            owners.put(connection, self);
            return super.bindService(intent, connection, flags);
        }
    }

    /** The device's time zone (-Dzone, default that of the default position, Asia/Riyadh), set before the app starts. */
    public static class Device extends HostRunner {
        public Device(Class<?> testClass) throws InitializationError {
            super(testClass);
            TimeZone.setDefault(TimeZone.getTimeZone(System.getProperty("zone", "Asia/Riyadh")));
        }
    }

    /** A bind's intent, as Robolectric records it among the started services. */
    private static final class Bind extends Intent {
        Bind(Intent intent) {
            super(intent);
        }
    }
}
