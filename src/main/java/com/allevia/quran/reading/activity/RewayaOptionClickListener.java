/*
 * Handles clicks on the recitation chooser's buttons, chosen by action: 1 steps the pager back, 0
 * steps it forward, and any other value opens the reader for the card on show. Opening a card also
 * stores its theme name and position in the app preferences, logs the choice and finishes the
 * chooser.
 */
package com.allevia.quran.reading.activity;

import android.content.Intent;
import android.view.View;

import com.allevia.quran.reader.activities.ActivityReader;

import reader.ParcelWriter;
import parcel.ViewBinder;

public final class RewayaOptionClickListener implements View.OnClickListener {
    public final int action;
    public final QuranRewayaOption option;

    public RewayaOptionClickListener(QuranRewayaOption quranRewayaOption, int action) {
        this.action = action;
        this.option = quranRewayaOption;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 1: {
                QuranRewayaOption activity = this.option;
                int currentItem = activity.viewPager.getCurrentItem();
                // Back stops at the first card, so at index 0 the click does nothing.
                if (currentItem > 0) {
                    activity.viewPager.setCurrentItem(currentItem - 1);
                    return;
                }
                return;
            }
            case 0: {
                QuranRewayaOption activity = this.option;
                int currentItem = activity.viewPager.getCurrentItem();
                // Forward is capped at index 9 by this fixed bound rather than by the adapter's
                // count, so the pager never moves past the tenth card.
                if (currentItem < 9) {
                    activity.viewPager.setCurrentItem(currentItem + 1);
                    return;
                }
                return;
            }
            default: {
                QuranRewayaOption activity = this.option;
                String themeName = "";
                int currentItem = activity.viewPager.getCurrentItem();
                // Card 0 opens ActivityReader in a new task, with an intent built by
                // ParcelWriter.buildIntent(1), and records the theme as QuranWithTranslation.
                if (currentItem == 0) {
                    themeName = "QuranWithTranslation";
                    activity.startActivity(ParcelWriter.buildIntent(1).setClass(activity, ActivityReader.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    Intent intent = new Intent(activity, (Class<?>) QuranReadingActivity.class);
                    // Cards 1 to 8 each pass their page theme to QuranReadingActivity in the
                    // QuranPageThemValue extra; for example, card 3 sends quran_madina_black and
                    // stores 4 as the theme position.
                    switch (currentItem) {
                        case 1:
                            themeName = "quran_madina_green";
                            intent.putExtra("QuranPageThemValue", "quran_madina_green");
                            break;
                        case 2:
                            themeName = "quran_madina_brown";
                            intent.putExtra("QuranPageThemValue", "quran_madina_brown");
                            break;
                        case 3:
                            themeName = "quran_madina_black";
                            intent.putExtra("QuranPageThemValue", "quran_madina_black");
                            break;
                        case 4:
                            themeName = "quran_madina_warch";
                            intent.putExtra("QuranPageThemValue", "quran_madina_warch");
                            break;
                        case 5:
                            themeName = "quran_madina_qaloon";
                            intent.putExtra("QuranPageThemValue", "quran_madina_qaloon");
                            break;
                        case 6:
                            themeName = "quran_indopak";
                            intent.putExtra("QuranPageThemValue", "quran_indopak");
                            break;
                        case 7:
                            themeName = "quran_indopak_frameless";
                            intent.putExtra("QuranPageThemValue", "quran_indopak_frameless");
                            break;
                        case 8:
                            themeName = "quran_madina_sousy";
                            intent.putExtra("QuranPageThemValue", "quran_madina_sousy");
                            break;
                        // Any other index still opens QuranReadingActivity, but with no theme
                        // extra and an empty theme name stored.
                        default:
                            themeName = "";
                            break;
                    }
                    activity.startActivity(intent);
                }
                // The preferences are written whatever branch ran, so the chosen theme and its card
                // (index + 1, which QuranRewayaOption opens on) are remembered for the next launch.
                ViewBinder.getEditor(activity).putString("com.allevia.quran.PREF_PAGE_THEME_STRING", themeName).putInt("com.allevia.quran.PREF_PAGE_THEME", currentItem + 1).apply();
                // The log line carries the stored theme name, which is empty for an index with no
                // mapping.
                logging.AppLogger.getInstance().log("Quran Rewaya option: ".concat(themeName));
                // Finishing after the launch closes the chooser, so the reader it started is what
                // remains.
                activity.finish();
                return;
            }
        }
    }
}
