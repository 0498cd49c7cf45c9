/*
 * Copies a view's text to the system clipboard on click and confirms with a snackbar showing the
 * copied string resource.
 */
package azkar.ui;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.allevia.ghamdi.R;

import snackbar.SnackbarHelper;

public final class CopyClickListener implements View.OnClickListener {

    public final Button copyButton;
    public final TextView source;

    public CopyClickListener(TextView textView, Button button) {
        this.source = textView;
        this.copyButton = button;
    }

    @Override
    public final void onClick(View view) {
        // The text is read at click time, so the clipboard gets whatever the view shows at that
        // moment.
        TextView textView = this.source;
        ((ClipboardManager) view.getContext().getSystemService("clipboard")).setText(textView.getText());
        String string = view.getContext().getString(R.string.copied);
        // The snackbar is anchored on copyButton, which the caller may set to a different button
        // than the one clicked.
        SnackbarHelper.make(this.copyButton, string).show();
    }
}
