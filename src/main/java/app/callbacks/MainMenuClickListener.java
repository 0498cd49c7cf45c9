/*
 * One click handler class serves the MainActivity's main menu and exit dialog, and the mode given
 * at construction picks the action. Most modes start a screen. Modes 4, 6 and 8 dismiss the exit
 * dialog and finish the activity. The share, contact and rate modes also dismiss that dialog and
 * each has its own fallback on failure. Mode 2 shows the loaded interstitial ad with an
 * InterstitialCallback. Mode 11 first moves old page folders to new names, then opens
 * QuranRewayaOption or IndexTabs depending on the saved page theme. Any mode above 12 opens
 * ActivityHadithToday.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.allevia.quran.Activity_offline;
import com.allevia.quran.App;
import com.allevia.quran.Email;
import com.allevia.quran.hadithToday.ActivityHadithToday;
import com.allevia.quran.hisn_muslim.HisnMuslemActivity;
import com.allevia.quran.hisnul_muslim_english.DuaGroupActivity;
import com.allevia.quran.main.MainActivity;
import com.allevia.quran.reading.activity.IndexTabs;
import com.allevia.quran.reading.activity.QuranRewayaOption;
import com.allevia.quran.reciters.RecitersTabsActivity;
import com.allevia.quran.werd.MyAzkaarListActivity;

import java.io.File;

import app.delegate.DelegatingHandler;
import logging.LogProvider;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Modes 3 to 8 call activity.exitDialog.dismiss(), so they expect the exit dialog to have
        // been created.
        switch (mode) {
            case 0:
                activity.startActivity(new Intent(activity, HisnMuslemActivity.class));
                break;
            case 1:
                Intent duaIntent = new Intent(activity, DuaGroupActivity.class);
                activity.startActivity(duaIntent);
                break;
            // With no loaded ad, nothing happens. If show() throws, interstitialAd is cleared, so
            // later clicks skip it until a new ad is set.
            case 2: if (activity.interstitialAd != null) {
                // The callback is attached before show() so that it receives the ad's full-screen
                // events.
                activity.interstitialAd.setFullScreenContentCallback(new InterstitialCallback(activity, 1));
                try {
                    activity.interstitialAd.show(activity);
                } catch (Exception ex) {
                    activity.interstitialAd = null;
                }
            }
                break;
            case 3:
                try{
                    // Any exception from sharing or from dismissing the dialog ends the whole
                    // process through System.exit(0).
                    activity.shareApp();
                    activity.exitDialog.dismiss();
                }catch(Exception ex){
                    // Fallback/error handling
                    System.exit(0);
                }
                break;
            case 4:
                activity.exitDialog.dismiss();
                activity.finish();
                break;
            case 5:
                try {
                    // 1. Set the state
                    activity.contactPressed = true;

                    // 2. Save the state to disk
                    activity.saveBoolean("contact_pressed", activity.contactPressed);

                    // 3. Launch the activity
                    Intent intent = new Intent(activity, Email.class);
                    // If starting Email or dismissing the dialog throws, the catch only finishes
                    // the activity. By then contact_pressed has already been saved, unless
                    // saveBoolean itself threw.
                    activity.startActivity(intent);
                    activity.exitDialog.dismiss();
                } catch (Exception ex) {
                    activity.finish();
                }
                break;
            case 6:
                activity.exitDialog.dismiss();
                activity.finish();
                break;
            case 7:
                try {
                    // rateDone is set and saved as "rate_key" before rateApp runs, so the flag is
                    // stored even if rating then fails.
                    activity.rateDone = true;
                    activity.saveBoolean("rate_key", activity.rateDone);
                    activity.rateApp();
                    activity.finish();
                    activity.exitDialog.dismiss();
                } catch (Exception ex) {
                    // Runs when anything in the try throws. It opens the Play Store details page
                    // built from "…details?id=" followed by getPackageName(), then dismisses the
                    // dialog and finishes, as the normal path does.
                    Intent marketIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    activity.startActivity(marketIntent);
                    activity.exitDialog.dismiss();
                    activity.finish();
                }
                break;
            case 8:
                activity.exitDialog.dismiss();
                activity.finish();
                break;
            case 9:
                activity.hideAds();
                // The player screen is chosen by the global App.flagU value at click time.
                if (!App.flagU) {
                    Intent intent = new Intent(activity, Activity_offline.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, com.solravia.data.google.AudioPlayerActivity.class);
                    activity.startActivity(intent);
                }
                break;
            case 10:
                // Logs under the "a_testing" tag before opening RecitersTabsActivity.
                LogProvider.tag("a_testing");
                DelegatingHandler.log(new Object[0]);
                Intent intent1Q = new Intent(activity, RecitersTabsActivity.class);
                activity.startActivity(intent1Q);
                break;
            // Hides ads, then runs the one-time folder migration only while oldFilesRenamed is
            // false, then opens a reading screen.
            case 11: activity.hideAds();

                // rename quran pages folder if not done before
                // get app folder
                if(!activity.oldFilesRenamed) {
                    // Each branch below saves old_quran_files_renamed as true, except when no path
                    // is returned or the images folder cannot be listed. The in-memory
                    // oldFilesRenamed field is not changed here.
                    String quranPath = activity.getRecitationDirectory(activity);
                    // getRecitationDirectory must return a path ending in a separator, because
                    // "images/" is appended directly: "base/" gives "base/images/".
                    if(quranPath != null){
                        // if there is an images directory, then rename files if not done already
                        File imagesFile = new File(quranPath + "images/");
                        if(imagesFile.exists()){
                            // rename
                            // get all file names with "quran_pages_" prefix
                            boolean hasOldFiles = false;
                            // listFiles() returns null when the path cannot be listed. The loop
                            // then throws, the empty catch swallows it, and hasOldFiles stays
                            // false. Because files is null, no flag is saved, so the migration is
                            // tried again on the next click.
                            File[] files = imagesFile.listFiles();
                            try{
                                for (File file : files) {
                                    // One entry whose path contains "quran_pages_" is enough to
                                    // trigger all eight renames.
                                    if(file.getPath().contains("quran_pages_")){
                                        hasOldFiles = true;
                                        break;
                                    }
                                }
                            }catch(Exception ex){

                            }

                            // rename files if any
                            if(hasOldFiles){
                                // rename files for each quran rewaya type
                                // quran_madina_green
                                File oldFile = new File(quranPath + "images/", "quran_pages_1");
                                File newFile = new File(quranPath + "images/", "quran_madina_green");
                                // Each renameTo result is ignored, so a missing source such as
                                // quran_pages_2 is simply skipped. For example, with only
                                // quran_pages_3 present, only it becomes quran_madina_black, and
                                // the flag is still saved.
                                oldFile.renameTo(newFile);
                                // quran_madina_brown
                                oldFile = new File(quranPath + "images/", "quran_pages_2");
                                newFile = new File(quranPath + "images/", "quran_madina_brown");
                                oldFile.renameTo(newFile);
                                // quran_madina_black
                                oldFile = new File(quranPath + "images/", "quran_pages_3");
                                newFile = new File(quranPath + "images/", "quran_madina_black");
                                oldFile.renameTo(newFile);
                                // quran_madina_warch
                                oldFile = new File(quranPath + "images/", "quran_pages_4");
                                newFile = new File(quranPath + "images/", "quran_madina_warch");
                                oldFile.renameTo(newFile);
                                // quran_madina_qaloon
                                oldFile = new File(quranPath + "images/", "quran_pages_5");
                                newFile = new File(quranPath + "images/", "quran_madina_qaloon");
                                oldFile.renameTo(newFile);
                                // quran_indopak
                                oldFile = new File(quranPath + "images/", "quran_pages_6");
                                newFile = new File(quranPath + "images/", "quran_indopak");
                                oldFile.renameTo(newFile);
                                // quran_indopak_frameless
                                oldFile = new File(quranPath + "images/", "quran_pages_7");
                                newFile = new File(quranPath + "images/", "quran_indopak_frameless");
                                oldFile.renameTo(newFile);
                                // quran_madina_sousy
                                oldFile = new File(quranPath + "images/", "quran_pages_8");
                                newFile = new File(quranPath + "images/", "quran_madina_sousy");
                                oldFile.renameTo(newFile);

                                // set flag
                                activity.saveBoolean("old_quran_files_renamed", true);
                            } else if (files != null) {
                                // save flag
                                activity.saveBoolean("old_quran_files_renamed", true);
                            }

                        } else {
                            // nothing to rename, save flag
                            activity.saveBoolean("old_quran_files_renamed", true);
                        }
                    }
                }

                // get saved page theme from preferences
                SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(activity);
                String quranPageThemValue = shared.getString("com.allevia.quran.PREF_PAGE_THEME_STRING", "");
                // getString returns "" when no theme has been saved yet. An empty value sends the
                // user to QuranRewayaOption; any other value opens IndexTabs and passes the theme
                // as "QuranPageThemValue".
                if(quranPageThemValue.isEmpty())
                {
                    Intent Intnt = new Intent(activity, QuranRewayaOption.class);
                    activity.startActivity(Intnt);
                }
                else{
                    Intent Intnt = new Intent(activity, IndexTabs.class);
                    Intnt.putExtra("QuranPageThemValue", quranPageThemValue);
                    activity.startActivity(Intnt);
                }
                break;
            case 12:
                Intent MyAzkaarIntent = new Intent(activity, MyAzkaarListActivity.class);
                activity.startActivity(MyAzkaarIntent);
                break;
            // Every mode above 12, and any negative mode, lands here.
            default:
                Intent intent = new Intent(activity, ActivityHadithToday.class);
                activity.startActivity(intent);
                break;
        }
    }
}
