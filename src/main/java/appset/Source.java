/*
 * Supplies one asynchronous result as an untyped Task.
 */
package appset;

import com.google.android.gms.tasks.Task;

public interface Source {

  Task getResult();
}
