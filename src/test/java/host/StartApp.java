package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start command: the host's part of starting the app, as Android does it. It starts the
 * launcher activity of the manifest's MAIN/LAUNCHER filter, then each activity the app starts in
 * turn; for each screen it saves a screenshot (target/screens/NN-Name.png) and prints the visible
 * text, the latest dialog and toast. -Dtaps=a,b,... taps on the current screen, in order: a view id
 * name ("lireQuran", or a menu item's id), "text=Some label" (the view showing that text, or its list
 * row), "id=words" (types the words into that field), or "back". A screen started for a result hands
 * its result back to the screen beneath when it finishes. The device answers the app's permission
 * requests with "allow" and reports its position at -Dlocation=lat,lon (default Makkah); it has
 * external storage, plays any media, and runs the app's services (one instance each, bound or started).
 *
 *   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dtaps=...]
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Location where = new Location(LocationManager.GPS_PROVIDER);
    private final Map<String, Service> services = new HashMap<>();
    private Intent lastStart = new Intent();
    private int startId;
    private int shots;

    @Test
    public void start() throws Exception {
        String[] place = System.getProperty("location", "21.4225,39.8262").split(",");
        where.setLatitude(Double.parseDouble(place[0]));
        where.setLongitude(Double.parseDouble(place[1]));
        where.setTime(System.currentTimeMillis());
        // The device: external storage, a media player that can play what it is given, and one instance
        // of each service of the manifest, whose binder goes to whoever binds it.
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "external").getPath());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class)).create().get();
            services.put(info.name, service);
            IBinder binder = service.onBind(new Intent().setClassName(app, info.name));
            if (binder != null) {
                shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, info.name), binder);
            }
        }
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        taps.removeIf(String::isEmpty);
        Screen next = new Screen(null, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), false);
        List<Screen> open = new ArrayList<>();
        while (true) {
            Screen top = open.isEmpty() ? null : open.get(open.size() - 1);
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("== start " + type.getName() + " " + next.intent);
                next.activity = Robolectric.buildActivity(type, next.intent).setup().get();
                open.add(next);
            } else if (top != null && !taps.isEmpty()) {
                tap(top.activity, taps.remove(0));
            } else {
                break;
            }
            next = settle(open.get(open.size() - 1).activity);
            for (Screen done : new ArrayList<>(open)) {
                if (done.activity.isFinishing()) {
                    open.remove(done);
                    if (done.forResult && !done.parent.isFinishing()) {
                        shadowOf(done.parent).receiveResult(done.intent, shadowOf(done.activity).getResultCode(), shadowOf(done.activity).getResultIntent());
                    }
                }
            }
            if (next == null && !open.isEmpty()) {
                show(open.get(open.size() - 1).activity);
            }
        }
    }

    /** A screen the app started: by whom, with what, and whether its result goes back. */
    private static final class Screen {
        final Activity parent;
        final Intent intent;
        final boolean forResult;
        Activity activity;

        Screen(Activity parent, Intent intent, boolean forResult) {
            this.parent = parent;
            this.intent = intent;
            this.forResult = forResult;
        }
    }

    /** Runs the main thread's due work (timers included) until the app starts an activity or goes quiet. */
    private Screen settle(Activity top) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                ShadowActivity.IntentForResult start = shadowOf(top).getNextStartedActivityForResult();
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    return new Screen(top, next, start != null && start.requestCode >= 0);
                }
                System.out.println("== the app hands to the system: " + next);
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    ShadowActivity.PermissionsRequest ask = shadowOf(top).getLastRequestedPermission();
                    shadowOf(app).grantPermissions(ask.requestedPermissions);
                    int[] granted = new int[ask.requestedPermissions.length];
                    System.out.println("== the user allows " + Arrays.toString(ask.requestedPermissions));
                    top.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
                }
            }
            for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
                // Robolectric records a bind among the starts: the app starts, then binds, the same intent.
                boolean bind = start.filterEquals(lastStart) && String.valueOf(start.getExtras()).equals(String.valueOf(lastStart.getExtras()));
                lastStart = start;
                Service service = start.getComponent() == null ? null : services.get(start.getComponent().getClassName());
                if (service != null && !bind) {
                    System.out.println("== the system starts " + start);
                    service.onStartCommand(start, 0, ++startId);
                }
            }
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(where);
            Thread.sleep(25);
        }
        return null;
    }

    private void tap(Activity activity, String tap) {
        System.out.println("== tap " + tap);
        if (tap.equals("back")) {
            activity.onBackPressed();
            return;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        String name = tap.startsWith("text=") ? tap : tap.split("=", 2)[0];
        View view = find(root, name);
        if (view == null && root != activity.getWindow().getDecorView()) {
            view = find(activity.getWindow().getDecorView(), name);
        }
        if (view == null && shadowOf(activity).clickMenuItem(app.getResources().getIdentifier(name, "id", app.getPackageName()))) {
            return;
        }
        if (view == null) {
            throw new IllegalArgumentException("nothing to tap: " + tap);
        }
        if (!name.equals(tap) && view instanceof TextView) {
            ((TextView) view).setText(tap.substring(name.length() + 1));
            return;
        }
        for (View row = view; row.getParent() instanceof View && !(row != view && row.isClickable()); row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView && !view.isClickable()) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private View find(View root, String name) {
        return name.startsWith("text=") ? withText(root, name.substring(5)) : root.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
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
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void printText(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "";
            try {
                id = view.getId() > 0 ? " [" + view.getResources().getResourceEntryName(view.getId()) + "]" : "";
            } catch (RuntimeException unnamed) {
                // an id made at run time has no name
            }
            System.out.println(indent + ((TextView) view).getText() + id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
