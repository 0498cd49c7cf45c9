/*
 * On a click, copies the held text view's current text to the system clipboard. It then shows the
 * localized copied message in a snackbar.
 */
package app.azkar;

import snackbar.SnackbarHelper;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allevia.ghamdi.R;

public final class CopyTextListener implements View.OnClickListener {
    public final TextView textView;
    public final Button copyButton;

    public CopyTextListener(TextView textView, Button copyButton) {
        this.textView = textView;
        this.copyButton = copyButton;
    }

    @Override
    public void onClick(View view) {
        ((ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(textView.getText());
        String copiedMsg = view.getContext().getString(R.string.copied);
        // The snackbar is anchored on the held copyButton, not on the clicked view, so it appears
        // there whichever view was clicked.
        SnackbarHelper.make(copyButton, copiedMsg).show();
    }
}
