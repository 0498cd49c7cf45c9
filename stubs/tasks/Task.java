package tasks;

/**
 * Stand-in for the Play services Tasks API's Task, under the name the code imports: the outcome of
 * some work, which completes once. The implementation is asynctasks.PendingResult.
 */
public abstract class Task {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract Object getResult();

    public abstract Exception getException();
}
