package appset;

import tasks.Task;

/**
 * Anything that can hand back its result as a Task.
 */
public interface Source {

  Task getResult();
}
