/*
 * Click handler that opens LanguageSelectionActivity with the extra "isFromMain" set to true. It
 * then finishes the MainActivity, so that activity is not left on the back stack.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.allevia.quran.language.LanguageSelectionActivity;
import com.allevia.quran.main.MainActivity;

public final class LanguageClickListener implements View.OnClickListener{

    public final MainActivity activity;

    public LanguageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent selectLanguage = new Intent(activity, LanguageSelectionActivity.class);
        selectLanguage.putExtra("isFromMain", true);
        activity.startActivity(selectLanguage);
        activity.finish();
    }

}
