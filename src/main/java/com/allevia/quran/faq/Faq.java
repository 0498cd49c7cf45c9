package com.allevia.quran.faq;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.allevia.ghamdi.R;
import app.util.StringAndLocaleUtils;

import base.SessionHolder;
import app.faq.ui.FaqSectionToggle01;
import app.faq.ui.FaqSectionToggle02;
import app.faq.ui.FaqSectionToggle03;
import app.faq.ui.FaqSectionToggle04;
import app.faq.ui.FaqSectionToggle05;
import app.faq.ui.FaqSectionToggle06;
import app.faq.ui.FaqSectionToggle07;
import app.faq.ui.FaqSectionToggle08;
import app.faq.ui.FaqSectionToggle09;
import app.faq.ui.FaqSectionToggle10;
import app.faq.ui.FaqSectionToggle11;
import app.faq.ui.FaqSectionToggle12;
import app.faq.ui.FaqSectionToggle13;
import app.faq.ui.FaqSectionToggle14;
import app.faq.ui.FaqSectionToggle15;
import app.faq.ui.FaqSectionToggle16;
import app.faq.ui.FaqSectionToggle17;
import app.faq.ui.FaqSectionToggle18;

import java.util.Locale;

import parcel.ViewBinder;

/**
 * Screen with nine collapsible FAQ sections. Each section has a toggle button, a hide button and a
 * content layout, and every content layout starts hidden.
 */
public class Faq extends SessionHolder {

    public View expandText1Layout, expandText2Layout,
            expandText3Layout, expandText4Layout, expandText5Layout,
            expandText6Layout, expandText7Layout, expandText8Layout,
            expandText9Layout;

    public NestedScrollView nestedScrollView;

    public ImageButton toggleText1Button, toggleText2Button,
            toggleText3Button, toggleText4Button, toggleText5Button,
            toggleText6Button, toggleText7Button, toggleText8Button,
            toggleText9Button;


    public Button hideText1Button, hideText2Button, hideText3Button,
            hideText4Button, hideText5Button, hideText6Button,
            hideText7Button, hideText8Button, hideText9Button;



    /**
     * Rotates the view to 180 degrees over 200 ms and returns true, but only when its rotation is
     * exactly 0. Any other angle, including one partway through an animation, rotates it back to 0
     * and returns false.
     */
    public final boolean toggleRotation(View view) {

        if (view.getRotation() == 0.0f) {
            view.animate().setDuration(200).rotation(180.0f);
            return true;
        }

        view.animate().setDuration(200).rotation(0.0f);
        return false;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Set language
        String converttodecimalvalue = ViewBinder.getLanguage(this);
        // The stored language is applied before super.onCreate and setContentView, so the inflated
        // layout and its strings use that locale.
        Locale locale = new Locale(converttodecimalvalue);
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        // Setting the layout direction from the locale is what mirrors the screen for
        // right-to-left languages.
        config.setLayoutDirection(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());

        Context appContext = getApplicationContext();
        // The application context has its own Resources, so it is given the same locale. This step
        // is skipped when it is the same object as this activity.
        if (this != appContext) {
            Resources appRes = appContext.getResources();
            Configuration appConfig = appRes.getConfiguration();
            appConfig.locale = locale;
            StringAndLocaleUtils.applyLocale(appConfig, locale, appRes, appConfig);
        }

        super.onCreate(savedInstanceState);

        try {
            // Only API level 26 leaves orientation unspecified; every other level locks to
            // portrait. Any exception from the request is ignored so creation carries on.
            if (Build.VERSION.SDK_INT == 26) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_faq);
        Toolbar toolbar = findViewById(R.id.faq_toolbar);
        setToolbar(toolbar);
        // The up arrow shown here arrives as android.R.id.home in onOptionsItemSelected.
        getAppBar().setDisplayHomeAsUpEnabled(true);
        getAppBar().setDisplayShowHomeEnabled(true);

        // For every section, the fields are assigned and the content is collapsed before listeners
        // are built from this activity.
        toggleText1Button = findViewById(R.id.bt_toggle_text1);
        hideText1Button = findViewById(R.id.bt_hide_text1);
        expandText1Layout = findViewById(R.id.lyt_expand_text1);
        expandText1Layout.setVisibility(View.GONE);

        // Listener classes do not follow section numbers. Section n uses class 2n+8 for its
        // toggle, counting past 18 back to 01, and the next class for hide. For example, section 5
        // uses 18 and 01, and section 9 uses 08 and 09.
        toggleText1Button.setOnClickListener(new FaqSectionToggle10(this));
        hideText1Button.setOnClickListener(new FaqSectionToggle11(this));

        toggleText2Button = findViewById(R.id.bt_toggle_text2);
        hideText2Button = findViewById(R.id.bt_hide_text2);
        expandText2Layout = findViewById(R.id.lyt_expand_text2);
        expandText2Layout.setVisibility(View.GONE);

        toggleText2Button.setOnClickListener(new FaqSectionToggle12(this));
        hideText2Button.setOnClickListener(new FaqSectionToggle13(this));

        toggleText3Button = findViewById(R.id.bt_toggle_text3);
        hideText3Button = findViewById(R.id.bt_hide_text3);
        expandText3Layout = findViewById(R.id.lyt_expand_text3);
        expandText3Layout.setVisibility(View.GONE);

        toggleText3Button.setOnClickListener(new FaqSectionToggle14(this));
        hideText3Button.setOnClickListener(new FaqSectionToggle15(this));

        toggleText4Button = findViewById(R.id.bt_toggle_text4);
        hideText4Button = findViewById(R.id.bt_hide_text4);
        expandText4Layout = findViewById(R.id.lyt_expand_text4);
        expandText4Layout.setVisibility(View.GONE);

        toggleText4Button.setOnClickListener(new FaqSectionToggle16(this));
        hideText4Button.setOnClickListener(new FaqSectionToggle17(this));

        toggleText5Button = findViewById(R.id.bt_toggle_text5);
        hideText5Button = findViewById(R.id.bt_hide_text5);
        expandText5Layout = findViewById(R.id.lyt_expand_text5);
        expandText5Layout.setVisibility(View.GONE);

        toggleText5Button.setOnClickListener(new FaqSectionToggle18(this));
        hideText5Button.setOnClickListener(new FaqSectionToggle01(this));

        toggleText6Button = findViewById(R.id.bt_toggle_text6);
        hideText6Button = findViewById(R.id.bt_hide_text6);
        expandText6Layout = findViewById(R.id.lyt_expand_text6);
        expandText6Layout.setVisibility(View.GONE);

        toggleText6Button.setOnClickListener(new FaqSectionToggle02(this));
        hideText6Button.setOnClickListener(new FaqSectionToggle03(this));

        toggleText7Button = findViewById(R.id.bt_toggle_text7);
        hideText7Button = findViewById(R.id.bt_hide_text7);
        expandText7Layout = findViewById(R.id.lyt_expand_text7);
        expandText7Layout.setVisibility(View.GONE);

        toggleText7Button.setOnClickListener(new FaqSectionToggle04(this));
        hideText7Button.setOnClickListener(new FaqSectionToggle05(this));

        toggleText8Button = findViewById(R.id.bt_toggle_text8);
        hideText8Button = findViewById(R.id.bt_hide_text8);
        expandText8Layout = findViewById(R.id.lyt_expand_text8);
        expandText8Layout.setVisibility(View.GONE);

        toggleText8Button.setOnClickListener(new FaqSectionToggle06(this));
        hideText8Button.setOnClickListener(new FaqSectionToggle07(this));

        toggleText9Button = findViewById(R.id.bt_toggle_text9);
        hideText9Button = findViewById(R.id.bt_hide_text9);
        expandText9Layout = findViewById(R.id.lyt_expand_text9);
        expandText9Layout.setVisibility(View.GONE);

        toggleText9Button.setOnClickListener(new FaqSectionToggle08(this));
        hideText9Button.setOnClickListener(new FaqSectionToggle09(this));



        // The scroll view is looked up last and is only stored in the field.
        nestedScrollView =  findViewById(R.id.nested_scroll_view);

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow finishes the activity, but the event still goes to super, and super's
        // result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
