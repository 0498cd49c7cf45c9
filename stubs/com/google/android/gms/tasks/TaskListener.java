package com.google.android.gms.tasks;

/** Part of the Tasks stand-in: something a completed task hands itself to. */
public interface TaskListener {
    void onComplete(Task task);
}
