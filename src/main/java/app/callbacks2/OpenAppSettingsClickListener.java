/*
 * Opens the system app-details settings screen for this app, where the user can change its
 * permissions by hand.
 */
package app.callbacks2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.allevia.quran.QuranSuraActivity;

public final class OpenAppSettingsClickListener implements View.OnClickListener {
   public final QuranSuraActivity activity;

   public OpenAppSettingsClickListener(QuranSuraActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      QuranSuraActivity activity = this.activity;
      StringBuilder uri = new StringBuilder();
      // The data URI has the form package: followed by the app's package name, which the settings
      // action uses to pick the app.
      uri.append("package:");
      uri.append(activity.getPackageName());
      intent.setData(Uri.parse(uri.toString()));
      activity.startActivity(intent);
   }
}
