/*
 * Opens the language selection screen from settings with isFromMain set to true. It finishes the
 * settings activity so that it does not stay on the back stack.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import com.allevia.quran.Setting;
import com.allevia.quran.language.LanguageSelectionActivity;

public final class LanguageOpenListener implements View.OnClickListener {
    public final Setting setting;

    public LanguageOpenListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(setting, LanguageSelectionActivity.class);
        intent.putExtra("isFromMain", true);
        setting.startActivity(intent);
        setting.finish();
    }
}
