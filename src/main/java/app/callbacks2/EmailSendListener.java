/*
 * Handles two buttons on the Email screen: action 0 sends feedback, and any other action just
 * finishes the activity. Sending fills the activity's fields and hands them to an ACTION_SEND
 * chooser; subject holds the address, body the app name and recipient the message text.
 */
package app.callbacks2;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.Email;
import app.ui.ToastOrScrollRunnable;

public final class EmailSendListener implements View.OnClickListener {
    public final int action;
    public final Email email;

    public EmailSendListener(Email email, int action) {
        this.action = action;
        this.email = email;
    }

    @Override
    public final void onClick(View view) {
        Email activity;
        switch (action) {
            case 0:
                activity = this.email;
                activity.subject = "support@mail.example";
                activity.body = activity.getString(R.string.app_name);
                // An empty message shows a toast at most once per 2000 ms. lastClickTime only
                // moves when the toast is shown, so taps within that window are dropped.
                if (activity.editText.getText().toString().isEmpty()) {
                    String errorMessage = activity.getString(R.string.email_message);
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - activity.lastClickTime < 2000) {
                        return;
                    }
                    activity.lastClickTime = currentTime;
                    try {
                        activity.runOnUiThread(new ToastOrScrollRunnable(16, activity, errorMessage, false));
                    } catch (Exception ignored) {
                        // ignored
                    }
                } else {
                    try {
                        PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getApplicationContext().getPackageName(), 0);
                        // The message gets the app version name and SDK level appended, then a
                        // device name: the model alone when it already starts with the
                        // manufacturer ignoring case, else the manufacturer plus the model. E.g.
                        // manufacturer "Foo" with model "foo 9" uses only the model, while model
                        // "Bar" gives the capitalized manufacturer, a space and "Bar".
                        activity.recipient = activity.editText.getText().toString() + "\n\nVersion: " + pInfo.versionName + "\n OS: " + Build.VERSION.SDK_INT + "\n";
                        String version, manufacturer = Build.MANUFACTURER, model = Build.MODEL;
                        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
                            version = Email.capitalize(model);
                        } else {
                            version = Email.capitalize(manufacturer) + " " + model;
                        }
                        activity.recipient += version;
                    } catch (Exception ignored) {
                        // If the package info lookup or anything above fails, the version becomes
                        // -1 and the device name is left out.
                        activity.recipient = activity.editText.getText().toString() + "\n\nVersion: -1\n OS: " + Build.VERSION.SDK_INT;
                    }
                    activity.intent = new Intent(Intent.ACTION_SEND);
                    activity.intent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.subject});
                    activity.intent.putExtra(Intent.EXTRA_SUBJECT, activity.body);
                    activity.intent.putExtra(Intent.EXTRA_TEXT, activity.recipient);
                    // The message/rfc822 type limits the chooser to apps that take email. The
                    // screen finishes right after launching the chooser.
                    activity.intent.setType("message/rfc822");
                    activity.startActivity(Intent.createChooser(activity.intent, activity.getString(R.string.select_email)));
                    activity.finish();
                }
                break;
            default:
                activity = this.email;
                int initialValue = Email.DEFAULT_FLAG;
                activity.finish();
        }
    }
}
