/*
 * Shows the suras as a list, either all 115 rows or the entries of a saved favorite group chosen
 * in a spinner, and opens AudioPlayerActivity for a chosen or last-played sura. Before playing, it
 * checks the media file with FileUtil.verify. If the check fails, a dialog leads towards
 * resetDownloadsAndOpen, which clears the download databases and opens DownloadActivity. Below
 * Android R, autostart first goes through requestStoragePermissions, which ends in startPlayback
 * once write, read and vibrate are all granted. State lives in the default SharedPreferences under
 * keys such as "newGroupID", "position_index", "top", "first_time" and "favoriteGroups" plus a
 * group name. resultPending is set whenever the player is launched and cleared when it returns
 * result code 1.
 */
package com.allevia.quran;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.VIBRATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import app.callbacks.DialogDismissListener;
import app.callbacks.MultiAction;

import app.reader.ui.AlertButtonListener;

import snackbar.SnackbarHelper;
import android.view.ViewGroup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.allevia.ghamdi.R;
import com.google.android.gms.internal.ads.r02;
import app.util.StringAndLocaleUtils;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.gson.Gson;
import com.solravia.data.google.AudioPlayerActivity;
import com.solravia.data.google.DownloadActivity;

import androidx.appcompat.app.AlertDialog;
import ui.ItemClickHandler;
import base.SessionHolder;

import androidx.core.app.ActivityCompat;

import app.callbacks2.BackClickListener;
import app.callbacks2.DialogClickHandler;
import app.callbacks2.DismissDialogListener;
import app.callbacks2.EditNameClickListener;
import app.callbacks2.MultiSpinnerClickListener;
import app.callbacks2.MultiSpinnerOpenListener;
import app.callbacks2.MultiTypeListAdapter;
import app.callbacks2.OfflineDialogClickListener;
import app.callbacks2.RemoveFavoriteGroupClickListener;
import app.callbacks2.SearchTextWatcher;
import app.callbacks2.TypefaceArrayAdapter;
import app.callbacks2.CommonUtils;
import app.callbacks2.ActivityHelper;

import app.prayer.ItemAdapter;


import storage.FileUtil;

import compat.ColorUtils;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.ActionBar;

import parcel.ViewBinder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Also acts as the spinner's OnItemSelectedListener, registered in onCreate, so changing the group
 * rebuilds the list through onItemSelected.
 */
public class Activity_offline extends SessionHolder implements AdapterView.OnItemSelectedListener {
    public SharedPreferences.Editor prefsEditor;
    public ListView listView;
    /**
     * Wall-clock milliseconds of the last toast accepted by showThrottledToast, starting at 0 so
     * the first call always passes.
     */
    public long lastToastTime = 0;
    /**
     * Read from the "listViewCount" preference; onCreate autostarts only when it is above 0.
     */
    public int listViewCount = 0;
    /**
     * Zero-based sura index; startPlayback sends it as currentSura + 1, so index 0 goes out as
     * "STREAM1" 1.
     */
    public int currentSura = 0;

    /**
     * Drops any message that arrives less than 2000 ms after the last accepted one. For example, a
     * toast at 10,000 ms blocks a call at 11,500 ms, while a call at 12,000 ms is shown.
     */
    public static void showThrottledToast(final Activity_offline activity, final String message) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - activity.lastToastTime < 2000) {
            return; // Don't show toast within 2 seconds of last one
        }

        // The time is recorded before posting, so a burst of calls from several places still
        // yields one toast per 2-second window.
        activity.lastToastTime = currentTime;

        // Run on UI thread to ensure safety
        try {
            // Posted to the UI thread so callers on background threads can use it; exceptions
            // thrown while posting are swallowed.
            activity.runOnUiThread(() -> CommonUtils.showLongToast(activity, message));
        } catch (Exception e) {
            // Activity might be finishing, ignore
        }
    }

    public Gson gson;
    /**
     * On "All" this holds the Arabic names. For a favorite group it holds the group's stored index
     * strings, or stays null when the group has no saved entry. onItemSelected uses null versus
     * empty versus filled to pick which layout to show.
     */
    public String[] suraArabicNames;
    public LinearLayout addSuraLayout;
    public ImageView addFavoriteButton;
    /**
     * Spinner position, where 0 is "All". It is persisted under "newGroupID" and passed to the
     * player.
     */
    public int selectedGroupId;
    /**
     * Static, so every instance of this activity shares it; onDestroy clears it only when it still
     * points at that instance's view.
     */
    public static Spinner favoriteSpinner;
    public EditText searchView;

    public String[] suraEnglishNames;
    public String[] suraEnglishDescriptions;
    public String[] juzNames;

    /**
     * Incremented by addPermissionIfMissing for each granted permission; a value of 3 means all
     * three were found granted.
     */
    public int grantedPermissionCount = 0;
    /**
     * Permission strings found not granted in the latest requestStoragePermissions pass; they are
     * the ones passed to requestPermissions.
     */
    public ArrayList missingPermissions;
    /**
     * Loaded from "first_time"; it is set to false and committed once the player has been
     * launched, which enables autostart on later launches.
     */
    public boolean firstTime = true;
    /**
     * Set when the player is launched; startPlayback refuses another launch until onActivityResult
     * receives result code 1.
     */
    public boolean resultPending = false;
    public boolean autostart = true;
    /**
     * While false, any missing permission for which no rationale should be shown sets
     * permissionsNeedSettings.
     */
    public boolean firstPermissionRequest = true;
    /**
     * When true, requestStoragePermissions shows the settings snackbar instead of asking again,
     * then resets the flag.
     */
    public boolean permissionsNeedSettings = false;
    /**
     * One-based sura number from "saved_audio_index"; resumeLastPosition subtracts 1 before
     * looking it up in a favorite group.
     */
    public int savedAudioIndex = 0;
    /**
     * Playback position read from "saved_media_position" and handed to the player when resuming.
     */
    public int savedMediaPosition = 0;
    // Store the current position of the list when not visible.
    public int savedListIndex;
    /**
     * Pixel offset of the first visible row from the list's top padding, saved under "top"
     * together with savedListIndex.
     */
    public int savedListTop;
    public SharedPreferences prefs;

    /**
     * Deletes depth-first, removing every child before the directory itself. It stops at the first
     * failed deletion and returns false, leaving the remaining entries in place. It also returns
     * false for a path that is neither a file nor a directory, such as one that does not exist.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
            return file.delete();
        } else if (file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    // 1. Request Permissions Method
    public void requestStoragePermissions() {
        // Set when every permission turns out granted; playback then starts at the end of the
        // method.
        boolean skipStep = false;
        String message;
        missingPermissions = new ArrayList();
        ArrayList missingPermName = new ArrayList();
        // check storage permission
        if (addPermissionIfMissing(WRITE_EXTERNAL_STORAGE, missingPermissions) == false) {
            missingPermName.add("Write_storage");
            if (!firstPermissionRequest) {
                permissionsNeedSettings = true;
            }
        }

        if (addPermissionIfMissing(READ_EXTERNAL_STORAGE, missingPermissions) == false) {
            missingPermName.add("Read_storage");
            if (!firstPermissionRequest) {
                permissionsNeedSettings = true;
            }
        }

        // check vibrate
        if (addPermissionIfMissing(VIBRATE, missingPermissions) == false) {
            missingPermName.add("Vibrate");
            if (!firstPermissionRequest) {
                permissionsNeedSettings = true;
            }
        }

        // Shows a snackbar instead of a dialog and resets grantedPermissionCount and
        // permissionsNeedSettings so the next call starts from zero.
        if (permissionsNeedSettings == true) {
            // Reset before displaying.
            grantedPermissionCount = 0;
            // Reset to unrequested.
            permissionsNeedSettings = false;

            // Display message.
            SnackbarHelper snackbar = SnackbarHelper.make(findViewById(android.R.id.content), getString(R.string.permission_important));
            snackbar.setAction(new AlertButtonListener(9, this));

            // Set the background color
            int backgroundColor = ColorUtils.getColor(this, R.color.overlay_dark_60);
            ViewGroup snackbarView = snackbar.view;
            snackbarView.setBackgroundColor(backgroundColor);

            // Set the action text color
            TextView actionView = ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView();
            actionView.setTextColor(Color.WHITE);

            snackbar.show();
        } // If all three permission have been previously granted...
        else {
            // All three permissions were counted as granted, so no request is made.
            if (grantedPermissionCount == 3) {
                skipStep = true;

            } else {
                // Resets the count so a later call starts from zero, not from this pass's partial
                // total.
                grantedPermissionCount = 0;
                // request permissions
                String PermName = null;
                if (missingPermissions.size() > 0) {
                    if (missingPermName.size() > 0) {
                        // The message is the Allow_sound_files string followed by the names joined
                        // with ", ". For example, write and read missing gives
                        // "<Allow_sound_files> Write_storage, Read_storage".
                        PermName = getString(R.string.Allow_sound_files) + " " + (String) missingPermName.get(0);
                        // Each further name is added after a comma.
                        for (int i = 1; i < missingPermName.size(); i++) {
                            PermName = PermName + ", " + (String) missingPermName.get(i);
                        }
                        message = PermName;
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setCancelable(true);
                        builder.setTitle(getString(R.string.permission_important));
                        builder.setMessage(message);

                        builder.setPositiveButton("OK", new OfflineDialogClickListener(this, 2));
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // Center the dialog's content view
                        View parent = dialog.findViewById(androidx.appcompat.R.id.contentPanel);
                        LinearLayout.LayoutParams parentLayoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
                        parentLayoutParams.gravity = Gravity.CENTER;
                        parent.setLayoutParams(parentLayoutParams);
                    } else {
                        // Reached when permissions are missing but each still has a rationale to
                        // show, so the system prompt is requested directly.
                        String[] permsToRequest = new String[missingPermissions.size()];
                        permsToRequest = (String[]) missingPermissions.toArray(permsToRequest);
                        // Request code 0x7C is the one onRequestPermissionsResult handles; any
                        // other code goes to the superclass.
                        ActivityCompat.requestPermissions(this, permsToRequest, 0x7C);
                    }

                } else {
                    // All permissions already granted
                    skipStep = true;
                }


            }
        }

        if (skipStep == true) {
            startPlayback();
        }
    }

    // Add Permission if missing
    public boolean addPermissionIfMissing(String permission, List<String> permissionsList) {
        if (ContextCompat.checkSelfPermission(Activity_offline.this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Return true if we should show an explanation.
            return (ActivityCompat.shouldShowRequestPermissionRationale(this, permission));
        } else {
            grantedPermissionCount += 1;
            return (true);
        }
    }

    // Check if you have all storage permissions... false is missing
    public boolean hasStoragePermissions() {
        // Only checks the three permissions; unlike addPermissionIfMissing it changes no counters
        // or lists.
        int hasWriteStorage = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        int hasReadStorage = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        int hasSync = ContextCompat.checkSelfPermission(this, VIBRATE);

        if (hasWriteStorage == PackageManager.PERMISSION_GRANTED &&
                hasReadStorage == PackageManager.PERMISSION_GRANTED &&
                hasSync == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false; // Missing one or more permissions.
    }

    // 2. Start Playback Method
    public void startPlayback() {
        // FileUtil.verify gets the same constant that onCreate compares with the file length on
        // the old path. If verification fails, the user is offered the download reset.
        if (!FileUtil.verify(this, FileUtil.fileName(this), 91668074L, false)) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            String title = getString(R.string.caution);
            dialogBuilder.setTitle(title);
            dialogBuilder.setMessage(getString(R.string.media_files_deleded_or_not_found) + " 87 " + getString(R.string.megabyte));
            dialogBuilder.setPositiveButton(getString(R.string.Ok), new OfflineDialogClickListener(this, 0));
            dialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogDismissListener(2));
            AlertDialog dialog3 = dialogBuilder.create();
            dialog3.show();
        } else {
            // Stops a second player launch while an earlier one has not yet returned result code
            // 1.
            if (resultPending == false) {
                // Starting a newly chosen sura resets the stored media position to 0.
                saveInt("saved_media_position", 0);
                resultPending = true;
                Intent intent = new Intent(this, AudioPlayerActivity.class);
                intent.putExtra("STREAM1", currentSura + 1);
                intent.putExtra("newGroupID", selectedGroupId);
                // Requires the spinner to have a selected item; getSelectedItem() returning null
                // would throw here.
                intent.putExtra("SelectedItem", favoriteSpinner.getSelectedItem().toString());
                // Saves the scroll position before leaving, so onItemSelected can restore it from
                // "position_index" and "top".
                saveListPosition();
                // Mark first time as successfully played
                firstTime = false;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("first_time", firstTime);
                editor.commit();
                // Request code 1; onActivityResult only looks at the result code.
                startActivityForResult(intent, 1);
            }
        }

    }

    // 3. Check Database and Download Method
    public void resetDownloadsAndOpen() {
        // With App.flagW set, both the network check and the database deletion are skipped and
        // DownloadActivity opens directly.
        if (!App.flagW) {
            if (!App.isNetworkConnected(this)) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                String title = getString(R.string.network_problem);
                builder2.setTitle(title);
                builder2.setMessage(R.string.connect_restart);
                builder2.setPositiveButton(R.string.Ok, new OfflineDialogClickListener(this, 1));
                builder2.setCancelable(false);
                try {
                    builder2.show();
                } catch (Exception e) {
                }
                // Without a network this screen stays open behind the dialog; nothing is deleted
                // and no download screen opens.
                return;
            }
            try {
                String dbPath = getDatabasePath("DownloadsDB").getAbsolutePath();
                // The parent of the "DownloadsDB" file is the app's databases directory, so every
                // database kept there is removed, not only DownloadsDB.
                String roomPath = new File(dbPath).getParent();
                if (roomPath != null) {
                    deleteRecursively(new File(roomPath));
                }
            } catch (Exception e) {
                // ignore
            }
        }

        Intent myIntent = new Intent(this, DownloadActivity.class);
        startActivity(myIntent);
        // Finishes this activity so that going back from the download screen does not return here.
        finish();
    }

    // 4. Resume Last Position Method
    public void resumeLastPosition() {
        // A failed file check sends the user straight to resetDownloadsAndOpen without asking,
        // unlike startPlayback.
        if (FileUtil.verify(this, FileUtil.fileName(this), 91668074L, false)) {
        /*
         * Don't autostart if the selection has changed from the previous user action.
         * Assume the user wants to select another Sura before starting a new Sura.
         */
            boolean selectedFromCurrentGroup = false;
            // On "All" the last sura is always resumed; for a favorite group it is resumed only
            // when that group contains it.
            if (favoriteSpinner.getSelectedItemPosition() == 0) {
                selectedFromCurrentGroup = true;
            } else {
                String jsonText;
                ArrayList <String> favoriteGroup = new ArrayList ();
                // A group's entries are stored as a JSON string array of zero-based indices under
                // "favoriteGroups" plus the group name.
                jsonText = prefs.getString("favoriteGroups" + favoriteSpinner.getSelectedItem().toString(), null);
                String[] text = gson.fromJson(jsonText, String[].class);
                if (text != null) {
                    for (int i = 0; i < text.length; i++) {
                        favoriteGroup.add(text[i]);
                    }
                }

                // Converts the one-based saved number to the stored form. For example,
                // savedAudioIndex 3 matches a group entry "2".
                selectedFromCurrentGroup = favoriteGroup.contains(String.valueOf(savedAudioIndex - 1));
            }
            if (selectedFromCurrentGroup) {
                // Unlike startPlayback, this does not check resultPending first.
                resultPending = true;
                Intent intent = new Intent(this, AudioPlayerActivity.class);
                intent.putExtra("STREAM1", savedAudioIndex);
                intent.putExtra("newGroupID", selectedGroupId);
                intent.putExtra("SelectedItem", favoriteSpinner.getSelectedItem().toString());
                intent.putExtra("saved_media_position", savedMediaPosition);
                // autostart done successfully.
                firstTime = false;
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("first_time", firstTime);
                editor.commit();
                // Start the audio player activity.
                startActivityForResult(intent, 1);
            }
        } else {
            // Reset downloads and open
            resetDownloadsAndOpen();
        }
    }

    // 6. Save Integer Method
    public void saveInt(String key, Integer value) {
        // commit() writes synchronously, so the value is on disk before the next step, for example
        // before startActivityForResult.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void saveListPosition() {
        // Save the current listView position.
        savedListIndex = listView.getFirstVisiblePosition();
        View v = listView.getChildAt(0);
        savedListTop = (v == null) ? 0 : (v.getTop() - listView.getPaddingTop());

        saveInt("position_index", savedListIndex);
        saveInt("top", savedListTop);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code 1 allows the next player launch, and 2 closes this screen too. Any other
        // code leaves resultPending true, which blocks startPlayback.
        if (resultCode == 1) {
            resultPending = false;
        } else if (resultCode == 2) {
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The locale is applied before super.onCreate and setContentView, so the layout and
        // strings inflate in the chosen language and direction.
        String lang = ViewBinder.getLanguage(this);
        Locale locale = new Locale(lang);
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        config.setLayoutDirection(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        Context context = getApplicationContext();
        // The application context gets the locale as well, so strings loaded through it match the
        // activity.
        if (context != this) {
            Resources appResources = context.getResources();
            Configuration appConfig = appResources.getConfiguration();
            appConfig.locale = locale;
            StringAndLocaleUtils.applyLocale(appConfig, locale, appResources, appConfig);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        firstTime = prefs.getBoolean("first_time", true);
        autostart = prefs.getBoolean("autostart", true);
        savedAudioIndex = prefs.getInt("saved_audio_index", 0);
        savedMediaPosition = prefs.getInt("saved_media_position", 0);
        selectedGroupId = prefs.getInt("newGroupID", 0);
        listViewCount = prefs.getInt("listViewCount", 0);
        searchView = findViewById(R.id.simpleSearchView);
        listView = findViewById(R.id.lvVideo);
        favoriteSpinner = (Spinner) findViewById(R.id.spinnerFavorite);
        addFavoriteButton = findViewById(R.id.addFavoriteGroup);
        addSuraLayout = findViewById(R.id.addSuar);

        ImageView backImageView = findViewById(R.id.offline_back);
        backImageView.setOnClickListener(new BackClickListener(this));

        getOnBackPressedDispatcher().addCallback(this, new MultiAction(this, 3));

        prefsEditor = prefs.edit();
        gson = new Gson();
        String jsonText;
        // The key without a suffix holds the JSON array of spinner entries. When it is absent,
        // R.array.all fills the spinner, and position 0 is treated as "All".
        jsonText = prefs.getString("favoriteGroups", null);
        String[] text = gson.fromJson(jsonText, String[].class);

        addFavoriteButton.setOnClickListener(new EditNameClickListener(this));
        favoriteSpinner.setOnItemSelectedListener(this);

        // Create a List from String Array elements
        List <String> spinner_item_list = new ArrayList <String> ();

        if (text == null) {
            Collections.addAll(spinner_item_list, getResources().getStringArray(R.array.all));
        } else {
            Collections.addAll(spinner_item_list, text);
        }

        // Create an Adapter for the Spinner
        TypefaceArrayAdapter adapter_state = new TypefaceArrayAdapter(this, R.layout.spinner_item, spinner_item_list);
        adapter_state.typeface = Typeface.createFromAsset(adapter_state.getContext().getAssets(), "fonts/dinnext.otf");
        adapter_state.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Set the Adapter to the Spinner
        favoriteSpinner.setAdapter(adapter_state);
        // Restoring the saved position lets the spinner report it through onItemSelected, which
        // fills the list and restores its scroll position.
        favoriteSpinner.setSelection(selectedGroupId);
        // toolbar.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        // Throws if the layout's toolbar did not produce an action bar.
        Objects.requireNonNull(actionBar);
        actionBar.setTitle("");

        // From Android R on, "use_old_path" is true only when storage permissions are held and the
        // file on the old OBB path has exactly the expected length. Every other case, including
        // older versions, stores false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //Check file and database using old path
            {
                if (hasStoragePermissions() == true) {
                    String filename2 = FileUtil.fileName(this);
                    // The path is the external storage root, then OLD_OBB_PATH and the package
                    // name, then a separator and FileUtil.fileName.
                    File outFile2 = new File(StringAndLocaleUtils.join(new StringBuilder().append(Environment.getExternalStorageDirectory().toString() + FileUtil.OLD_OBB_PATH
                            + getPackageName()), File.separator, filename2));

                    if ((outFile2.exists() && (outFile2.length() == 91668074L)) ) {
                        // Starting from androind 11 save a new item for old path
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("use_old_path", true);
                        editor.commit();

                    } else {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("use_old_path", false);
                        editor.commit();
                    }
                } else {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("use_old_path", false);
                    editor.commit();
                }
            }

        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("use_old_path", false);
            editor.commit();
        }

        // Ignore first run using autostart (when the app launches first time and takes some time to load).
        if (autostart && !firstTime && (listViewCount > 0)) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (hasStoragePermissions() == false) {
                    requestStoragePermissions();
                } else {
                    resumeLastPosition();
                }
            } else {
                resumeLastPosition();
            }
        }
        searchView.addTextChangedListener(new SearchTextWatcher(0, this));
    }

    // Called when a favorite group is selected in the spinner:
    // gets gid of spinner,
    // sets visibility for listview and Add Sura, set listview.
    @Override
    public void onItemSelected(AdapterView <?> parent, final View view, int position, long id) {

        // The spinner position doubles as the group id and is persisted at once, so onCreate can
        // restore it.
        selectedGroupId = position;
        saveInt("newGroupID", selectedGroupId);
        // Cleared first so that a favorite group with no stored entry leaves suraArabicNames null,
        // which selects the add-sura layout below.
        suraArabicNames = null;
        juzNames = null;
        suraEnglishNames = null;

        String jsonText;
        String[] text = null;
        ArrayList <String> fav_suras = new ArrayList <String> ();
        ArrayList <HashMap <String, String>> list = new ArrayList <HashMap <String, String>> ();
        // "All" builds rows with five fields (English name, Arabic name, juz, aya count,
        // description); a group builds rows with three.
        if (position == 0) {
            searchView.setVisibility(View.VISIBLE);
            suraArabicNames = getResources().getStringArray(R.array.suraUnicode);
            suraEnglishNames = getResources().getStringArray(R.array.Suarnames_english);
            suraEnglishDescriptions = getResources().getStringArray(R.array.Suarnames_english_description);
            juzNames = (getResources().getStringArray(R.array.Juz));

            // The four name arrays and ActivityHelper.suraAyaCounts must each hold at least 115 entries,
            // or this loop throws.
            for (int i = 0; i < 115; i++) {
                HashMap <String, String> item = new HashMap <String, String>();
                item.put("First", suraEnglishNames[i]);
                item.put("Second", suraArabicNames[i]);
                item.put("Third", juzNames[i]);
                item.put("Fourth", "" + ActivityHelper.suraAyaCounts[i]);
                item.put("Fifth", "" + suraEnglishDescriptions[i]);
                list.add(item);
            }

        } else {
            searchView.setVisibility(View.GONE);
            // The spinner's current text forms the key, so renaming a group changes which entries
            // are found.
            jsonText = prefs.getString("favoriteGroups" + favoriteSpinner.getSelectedItem().toString(), null);
            text = gson.fromJson(jsonText, String[].class);
            if (text != null) {
                for (int i = 0; i < text.length; i++) {
                    fav_suras.add(text[i]);
                }
                suraArabicNames = fav_suras.toArray(new String[fav_suras.size()]);
            }
            if ((suraArabicNames != null) && (suraArabicNames.length > 0)) {
                for (int i = 0; i < suraArabicNames.length; i++) {
                    HashMap <String, String> item = new HashMap <String, String>();
                    // Each stored string is parsed as a zero-based index into the resource arrays;
                    // for example, "1" selects the second sura. The group rows take the Arabic
                    // name from Suarnames, not from suraUnicode.
                    item.put("First", getResources().getStringArray(R.array.Suarnames_english)[Integer.parseInt(text[i])]);
                    item.put("Second", getResources().getStringArray(R.array.Suarnames)[Integer.parseInt(text[i])]);
                    item.put("Third", getResources().getStringArray(R.array.Juz)[Integer.parseInt(text[i])]);
                    list.add(item);
                }

            }
        }

        // "All", or a group with stored data, shows either the list or, for an empty array, the
        // add layout with MultiSpinnerClickListener. A group with no stored entry gets the add
        // layout with MultiSpinnerOpenListener.
        if (position == 0 || suraArabicNames != null) {
            if (suraArabicNames.length == 0) {
                listView.setVisibility(View.INVISIBLE);
                addSuraLayout.setVisibility(View.VISIBLE);
                addSuraLayout.setOnClickListener(new MultiSpinnerClickListener(this));
            } else {
                listView.setVisibility(View.VISIBLE);
                addSuraLayout.setVisibility(View.GONE);
                if (position == 0) { // 0 is All
                    ItemAdapter adapter = new ItemAdapter(this, list);
                    listView.setAdapter(adapter);
                    View v = listView.getChildAt(0);
                    // Resume from saved position.
                    savedListIndex = prefs.getInt("position_index", 0);
                    // The current first row's offset is only a fallback; a saved "top" value takes
                    // priority.
                    int offset2 = (v == null) ? 0 : (v.getTop() - listView.getPaddingTop());
                    int offset = savedListTop = prefs.getInt("top", offset2);
                    listView.setSelectionFromTop(savedListIndex, offset);

                } else {
                    r02 click = new r02(12, this, view, false);
                    // Favorite groups use MultiTypeListAdapter instead of ItemAdapter, together
                    // with a click object built from this row's view.
                    MultiTypeListAdapter adapter3 = new MultiTypeListAdapter(this, list, click, 1);
                    listView.setAdapter(adapter3);
                }
                // text is null for "All" and holds the group's index strings otherwise, so the
                // handler can map rows back to suras.
                listView.setOnItemClickListener(new ItemClickHandler(this, 2, text));
                ImageView removeFavoriteGroup = findViewById(R.id.removeGroup);
                // The remove-group button is shown only for a favorite group, never for "All".
                if (favoriteSpinner.getSelectedItemPosition() > 0) {
                    removeFavoriteGroup.setVisibility(View.VISIBLE);
                } else {
                    removeFavoriteGroup.setVisibility(View.GONE);
                }
                removeFavoriteGroup.setOnClickListener(new RemoveFavoriteGroupClickListener(this));
            }
        } else {
            listView.setVisibility(View.INVISIBLE);
            addSuraLayout.setVisibility(View.VISIBLE);
            addSuraLayout.setOnClickListener(new MultiSpinnerOpenListener(this));
        }
    }

    @Override
    public void onNothingSelected(AdapterView <?> parent) {
    }

    @Override
    protected void onDestroy() {
        // Comparing with this instance's view keeps a newer instance's spinner, already stored in
        // the shared static field, from being wiped.
        if (favoriteSpinner != null && favoriteSpinner == findViewById(R.id.spinnerFavorite)) {
            favoriteSpinner = null;
        }
        super.onDestroy();
    }

    public static String currentGroupName;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 0x7C) {
            // Each entry starts at 0, which equals PERMISSION_GRANTED. Only missing permissions
            // were requested, so one that is absent from the result had already been granted.
            Map <String, Integer> perms = new HashMap <String, Integer>();
            perms.put(WRITE_EXTERNAL_STORAGE, 0);
            perms.put(READ_EXTERNAL_STORAGE, 0);
            perms.put(VIBRATE, 0);

            for (int i = 0; i < permissions.length; i++) {
                perms.put(permissions[i], grantResults[i]);
            }
            // allow permission: continue with app use
            if (perms.get(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && perms.get(VIBRATE) == PackageManager.PERMISSION_GRANTED
                    && perms.get(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // all permissions accepted.
                startPlayback();
            } else { // at least 1 permission is rejected
                // If any of the three was refused, the dialog offers OK through DialogClickHandler
                // or No, which only dismisses it.
                AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
                builder3.setTitle(R.string.permission_important);
                builder3.setMessage(getString(R.string.rejected_permissions));
                DialogClickHandler positiveListener = new DialogClickHandler(this, 0);
                builder3.setPositiveButton(R.string.Ok, positiveListener);
                builder3.setNegativeButton(R.string.txtNo, new DismissDialogListener());
                builder3.show();

            }
        } else {
            // ask for other permissions
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

}
