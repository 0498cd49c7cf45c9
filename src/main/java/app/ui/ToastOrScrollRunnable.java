/*
 * Runs one of two UI actions chosen by kind: 25 scrolls the target View until its scroll Y equals
 * the argument View's bottom, and any other kind shows the argument as a short Toast. The two
 * constructors differ only in parameter order, and the boolean is not read.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/** A Runnable of two roles: kinds 1, 16 and 22 show a short message; 25 scrolls a view down to another view's bottom. */
public final class ToastOrScrollRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ToastOrScrollRunnable(int kind, Object target, Object argument, boolean unused) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public ToastOrScrollRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25:
                ((View) target).scrollTo(0, ((View) argument).getBottom());
                return;
            default:
                // Here target must be a Context and argument a String, or the casts throw
                // ClassCastException.
                Toast.makeText((Context) target, (String) argument, Toast.LENGTH_SHORT).show();
        }
    }
}
