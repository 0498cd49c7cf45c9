package app.measurement;

import android.app.job.JobParameters;
import android.os.IBinder;

import androidx.media.MediaBrowserServiceCompat;

import com.allevia.quran.listening.b_q_online;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import errors.RequestTimeoutException;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.internal.ads.k0_2;
import mediacompat.BinderHolder;
import host.ActivityHost;
import refresh.DispatchRunnable;
import ui.Toaster;
import rpc.PendingRequest;
import rpc.RequestMap;
import common.ConnectionResult;
import util.ResultConsumer;
import api.ClientConnection;
import concurrent.SequentialExecutor;
import dispatch.EventDispatcher;
import apiclient.ClientKey;
import apiclient.ClientRegistry;
import apiclient.ResultCallback;
import com.google.android.gms.tasks.Continuation;
import tasks.ContinuationException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import tasks.TaskSource;
import events.Event;
import mediabrowser.ConnectionRecord;

/**
 * Left out of the build: the kinds of app.measurement.TaskRunnable that
 * nothing in this version constructs (Guava, GMS tasks and client, media browser, measurement
 * internals). TaskRunnable keeps kind 12, the toast.
 *
 * One Runnable whose action is chosen by kind. What target and payload hold depends on that kind.
 */
public final class TaskRunnableLeftOut implements Runnable {
    public final int kind;
    public Object payload;
    public final Object target;

    public TaskRunnableLeftOut(SequentialExecutor sequentialExecutor) {
        this.kind = 4;
        this.target = sequentialExecutor;
    }

    public TaskRunnableLeftOut(Continuation continuation, Task task) {
        this.kind = 6;
        this.payload = task;
        Objects.requireNonNull(continuation);
        this.target = continuation;
    }

    public TaskRunnableLeftOut(TaskSource taskSource, Task task) {
        this.kind = 7;
        this.payload = task;
        Objects.requireNonNull(taskSource);
        this.target = taskSource;
    }

    /**
     * The extra byte only selects this overload, which builds kind 8 (success listener) instead of
     * kind 7 (complete listener).
     */
    public TaskRunnableLeftOut(TaskSource taskSource, Task task, byte successMarker) {
        this.kind = 8;
        this.payload = task;
        Objects.requireNonNull(taskSource);
        this.target = taskSource;
    }

    public TaskRunnableLeftOut(ServiceHolder serviceHolder, ConnectionResult result) {
        this.kind = 0;
        this.payload = result;
        Objects.requireNonNull(serviceHolder);
        this.target = serviceHolder;
    }

    public TaskRunnableLeftOut(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }


    // Runs queued tasks one after another until the executor's queue is empty.
    public void drainQueue() {
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (((SequentialExecutor) this.target).queue) {
                    if (!started) {
                        // State 4 means RUNNING. If another worker already holds the executor,
                        // this one returns without polling, so at most one drain runs per
                        // executor. The check and runCount++ happen only on the first pass, under
                        // the queue lock.
                        if (((SequentialExecutor) this.target).state == 4) {
                            return;
                        }
                        ((SequentialExecutor) this.target).runCount++;
                        started = true;
                        ((SequentialExecutor) this.target).state = 4;
                    }
                    this.payload = (Runnable) ((SequentialExecutor) this.target).queue.poll();
                    if (this.payload == null) {
                        ((SequentialExecutor) this.target).state = 1;
                        return;
                    }
                }
                // Clears the interrupt flag before each task so an interrupt left by one task does
                // not reach the next. Any interrupt seen is restored on this thread once draining
                // ends.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable)payload).run();
                } catch (RuntimeException runtimeException) {
                    // A RuntimeException is logged and the loop moves on, so one failing task does
                    // not stall the queue. Errors are not caught here and end the drain.
                    SequentialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable)payload), runtimeException);
                } finally {
                    // Cleared so toString reports the executor state instead of a finished task.
                    payload = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void runAndRecover() {
        try {
            drainQueue();
            return;
        } catch (Error error) {
            // After an Error the state goes back to IDLE before rethrowing, so a later submission
            // can start a fresh worker instead of finding RUNNING forever.
            synchronized (((SequentialExecutor) this.target).queue) {
                ((SequentialExecutor) this.target).state = 1;
            }
            throw error;
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ServiceHolder serviceHolder = (ServiceHolder) this.target;
                Scheduler scheduler = serviceHolder.service;
                scheduler.pendingTask = null;
                ConnectionResult result = (ConnectionResult) this.payload;
                // Error code 7777 schedules a retry after the flag-supplied delay in milliseconds.
                // Any other code stops the scheduler. The one-thread pool is created on first use
                // and then reused.
                if (result.errorCode == 7777) {
                    if (scheduler.executor == null) {
                        scheduler.executor = Executors.newScheduledThreadPool(1);
                    }
                    scheduler.executor.schedule(new DispatchRunnable(7, this), ((Long) FeatureFlags.scheduleDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
                    break;
                }
                scheduler.stop();
                break;
            }
            case 1: {
                ((JobDispatcher) ((app.util.ContextHolder) this.payload).context).startJob((JobParameters) this.target);
                break;
            }
            case 2: {
                ((ResultConsumer) this.payload).accept(this.target);
                break;
            }
            case 3: {
                PendingRequest request = (PendingRequest) this.target;
                RequestMap map = (RequestMap) this.payload;
                int requestId = request.requestId;
                synchronized (map) {
                    PendingRequest timedOut = (PendingRequest) map.pending.get(requestId);
                    if (timedOut != null) {
                        // The request is removed before it is failed, so a reply arriving later
                        // finds no entry. If the request was already answered, a timeout does
                        // nothing.
                        map.pending.remove(requestId);
                        timedOut.fail(new RequestTimeoutException("Timed out waiting for response", null));
                        map.notifyIfEmpty();
                    }
                }
            } break;
            case 4: {
                runAndRecover();
                break;
            }
            case 5: {
                k0_2 clientHandle = (k0_2) this.target;
                ResultCallback callback = (ResultCallback) ((ClientRegistry) clientHandle.H).callbacks.get((ClientKey) clientHandle.E);
                if (callback != null) {
                    ConnectionResult result = (ConnectionResult) this.payload;
                    // Code 0 is success. Any other result goes to the callback unchanged. If no
                    // callback is registered for the key, the result is dropped.
                    if (result.errorCode == 0) {
                        clientHandle.C = true;
                        ClientConnection client = (ClientConnection) clientHandle.D;
                        if (client.requiresSignIn()) {
                            if (clientHandle.C) {
                                IAccountAccessor accessor = (IAccountAccessor) clientHandle.F;
                                if (accessor != null) {
                                    client.getRemoteService(accessor, (Set) clientHandle.G);
                                }
                            }
                        } else {
                            try {
                                client.getRemoteService((IAccountAccessor) null, client.buildScopes());
                            } catch (SecurityException e) {
                                client.disconnect("Failed to get service from broker.");
                                // A SecurityException from the broker disconnects the client and
                                // reports code 10 instead of the exception.
                                callback.deliver(new ConnectionResult(10, null, null), null);
                            }
                        }
                    } else {
                        callback.deliver(result, null);
                    }
                }
                break;
            }
            case 6: {
                Continuation continuation = (Continuation) this.target;
                Task task2 = (Task) this.payload;
                // A cancelled input task cancels the continuation's source without running the
                // function.
                if (task2.cancelled) {
                    continuation.source.cancel();
                } else {
                    Object result;
                    try {
                        result = continuation.function.apply(task2);
                    } catch (ContinuationException e) {
                        // Only an Exception cause is unwrapped. Any other cause leaves the
                        // ContinuationException itself as the failure. Both catch paths break, so
                        // setResult is skipped.
                        if (e.getCause() instanceof Exception) {
                            continuation.source.setException((Exception) e.getCause());
                        } else {
                            continuation.source.setException(e);
                        }
                        break;
                    } catch (Exception e) {
                        continuation.source.setException(e);
                        break;
                    }
                    continuation.source.setResult(result);
                }
                break;
            }
            case 7: {
                TaskSource taskSource = (TaskSource) this.target;
                Task task0 = (Task) this.payload;
                // The listener is read and called while holding the lock, so clearing it
                // concurrently waits until the callback returns.
                synchronized (taskSource.lock) {
                    OnCompleteListener listener = (OnCompleteListener) taskSource.listener;
                    if (listener != null) {
                        listener.onComplete(task0);
                    }
                }
            } break;
            case 8: {
                TaskSource taskSource = (TaskSource) this.target;
                Task task = (Task) this.payload;
                synchronized (taskSource.lock) {
                    OnSuccessListener listener = (OnSuccessListener) taskSource.listener;
                    if (listener != null) {
                        listener.onSuccess(task.getResult());
                    }
                }
            } break;
            case 9: {
                Callable callable = (Callable) this.target;
                Task task = (Task) this.payload;
                try {
                    task.setResult(callable.call());
                } catch (Exception e) {
                    task.setException(e);
                } catch (Throwable e) {
                    task.setException(new RuntimeException(e));
                }
            } break;
            case 10: {
                EventDispatcher dispatcher = (EventDispatcher) this.payload;
                dispatcher.dispatch((Event) this.target);
            } break;
            case 11: {
                ActivityHost activityHost = (ActivityHost) this.target;
                BinderHolder binderHolder = (BinderHolder) this.payload;
                IBinder iBinder = binderHolder.messenger.getBinder();
                MediaBrowserServiceCompat mediaBrowserServiceCompat = (MediaBrowserServiceCompat) activityHost.service;
                // The record is looked up by the client messenger's binder and removed. Only a
                // record that was present is unlinked from death notification.
                ConnectionRecord connectionRecord = (ConnectionRecord) mediaBrowserServiceCompat.G.remove(iBinder);
                if (connectionRecord != null) {
                    IBinder iBinder2 = connectionRecord.connection.messenger.getBinder();
                    iBinder2.unlinkToDeath(connectionRecord, 0);
                }
            } break;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 4: {
                Runnable runnable = (Runnable) this.payload;
                if (runnable != null) {
                    String string = String.valueOf(runnable);
                    return new StringBuilder(string.length() + 41).append("SequentialExecutorWorker{running=").append(string).append("}").toString();
                }
                String string2 = "null";
                // State codes map 1 to IDLE, 2 to QUEUING, 3 to QUEUED and 4 to RUNNING. Any other
                // code prints "null".
                switch (((SequentialExecutor) this.target).state) {
                    case 2: {
                        string2 = "QUEUING";
                    } break;
                    case 3: {
                        string2 = "QUEUED";
                    } break;
                    case 1: {
                        string2 = "IDLE";
                    } break;
                    case 4: {
                        string2 = "RUNNING";
                    }
                }
                return new StringBuilder(string2.length() + 38).append("SequentialExecutorWorker{state=").append(string2).append("}").toString();
            }
        }
    }
}
