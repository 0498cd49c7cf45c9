package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start command: the host's part of starting the app, as Android does it. It starts the
 * launcher activity of the manifest's MAIN/LAUNCHER filter, then each activity the app starts in
 * turn; for each screen it saves a screenshot (target/screens/NN-Name.png) and prints the visible
 * text, the latest dialog and toast. -Dtaps=a,b,... taps on the current screen, in order: a view id
 * name ("lireQuran"), "text=Some label" (the view showing that text, or its list row), "id=words"
 * (types the words into that field), or "back".
 *
 *   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dtaps=...]
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    private int shots;

    @Test
    public void start() throws Exception {
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        taps.removeIf(String::isEmpty);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Activity> started = new ArrayList<>();
        while (true) {
            started.removeIf(Activity::isFinishing);
            Activity current = started.isEmpty() ? null : started.get(started.size() - 1);
            if (intent != null) {
                started.add(launch(intent));
            } else if (current != null && !taps.isEmpty()) {
                tap(current, taps.remove(0));
            } else {
                break;
            }
            intent = settle();
            started.removeIf(Activity::isFinishing);
            if (intent == null && !started.isEmpty()) {
                show(started.get(started.size() - 1));
            }
        }
    }

    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== start " + type.getName() + " " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main thread's due work (timers included) until the app starts an activity or goes quiet. */
    private Intent settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    return next;
                }
                System.out.println("== the app hands to the system: " + next);
            }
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
            System.out.println("== dialog");
            printText(dialog.getWindow().getDecorView(), "  ");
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
