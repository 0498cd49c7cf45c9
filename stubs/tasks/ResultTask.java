package tasks;

import asynctasks.PendingResult;

/** Stand-in for the Tasks API's TaskCompletionSource, under the name the code uses: the writer of a task. */
public class ResultTask {
    public final PendingResult task = new PendingResult();

    /** Completes the task with this result; a task already complete keeps its first outcome. */
    public void setResult(Object result) {
        task.setResult(result);
    }
}
