package com.google.android.gms.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Tasks API's task implementation:
 * completes once with a result or an exception, then runs its queued listeners.
 */
public class PendingResult extends Task {
    public final ListenerQueue listeners = new ListenerQueue();
    private boolean complete;
    private Object result;
    private Exception exception;

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public synchronized Object getResult() {
        return result;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    public boolean setResult(Object value) {
        synchronized (this) {
            if (complete) return false;
            complete = true;
            result = value;
        }
        flush();
        return true;
    }

    public boolean setException(Exception error) {
        synchronized (this) {
            if (complete) return false;
            complete = true;
            exception = error;
        }
        flush();
        return true;
    }

    /** Runs the queued listeners once the task is complete. */
    public void flush() {
        if (isComplete()) listeners.flush(this);
    }

    /** Completes this task as the other one completes (a null task counts as a null result). */
    public void completeAs(Task other) {
        if (other == null) {
            setResult(null);
        } else if (other instanceof PendingResult) {
            PendingResult pending = (PendingResult) other;
            pending.listeners.add(this::copyOutcome);
            pending.flush();
        } else if (other.isComplete()) {
            copyOutcome(other);
        } else {
            setException(new IllegalStateException("task not complete"));
        }
    }

    private void copyOutcome(Task other) {
        if (other.isSuccessful()) setResult(other.getResult());
        else setException(other.getException() != null ? other.getException() : new CancellationException());
    }

    /** On success, runs the continuation on the executor; the returned task follows the one it gives. */
    public PendingResult onSuccessTask(Executor executor, SuccessContinuation continuation) {
        PendingResult next = new PendingResult();
        listeners.add(new SuccessContinuationListener(executor, continuation, next));
        flush();
        return next;
    }

    /** Whatever the outcome, runs the continuation on the executor; the returned task follows the one it gives. */
    public PendingResult continueWithTask(Executor executor, Continuation continuation) {
        PendingResult next = new PendingResult();
        listeners.add(task -> executor.execute(() -> {
            try {
                next.completeAs(continuation.then(task));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        flush();
        return next;
    }
}
