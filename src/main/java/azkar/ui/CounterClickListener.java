/*
 * Handles taps on a row's counter. It optionally vibrates, moves the progress bar forward one step
 * and counts the shown number down. Once the number has reached zero, it restarts from the item's
 * full count. The vibrate flag and the items list both come from the owning AzkarAdapter.
 */
package azkar.ui;

import android.os.Vibrator;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.model.AzkarItem;

public final class CounterClickListener implements View.OnClickListener {

    public final int position;

    public final AzkarAdapter adapter;

    public final TextView counter;

    public final ProgressBar bar;

    public CounterClickListener(AzkarAdapter azkarAdapter, ProgressBar progressBar, TextView textView, int position) {
        this.adapter = azkarAdapter;
        this.bar = progressBar;
        this.counter = textView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Uses the flag captured when the adapter was built, not a live setting.
        if (this.adapter.vibrateEnabled) {
            ((Vibrator) view.getContext().getSystemService("vibrator")).vibrate(100L);
        }
        ProgressBar progressBar = this.bar;
        // Progress rises before the zero check, and on the resetting tap it is set back to 0 right
        // after.
        progressBar.setProgress(progressBar.getProgress() + 1);
        TextView textView = this.counter;
        // When the counter reaches zero it restarts from the item's full count.
        if (Integer.parseInt(textView.getText().toString()) == 0) {
            progressBar.setProgress(0);
            AzkarAdapter azkarAdapter = this.adapter;
            // The restart value is read again from the item, e.g. an item with count 33 shows 33
            // again on the tap after 0.
            textView.setText(((AzkarItem) azkarAdapter.items.get(this.position)).count + "");
            return;
        }
        // Integer.parseInt throws NumberFormatException if the text is not a plain integer.
        textView.setText((Integer.parseInt(textView.getText().toString()) - 1) + "");
    }
}
