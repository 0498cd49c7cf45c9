package consentui;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.callbacks.ConsentFormHandler;

/**
 * The consent update's failure listener (kind 22, as MainActivity builds it). A failed update is
 * handed to the consent handler like a dismissed form, so the handler logs the error and still
 * starts the ads whenever the stored consent allows them.
 */
public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;
    public final ConsentFormHandler handler;

    public ConsentFailureListener(int kind, ConsentFormHandler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        handler.handleConsentResult(error);
    }
}
