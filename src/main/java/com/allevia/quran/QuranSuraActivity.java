/*
 * Shows one reciter's list of suras, lets the user download one or all recordings into app
 * storage, and opens a player screen for a chosen item. onCreate applies the saved language, reads
 * the reciter data from the launching intent, looks up the reciter's sura list in a bundled asset,
 * and then refreshList turns the entries of the static downloadItems list into list rows. Single
 * downloads, bulk downloads and playback all funnel through requestState (0 single download, 1
 * download all, 2 open player), which must be set before checkPermissionsThenDownload or
 * onRequestPermissionsResult reach proceedWithDownload. Bulk downloads are queued on the shared
 * DownloadManager instance; this activity registers as its listener and detaches in onDestroy.
 */
package com.allevia.quran;

import app.callbacks.DialogDismissListener;
import app.callbacks.MultiAction;
import app.callbacks2.ActivityHelper;
import app.callbacks2.BackPressClickListener;
import app.callbacks2.CancelDownloadClickListener;
import app.callbacks2.CommonUtils;
import app.callbacks2.DeleteAllClickListener;
import app.callbacks2.DelegatingCallback;
import app.callbacks2.DownloadAllClickListener;
import app.callbacks2.MultiTypeListAdapter;
import app.callbacks2.OpenAppSettingsClickListener;
import app.callbacks2.QuranItemClickListener;
import app.callbacks2.QuranSuraDialogListener;
import app.callbacks2.StopPlaybackClickListener;
import app.delegate.DelegatingHandler;
import app.download2.DownloadFileTask;
import app.download2.DownloadItem;
import app.download2.DownloadListener;
import app.download2.DownloadManager;
import app.favorites.Reciter;
import app.sets.TaggedHolder;

import snackbar.SnackbarHelper;
import android.view.ViewGroup;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;


import com.allevia.quran.listening.b_q_online;
import com.allevia.quran.main.MainActivity;
import app.ui.ToastRunnable;
import app.util.StringAndLocaleUtils;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.snackbar.SnackbarContentLayout;

import logging.LogProvider;

import hosts.HostChecker;

import base.SessionHolder;

import support.BackgroundTask;
import androidx.core.app.ActivityCompat;

import compat.ColorUtils;
import androidx.core.content.ContextCompat;

import strings.StringDecoder;

import parcel.ViewBinder;

import androidx.appcompat.app.ActionBar;

import logging.AppLogger;

import paths.PathHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Quran_Sura_activity
 */

public class QuranSuraActivity extends SessionHolder implements DownloadListener {

    public ProgressBar downloadProgress;
    public ProgressBar downloadAllProgress;
    public TextView downloadSuratText;
    public TextView downloadAllCurrentSuratText;
    /**
     * Static, so these three values are shared by every instance of this activity; each onCreate
     * that has an intent overwrites them from its extras.
     */
    public static String recitesName="";
    public static String recitesServer="";
    public static String webLink="";
    public ShapeableImageView reciteImage;
    public TextView recitesNameText;
    /**
     * One HashMap per row with the keys First, Second, Third and isDownloaded; refreshList clears
     * and refills it, and the list adapter reads it.
     */
    public ArrayList listData ;
    public DelegatingCallback listAdapter ;
    public ListView listView;
    /**
     * Sura list text taken from the asset line whose key equals recitesServer; it stays empty when
     * no line matches.
     */
    public  String suraList;
    /**
     * Storage base from getStorageBase; on platforms before R it can be null when external storage
     * is unusable.
     */
    public  String sdPath;
    /**
     * Set only by the auto-resume path in onCreate and handed to the player as an intent extra.
     */
    public boolean seekToContinue = false;

    /**
     * This field, savedAudioIndex, listCount and firstTime are loaded from preferences in onCreate
     * and together decide whether the player opens automatically.
     */
    public boolean autoStart = true;
    public int savedAudioIndex= 0;
    public int listCount = 0;
    public boolean firstTime =  true;
    public  SharedPreferences prefs;
	public TextView progressText;
	public TextView totalProgressText;
    public String tempPath;
    public String currentIndexText="";

    public LinearLayout downloadLayout;
    public LinearLayout downloadAllLayout;
	
	/**
	 * Time of the last toast shown, used by showToast to drop toasts that come less than two
	 * seconds apart.
	 */
	public long lastToastTime = 0;
	/**
	 * Selects what proceedWithDownload does once permissions are settled: 0 downloads
	 * selectedIndex, 1 downloads everything missing, 2 opens the player.
	 */
	public int requestState = 0;
    /**
     * While false, any permission that is missing and has no rationale sets needsSettings, so
     * checkPermissionsThenDownload points the user to the app settings instead of asking again.
     */
    public boolean canAskAgain = true;
	public boolean needsSettings = false;
	/**
	 * Scroll position of the list: index of the first visible row and its pixel offset, written by
	 * saveListPosition and read back by restoreListPosition.
	 */
	public int savedIndex;
	public int savedTop;
    public TextView qaryText;

    /**
     * Permissions still ungranted, collected by requestPermission and passed to the system
     * request.
     */
    public ArrayList pendingPermissions;
    public int selectedIndex = 0;
    /**
     * Incremented by requestPermission for each permission already granted; 3 means all three
     * checked permissions are held.
     */
    public int grantedCount = 0;
    /**
     * Reciter entries built by refreshList; their indexes line up with the rows in listData and
     * with selectedIndex.
     */
    public static ArrayList downloadItems = new ArrayList();
    /**
     * Null until startDownloadAll registers this activity with the shared manager; onDestroy
     * clears it again.
     */
    public DownloadManager downloader;
    public Button cancelDownloadButton;
    public Button cancelDownloadAllButton;
    public Button downloadAllButton;
    public Button deleteAllButton;
	/**
	 * Set when a bulk download is queued; the auto-resume path in onCreate only runs while it is
	 * false.
	 */
	public boolean isRunning = false;
    /**
     * Background task started by fetchDownloadUrl; onDestroy cancels it.
     */
    public BackgroundTask checkTask;
    public static String extraText = "";
    public boolean isOnline = false;

    /**
     * Deletes the file only when it exists; the result of delete is ignored, so a failed delete is
     * silent.
     */
    public static void deleteFile(QuranSuraActivity activity, String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Stores the first visible position and the first child's top relative to the list padding, so
     * restoreListPosition can return to the same pixel offset. Example: a first child at top -30
     * with 8 px top padding saves -38; with no children the offset is 0. Both values are written
     * with commit, which writes synchronously.
     */
    public static void saveListPosition(QuranSuraActivity activity) {
        activity.savedIndex = activity.listView.getFirstVisiblePosition();
        View firstChild = activity.listView.getChildAt(0);
        activity.savedTop = (firstChild == null) ? 0 : firstChild.getTop() - activity.listView.getPaddingTop();

        SharedPreferences.Editor editi= activity.prefs.edit();
        editi.putInt("position_index_online", activity.savedIndex);
        editi.commit();

        SharedPreferences.Editor editt= activity.prefs.edit();
        editt.putInt("position_top_online", activity.savedTop);
        editt.commit();
    }

    /**
     * Deletes depth first, children before their folder, because a directory can only be removed
     * once it is empty.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    // creates a .nomedia file in the given folder unless it already exists
    public static boolean createNoMedia(String folder) {
        // An existing .nomedia file counts as success; otherwise the result of createNewFile is
        // returned, and an IOException gives false.
        File file = new File(folder.concat("/.nomedia"));
        if (file.exists()) {
            return true;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Rebuilds the Reciter list, saves sdPath to preferences, refills listData and sets the button
     * states. Download-all is shown when at least one item is not downloaded and delete-all when
     * at least one is, so a mixed list shows both, and a fully downloaded one shows only
     * delete-all.
     */
    public final void refreshList() {
        downloadItems.clear();

        // downloadItems is replaced by a new list here, so the clear above only empties the
        // previous list object.
        downloadItems = new TaggedHolder(24).buildSurahList(this, recitesServer, suraList, sdPath,webLink);

	    SharedPreferences.Editor editsTxtSDPath= prefs.edit();
	    editsTxtSDPath.putString("SDPath", sdPath);
	    editsTxtSDPath.apply();

        listData.clear();
        // Both buttons start hidden and the loop shows them only when their condition holds; an
        // empty list leaves both hidden.
        downloadAllButton.setVisibility(View.GONE);
        deleteAllButton.setVisibility(View.GONE);

        int downloadedCount = 0;
			for (int k = 0 ; k < downloadItems.size() ; k++){
				HashMap itemData =   new HashMap();
                // The entry's active flag is treated as "already downloaded" for the row, the
                // button states and startDownloadAll.
                boolean isDownloaded = ((Reciter) downloadItems.get(k)).active;

                if(!isDownloaded)
				    downloadAllButton.setVisibility(View.VISIBLE);
                else {
                    downloadedCount++;
                }

				itemData.put("First", ((Reciter) downloadItems.get(k)).englishName);
				itemData.put("Second", ((Reciter) downloadItems.get(k)).englishDescription);
				itemData.put("Third", ((Reciter) downloadItems.get(k)).uIndex);
                itemData.put("isDownloaded", Boolean.toString(isDownloaded));

				listData.add(itemData);
			}

        if(downloadedCount > 0)
            deleteAllButton.setVisibility(View.VISIBLE);

        // When called from onCreate, listAdapter is still null at this point; onCreate sets a
        // second adapter after it creates listAdapter.
        MultiTypeListAdapter notesAdapter = new MultiTypeListAdapter(this, listData, listAdapter,0);
        listView.setAdapter(notesAdapter);
        listView.setVisibility(View.VISIBLE);
	}


	/**
	 * Stores the chosen row, checks the three permissions and then takes one of three paths: a
	 * settings snackbar, a rationale dialog or system permission request, or proceedWithDownload
	 * directly.
	 */
	public final void checkPermissionsThenDownload(int index) {
			selectedIndex  = index;
			pendingPermissions = new ArrayList();

            ArrayList rationales = new ArrayList();

            // A false result means the permission is missing and the platform reports no rationale
            // to show; its label then goes into the dialog text built below.
            if (!requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,pendingPermissions)) {
                rationales.add("Write_storage");
                if (!canAskAgain)
                    needsSettings = true;
            }

            if (!requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,pendingPermissions)){
                rationales.add("Read_storage");
                if (!canAskAgain)
                    needsSettings = true;
            }

            if (!requestPermission(Manifest.permission.VIBRATE,pendingPermissions)) {
                rationales.add("Vibrate");
                if (!canAskAgain)
                    needsSettings = true;
            }


            // Both counters are reset so the next call starts fresh. The snackbar's action opens
            // the app settings, since asking again would not show a system prompt.
            if(needsSettings){
			    grantedCount = 0;
                needsSettings = false;
                final SnackbarHelper snackbarHelper = SnackbarHelper.make(findViewById(android.R.id.content), getString(com.allevia.ghamdi.R.string.permission_important));
                snackbarHelper.setAction(new OpenAppSettingsClickListener(this));
                int snackbarColor = ColorUtils.getColor(this, com.allevia.ghamdi.R.color.overlay_dark_60);
                ViewGroup snackbarView = snackbarHelper.view;
                snackbarView.setBackgroundColor(snackbarColor);
                // The cast relies on the snackbar's first child being its content layout, which
                // holds the action button recolored here.
                SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbarView.getChildAt(0);
                contentLayout.getActionView().setTextColor(Color.WHITE);
                snackbarHelper.show();
            }
			else if(grantedCount != 3){
				grantedCount = 0; 
                // With nothing pending there is nothing to request, so the download or player step
                // runs directly.
                if(pendingPermissions.size() > 0){
                    // ask the user to explicitly press OK before requesting
                    if(rationales.size() > 0){
                        // Builds the message from the localized prefix and the labels joined by
                        // commas. Example: labels Write_storage and Read_storage give the prefix,
                        // a space, then "Write_storage, Read_storage".
                        String ttl = getString(com.allevia.ghamdi.R.string.Allow_sound_files) + " " + (String) rationales.get(0);
                        for(int i = 1 ; i < rationales.size() ; i++)
                            ttl = ttl + ", " + (String) rationales.get(i);

                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                        builder.setCancelable(true);
                        builder.setTitle(getString(com.allevia.ghamdi.R.string.permission_important));
                        builder.setMessage(ttl);
                        // The OK listener handles the next step, and the method returns right
                        // after the dialog is shown, so nothing proceeds until the user responds.
                        builder.setPositiveButton("OK",new QuranSuraDialogListener(this,0));
                        androidx.appcompat.app.AlertDialog dialog = builder.create();
                        dialog.show();

                        // The message view exists only after show(), which is why it is looked up
                        // here; its params are cast to LinearLayout.LayoutParams to center it.
                        View messageView = dialog.findViewById(android.R.id.message);
                        LinearLayout.LayoutParams messageTextViewParams = (LinearLayout.LayoutParams) messageView.getLayoutParams();

                        messageTextViewParams.gravity = Gravity.CENTER;
                        messageView.setLayoutParams(messageTextViewParams);
                        return;
                    }
                    // request the permissions directly
                    String[] PERMISSIONS = (String[]) pendingPermissions.toArray(new String[pendingPermissions.size()]);
                    // Request code 124 is the one onRequestPermissionsResult checks before acting.
                    ActivityCompat.requestPermissions(this,PERMISSIONS,124);
                    return;
                }
                proceedWithDownload();
			}
            else
                proceedWithDownload();
	}

    /**
     * For a missing permission, adds it to the given list and returns the platform's rationale
     * flag; for a granted one, counts it in grantedCount and returns true.
     */
    public final boolean requestPermission(String permission, List permissions) {
        if (ContextCompat.checkSelfPermission(this,permission) != PackageManager.PERMISSION_GRANTED){
            permissions.add(permission);
            return ActivityCompat.shouldShowRequestPermissionRationale(this,permission);
        }
        grantedCount++;
        return true;
    }
    /*  Returns true if the storage folder exists (or can be created) and a file can be written into it */
    public final boolean isStorageWritable(){
        // A null base from getStorageBase skips straight to the final false.
        String appLocation = getStorageBase(this);
        if (appLocation != null) {
            try {
                File path = new File(appLocation);
                if (!path.exists()) {
                    boolean dirMade;
                    // Same value as appLocation, computed a second time; when the folder is
                    // missing it is created together with its .nomedia file.
                    String topFolder = getStorageBase(this);
                    if (topFolder != null) {
                        File tfPath = new File(topFolder);
                        if (tfPath.exists() && tfPath.isDirectory()) {
                            dirMade = createNoMedia(topFolder);
                        }
                        else {
                            //Add .nomedia file
                            dirMade = tfPath.mkdirs() && createNoMedia(topFolder);
                        }
                    }
                    else {
                        dirMade = false;
                    }
                    // Stops here when the folder could not be created or its .nomedia file could
                    // not be written.
                    if (dirMade == false) return dirMade;
                }
                //Test whether actually writable
                File file = new File(appLocation, "" + System.currentTimeMillis());
                boolean created = file.createNewFile();
                if (created == true) {
                    file.delete();
                    return true;
                }
            }
            catch (Exception e) {e.printStackTrace();}
        }
        return false;
    }
    /**
     * Returns false at the first of the three permissions not granted, and true only when all
     * three are granted.
     */
    public final boolean hasPermissions(){
        int res = 0;
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.VIBRATE};

        for (String perms : permissions){
            res = ContextCompat.checkSelfPermission(this, perms);
            if (!(res == PackageManager.PERMISSION_GRANTED)){
                return false;
            }
        }
        return true;
    }
    /**
     * Without a network connection, shows a throttled toast and queues nothing. Otherwise it makes
     * sure the reciter folder exists and queues every entry not yet downloaded, starting the
     * shared manager if it is idle.
     */
    public final void startDownloadAll() {
            boolean isConnected = App.isNetworkConnected(this);
            if (!isConnected)
                showToast(getString(com.allevia.ghamdi.R.string.check_internet_connection));
            else {
                String path = getStorageBase(this) + recitesServer;

                File file = new  File(path);
                File sdDir = new File(sdPath);

                // mkdirs on the base folder is tried first, and the reciter folder is created in
                // either case; the results are not checked.
                if (!file.exists()) {
                        if(sdDir.mkdirs())
                            file.mkdirs();
                        else{
                            file.mkdirs();
                        }
                }

                for (int k = 0 ; k < downloadItems.size() ; k++){
                    if(!((Reciter) downloadItems.get(k)).active)
                    {
                        // show download progress bar

                        downloadAllLayout.setVisibility(LinearLayout.VISIBLE);
                        // Destination is built from sdPath, recitesServer, a slash, the entry's
                        // ayaIndex and ".mp3".
                        path = StringAndLocaleUtils.join(new StringBuilder().append(sdPath).append(recitesServer).append("/"), ((Reciter) downloadItems.get(k)).ayaIndex, ".mp3");

                        // The manager is a lazily created shared instance; because downloader
                        // stays set afterwards, this activity is added as a listener only once.
                        if (downloader == null) {
                            if (DownloadManager.instance == null) {
                                DownloadManager.instance = new DownloadManager();
                            }
                            (downloader = DownloadManager.instance).listeners.add(this);
                        }
                        isRunning = true;
                        DownloadManager manager = downloader;
                        // Each queued item carries the source URL, the destination path and the
                        // entry's Arabic name.
                        DownloadItem item = new DownloadItem(((Reciter) downloadItems.get(k)).imgUrl, path, ((Reciter) downloadItems.get(k)).arabicName);
                        manager.queue.add(item);
                        // start the queue if it is idle
                        if (!manager.busy) {
                            manager.current = (DownloadItem) manager.queue.remove();
                            (manager.task = new DownloadFileTask(manager.current, manager)).execute(new Void[0]);
                            manager.busy = true;
                        }
                    }
                }
            }
	}

    /**
     * On R and later, returns the app-specific external files folder plus "/quran_online/",
     * falling back to the application context if the first call throws. Earlier versions use the
     * per-installation appLocation preference (default: the external storage root) with a fixed
     * subfolder path appended, or null when storage is unusable.
     */
    public final String getStorageBase(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                return context.getExternalFilesDir(null).toString() + "/quran_online/";
            } catch (Exception e) {
                return getApplicationContext().getExternalFilesDir("") + "/quran_online/";
            }
        }
        String appLocation = getSharedPreferences("com.allevia.quran.per_installation", Context.MODE_PRIVATE)
                .getString("appLocation", Environment.getExternalStorageDirectory().getAbsolutePath());
        // The result is null only when storage is not mounted and the location is null, equals the
        // storage root, or contains the package name while the app's external files folder is
        // null; && binds tighter than ||, so the contains test counts only together with that null
        // check.
        if (!Environment.getExternalStorageState().equals("mounted") && (appLocation == null
                || appLocation.equals(Environment.getExternalStorageDirectory().getAbsolutePath())
                || appLocation.contains("com.allevia.ghamdi") && context.getExternalFilesDir(null) == null)) {
            appLocation = null;
        }
        if (appLocation != null) {
            String separator = File.separator;
            // File.separator is appended first only when appLocation lacks a trailing one, so the
            // subfolder is never joined without a separator.
            return PathHelper.join(!appLocation.endsWith(separator) ? PathHelper.join(appLocation, separator) : appLocation,
                    "Muslim_Pro/quran_online/");
        }
        return null;
    }

    /**
     * The saved offset's default is the current first child's offset, or 0 when the list has no
     * laid-out children. Any exception is swallowed, leaving the list where it was.
     */
    public final void restoreListPosition() {
        try {
            View firstChild = listView.getChildAt(0);
            savedIndex = prefs.getInt("position_index_online", 0);
            savedTop = prefs.getInt("position_top_online", (firstChild == null) ? 0 : firstChild.getTop() - listView.getPaddingTop());

            listView.setSelectionFromTop(savedIndex, savedTop);
        } catch (Exception ex) {
            // consume
        }
    }

    /**
     * Finds the first entry whose Arabic name equals the selected entry's name and stores that
     * index in currentIndexText, while RecitesAYA still carries selectedIndex. The selected entry
     * always matches itself, so a valid selectedIndex always starts the player once. Example:
     * entries 3 and 10 share a name and 10 is selected; currentIndexText becomes "3" and
     * RecitesAYA is 10.
     */
    public final void openPlayer() {
        // search for the first index with the same name as the selected item
        for(int index = 0 ; index < downloadItems.size(); index++) {
            Reciter reciter = (Reciter) downloadItems.get(selectedIndex);
            if(!((Reciter) downloadItems.get(index)).arabicName.equals(reciter.arabicName)) {
                continue;
            }

            currentIndexText = String.valueOf(index);
            // This local copy has the same value as the field it shadows.
            int selectedIndex = QuranSuraActivity.this.selectedIndex;
            Intent Videos = new Intent(QuranSuraActivity.this, b_q_online.class);
            // put into bundle
            Videos.putExtra("RecitesName", recitesName);
            Videos.putExtra("SDPath", sdPath);
            Videos.putExtra("RecitesServer", recitesServer);
            Videos.putExtra("Suralist", suraList);
            Videos.putExtra("RecitesAYA", selectedIndex);
            Videos.putExtra("Web_link", webLink);
            Videos.putExtra("is_online", isOnline);
            Videos.putExtra("seek_to_continue_from_saved_media", seekToContinue);

            // Request code 2; the player's result comes back through onActivityResult.
            startActivityForResult(Videos, 2);
            break;
        }
    }

    /**
     * Drops any toast within 2000 ms of the last one shown. Example: calls at 0, 1500 and 2500 ms
     * show the first and third, because a dropped call does not update lastToastTime. The toast is
     * posted to the UI thread, so background callers can use it.
     */
    public final void showToast(String message) {
        long now = System.currentTimeMillis();
        if ((now - lastToastTime) < 2000L) return;
        lastToastTime = now;
        try {
            runOnUiThread(new ToastRunnable(15, this, message,false));
        }
        catch (Exception e) {}
    }

    /**
     * Records the index in currentIndexText, checks the URL against a host list on platforms older
     * than N_MR1, and then hands the URL to a BackgroundTask in mode 2.
     */
    public final void fetchDownloadUrl(String furl,String index) {
        DelegatingHandler logger = LogProvider.getInstance("a_testing");
        logger.logInfo(new Object[0]);

        currentIndexText = index;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 && furl != null) {
            // Lowercasing with Locale.US keeps the host comparison independent of the device
            // language's case rules.
            String lowerUrl = furl.toLowerCase(Locale.US);
            DelegatingHandler hostLogger = LogProvider.getInstance("a_testing");
            hostLogger.logInfo(new Object[0]);
            if (lowerUrl.contains("audio-host.example") || lowerUrl.contains("gvt1.com") ||
                    lowerUrl.contains("mp3quran.com") || lowerUrl.contains("mp3quran.net") ||
                    lowerUrl.endsWith(".googleapis.com") || lowerUrl.endsWith(".googlesyndication.com") ||
                    lowerUrl.endsWith(".doubleclick.net")) {
                HostChecker.logHost();
            }
        }

        checkTask = new BackgroundTask(this, 2);
        checkTask.execute(new String[]{furl});// mp3 file
    }

    /**
     * Any requestState other than 0, 1 or 2 does nothing. Both download cases first verify that
     * storage is writable and show a toast instead of downloading when it is not.
     */
    public final void proceedWithDownload() {

        switch (requestState){
            case 0:
                // download the selected item
                if(!isStorageWritable())
                    showToast(getString(com.allevia.ghamdi.R.string.storage_permission_please_restart));
                else {
                    // selectedIndex must be a valid index into downloadItems; the entry's URL and
                    // ayaIndex are passed on.
                    fetchDownloadUrl(((Reciter) downloadItems.get(selectedIndex)).imgUrl,((Reciter) downloadItems.get(selectedIndex)).ayaIndex);
                }
                break;

            case 1:
                // download all items
                if(!isStorageWritable())
                    showToast(getString(com.allevia.ghamdi.R.string.storage_permission_please_restart));
                else
                    startDownloadAll();
                break;

            case 2:

                // open player
                openPlayer();
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == 2) {
            Intent MainActivity = new Intent(QuranSuraActivity.this, MainActivity.class);
            MainActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(MainActivity);

            QuranSuraActivity.this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // .... get language settings
        String lang_preffered = ViewBinder.loadLanguage(QuranSuraActivity.this);

        // .... apply saved settings to all configurations
        Locale locale = new Locale(lang_preffered);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        // Setting the layout direction from the locale makes right-to-left languages mirror the
        // layout.
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        // apply the same locale to the application context
        Context appContext = getApplicationContext();
        if (QuranSuraActivity.this != appContext) {
            Resources appResources = appContext.getResources();
            Configuration appConfig = appResources.getConfiguration();
            appConfig.locale = locale;
            StringAndLocaleUtils.applyLocale(appConfig, locale, appResources, appConfig);
        }

        super.onCreate(savedInstanceState);
        setContentView(com.allevia.ghamdi.R.layout.activity_quran_sura);
        ActivityHelper.applyTheme(this);

        this.getBackDispatcher().addCallback(this, new MultiAction(this,4));

		prefs = PreferenceManager.getDefaultSharedPreferences(this); 

		firstTime = prefs.getBoolean("first_time",true);
		autoStart =  prefs.getBoolean("autostart",true);
		listCount =  prefs.getInt("listViewCount_online", 0);
		savedAudioIndex= prefs.getInt("saved_audio_index_online", 0);
		prefs.getInt("saved_media_position_online", 0);

        DelegatingHandler logger = CommonUtils.logAndTag(LogProvider.getInstance("a_testing"), new Object[0], "a_testing");
        logger.logInfo(new Object[0]);

        Toolbar toolbar = (Toolbar) findViewById(com.allevia.ghamdi.R.id.toolbar);
        setToolbar(toolbar);
        ActionBar actionHelper = getActionHelper();
        Objects.requireNonNull(actionHelper);
        // Stays empty unless the asset lookup below finds a matching line, and is then saved as
        // suraList.
        String suraListFallback = "";
        actionHelper.setTitle("");

        ImageView backPress = (ImageView) findViewById(com.allevia.ghamdi.R.id.online_back);
        backPress.setOnClickListener(new BackPressClickListener(this));

        listView = (ListView)findViewById(com.allevia.ghamdi.R.id.lvVideo); 

        listData = new ArrayList();
        cancelDownloadButton = (Button) findViewById(com.allevia.ghamdi.R.id.btn_cancel_download);
        cancelDownloadAllButton = (Button) findViewById(com.allevia.ghamdi.R.id.btn_cancel_download_all);
        downloadAllButton = (Button) findViewById(com.allevia.ghamdi.R.id.btn_download_all);
        deleteAllButton = (Button) findViewById(com.allevia.ghamdi.R.id.btn_delete_all);

        downloadSuratText  =(TextView) findViewById(com.allevia.ghamdi.R.id.download_surat);
        downloadAllCurrentSuratText  =(TextView) findViewById(com.allevia.ghamdi.R.id.download_all_current_surat);
        qaryText  =(TextView) findViewById(com.allevia.ghamdi.R.id.download_qary);
        progressText =(TextView) findViewById(com.allevia.ghamdi.R.id.txt_progress_download);
        totalProgressText =(TextView) findViewById(com.allevia.ghamdi.R.id.total_progress);

        downloadLayout = (LinearLayout) findViewById(com.allevia.ghamdi.R.id.Layoutdownload);
        downloadAllLayout = (LinearLayout) findViewById(com.allevia.ghamdi.R.id.Layoutdownload_all);
        downloadProgress = (ProgressBar) findViewById(com.allevia.ghamdi.R.id.progressBar_download);
        downloadAllProgress = (ProgressBar) findViewById(com.allevia.ghamdi.R.id.progressBar_download_all);

        downloadLayout.setVisibility(LinearLayout.GONE);
        downloadAllLayout.setVisibility(LinearLayout.GONE);

        reciteImage = (ShapeableImageView) findViewById(com.allevia.ghamdi.R.id.quran_recites);
        recitesNameText = (TextView) findViewById(com.allevia.ghamdi.R.id.txtRecitesName);

        cancelDownloadButton.setOnClickListener(new CancelDownloadClickListener(this));
        cancelDownloadAllButton.setOnClickListener(new StopPlaybackClickListener(this));
        downloadAllButton.setOnClickListener(new DownloadAllClickListener(this));
        deleteAllButton.setOnClickListener(new DeleteAllClickListener(this));

        // Computed before the intent check, so sdPath is set even when onCreate returns early.
        sdPath = getStorageBase(QuranSuraActivity.this);
        Bundle bundle;
        if (getIntent() != null) {
            bundle = getIntent().getExtras();
        }
        else {
            // Without an intent the method returns here, leaving the list empty and the static
            // reciter fields unchanged.
            return;
        }
		
	    recitesName = bundle.getString("RecitesName");
        isOnline = bundle.getBoolean("is_online");
		recitesServer = bundle.getString("RecitesServer");
        webLink = bundle.getString("Web_link");
        webLink  = StringDecoder.decode(webLink);
        bundle.getString("`ImgUrl`");

        AppLogger.getInstance().log(" Quran_Sura_activity RecitesServer " + recitesServer);
        AppLogger.getInstance().log(" Quran_Sura_activity RecitesName " + recitesName);
        AppLogger.getInstance().log(" Quran_Sura_activity Web_link " +  webLink);

        SharedPreferences.Editor editName = prefs.edit();
        editName.putString("RecitesName", recitesName);
        editName.apply();

        SharedPreferences.Editor editWebLink = prefs.edit();
        editWebLink.putString("Web_link", webLink);
        editWebLink.apply();

        // folder that holds the reciter icon
        String filesPath = null;
        // Folder for the reciter icon: on R and later the app's external files folder itself,
        // without the quran_online part; earlier versions repeat getStorageBase's logic.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                filesPath = getExternalFilesDir(null).toString() + "/";
            } catch (Exception e) {
                filesPath = getApplicationContext().getExternalFilesDir("") + "/";
            }
        }
        else {
            String appLocation = getSharedPreferences("com.allevia.quran.per_installation", Context.MODE_PRIVATE)
                    .getString("appLocation", Environment.getExternalStorageDirectory().getAbsolutePath());
            if (!Environment.getExternalStorageState().equals("mounted") && (appLocation == null
                    || appLocation.equals(Environment.getExternalStorageDirectory().getAbsolutePath())
                    || appLocation.contains("com.allevia.ghamdi") && getExternalFilesDir(null) == null)) {
                appLocation = null;
            }
            if (appLocation != null) {
                String separator = File.separator;
                filesPath = PathHelper.join(!appLocation.endsWith(separator) ? PathHelper.join(appLocation, separator) : appLocation,
                        "Muslim_Pro/quran_online/");
            }
        }
        ActivityHelper.loadImage(this,reciteImage,filesPath+recitesServer+"/icon.jpg");
        recitesNameText .setText(recitesName);
		
		String Slist = recitesServer;
        AssetManager assetManager;
        assetManager = getAssets();
        try {
            String line;
            boolean lineFound = false;
            // Reads the whole asset into a buffer sized by available(). Each line has the form
            // key#value, and the first line whose key equals recitesServer supplies the sura list;
            // for example, "abc#1,2,3" with recitesServer "abc" gives "1,2,3".
            InputStream is = assetManager.open("qlist/slist.txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String text = new String(buffer);
            String suraList = text.replace("/\n.*$/", "");
            BufferedReader br = new BufferedReader(new StringReader(suraList));
            // lineFound ends the loop after the first match, so later lines with the same key are
            // ignored.
            while ((line = br.readLine()) != null && !lineFound) {
                String[] parts = line.split("#");
                if (parts[0].equals(Slist)) {
                    suraListFallback  = parts[1];
                    lineFound = true;
                }
            }
        } catch (IOException io) {
            io.printStackTrace();
        }
        // The suraList inside the try block is a local that shadows the field; the field is set
        // only here.
        suraList = suraListFallback;
        SharedPreferences.Editor editSuraList = prefs.edit();
        editSuraList.putString("Suralist", suraListFallback);
        editSuraList.apply();


        boolean isConnected = App.isNetworkConnected(this);
        // Being offline only shows an informational dialog; the list is still built below.
        if (!isConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(com.allevia.ghamdi.R.string.should_connect_to_internet));
            builder.setTitle( getString(com.allevia.ghamdi.R.string.network_problem));
            builder.setCancelable(true);
            builder.setPositiveButton("OK", new DialogDismissListener(5));
            builder.create().show();
        }

        // refreshList runs before listAdapter exists, which is why a fresh adapter is set again
        // after listAdapter is created.
        refreshList();

        listAdapter = new DelegatingCallback(13,this);

        MultiTypeListAdapter notesAdapter = new MultiTypeListAdapter(this, listData, listAdapter,0);
        listView.setAdapter(notesAdapter);
        listView.setVisibility(View.VISIBLE);
        // Restored only after the adapter is set, because the row selection needs the list's data.
        restoreListPosition();
        listView.setOnItemClickListener(new QuranItemClickListener(this));

        DelegatingHandler startLogger = CommonUtils.logAndTag(CommonUtils.logAndTag(LogProvider.getInstance("a_testing"), new Object[0], "a_testing"), new Object[0], "a_testing");
        startLogger.logInfo(new Object[0]);

        // Auto-resume requires autostart to be on, the screen to be opened as online, a launch
        // other than the first, and a positive saved list count; savedAudioIndex must then be a
        // valid index into downloadItems.
        if (autoStart && isOnline && !firstTime && listCount > 0) {
            seekToContinue = true;
            selectedIndex  = savedAudioIndex;
            Reciter reciter = (Reciter) downloadItems.get(selectedIndex);

            if (!isRunning) {
                requestState = 2; // open player
              // URLs that do not start with "http:" need the storage permissions before R, so they
              // go through checkPermissionsThenDownload, which ends in openPlayer through
              // requestState 2. On R and later the player opens directly.
              if (!reciter.imgUrl.startsWith("http:")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                    {
                        if (!hasPermissions())
                            checkPermissionsThenDownload(selectedIndex);
                        else
                            openPlayer();
                    }
                    else
                    {
                        openPlayer();
                    }
                }
                else
                {
                  // Plain http URLs only need a connection; offline, a dialog is shown and the
                  // player is not opened.
                  if (!App.isNetworkConnected(this)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(getString(com.allevia.ghamdi.R.string.should_connect_to_internet));
                    builder.setTitle( getString(com.allevia.ghamdi.R.string.network_problem));
                    builder.setCancelable(true);
                    builder.setPositiveButton("OK", new DialogDismissListener(7));
                    builder.create().show();
                  }
                  else
                    openPlayer();
                }
            }
        }
    }


	
	@Override
	public final void onDestroy() {
		// Cancels any pending URL check so it does not keep running for a destroyed activity.
		if (checkTask != null) {
			checkTask.cancel(true);
			checkTask = null;
		}
		// The manager is reset and this activity is removed from its listeners; the shared
		// instance itself stays in DownloadManager.instance.
		if (downloader != null) {
			// release resources held by the object
            downloader.reset();

			downloader.listeners.remove(QuranSuraActivity.this);
			downloader = null;
		}

		super.onDestroy();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// VIBRATE is prefilled with 0, which equals PERMISSION_GRANTED, so when it was not part of
		// the request it counts as granted. Returned results then overwrite the prefilled values.
		if(requestCode == 124){
			HashMap perms = new HashMap();
            CommonUtils.putTwoEntries(0,perms,Manifest.permission.WRITE_EXTERNAL_STORAGE,0,Manifest.permission.READ_EXTERNAL_STORAGE);
			perms.put(Manifest.permission.VIBRATE, 0);

			// Fill with results
			for (int i = 0; i < permissions.length; i++){
				perms.put(permissions[i], grantResults[i]);
			}

			// Check that all permissions were granted
			if (((Integer) perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)).intValue() == PackageManager.PERMISSION_GRANTED
                    && ((Integer) perms.get(Manifest.permission.VIBRATE)).intValue() == PackageManager.PERMISSION_GRANTED
                    && ((Integer) perms.get(Manifest.permission.READ_EXTERNAL_STORAGE)).intValue() == PackageManager.PERMISSION_GRANTED){
				// With all three granted, the step chosen by requestState runs.
				proceedWithDownload();
			}
			else {
				// Permission Denied
				androidx.appcompat.app.AlertDialog.Builder d = new androidx.appcompat.app.AlertDialog.Builder(QuranSuraActivity.this);
				d.setTitle(com.allevia.ghamdi.R.string.permission_important);
				d.setMessage(getString(com.allevia.ghamdi.R.string.rejected_permissions));
				// The OK button hands control to the dialog listener in mode 1; No only dismisses
				// the dialog.
				QuranSuraDialogListener okListener = new QuranSuraDialogListener(this,1);
				d.setPositiveButton(com.allevia.ghamdi.R.string.Ok, okListener);
				d.setNegativeButton(com.allevia.ghamdi.R.string.txtNo,new DialogDismissListener(4));
				d.show();

			}
		}

        else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
