/*
 * One click handler for the text screen's buttons, with mode choosing the action: 0 shares the aya
 * text, 1 and 2 open the colour screen, 3 enlarges the text and any other mode shrinks it. Every
 * action works on the TextActivity given at construction, and mode stays fixed for the listener's
 * life.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.reading.TextActivity;
import com.allevia.quran.reading.activity_color;

public final class TextActivityClickListener implements View.OnClickListener {

    public final TextActivity activity;
    public final int mode;

    public TextActivityClickListener(TextActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TextActivity instance = activity;

        switch (mode)
        {
            case 0:
            {
                Context context = v.getContext();
                // The shared text is ayaText as it stands when the button is tapped.
                String currentText = instance.ayaText;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The app name becomes the subject, and the chooser is titled with the txtShare
                // string.
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, currentText);
                context.startActivity(Intent.createChooser(intent,
                        context.getResources().getString(R.string.txtShare)));
                break;
            }
            case 1:
            {
                Intent intent = new Intent(
                        instance.getApplicationContext(),
                        activity_color.class);
                // Modes 1 and 2 open the same colour screen; only the request code, 100 or 101,
                // lets the activity's result handling tell the two apart.
                instance.startActivityForResult(intent, 100);
                break;
            }
            case 2:
            {
                Intent intent = new Intent(
                        instance.getApplicationContext(),
                        activity_color.class);
                instance.startActivityForResult(intent, 101);
                break;
            }
            case 3:
            {
                // Mode 3 passes true; the default branch passes false, so any unlisted mode
                // shrinks the text.
                instance.changeTextSize(true);
                break;
            }
            default:
            {
                instance.changeTextSize(false);
                break;
            }
        }
    }
}
