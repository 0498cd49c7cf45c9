package com.google.android.gms.tasks;

/** Part of the Tasks stand-in: the Tasks API's Continuation with a task (work after any outcome, giving a task). */
public interface Continuation {
    Task then(Task task) throws Exception;
}
