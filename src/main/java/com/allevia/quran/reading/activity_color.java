package com.allevia.quran.reading;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.allevia.ghamdi.R;

import base.SessionHolder;

/**
 * Colour picker of the text screen (TextActivity, requests 100 and 101): a tap on a swatch returns
 * RESULT_OK with the swatch's tag, "#RRGGBB", as the extra "color".
 */
public class activity_color extends SessionHolder implements View.OnClickListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color);
        ViewGroup grid = (ViewGroup) findViewById(R.id.color_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View v) {
        setResult(RESULT_OK, new Intent().putExtra("color", (String) v.getTag()));
        finish();
    }
}
