/*
 * Runs an intro slider over a ViewPager. onCreate first applies the stored language's locale and
 * layout direction to both the activity and application resources, and does this before
 * super.onCreate. It then wires the pager, a dot indicator, skip and next buttons and a back
 * callback. addBottomDots redraws the indicator for a given page. openMainAndFinish records
 * "IsFirstTimeLaunch" as false in "intro_slider-welcome", which SplashActivity checks, and then
 * moves on to MainActivity.
 */
package com.allevia.quran;

import app.callbacks.MultiAction;
import app.callbacks2.PagerNextListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.allevia.ghamdi.R;
import com.allevia.quran.main.MainActivity;
import com.allevia.quran.reading.activity.OptionsPagerAdapter;
import com.allevia.quran.reading.activity.PageChangeListener;
import app.util.StringAndLocaleUtils;

import base.SessionHolder;

import parcel.ViewBinder;

import java.util.Locale;

public class WelcomeActivity extends SessionHolder {
    public ViewPager viewPager;
    public LinearLayout dotsLayout;

    public Button skipButton, nextButton;
    /**
     * Array order is page order, so slide_screen13 appears before slide_screen12. The length also
     * sets how many dots are drawn.
     */
    public int[] slideLayouts;
    public static final int INITIAL_PAGE = 0;

    /*
     * ViewPager page listener
     *
     */
    public final PageChangeListener pageChangeListener = new PageChangeListener(this, 2);

    /**
     * Rebuilds the whole indicator on every call. It clears the layout, adds one bullet TextView
     * per slide in the inactive colour, then recolours the dot at currentPage. Only the first
     * entry of each colour array is used. currentPage must lie in 0..length-1; for example, with
     * 19 slides and page 2 the third dot becomes active.
     */
    public final void addBottomDots(final int currentPage) {
        int dotColorInactive = 0;
        final int[] dotColorsActive = getResources().getIntArray(R.array.array_dot_active);
        final int[] dotColorsInactive = getResources().getIntArray(R.array.array_dot_inactive);
        final int dotsCount = slideLayouts.length;
        final TextView[] dots = new TextView[dotsCount];

        final int dotActive = dotColorsActive[0];
        dotColorInactive = dotColorsInactive[0];

        dotsLayout.removeAllViews();
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new TextView(this);
            dots[i].setTextSize(35);
            dots[i].setTextColor(dotColorInactive);

            // From API 24, fromHtml takes a mode flag; older levels use the one-argument form.
            // Both turn the entity into a bullet character.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dots[i].setText(Html.fromHtml("&#8226;", Html.FROM_HTML_MODE_LEGACY));
            } else {
                dots[i].setText(Html.fromHtml("&#8226;"));
            }

            dotsLayout.addView(dots[i]);
        }

        // Guards the empty case, where dots has no element to index.
        if (dotsCount > 0)
            dots[currentPage].setTextColor(dotActive);

    }

    /**
     * commit writes synchronously, so the flag is stored before MainActivity starts and before any
     * later launch reads it.
     */
    public final void openMainAndFinish() {
        SharedPreferences.Editor editor = getSharedPreferences("intro_slider-welcome", MODE_PRIVATE).edit();

        editor.putBoolean("IsFirstTimeLaunch", false);
        editor.commit();

        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        //region Set Device Orientation
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (final Exception e1) {
        }
    //endregion

    //region Set View RTL (Right to Left) for RTL Language (Arabic, Persian)
        String localel = ViewBinder.getLanguage(this);
        // The language code stored by ViewBinder becomes the locale for the whole screen.
        final Locale localeLocale = new Locale(localel);
        final Resources resources1 = getResources();
        final Configuration configuration = resources1.getConfiguration();
        configuration.locale = localeLocale;

        // Layout direction follows the locale from API 17, so right-to-left languages mirror the
        // layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(localeLocale);
        }

        // Pushes the changed configuration into this activity's resources.
        resources1.updateConfiguration(configuration, resources1.getDisplayMetrics());

        final Context context = getApplicationContext();
        // The application's resources receive the same locale, so strings loaded through the
        // application context match this screen.
        if (this != context) {
            final Resources resources2 = context.getResources();
            final Configuration cfg = resources2.getConfiguration();
            cfg.locale = localeLocale;

            StringAndLocaleUtils.applyLocale(cfg, localeLocale, resources2, cfg);
        }

        // Locale and direction are set before super.onCreate and setContentView, so the inflated
        // views pick them up.
        super.onCreate(savedInstanceState);
    //endregion

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.activity_welcome);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        skipButton = (Button) findViewById(R.id.btn_skip);
        nextButton = (Button) findViewById(R.id.btn_next);

        // Attaches Listeners
        skipButton.setOnClickListener(new PagerNextListener(this, 0));
        // Skip and next share one listener class and are told apart by codes 0 and 1.
        nextButton.setOnClickListener(new PagerNextListener(this, 1));

        // layouts of all welcome sliders
        // add few more layouts if you want
        slideLayouts = new int[]{R.layout.slide_screen01, R.layout.slide_screen02, R.layout.slide_screen03, R.layout.slide_screen04, R.layout.slide_screen05, R.layout.slide_screen06,
                R.layout.slide_screen07, R.layout.slide_screen08, R.layout.slide_screen09, R.layout.slide_screen10, R.layout.slide_screen11, R.layout.slide_screen13,
                R.layout.slide_screen14, R.layout.slide_screen12, R.layout.slide_screen15, R.layout.slide_screen16, R.layout.slide_screen17, R.layout.slide_screen18, R.layout.slide_screen26};

        // adding bottom dots
        addBottomDots(INITIAL_PAGE);

        // transparent status bar
        final Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        // Together with the fullscreen layout flags above, the slides draw under a transparent
        // status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        final OptionsPagerAdapter myViewPagerAdapter = new OptionsPagerAdapter(this, 1);
        viewPager.setAdapter(myViewPagerAdapter);
        // The page listener is attached after the adapter, so page changes reach the indicator and
        // buttons through it.
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Back presses go through the dispatcher callback, which is tied to this activity's
        // lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new MultiAction(this, 5));
    }
}
