/*
 * Click listener that ends the process with exit status 0 on any click.
 */
package app.callbacks;

import android.view.View;

public final class ExitClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        System.exit(0);
    }
}
