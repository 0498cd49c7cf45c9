/*
 * Groups a tabbed view's root ConstraintLayout, its TabLayout2 and two ServiceHolder objects, each
 * set once by the constructor. tabs lacks the @NonNull mark that the other three fields carry.
 */
package app.ui.bindings;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allevia.quran.reader.views.helper.TabLayout2;

public final class TabBinding {
    @NonNull
    public final ServiceHolder footer;
    @NonNull
    public final ServiceHolder header;
    @NonNull
    public final ConstraintLayout root;  public final TabLayout2 tabs;

    public TabBinding(@NonNull ConstraintLayout root, @NonNull ServiceHolder header, @NonNull TabLayout2 tabs, @NonNull ServiceHolder footer) {
        this.root = root;
        this.header = header;
        this.tabs = tabs;
        this.footer = footer;
    }
}
