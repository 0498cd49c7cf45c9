/*
 * Shows the argument String as a Toast, with target as its Context, long for kind 15 and short for
 * any other kind; the constructor's boolean is not read.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

/** A Runnable that shows a message: kind 15 for long, kind 16 for short. */
public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ToastRunnable(int kind, Object target, Object argument, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        int duration = kind == 15 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText((Context) target, (String) argument, duration).show();
    }
}
