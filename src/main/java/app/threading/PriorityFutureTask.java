/*
 * FutureTask that also carries a priority rank and a sequence number and compares by them.
 * FifoPriorityThreadPool's PriorityBlockingQueue uses that comparison to pick the next task,
 * taking the smallest first. The priority comes from ByteEncoder.ordinal of the wrapped
 * PrioritizedRunnable's priority field; the pool supplies the sequence.
 */
package app.threading;

import app.pool.ByteEncoder;
import app.tasks.PrioritizedRunnable;

import java.util.concurrent.FutureTask;

public final class PriorityFutureTask
        extends FutureTask
        implements Comparable {
    public final int priority;
    public final int sequence;

    public PriorityFutureTask(Runnable runnable, Object value, int sequence) {
        super(runnable, value);
        // Any other Runnable throws here, before the task is queued, so the submit call itself
        // fails with IllegalArgumentException.
        if (!(runnable instanceof PrioritizedRunnable)) {
            throw new IllegalArgumentException("FifoPriorityThreadPoolExecutor must be given Runnables that implement Prioritized");
        }
        this.priority = ByteEncoder.ordinal(((PrioritizedRunnable)runnable).priority);
        this.sequence = sequence;
    }

    // Orders by priority first, then by submission order.
    @Override
    public final int compareTo(Object other) {
        int right;
        int left;
        PriorityFutureTask priorityFutureTask = (PriorityFutureTask)other;
        // Priorities 1 and 3 give -2, so this task runs first. With equal priorities, sequences 5
        // and 7 likewise give -2, which keeps FIFO order.
        int diff = this.priority - priorityFutureTask.priority;
        if (diff != 0) {
            left = this.priority;
            right = priorityFutureTask.priority;
        } else {
            diff = this.sequence - priorityFutureTask.sequence;
            if (diff != 0) {
                left = this.sequence;
                right = priorityFutureTask.sequence;
            } else {
                return 0;
            }
        }
        return left - right;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PriorityFutureTask) {
            PriorityFutureTask priorityFutureTask = (PriorityFutureTask)other;
            // Matches compareTo returning 0: equal only when both priority and sequence match.
            return this.sequence == priorityFutureTask.sequence && this.priority == priorityFutureTask.priority;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the same two fields that equals compares, so equal tasks hash alike; priority 2
        // with sequence 5 gives 67.
        return this.priority * 31 + this.sequence;
    }
}
