package app.callbacks;

import androidx.drawerlayout.widget.DrawerLayout;

import com.allevia.quran.main.MainActivity;

/**
 * Holds the activity and drawer for tab callbacks. It adds no behavior of its own.
 */
public final class DrawerTabListener implements tb.d_2 {
    public final MainActivity activity;
    public final DrawerLayout drawerLayout;

    public DrawerTabListener(MainActivity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
    }
}
