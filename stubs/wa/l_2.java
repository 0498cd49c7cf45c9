package wa;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.PendingResult;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.TaskListener;
import com.google.android.gms.tasks.Task;

/**
 * Part of the Tasks stand-in: the listener behind onSuccessTask. When its task succeeds it runs the
 * continuation on the executor and completes the result task as the continuation's task does; a
 * failure passes straight on.
 */
public final class l_2 implements TaskListener {
    private final Executor executor;
    private final SuccessContinuation continuation;
    private final PendingResult result;

    public l_2(Executor executor, SuccessContinuation continuation, PendingResult result) {
        this.executor = executor;
        this.continuation = continuation;
        this.result = result;
    }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            result.setException(task.getException() != null ? task.getException() : new CancellationException());
            return;
        }
        executor.execute(() -> {
            try {
                result.completeAs(continuation.then(task.getResult()));
            } catch (Exception e) {
                result.setException(e);
            }
        });
    }
}
