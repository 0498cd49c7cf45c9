package com.google.android.gms.tasks;

import java.util.ArrayDeque;

/** Part of the Tasks stand-in: the listeners waiting for a task, each run once after it completes. */
public final class ListenerQueue {
    private final ArrayDeque<TaskListener> queue = new ArrayDeque<>();

    public synchronized void add(TaskListener listener) {
        queue.add(listener);
    }

    void flush(Task task) {
        while (true) {
            TaskListener next;
            synchronized (this) {
                next = queue.poll();
            }
            if (next == null) return;
            next.onComplete(task);
        }
    }
}
