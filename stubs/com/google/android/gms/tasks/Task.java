package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services Tasks API's Task, the outcome of
 * some work, which completes once. The implementation is PendingResult.
 */
public abstract class Task {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();
}
