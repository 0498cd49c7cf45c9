/*
 * Shows a passed-in text with user-adjustable size and colours. startTextActivity sends the title
 * and text through the standard EXTRA_TITLE and EXTRA_TEXT extras. onCreate shows them in a custom
 * font and restores the size and colours from the default shared preferences. Five buttons get
 * TextActivityClickListener instances with indexes 0 to 4. changeTextSize and onActivityResult
 * save each change through ViewBinder's editor and apply it to the views at once.
 */
package com.allevia.quran.reading;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.allevia.ghamdi.R;

import base.SessionHolder;

import parcel.ViewBinder;

import app.ui.TextActivityClickListener;

import util.ReaderHelper;

public class TextActivity extends SessionHolder {
    // keys
    private static final String PREF_TEXT_SIZE = "com.allevia.quran.PREF_TEXT_SIZE";
    /**
     * Colours are stored as strings, because they are parsed with Color.parseColor when applied.
     */
    private static final String PREF_TEXT_COLOR = "com.allevia.quran.PREF_TEXT_COLOR";
    private static final String PREF_BACK_COLOR = "com.allevia.quran.PREF_BACK_COLOR";
    public static final int NO_FLAGS = 0;
    /**
     * Bounds and step in sp for changeTextSize; 18 is the default when nothing is stored.
     */
    private static final int MAX_FONT = 50;
    private static final int MIN_FONT = 10;
    private static final int FONT_STEP = 2;

    public String ayaText;
    public TextView tv;
    public View background;

    public static void startTextActivity(Activity mContext, String text, String title) {
        Intent s = new Intent(mContext, TextActivity.class);
        s.putExtra(Intent.EXTRA_TITLE, title);
        s.putExtra(Intent.EXTRA_TEXT, text);
        mContext.startActivity(s);
    }

    /**
     * Reads the stored size, steps it by 2 and clamps it. For example, 18 becomes 20 on zoom in,
     * 50 stays 50, and 11 on zoom out gives max(9, 10) = 10.
     */
    public final void changeTextSize(boolean inc) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        int size = pref.getInt(PREF_TEXT_SIZE, 18);
        if (inc) {
            size = Math.min(size + FONT_STEP, MAX_FONT);
        } else {
            size = Math.max(size - FONT_STEP, MIN_FONT);
        }
        ViewBinder.getEditor(this).putInt(PREF_TEXT_SIZE, size).apply();
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //  RESULT_OK
        if (resultCode == Activity.RESULT_OK) {
            String color;
            if (requestCode == 100) {
                // text color
                color = data.getExtras().getString("color");
                ViewBinder.getEditor(this).putString(PREF_TEXT_COLOR, color).apply();
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                tv.setTextColor(Color.parseColor(color));
            } else if (requestCode == 101) {
                // background
                color = data.getExtras().getString("color");
                ViewBinder.getEditor(this).putString(PREF_BACK_COLOR, color).apply();
                background.setBackgroundColor(Color.parseColor(color));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_text);

        // app bar
        ReaderHelper.setupToolbar(this, getIntent().getStringExtra(Intent.EXTRA_TITLE));

        // get top level views
        tv = (TextView) findViewById(R.id.tv_text);
        background = findViewById(R.id.background);

        // The typeface is loaded from assets on every onCreate.
        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/dinnext.otf");
        tv.setTypeface(myfont);

        ayaText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        tv.setText(ayaText);

        // retrieve stored values for the interface
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults are 18 sp, black text and a white background when nothing is saved.
        int size = pref.getInt(PREF_TEXT_SIZE, 18);
        String fontColor = pref.getString(PREF_TEXT_COLOR, "#000000");
        String backColor = pref.getString(PREF_BACK_COLOR, "#ffffff");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        tv.setTextColor(Color.parseColor(fontColor));
        background.setBackgroundColor(Color.parseColor(backColor));

        // listeners for buttons
        findViewById(R.id.share).setOnClickListener(new TextActivityClickListener(this, 0));
        findViewById(R.id.text_color).setOnClickListener(new TextActivityClickListener(this, 1));
        findViewById(R.id.bg_color).setOnClickListener(new TextActivityClickListener(this, 2));
        findViewById(R.id.zoom_in).setOnClickListener(new TextActivityClickListener(this, 3));
        findViewById(R.id.zoom_out).setOnClickListener(new TextActivityClickListener(this, 4));
    }
}
