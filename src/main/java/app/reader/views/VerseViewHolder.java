/*
 * Holds the views of one verse row as eight final fields. The constructor sets each field once, so
 * the object has no logic and its references never change.
 */
package app.reader.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The views of one verse row (layout lyt_reader_verse).
 */
public final class VerseViewHolder {
    public final LinearLayout root;
    public final View bottomBorder;
    public final AppCompatImageView btnBookmark;
    public final AppCompatImageView btnVerseOptions;
    public final TextView textArabic;
    public final TextView tvTranslation;
    public final LinearLayout verseActionContainer;
    public final TextView verseSerial;

    /**
     * Each argument is stored as given, in parameter order. Nothing checks for null, so a view
     * passed as null stays null in its field.
     */
    public VerseViewHolder(LinearLayout root, View bottomBorder, AppCompatImageView btnBookmark,
            AppCompatImageView btnVerseOptions, TextView textArabic, TextView tvTranslation,
            LinearLayout verseActionContainer, TextView verseSerial) {
        this.root = root;
        this.bottomBorder = bottomBorder;
        this.btnBookmark = btnBookmark;
        this.btnVerseOptions = btnVerseOptions;
        this.textArabic = textArabic;
        this.tvTranslation = tvTranslation;
        this.verseActionContainer = verseActionContainer;
        this.verseSerial = verseSerial;
    }
}
