/*
 * Lets the user pick an app language from a one-column list and stores the choice in shared
 * preferences. onCreate builds the list from Languages.languages, sorts it by code on API 24 and
 * later when the first entry's id is non-zero, and restores the previously chosen row. The Done
 * button maps the adapter's selected position to a language code, and saveSelectedLanguage stores
 * it and decides which screen opens next. fromMain, read from the launching intent, decides
 * whether leaving the screen reopens MainActivity.
 */
package com.allevia.quran.language;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.language.Lang;
import app.language.LanguageAdapter;
import app.language.LanguageListener;
import app.language.Languages;

import com.allevia.ghamdi.R;
import com.allevia.quran.WelcomeActivity;
import com.allevia.quran.main.MainActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import parcel.ViewBinder;

public class LanguageSelectionActivity extends AppCompatActivity implements LanguageListener, View.OnClickListener  {

    public boolean fromMain = false;
    public List<Lang> languages = new ArrayList<>();
    public ArrayList<Lang> sortedLanguages = new ArrayList<>();
    public LanguageAdapter languageAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);

        if (getIntent().getExtras() != null) {
            // The flag stays false unless the caller passes isFromMain as true.
            fromMain = getIntent().getBooleanExtra("isFromMain", false);
        }

        RecyclerView recLanguage = findViewById(R.id.recLanguage);
        ImageView imgDone = findViewById(R.id.imgDone);
        imgDone.setOnClickListener(this);

        languages.clear();
        // The map's values are copied into an unmodifiable list, so the unsorted order is the
        // map's iteration order.
        languages = Collections.unmodifiableList(new ArrayList<>(Languages.languages.values()));

        // Requires at least one registered language; with none, get(0) throws
        // IndexOutOfBoundsException.
        if (languages.get(0).id != 0) {
            sortedLanguages = new ArrayList<>(languages);

            try {
                // Comparator.comparing exists only from API 24, so older devices keep the map
                // order; if sorting throws, the unsorted list is shown as well.
                if (Build.VERSION.SDK_INT >= 24) {
                    Collections.sort(sortedLanguages, Comparator.comparing((Lang language) -> language.code));
                    languageAdapter = new LanguageAdapter(this, sortedLanguages);
                } else {
                    languageAdapter = new LanguageAdapter(this, languages);
                }
            } catch (Exception e) {
                languageAdapter = new LanguageAdapter(this, languages);
            }
        } else {
            languageAdapter = new LanguageAdapter(this, languages);
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recLanguage.setLayoutManager(gridLayoutManager);
        recLanguage.setAdapter(languageAdapter);

        // The stored value is a position in the displayed list, not a language id, so it points at
        // the same language only while the list order stays the same.
        languageAdapter.selectedPosition = PreferenceManager.getDefaultSharedPreferences(this).getInt("com.allevia.quran.PREF_SELECTED_LANGUAGE_INDEX", 0);

        languageAdapter.listener = this;
    }

    public final void saveSelectedLanguage(int index, String code, boolean isFirstRun) {
        // Each preference gets its own editor and apply call; the last one clears the first-run
        // flag, so only the first save ever opens WelcomeActivity.
        ViewBinder.getPreferencesEditor(this).putString("com.allevia.quran.PREF_SELECTED_LANGUAGE", code).apply();
        ViewBinder.getPreferencesEditor(this).putInt("com.allevia.quran.PREF_SELECTED_LANGUAGE_INDEX", index).apply();
        ViewBinder.getPreferencesEditor(this).putBoolean("com.allevia.quran.LANGUAGE_SELECTED_FIRST_TIME", false).apply();
        // After the first run, MainActivity is started only when this screen was opened from
        // there; otherwise it just finishes and the screen below returns.
        if (isFirstRun)
            startActivity(new Intent(this, WelcomeActivity.class));
        else if (fromMain)
            startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // When launched from MainActivity, backing out starts MainActivity again instead of only
        // closing.
        if (fromMain ) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgDone:
                // The same id and API tests as in onCreate choose whether the position is read
                // from the sorted copy or the original list; for example, with codes fr, en, ar, a
                // non-zero first id and API 24+, the sorted copy is ar, en, fr, and position 1
                // saves code en with index 1.
                if (languages.get(0).id != 0) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        String code = sortedLanguages.get(languageAdapter.selectedPosition).code;
                        // Reads true until saveSelectedLanguage has stored false, which routes the
                        // first save to WelcomeActivity.
                        boolean isFirstRun = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("com.allevia.quran.LANGUAGE_SELECTED_FIRST_TIME", true);
                        saveSelectedLanguage(languageAdapter.selectedPosition, code, isFirstRun);
                    } else {
                        if (languages.size() > 0) {
                            String code = languages.get(languageAdapter.selectedPosition).code;
                            boolean isFirstRun = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("com.allevia.quran.LANGUAGE_SELECTED_FIRST_TIME", true);
                            saveSelectedLanguage(languageAdapter.selectedPosition, code, isFirstRun);
                        }
                    }
                } else {
                    if (languages.size() > 0) {
                        String code = languages.get(languageAdapter.selectedPosition).code;
                        boolean isFirstRun = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("com.allevia.quran.LANGUAGE_SELECTED_FIRST_TIME", true);
                        saveSelectedLanguage(languageAdapter.selectedPosition, code, isFirstRun);
                    }
                }
                break;
        }
    }
}
