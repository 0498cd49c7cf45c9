package asynctasks;

import tasks.Task;

/** Part of the Tasks stand-in: something a completed task hands itself to. */
public interface TaskListener {
    void onComplete(Task task);
}
