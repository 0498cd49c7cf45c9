/*
 * Hosts a two-tab pager of reciter and favorites lists. onCreate applies the chosen language to
 * the activity and application resources before inflating the layout, then restores the last tab
 * from the default preferences. It also works out a storage root folder that depends on the
 * Android version, and may show a dialog when a marker file under that root is missing. The pager,
 * adapter and tab layout are published through static fields that onResume rebinds and onDestroy
 * clears, while pause and resume toggle App.inForeground.
 */
package com.allevia.quran.reciters;

import paths.PathHelper;

import app.delegate.DelegatingHandler;

import app.callbacks.MultiAction;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.callbacks2.ActivityHelper;
import app.callbacks2.DialogClickHandler;
import app.favorites.FavoritesFragment;
import app.favorites.RecitersFragment;
import app.favorites.ReciterPagerAdapter;
import app.reader.ui.AlertButtonListener;

import com.allevia.ghamdi.R;
import com.allevia.quran.App;
import com.google.android.material.tabs.TabLayout;

import androidx.preference.PreferenceManager;

import logging.LogProvider;

import base.SessionHolder;

import java.io.File;
import java.util.Locale;

import runtime.Preconditions;

import parcel.ViewBinder;

import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;

public final class RecitersTabsActivity extends SessionHolder {

    /**
     * Static, so the pager, adapter and tab layout stay reachable from other classes. They point
     * at the last created or resumed instance and are cleared when that instance is destroyed.
     */
    public static ViewPager viewPager;

    /**
     * Cancelled in onDestroy when it is non-null.
     */
    public Job disposable;
    /**
     * Root folder for reciter files, ending in a separator in both branches, so relative paths
     * such as "zilaie/icon.jpg" can be appended directly.
     */
    public String storagePath;
    public SharedPreferences sharedPreferences;
    /**
     * Mirrors the "_200_icon_copied" preference; once true, onCreate skips the marker file check
     * on later launches.
     */
    public boolean iconCopied;
    public static ReciterPagerAdapter adapter;
    /**
     * Tab to select on start, read from the "tab_layout" preference; 0, the reciters tab, when
     * unset.
     */
    public int selectedTabIndex = 0;
    public static TabLayout tabLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LogProvider.tag("a_testing");
        DelegatingHandler.log(new Object[0]);

        //region Language/Locale Setup
        String currentLanguage = ViewBinder.getLanguage(this);
        // The locale is applied before super.onCreate and setContentView so the layout inflates
        // with the right strings and layout direction, e.g. right-to-left for a language code such
        // as "ar".
        Locale locale = new Locale(currentLanguage);
        android.content.res.Resources activityResources = getResources();
        android.content.res.Configuration activityConfig = activityResources.getConfiguration();
        activityConfig.setLocale(locale);
        activityConfig.setLayoutDirection(locale);
        activityResources.updateConfiguration(activityConfig, activityResources.getDisplayMetrics());
        Context appContext = getApplicationContext();
        // The application context gets the same locale when it is a different object, so strings
        // fetched through it elsewhere follow the same language.
        if (!equals(appContext)) {
            android.content.res.Resources appResources = appContext.getResources();
            android.content.res.Configuration appConfig = appResources.getConfiguration();
            appConfig.setLocale(locale);
            appConfig.setLayoutDirection(locale);
            appResources.updateConfiguration(appConfig, appResources.getDisplayMetrics());
        }
        //endregion
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_reciters);
        try {
            // Only API 26 is left unspecified; every other version is locked to portrait, and any
            // exception from the request is swallowed so creation goes on.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ignored) {}
        ActivityHelper.setup(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        selectedTabIndex = sharedPreferences.getInt("tab_layout", 0);
        iconCopied = sharedPreferences.getBoolean("_200_icon_copied", false);
        viewPager = findViewById(R.id.view_pager);
        // The fragment and title lists are filled in the same order, so position 0 is reciters and
        // position 1 favorites; the index saved under "tab_layout" relies on that order.
        adapter = new ReciterPagerAdapter(getSupportFragmentManager());
        adapter.fragmentList.add(new RecitersFragment());
        adapter.titleList.add(getString(R.string.Reciters));
        adapter.fragmentList.add(new FavoritesFragment());
        adapter.titleList.add(getString(R.string.fav));
        viewPager.setAdapter(adapter);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt returns null for an index outside the tab count, e.g. a stored 5, which leaves
        // the pager's default first tab selected.
        TabLayout.Tab tab = tabLayout.getTabAt(selectedTabIndex);
        if (tab != null) {
            TabLayout parent = tab.parent;
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.selectTab(tab, true);
        }

        ((ImageView) findViewById(R.id.listening_back)).setOnClickListener(new AlertButtonListener(11, this));

        //region Icon Copied Logic Setup
        String newPath;
        // From Android 11 the root is the app-specific external files directory with a trailing
        // "/"; if that lookup throws, the application context's directory joined with "/" is used
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String rootPath;
            try {
                File externalFilesDir = getExternalFilesDir(null);
                String externalStoragePath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
                rootPath = externalStoragePath + "/";
            } catch (Exception e) {
                File fallbackFilesDir = getApplicationContext().getExternalFilesDir("");
                String paramPath = fallbackFilesDir != null ? fallbackFilesDir.getAbsolutePath() : null;
                rootPath = PathHelper.join(paramPath, "/");
            }
            newPath = rootPath;
        } else {
            String rootPathOld;
            String defaultInternal = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Before Android 11 the root comes from the "appLocation" entry of a per-installation
            // preference file, defaulting to the shared external storage root.
            SharedPreferences sharedPreferences = getSharedPreferences("com.allevia.quran.per_installation", Context.MODE_PRIVATE);
            String appLocation = sharedPreferences.getString("appLocation", defaultInternal);
            // With storage not mounted, a location at the storage root, or one inside the app
            // package folder while no external files directory exists, is replaced by the literal
            // text "null".
            if (!Preconditions.areEqual(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)
                    && (appLocation.equals(Environment.getExternalStorageDirectory().getAbsolutePath())
                    || StringsKt.contains(appLocation, "com.allevia.ghamdi", false)
                    && getExternalFilesDir(null) == null)) {
                appLocation = "null";
            }
            String separator = File.separator;
            // Ensures exactly one separator before the suffix, so "/storage/emulated/0" becomes
            // "/storage/emulated/0/Muslim_Pro/quran_online/", the folder the reciter lists read.
            if (!appLocation.endsWith(separator))
                appLocation += separator;
            rootPathOld = appLocation != null ? appLocation.concat("Muslim_Pro/quran_online/") : null;
            newPath = rootPathOld;
        }
        storagePath = newPath;

        LogProvider.tag("a_testing");
        DelegatingHandler.log(new Object[0]);

        // The check runs only until the flag is saved: if the file exists the flag is written and
        // the check never repeats; if it is missing, the dialog offers to initialize now through
        // DialogClickHandler with code 1 or later, and since no flag is written it comes back on
        // the next creation.
        if (!iconCopied && App.shouldInitialize(this)) {
            String iconPath = PathHelper.join(storagePath, "zilaie/icon.jpg");
            if (new File(iconPath).exists()) {
                sharedPreferences.edit().putBoolean("_200_icon_copied", true).apply();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.caution));
                builder.setMessage(getString(R.string.initialize_qary));
                builder.setPositiveButton(getString(R.string.Ok), new DialogClickHandler(this, 1));
                builder.setNegativeButton(getString(R.string.initialize_later), null);
                builder.create().show();
            }
        }
        //endregion

        LogProvider.tag("a_testing");
        DelegatingHandler.log(new Object[0]);
        // The callback is registered with this activity as lifecycle owner, so the dispatcher
        // drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new MultiAction(this, 6));
        LogProvider.tag("a_testing");
        DelegatingHandler.log(new Object[0]);
    }

    @Override
    public final void onDestroy() {
        // Each fragment is removed in its own transaction with commitAllowingStateLoss, because by
        // destroy time the state may already be saved and a plain commit would throw.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
        try {
            finish();
        } catch (Exception ignored) {
        }
        Job disposable = this.disposable;
        if (disposable != null)
            disposable.cancel(null);
        // The statics are cleared only if they still refer to this instance's pager; a newer
        // instance that has already rebound them keeps its references.
        if (viewPager == findViewById(R.id.view_pager)) {
            viewPager = null;
            adapter = null;
            tabLayout = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        App.inForeground = false;
    }

    @Override
    public final void onResume() {
        // The flag is set before super.onResume and cleared after super.onPause, so it stays true
        // for the whole span this activity is in the foreground.
        App.inForeground = true;
        // Rebinding here makes the static fields follow whichever instance comes back on top; the
        // cast assumes the adapter type set in onCreate.
        viewPager = findViewById(R.id.view_pager);
        adapter = (ReciterPagerAdapter) viewPager.getAdapter();
        tabLayout = findViewById(R.id.tab_layout);
        super.onResume();
    }
}
