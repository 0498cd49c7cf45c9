package taskcalls;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.PendingResult;

/** Part of the Tasks stand-in: the Tasks API's Tasks.call / Tasks.forResult. */
public final class TaskCalls {
    private TaskCalls() {
    }

    /** Runs the callable on the executor; the task completes with its result or exception. */
    public static PendingResult callOn(Callable<?> callable, Executor executor) {
        PendingResult task = new PendingResult();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public static PendingResult forResult(Object result) {
        PendingResult task = new PendingResult();
        task.setResult(result);
        return task;
    }
}
