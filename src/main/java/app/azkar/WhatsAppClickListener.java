/*
 * Builds the same send intent as ShareClickListener and limits it to the WhatsApp package,
 * catching the launch failure that follows when nothing there can handle it.
 */
package app.azkar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.allevia.ghamdi.R;

/**
 * Sends the row's zikr text straight to WhatsApp; a toast says so when WhatsApp is not installed.
 */
public final class WhatsAppClickListener implements View.OnClickListener {
    public final TextView textView;

    public WhatsAppClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // Reuses the shared builder, so both share buttons send identical text and store link.
        Intent intent = ShareClickListener.shareIntent(view, textView.getText());
        // With the package set, Android skips the chooser and throws ActivityNotFoundException if
        // WhatsApp is absent.
        intent.setPackage("com.whatsapp");
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(view.getContext(), R.string.whatsapp_not_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
