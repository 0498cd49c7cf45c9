/*
 * Holds direct references to a fixed set of text views and linear layouts so callers reach each
 * widget through a field instead of looking it up. The single constructor copies the matching
 * arguments into final fields, and the class keeps no other state.
 */
package app.ui.bindings;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.allevia.quran.reader.widgets.IconedTextView;

public final class SettingsBinding {
    @NonNull
    public final IconedTextView first;
    @NonNull
    public final IconedTextView second;
    @NonNull
    public final LinearLayout row;
    @NonNull
    public final IconedTextView third;
    @NonNull
    public final IconedTextView fourth;
    @NonNull
    public final LinearLayout group;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final LinearLayout section;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView summaryView;
    @NonNull
    public final AppCompatTextView valueView;
    @NonNull
    public final LinearLayout footerRow;
    @NonNull
    public final LinearLayout root;

    /**
     * Arguments are matched to fields by name, not by position. root comes from the fourth
     * argument, not the first LinearLayout, so callers must keep this exact argument order.
     */
    public SettingsBinding(@NonNull LinearLayout layout, @NonNull IconedTextView view, @NonNull IconedTextView view1, @NonNull LinearLayout root, @NonNull IconedTextView first, @NonNull IconedTextView second, @NonNull LinearLayout row, @NonNull IconedTextView third, @NonNull IconedTextView fourth, @NonNull LinearLayout group, @NonNull AppCompatTextView titleView, @NonNull LinearLayout section, @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView summaryView, @NonNull AppCompatTextView valueView, @NonNull IconedTextView view2, @NonNull IconedTextView view3, @NonNull LinearLayout footerRow){
        this.root = root;
        this.first = first;
        this.second = second;
        this.row = row;
        this.third = third;
        this.fourth = fourth;
        this.group = group;
        this.titleView = titleView;
        this.section = section;
        this.subtitleView = subtitleView;
        this.summaryView = summaryView;
        this.valueView = valueView;
        this.footerRow = footerRow;
    }
}
