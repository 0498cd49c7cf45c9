package app.azkar;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.allevia.ghamdi.R;

/**
 * Shares the row's zikr text, followed by the app's store link, through the system chooser.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final TextView textView;

    public ShareClickListener(TextView textView) {
        this.textView = textView;
    }

    /**
     * The text/plain send intent both share buttons use.
     */
    public static Intent shareIntent(View view, CharSequence text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n\n" + view.getResources().getString(R.string.sharedBy)
                + "\nhttps://play.google.com/store/apps/details?id=" + view.getContext().getPackageName());
        return intent;
    }

    @Override
    public void onClick(View view) {
        Intent intent = shareIntent(view, textView.getText());
        view.getContext().startActivity(Intent.createChooser(intent, view.getResources().getString(R.string.action_share_title)));
    }
}
