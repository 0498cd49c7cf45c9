/*
 * Fixed-size executor whose work queue is a PriorityBlockingQueue, so waiting tasks are taken in
 * the order set by PriorityFutureTask.compareTo rather than by arrival. Each submit goes through
 * newTaskFor, which wraps the task in a PriorityFutureTask stamped with the next number from the
 * shared sequencer; that number breaks ties between equal priorities. After each run, afterExecute
 * looks at the finished future and passes any exception the task threw to
 * CommonUtils.handleException.
 */
package app.threading;

import app.callbacks2.CommonUtils;
import app.executor.PoolHandler;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class FifoPriorityThreadPool
        extends ThreadPoolExecutor {
    public final int logTag = 2;
    /**
     * Read with getAndIncrement, so concurrent submits each receive a distinct sequence number.
     */
    public final AtomicInteger sequencer = new AtomicInteger();

    public FifoPriorityThreadPool(int poolSize) {
        super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(), FifoPriorityThreadPool.newHandler());
    }

    /**
     * Builds the PoolHandler passed as the constructor's last argument, with its count field set
     * to 0 before use.
     */
    private static PoolHandler newHandler() {
        PoolHandler handler = new PoolHandler(1);
        handler.count = 0;
        return handler;
    }

    // Surfaces exceptions thrown by tasks that completed normally from the pool's point of view.
    @Override
    public final void afterExecute(Runnable runnable, Throwable throwable) {
        int logTag = this.logTag;
        super.afterExecute(runnable, throwable);
        // FutureTask catches the task's exception itself, so throwable arrives null; get on a done
        // future rethrows it as ExecutionException. Cancelled futures are skipped because get
        // would throw CancellationException instead.
        if (throwable == null && runnable instanceof Future) {
            Future future = (Future) runnable;
            try {
                if (future.isDone() && !future.isCancelled()) {
                    future.get();
                }
            } catch (InterruptedException interruptedException) {
                CommonUtils.handleException(logTag, interruptedException);
            } catch (ExecutionException executionException) {
                CommonUtils.handleException(logTag, executionException);
            }
        }
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object object) {
        // Three submits in a row get sequences 0, 1 and 2, so tasks of equal priority leave the
        // queue in that order.
        return new PriorityFutureTask(runnable, object, this.sequencer.getAndIncrement());
    }
}
