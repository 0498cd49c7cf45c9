package executors;

import java.util.concurrent.Executor;

/** Part of the Tasks stand-in: runs work at once on the calling thread (the Tasks API's direct executor). */
public enum InlineExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
