package app.callbacks;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.allevia.ghamdi.R;

/**
 * Syncs the drawer indicator and its accessibility description with the drawer slide state: the
 * real ActionBarDrawerToggle, with the main menu's open and close descriptions. (Its first body, a
 * copy of the toggle on library internals, is in DrawerToggleListenerLeftOut.)
 */
public final class DrawerToggleListener extends ActionBarDrawerToggle {

    public DrawerToggleListener(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    }
}
