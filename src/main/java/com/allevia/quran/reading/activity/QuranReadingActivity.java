/*
 * Shows the mushaf pages in a right-to-left pager, but only after a chain of checks. onCreate
 * applies the saved language and reads the page and the style. requestMissingPermissions then gets
 * storage access below API 30, and showQuran checks for the database file and the style's image
 * folder, asking for a download when either is missing. Once both exist, showQuran builds the
 * pager, and onPageSelected saves each page turn as the page a later start opens when no page
 * extra is given. A change of the day/night menu option rebuilds the pager through showQuran.
 */
package com.allevia.quran.reading.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.allevia.ghamdi.R;
import com.allevia.quran.reading.M3aniActivity;
import com.allevia.quran.reading.QuranSearchActivity;
import com.allevia.quran.reading.TafsirActivity;
import com.allevia.quran.reading.rtlpager.RtlViewPager;
import app.util.StringAndLocaleUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.callbacks2.ActivityHelper;
import app.download3.DownloadCallback;
import app.download3.QuranDbDownloader;
import app.quran.index.QuranPagerAdapter;
import base.SessionHolder;
import parcel.ViewBinder;

/**
 * The mushaf reader: the pages of one style, right to left, from page images
 * {@code <recitation dir>/images/<style>/page<N>.png} (N from 1; 610 pages for the indopak styles, 604
 * for the others). Extras: {@code Intent.EXTRA_TEXT} the page (int, 1-based; else the last page read),
 * "QuranPageThemValue" the style (else the saved style, else "quran_madina_green").
 * <p>
 * First use downloads two archives from the app's server through QuranDbDownloader, each after a
 * question, and restarts this screen when one is unpacked:
 * <ul>
 * <li>1/2 {@code quran_db.zip}: its root holds the SQLite file {@code quran_db} (tables in
 * QuranDatabase); unpacked into {@code <data dir>/databases}, i.e. getDatabasePath("quran_db").</li>
 * <li>2/2 {@code <style>.zip} (same server folder): its root holds the folder {@code <style>/} with
 * the files {@code page1.png, page2.png, ...}; unpacked into {@code <recitation dir>/images}. A page
 * without its file shows blank.</li>
 * </ul>
 */
public class QuranReadingActivity extends SessionHolder implements DownloadCallback, View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Read from the default shared preferences: the last page read, the favourite pages as a JSON
     * list of ints, and the night background flag.
     */
    public static final String PREF_LAST_PAGE = "com.allevia.quarn.PREF_LAST_PAGE";
    public static final String PREF_FAVE_PAGES = "com.allevia.quarn.PREF_Quran_Reading_FavePages";
    public static final String PREF_NIGHT = "com.allevia.quran.PREF_MUSHAF_NIGHT";

    public String appDataDir;
    /**
     * If still set, onDestroy cancels the download task and dismisses the loading dialog.
     */
    public QuranDbDownloader downloadTask;
    /**
     * While false, a refusal with no rationale is treated as final, and only the app's settings
     * screen is offered.
     */
    public boolean firstPermissionRequest = true;
    public AlertDialog loadingDialog;
    public TextView headerTextView, footerTextView;
    public ProgressBar loadingBar;
    public View contentView;

    public String theme;
    public String recitationDir;
    /**
     * A 1-based page number; the pager position is page - 1, so page 1 is item 0.
     */
    public int page;
    public RtlViewPager pager;
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate and setContentView, so the inflated layout
        // and its strings use the chosen language and layout direction.
        Locale locale = new Locale(ViewBinder.getLanguage(this));
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        conf.setLayoutDirection(locale);
        res.updateConfiguration(conf, res.getDisplayMetrics());
        Context context = getApplicationContext();
        // The application context has its own resources, so it gets the same locale and strings
        // loaded through it match.
        if (this != context) {
            Configuration appConf = context.getResources().getConfiguration();
            appConf.locale = locale;
            StringAndLocaleUtils.applyLocale(appConf, locale, context.getResources(), appConf);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quran_reading);
        contentView = findViewById(android.R.id.content);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackPressClickListener(this));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        appDataDir = getApplicationInfo().dataDir;
        // With no page extra, the last page read is used, or page 1 on first use.
        page = getIntent().getIntExtra(Intent.EXTRA_TEXT, prefs.getInt(PREF_LAST_PAGE, 1));
        theme = getIntent().getStringExtra("QuranPageThemValue");
        // An empty style extra counts as absent, just like a missing one.
        if (theme == null || theme.isEmpty()) {
            theme = prefs.getString("com.allevia.quran.PREF_PAGE_THEME_STRING", "");
        }
        if (theme.isEmpty()) {
            theme = "quran_madina_green";
        }
        recitationDir = getRecitationDirectory();
        setTitle("");

        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(5894);
        decor.setOnSystemUiVisibilityChangeListener(new ImmersiveUiListener(decor, 0));

        // Everything after this waits on the permission check, which ends in showQuran.
        requestMissingPermissions();
    }

    /**
     * The folder the page images live under: the app's external files folder from API 30, else
     * the stored app location (as MainActivity.getRecitationDirectory).
     */
    public final String getRecitationDirectory() {
        // From API 30 the app's external files folder is used directly, with a trailing slash
        // added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return getExternalFilesDir(null) + "/";
        }
        // Below API 30 the stored appLocation is used, defaulting to the shared storage root.
        String location = getSharedPreferences("com.allevia.quran.per_installation", Context.MODE_PRIVATE)
                .getString("appLocation", Environment.getExternalStorageDirectory().getAbsolutePath());
        // Returns null when storage isn't mounted and the location is unset, is the storage root,
        // or contains the app's package while the external files folder is unavailable.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && (location == null
                || location.equals(Environment.getExternalStorageDirectory().getAbsolutePath())
                || location.contains("com.allevia.ghamdi") && getExternalFilesDir(null) == null)) {
            return null;
        }
        // A separator is added only if missing; for example, "/storage/x" becomes
        // "/storage/x/Muslim_Pro/quran_reading/".
        return (location.endsWith(File.separator) ? location : location + File.separator) + "Muslim_Pro/quran_reading/";
    }

    /**
     * Below API 30 the pages are on shared storage, which needs the storage permissions; from API
     * 30 they are in the app's own folder and nothing is asked.
     */
    public void requestMissingPermissions() {
        ArrayList<String> pending = new ArrayList<>();
        boolean rationale = false;
        // Each of the two storage permissions not yet granted is queued. The rationale flag turns
        // true if the system says any of them should be explained.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            for (String permission : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    pending.add(permission);
                    rationale |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                }
            }
        }
        // With nothing queued, which is always the case from API 30, the pages show at once.
        if (pending.isEmpty()) {
            showQuran();
        } else if (!rationale && !firstPermissionRequest) {
            // "Don't ask again" was chosen: only the app's settings can grant them now.
            Snackbar.make(contentView, R.string.permission_important, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.reading_settings, new AppSettingsClickListener(this)).show();
        } else if (rationale) {
            // The user can still be asked again, so an explanation comes first; its Ok button
            // hands the queued permissions to DialogClickListener.
            new AlertDialog.Builder(this).setTitle(R.string.permission_important)
                    .setMessage(R.string.rejected_permissions)
                    .setPositiveButton(R.string.Ok, new DialogClickListener(this, 0, pending))
                    .setOnCancelListener(new CloseOnCancelListener(this)).show();
        } else {
            // Shows the system dialog; the answer comes back in onRequestPermissionsResult under
            // request code 124.
            ActivityCompat.requestPermissions(this, pending.toArray(new String[0]), 124);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results of any other request go to the superclass.
        if (requestCode != 124) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        boolean granted = true;
        // Pages are shown only if every returned result is granted.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            showQuran();
        } else {
            // After a refusal the explanation is shown again; Ok and Exit go to
            // ReadingDialogClickListener with modes 3 and 1.
            new AlertDialog.Builder(this).setTitle(R.string.permission_important)
                    .setMessage(R.string.rejected_permissions)
                    .setPositiveButton(R.string.Ok, new ReadingDialogClickListener(this, 3))
                    .setNegativeButton(R.string.exit, new ReadingDialogClickListener(this, 1))
                    .setOnCancelListener(new CloseOnCancelListener(this)).show();
        }
    }

    /** Asks for the missing download (the data, then the style's pages), else shows the pages. */
    public final void showQuran() {
        // For example, the default style gives <recitationDir>images/quran_madina_green.
        String bookPath = recitationDir + "images/" + theme;
        // The database is checked first, so the page question is only asked once the database file
        // exists.
        if (!getDatabasePath("quran_db").exists()) {
            askDownload(R.string.download_db_question, 0, 1);
        } else if (!new File(bookPath).isDirectory()) {
            askDownload(R.string.download_pages_question, 8, 2);
        } else {
            boolean night = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PREF_NIGHT, false);
            pager = (RtlViewPager) findViewById(R.id.quran_pager);
            // The adapter receives the night or day menu id as its background choice.
            pager.setAdapter(new QuranPagerAdapter(this, bookPath, theme, night ? R.id.mushaf_black_bg_option : R.id.mushaf_white_bg_option));
            pager.setBackgroundColor(night ? Color.BLACK : Color.WHITE);
            pager.setCurrentItem(page - 1);
            // The listener is added after setCurrentItem, so the opening page is saved by calling
            // onPageSelected directly below.
            pager.addOnPageChangeListener(this);
            onPageSelected(page - 1);
        }
    }

    public final void askDownload(int question, int yesMode, int noMode) {
        // Both buttons pass their mode to ReadingDialogClickListener. Cancelling the dialog
        // without a button goes to CloseOnCancelListener instead.
        new AlertDialog.Builder(this).setTitle(R.string.downloading).setMessage(question)
                .setPositiveButton(R.string.yes, new ReadingDialogClickListener(this, yesMode))
                .setNegativeButton(R.string.cancel, new ReadingDialogClickListener(this, noMode))
                .setOnCancelListener(new CloseOnCancelListener(this)).show();
    }

    /** A tap on the page shows or hides the toolbar. */
    @Override
    public final void onClick(View v) {
        // Toggles the toolbar: a visible one is hidden, otherwise it is shown.
        toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onPageSelected(int position) {
        page = position + 1;
        // Each page turn is saved; for example, position 0 stores page 1.
        ViewBinder.editPreferences(this).putInt(PREF_LAST_PAGE, page).apply();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_quran_reading, menu);
        boolean night = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PREF_NIGHT, false);
        // The checked background item follows the saved night flag, so it matches the background
        // showQuran used.
        menu.findItem(night ? R.id.mushaf_black_bg_option : R.id.mushaf_white_bg_option).setChecked(true);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_index) {
            startActivity(new Intent(this, IndexTabs.class).putExtra("QuranPageThemValue", theme));
            // The index screen replaces this one rather than stacking on top of it.
            finish();
        } else if (id == R.id.action_search) {
            // Started for a result: onActivityResult moves the pager to the page that search
            // returns.
            startActivityForResult(new Intent(this, QuranSearchActivity.class), 1);
        } else if (id == R.id.action_tafsir) {
            openTafsir(TafsirActivity.class);
        } else if (id == R.id.action_maani) {
            openTafsir(M3aniActivity.class);
        } else if (id == R.id.action_e3rab) {
            openTafsir(E3rabActivity.class);
        } else if (id == R.id.action_fav) {
            addFavoritePage();
        } else if (id == R.id.mushaf_white_bg_option || id == R.id.mushaf_black_bg_option) {
            item.setChecked(true);
            // The choice is saved before the pager is rebuilt.
            ViewBinder.editPreferences(this).putBoolean(PREF_NIGHT, id == R.id.mushaf_black_bg_option).apply();
            // Before the pages exist (still waiting on permissions or downloads), only the
            // preference changes.
            if (pager != null) {
                // showQuran adds this listener again, so it is removed first to avoid registering
                // it twice.
                pager.removeOnPageChangeListener(this);
                showQuran();
            }
        } else if (id == R.id.action_rewaya) {
            startActivity(new Intent(this, QuranRewayaOption.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** Opens a tafsir, ma'ani or i'rab screen on the sura of the current page. */
    public final void openTafsir(Class<?> screen) {
        // Indopak styles have 610 pages, so they use their own page-to-sura table; page N reads
        // entry N - 1.
        int sura = theme.contains("indopak") ? ActivityHelper.extendedPageSuraNumbers[page - 1] : ActivityHelper.pageSuraNumbers[page - 1];
        startActivity(new Intent(this, screen).putExtra("suraForTafseer", sura).putExtra("pageForTafseer", page));
    }

    /** Adds the current page to the favourite pages the index shows. */
    public final void addFavoritePage() {
        String json = PreferenceManager.getDefaultSharedPreferences(this).getString(PREF_FAVE_PAGES, "");
        // An empty preference starts a new list; otherwise the stored JSON is parsed as a list of
        // integers.
        List<Integer> pages = json.isEmpty() ? new ArrayList<>() : new Gson().fromJson(json, new IntegerListTypeToken2().getType());
        // A page already in the list is not added twice, but the confirmation toast shows either
        // way.
        if (!pages.contains(page)) {
            pages.add(page);
            ViewBinder.editPreferences(this).putString(PREF_FAVE_PAGES, new Gson().toJson(pages)).apply();
        }
        Toast.makeText(this, R.string.reading_fav_added, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && pager != null) {
            // If search returns no page, the current page is kept; the pager position is the page
            // minus 1.
            pager.setCurrentItem(data.getIntExtra(Intent.EXTRA_TEXT, page) - 1);
        }
    }

    @Override
    public final void onDestroy() {
        // Stops an unfinished download and closes its dialog, so neither outlives the activity.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
