package com.google.firebase;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's FirebaseApp: the default app of the process, made by initializeApp
 * (App.onCreate), holding one instance of each Firebase component.
 */
public final class FirebaseApp {
    private static FirebaseApp instance;

    private final Context applicationContext;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context context) {
        applicationContext = context;
    }

    /** Makes the default app for this context (a new call replaces it, with fresh components). */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext();
        instance = new FirebaseApp(app != null ? app : context);
        return instance;
    }

    /** The default app; as in Firebase, asking before initialisation is an error. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** The component of this type (remote config or cloud messaging), made on first use. */
    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type == RemoteConfigComponent.class) component = new RemoteConfigComponent(this);
            else if (type == FirebaseMessaging.class) component = new FirebaseMessaging(this);
            else throw new IllegalArgumentException("No Firebase component " + type.getName());
            components.put(type, component);
        }
        return type.cast(component);
    }
}
