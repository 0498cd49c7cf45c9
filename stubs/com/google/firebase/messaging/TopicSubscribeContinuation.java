package com.google.firebase.messaging;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/**
 * Part of the Firebase Cloud Messaging stand-in: the continuation the code builds with kind 5 and a
 * topic, run once the messaging instance is ready. It subscribes that instance to the topic.
 */
public final class TopicSubscribeContinuation implements SuccessContinuation {
    public final int kind;
    public final String topic;

    public TopicSubscribeContinuation(int kind, String topic) {
        this.kind = kind;
        this.topic = topic;
    }

    @Override
    public Task then(Object messaging) {
        return ((FirebaseMessaging) messaging).subscribeToTopic(topic);
    }
}
