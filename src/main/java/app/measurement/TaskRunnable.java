package app.measurement;

import android.content.Context;

import ui.Toaster;

/**
 * Kind 12: shows a toast from a player screen (posted with runOnUiThread). The other kinds this
 * Runnable had are in TaskRunnableLeftOut, which stays out of the build.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public Object payload;
    public final Object target;

    public TaskRunnable(int i, Object obj, Object obj2, boolean flag) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
            {
                Context activity = (Context) this.target;
                String string = (String) this.payload;
                Toaster.makeText(activity, string).show();
            }
        }
    }
}
