package nc;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's FirebaseApp, under the name the code uses: the default app of the process,
 * made by FirebaseApp.initializeApp (App.onCreate), holding one instance of each Firebase component.
 */
public final class g_2 {
    private static g_2 instance;

    public final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private g_2(Context context) {
        this.context = context;
    }

    /** Makes the default app for this context (a new call replaces it, with fresh components). */
    public static synchronized g_2 initialize(Context context) {
        Context app = context.getApplicationContext();
        instance = new g_2(app != null ? app : context);
        return instance;
    }

    /** The default app; as in Firebase, asking before initialisation is an error. */
    public static synchronized g_2 c() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return instance;
    }

    /** The component of this type (remote config or cloud messaging), made on first use. */
    public synchronized Object b(Class<?> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type == ee.i_2.class) component = new ee.i_2(this);
            else if (type == FirebaseMessaging.class) component = new FirebaseMessaging(this);
            else throw new IllegalArgumentException("No Firebase component " + type.getName());
            components.put(type, component);
        }
        return component;
    }
}
