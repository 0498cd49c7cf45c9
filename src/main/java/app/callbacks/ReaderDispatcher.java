package app.callbacks;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import tasks.OnCompleteListener;
import tasks.Task;

/**
 * One callback object serves many interfaces. The kind value picks the behaviour in methods that
 * switch on it, and target and extra are cast to whatever that path expects. If a caller builds it
 * with other types, the cast throws ClassCastException when the callback runs.
 * Live kinds: 0, the remote config's completion (it merges the ad units and tells the consent
 * handler), and 17, the consent update's success. (The other roles are in ReaderDispatcherLeftOut.)
 */
public final class ReaderDispatcher implements OnCompleteListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * The argument order is target, kind, extra, which differs from the field order.
     */
    public ReaderDispatcher(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onTaskComplete(Task task) {
        int currentKind = this.kind;
        Object argument = this.extra;
        Object host = this.target;
        switch (currentKind) {
            // The handler gets true only if the task succeeded and the merge did not throw. Any
            // other path reports false.
            case 0:
                AdUnitsPrefsMerger consentCallback = (AdUnitsPrefsMerger) host;
                consentCallback.getClass();
                if (!task.isSuccessful()) {
                    ((ConsentFormHandler) argument).logAdUnitPrefs(false);
                    return;
                }
                try {
                    consentCallback.mergeAdUnitsToPrefs();
                    ((ConsentFormHandler) argument).logAdUnitPrefs(true);
                    return;
                } catch (Exception unused) {
                    ((ConsentFormHandler) argument).logAdUnitPrefs(false);
                    return;
                }
        }
    }

    /**
     * The form is shown on the target activity only if required. The handler receives the
     * dismissal's FormError, which the consent library passes as null when there was no error.
     */
    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        ConsentFormHandler consentResultHandler = (ConsentFormHandler) this.extra;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) this.target, new ConsentForm.OnConsentFormDismissedListener() {
            @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
            public final void onConsentFormDismissed(FormError formError) {
                consentResultHandler.handleConsentResult(formError);
            }
        });
    }
}
