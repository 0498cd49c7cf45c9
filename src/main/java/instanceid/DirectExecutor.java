/*
 * Executor that runs each task synchronously on the calling thread before execute returns. The
 * three shared instances differ only in their variant number. Every branch of execute does the
 * same thing, so an exception thrown by the task reaches the caller directly.
 */
package instanceid;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public static final DirectExecutor DIRECT = new DirectExecutor(0);

    public static final DirectExecutor IMMEDIATE = new DirectExecutor(1);

    public static final DirectExecutor INLINE = new DirectExecutor(2);

    public final int variant;

    public DirectExecutor(int i) {
        this.variant = i;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.variant) {
            case 0:
                runnable.run();
                return;
            case 1:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
