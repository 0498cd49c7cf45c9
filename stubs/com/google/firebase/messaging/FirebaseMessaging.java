package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

import com.google.firebase.FirebaseApp;

import com.google.android.gms.tasks.PendingResult;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging. There is no push server: topic
 * subscriptions are kept here and complete at once. topicsSubscriberTask gives the instance once
 * it is ready (at once), as MyFirebaseMessagingService chains on it; transportHolder is only read.
 */
public final class FirebaseMessaging {
    public static TransportHolder transportHolder;

    public final PendingResult topicsSubscriberTask = new PendingResult();
    private final Set<String> topics = new HashSet<>();

    public FirebaseMessaging(FirebaseApp app) {
        topicsSubscriberTask.setResult(this);
    }

    public static FirebaseMessaging getInstance(FirebaseApp app) {
        return app.get(FirebaseMessaging.class);
    }

    public PendingResult subscribeToTopic(String topic) {
        synchronized (topics) {
            topics.add(topic);
        }
        return Tasks.forResult(null);
    }
}
