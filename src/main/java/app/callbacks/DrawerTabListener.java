package app.callbacks;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.allevia.quran.main.MainActivity;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds the activity and drawer for the navigation view's item callback. A selected item closes the
 * drawer; it adds no other behavior of its own.
 */
public final class DrawerTabListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;
    public final DrawerLayout drawerLayout;

    public DrawerTabListener(MainActivity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
