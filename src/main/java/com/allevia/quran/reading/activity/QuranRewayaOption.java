/*
 * Activity that shows nine option pages in a ViewPager, with a row of dots marking the current
 * page. onCreate applies the saved language to the activity and application resources before
 * super.onCreate, and builds three parallel arrays of nine labels. It then wires the pager to an
 * OptionsPagerAdapter and to the shared PageChangeListener in mode 1, which calls showPageDots on
 * each page change. The pager opens on the stored page-theme value minus one. The next, previous
 * and select buttons each get a RewayaOptionClickListener with modes 0, 1 and 2.
 */
package com.allevia.quran.reading.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import base.SessionHolder;

import com.allevia.ghamdi.R;
import app.util.StringAndLocaleUtils;

import androidx.core.view.ViewCompat;

import insets.NavigationBarInsetsListener;

import java.util.Locale;

import parcel.ViewBinder;

public class QuranRewayaOption extends SessionHolder {
    /**
     * Mode 1 makes the listener cast its host to this class and call showPageDots.
     */
    public final PageChangeListener pageChangeListener = new PageChangeListener(this, 1);
    public Button nextButton;
    public Button prevButton;
    public Button selectedButton;

    public String[] rewayaNames;
    public String[] yearNames;
    public String[] styleNames;
    private static final int DEFAULT_PAGE = 0;
    public ViewPager viewPager;

    /**
     * Nine entries, the same count as the dots in showPageDots and the entries of each label
     * array.
     */
    public final int[] wizardImages = {
            R.drawable.img_wizard_0, R.drawable.img_wizard_1, R.drawable.img_wizard_2,
            R.drawable.img_wizard_3, R.drawable.img_wizard_4, R.drawable.img_wizard_5,
            R.drawable.img_wizard_6, R.drawable.img_wizard_7, R.drawable.img_wizard_8
    };


    /**
     * Rebuilds all nine dots on every call: each new dot is grey with a size and margin derived
     * from the screen width, then the dot at currentPage is tinted green; a currentPage outside 0
     * to 8 throws ArrayIndexOutOfBoundsException.
     */
    public final void showPageDots(int currentPage) {
        final ImageView[] dots = new ImageView[9];
        LinearLayout dotsLayout =(LinearLayout) findViewById(R.id.layoutDots);

        // Without clearing, every page change would append nine more dots to the row.
        dotsLayout.removeAllViews();
        for (int currentPageIndex = 0; currentPageIndex < dots.length; currentPageIndex++) {
            dots[currentPageIndex] = new ImageView(this);
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            // The size is 2% of the real screen width with integer division, e.g. a 1080-pixel
            // width gives 2 * 1080 / 100 = 21 pixels for both the size and each margin.
            int elementSize = 2 * size.x / 100;
            LinearLayout.LayoutParams toBeAdjusted = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(elementSize, elementSize));
            toBeAdjusted.setMargins(elementSize, elementSize, elementSize, elementSize);
            dots[currentPageIndex].setLayoutParams(toBeAdjusted);
            dots[currentPageIndex].setImageResource(R.drawable.shape_circle);
            dots[currentPageIndex].setColorFilter(getResources().getColor(R.color.grey_20), PorterDuff.Mode.SRC_IN);
            dotsLayout.addView(dots[currentPageIndex]);
        }
        dots[currentPage].setImageResource(R.drawable.shape_circle);
        dots[currentPage].setColorFilter(getResources().getColor(R.color.light_green_600), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The locale is set before super.onCreate and setContentView so that the inflated layout
        // and the getString calls below use it.
        final String languageToLoad  = ViewBinder.getLanguageCode(this); // your language
        Locale locale = new Locale(languageToLoad);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // The layout direction follows the locale, so a right-to-left language mirrors the layout.
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        // The application's resources get the same locale so strings loaded through the
        // application context match; this step is skipped when both contexts are the same object.
        if (this != getApplicationContext()) {
            Resources appResources = getApplicationContext().getResources();
            Configuration appConfiguration = appResources.getConfiguration();
            appConfiguration.locale = locale;
            StringAndLocaleUtils.applyLocale(appConfiguration,locale,appResources,appConfiguration);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quran_rewayah);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        nextButton = (Button) findViewById(R.id.btn_next);
        prevButton = (Button) findViewById(R.id.btn_prev_rewaya_option);
        selectedButton = (Button) findViewById(R.id.selected);


        // Window insets on the decor view go to NavigationBarInsetsListener together with this
        // dummy view, which is painted the header color.
        final View dummyNBarView = findViewById(R.id.navigationBarDummy_rewaya);
        NavigationBarInsetsListener decorViewListener = new NavigationBarInsetsListener(dummyNBarView);
        View decorView = getWindow().getDecorView();
        ViewCompat.setOnApplyWindowInsetsListener(decorView,decorViewListener);
        dummyNBarView.setBackgroundColor(getResources().getColor(R.color.colorBGReaderHeader));


        // The three arrays are parallel by page index, so entry i of each describes page i;
        // yearNames holds an empty string where a page has no year label, and the two indopak
        // pages differ only in their style entry.
        rewayaNames = new String[]{
                getString(R.string.ayatWithTranslation),
                getString(R.string.madina_green),
                getString(R.string.madina_brown),
                getString(R.string.madina_black),
                getString(R.string.warch),
                getString(R.string.qaloon),
                getString(R.string.indopak),
                getString(R.string.indopak) ,
                getString(R.string.sousy) };
        yearNames = new String[] {
                "",
                getString(R.string.madina_green_year),
                getString(R.string.madina_brown_year),
                getString(R.string.madina_brown_year),
                "", "", "", "",""};
        styleNames = new String[]{
                getString(R.string.arab_all),
                getString(R.string.arab_east),
                getString(R.string.arab_east),
                getString(R.string.arab_east),
                getString(R.string.arab_west),
                getString(R.string.arab_Libya),
                getString(R.string.india_style),
                getString(R.string.india_style_frameless),
                getString(R.string.sousy_style) };

        // Marks page 0 before the pager exists, so the dots show even if no page change is
        // reported.
        showPageDots(0);

        OptionsPagerAdapter optionsPagerAdapter = new OptionsPagerAdapter(this, 0);
        viewPager.setAdapter(optionsPagerAdapter);
        // Added before setCurrentItem below, so the move to the stored page also reaches this
        // listener.
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setClipToPadding(false);
        viewPager.setPadding(0, 0, 0, 0);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.viewpager_margin_overlap));
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The stored value minus one is the page, so 3 opens page 2; when unset, the default 0
        // gives -1, which the next line clamps to 0.
        int selectedPage = sharedPreferences.getInt("com.allevia.quran.PREF_PAGE_THEME", DEFAULT_PAGE) - 1;
        if (selectedPage < 0) selectedPage = 0;
        viewPager.setCurrentItem(selectedPage);

        // The three buttons share one listener class and differ only by mode: 0 for next, 1 for
        // previous, 2 for select.
        nextButton.setOnClickListener(new RewayaOptionClickListener(this, 0));
        prevButton.setOnClickListener(new RewayaOptionClickListener(this, 1));
        selectedButton.setOnClickListener(new RewayaOptionClickListener(this, 2));

        // --- Make status bar dark ---
        Window window = getWindow();
        // Drawing system bar backgrounds must be on and the translucent status flag off for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.black));

        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Clearing the light-status flag keeps the status bar icons light on the black bar.
        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);

    }
}
