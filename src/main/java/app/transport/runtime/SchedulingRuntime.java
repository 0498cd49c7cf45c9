/*
 * Holds the collaborators used by a scheduling strategy: an Executor, a Clock, a Priority, an
 * EventStore and a SynchronizationGuard. All of them are fixed at construction. Field names do not
 * follow their types, so guard holds the Clock and uploader the Priority.
 */
package app.transport.runtime;

import androidx.annotation.NonNull;

import transport.TransportRuntime;

import backend.Clock;

import scheduler.Priority;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import persistence.EventStore;
import synchronization.SynchronizationGuard;

public final class SchedulingRuntime implements SchedulingStrategy
{
    /**
     * The logger is named after TransportRuntime's class, so its output appears under that name
     * rather than this class's.
     */
    public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());
    public final Executor executor;
    public final Clock guard;
    public final Priority uploader;
    public final EventStore synchronizer;
    public final SynchronizationGuard workScheduler;

    public SchedulingRuntime(Executor executor2, Clock guard2, @NonNull Priority uploader2, @NonNull EventStore synchronizer2, SynchronizationGuard workScheduler2)
    {
        this.executor = executor2;
        this.guard = guard2;
        this.uploader = uploader2;
        this.synchronizer = synchronizer2;
        this.workScheduler = workScheduler2;
    }
}
