package com.allevia.quran.hadithToday;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;

import app.ads.AdPresenter;
import app.ads.AdTask;
import base.SessionHolder;
import app.callbacks2.ActivityHelper;
import app.db.AdGateClickListener;
import app.db.AdGateCopyClickListener;
import app.db.ConnectedAdGateClickListener;
import app.db.HadithTodayClickListener;
import app.db.OpenHistoryClickListener;
import app.db.ResultRegistry;
import app.delegate.DelegatingHandler;
import app.listeners.SeekBarListener;
import strings.StringDecoder;
import app.tasks.BackgroundTask;

import com.airbnb.lottie.LottieAnimationView;
import com.allevia.ghamdi.R;
import com.allevia.quran.App;
import app.util.StringAndLocaleUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import parcel.ViewBinder;

import refresh.TaskRunnable;

/**
 * Shows a hadith, taken either from the "data" extra or from the last saved one. It also has
 * collapsible font-size and translation panels and a share action.
 */
public class ActivityHadithToday extends SessionHolder {

    public static final int defaultIndex = 0;
    public ResultRegistry hadith;
    public TextView titleView;
    public TextView messageView;

    public TextView translatedMessageView;
    public CardView translationCard;
    public AppCompatSeekBar fontSizeSeekBar;
    public Button historyButton;
    public ImageButton toggleFontSizeButton;
    public View fontSizeExpandLayout;
    public ImageButton toggleTranslateButton;
    public View translateExpandLayout;
    public Button hideFontSizeButton;
    public LottieAnimationView translateAnimation;
    public String savedTitle;
    public String savedMessage = "";
    public SharedPreferences preferences;
    public AdPresenter translationTask;
    public ScrollView scrollView;
    public int titleTapCount = 0;


    /**
     * The font size in sp is stored as a string preference that defaults to "20". A non-numeric
     * value makes Integer.valueOf throw NumberFormatException.
     */
    public final float getFontSize() {
        int textSize;
        String fontSizeStr = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("com.allevia.quarn.PREF_HADITH_FONT_SIZE", "20");
        if (fontSizeStr == null || fontSizeStr.length() == 0) {
            textSize = 30;
        } else {
            textSize = Integer.valueOf(fontSizeStr);
        }
        return textSize;

    }

    /**
     * This method takes the given hadith text and title and then creates a share intent
     * @param context
     */
    public final void shareHadith(Context context, String cclean, String stitle) {
        // The shared text is the hadith, a blank line, the sharedBy string, and then a store link
        // built from this package name.
        String message = cclean + "\n\n" + getString(R.string.sharedBy)+"\nhttps://play.google.com/store/apps/details?id=" + this.getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // NEW_TASK is set so the intent can be started from a context that is not an activity. The
        // chooser needs the same flag because the chooser is what actually gets started.
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, stitle);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
        String shareTitle = context.getString(R.string.app_name);
        Intent chooser = Intent.createChooser(sharingIntent, shareTitle);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * This method makes a background request for the chosen translation of the displayed hadith
     * @param lang
     */
    public final void translateHadith(String lang) {
        String textToTranslate = "";
        try {
            // UTF-8 is always supported, so this catch is not reached in practice. The text is
            // URL-encoded because it is appended as a query value.
            textToTranslate = URLEncoder.encode(savedMessage, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The query fixes the source language to ar, appends the target code and package name, and
        // sends version code 62.
        String[] inputValues = new String[]{StringDecoder.decode("http://qurananowo.aHR0cHM6Ly9nYWlBvqyplbHNvZnQuY29tL3RyYW5zbGF0ZS5waHA/dXNlcm5hbWU9VTg3dkMzX2kyM3pvcHczJnBhc3N3b3JkPWpuaHloVWpoODlJaiZzb3VyY2VUZXh0PQ==Ypnqu.com:9181")
                + textToTranslate
                + "&sourcelanguage=ar&target=" + lang
                + "&fspkg=" + this.getPackageName() + "&verCode=62"};


        try {
            // The task runs in mode 3. If creating or starting it throws IllegalArgumentException,
            // the translation is silently skipped.
            BackgroundTask translateToEnglish = new BackgroundTask(this, 3);
            translateToEnglish.execute(inputValues);
        } catch (IllegalArgumentException e) {
            return;
        }
    }

    public final boolean toggleRotation(View view) {

        if (view.getRotation() == 0.0f) {
            view.animate().setDuration(200).rotation(180.0f);
            return true;
        }

        view.animate().setDuration(200).rotation(0.0f);
        return false;
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Set language
        String converttodecimalvalue = ViewBinder.getLanguage(this);
        // The locale is set before super.onCreate so the layout inflated below uses it.
        Locale locale = new Locale(converttodecimalvalue);
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        config.setLayoutDirection(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());

        Context appContext = getApplicationContext();
        if (this != appContext) {
            Resources appRes = appContext.getResources();
            Configuration appConfig = appRes.getConfiguration();
            appConfig.locale = locale;
            StringAndLocaleUtils.applyLocale(appConfig, locale, appRes, appConfig);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hadith_today);

        translationTask = new AdPresenter();
        DelegatingHandler res1 = new DelegatingHandler(this);
        // Each value comes from a trimmed preference (keys nv_online1–5 and b1–b5), with the
        // matching App field as the fallback.
        String host= res1.getTrimmedPref("nv_online1", App.nvOnline1);
        String userId= res1.getTrimmedPref("nv_online2", App.nvOnline2);
        String sch= res1.getTrimmedPref("nv_online3", App.nvOnline3);
        String url1= res1.getTrimmedPref("nv_online4", App.nvOnline4);
        String url2= res1.getTrimmedPref("nv_online5", App.nvOnline5);

        String backup1= res1.getTrimmedPref("b1", App.sharedText1);
        String backup2= res1.getTrimmedPref("b2", App.sharedText2);
        String backup3= res1.getTrimmedPref("b3", App.sharedText3);
        String backup4= res1.getTrimmedPref("b4", App.sharedText4);
        String backup5= res1.getTrimmedPref("b5", App.sharedText5);
        // The task starts only when a network is connected. Otherwise it stays an unstarted
        // instance, and onDestroy still hands it to AdTask.
        if (App.isNetworkConnected(this)){
            translationTask.start(this, host, userId, sch, url1, url2, backup1, backup2, backup3, backup4, backup5);
        }



        historyButton = findViewById(R.id.hadith_history);
        translationCard = findViewById(R.id.hadith_translation_card);
        titleView = findViewById(R.id.hadith_title);
        messageView = findViewById(R.id.hadith_message);
        translatedMessageView = findViewById(R.id.hadith_translated_message);
        ImageView backBtn = findViewById(R.id.hadith_of_today_back);
        Button shareBtn = findViewById(R.id.hadith_share);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        Button translateEnBtn = findViewById(R.id.hadith_translate_en);
        Button translateFrBtn = findViewById(R.id.hadith_translate_fr);
        Button translateEsBtn = findViewById(R.id.hadith_translate_es);
        Button translateRuBtn = findViewById(R.id.hadith_translate_ru);
        Button translateUrBtn = findViewById(R.id.hadith_translate_ur);
        Button translateIndBtn = findViewById(R.id.hadith_translate_ind);
        fontSizeSeekBar = findViewById(R.id.hdith_today_seekbar);
        translateAnimation = findViewById(R.id.hadith_googl_translate);
        scrollView = findViewById(R.id.scroll_view_hadith_today);

        toggleFontSizeButton = findViewById(R.id.bt_toggle_font_size);
        hideFontSizeButton = findViewById(R.id.bt_hide_font_size);
        fontSizeExpandLayout = findViewById(R.id.lyt_expand_font_size);
        fontSizeExpandLayout.setVisibility(View.GONE);

        historyButton.setOnClickListener(new OpenHistoryClickListener(this));

        toggleFontSizeButton.setOnClickListener(new AdGateClickListener(this));

        hideFontSizeButton.setOnClickListener(new AdGateCopyClickListener(this));

        toggleTranslateButton = findViewById(R.id.bt_toggle_font_translate);
        translateExpandLayout = findViewById(R.id.lyt_expand_translate);
        translateExpandLayout.setVisibility(View.GONE);

        toggleTranslateButton.setOnClickListener(new ConnectedAdGateClickListener(this));


        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(1, this));

        // The integer identifies the control: 0 is back, 1 is the title, 2 is share, and 3–8 are
        // the translate buttons in the order en, fr, es, ru, ur, ind.
        backBtn.setOnClickListener(new HadithTodayClickListener(this, 0));

        toolbarTitle.setOnClickListener(new HadithTodayClickListener(this, 1));

        shareBtn.setOnClickListener(new HadithTodayClickListener(this, 2));

        translateEnBtn.setOnClickListener(new HadithTodayClickListener(this, 3));

        translateFrBtn.setOnClickListener(new HadithTodayClickListener(this, 4));

        translateEsBtn.setOnClickListener(new HadithTodayClickListener(this, 5));

        translateRuBtn.setOnClickListener(new HadithTodayClickListener(this, 6));

        translateUrBtn.setOnClickListener(new HadithTodayClickListener(this, 7));

        translateIndBtn.setOnClickListener(new HadithTodayClickListener(this, 8));

        // Apply the saved font size
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getFontSize());
        translatedMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getFontSize());

        // Posted so it runs after onCreate returns, once the seek bar is attached.
        fontSizeSeekBar.post(new TaskRunnable(4, this));



        ActivityHelper.setUp(this);
        Intent intent = getIntent();
        hadith = intent.getParcelableExtra("data");

        // Id -1 marks a hadith built from preferences rather than one passed in the intent. In
        // that case both texts fall back to built-in Arabic defaults when nothing has been saved.
        if (hadith != null) {
            savedTitle = hadith.title;
            savedMessage = hadith.content;
            titleView.setText(hadith.title);
            messageView.setText(hadith.content);
        } else {
            hadith = new ResultRegistry();
            hadith.id = -1;
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            savedMessage = preferences.getString("saved_hadith_message",
                    "\u0639\u0646 \u0623\u0628\u064a \u0623\u0645\u0627\u0645\u0629 \u0631\u0636\u064a \u0627\u0644\u0644\u0647 \u0639\u0646\u0647 \u0642\u0627\u0644: \u0633\u0645\u0639\u062a \u0631\u0633\u0648\u0644 \u0627\u0644\u0644\u0647 \u0635\u0644\u0649 \u0627\u0644\u0644\u0647 \u0639\u0644\u064a\u0647 \u0648\u0633\u0644\u0645 \u064a\u0642\u0648\u0644 :  \u0627\u0642\u0631\u0624\u0648\u0627 \u0627\u0644\u0642\u0631\u0622\u0646\u061b \u0641\u0625\u0646\u0647 \u064a\u0623\u062a\u064a \u064a\u0648\u0645 \u0627\u0644\u0642\u064a\u0627\u0645\u0629 \u0634\u0641\u064a\u0639\u0627 \u0644\u0623\u0635\u062d\u0627\u0628\u0647.");
            savedTitle = preferences.getString("saved_hadith_title",
                    "\u0627\u0642\u0631\u0624\u0648\u0627 \u0627\u0644\u0642\u0631\u0622\u0646");
            titleView.setText(savedTitle);
            messageView.setText(savedMessage);
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The presenter is stopped on the main thread in mode 0, and the field is cleared. Any
        // exception is ignored so destruction always completes.
        try {
            if (translationTask != null) {
                AdPresenter.runOnMainThread(new AdTask(translationTask, 0));
            }
            translationTask = null;
        }catch (Exception e){}
    }

    @Override
    public final void onPause() {
        super.onPause();
        // App.flagT is true only between onResume and onPause. It is set before super.onResume
        // runs.
        App.flagT=false;
    }

    @Override
    public final void onResume() {
        App.flagT=true;
        super.onResume();
    }
}
