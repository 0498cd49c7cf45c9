package app.callbacks;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.delegate.DelegatingHandler;
import com.allevia.ghamdi.R;
import de.MetadataBuilder;
import appbase.ActionBarToggle;

/**
 * Left out of the build: DrawerToggleListener's first body, a copy of
 * androidx's ActionBarDrawerToggle written on its obfuscated internals (n1.c_2 DrawerListener, i.b_2
 * Delegate, k.h_2 DrawerArrowDrawable, the toolbar and activity delegates), with the toggle's
 * syncState that MainActivity.onCreate had inlined. DrawerToggleListener now extends the real
 * ActionBarDrawerToggle, and MainActivity calls its syncState().
 *
 * Syncs the drawer indicator and its accessibility description with the drawer slide state.
 */
public final class DrawerToggleListenerLeftOut implements n1.c_2 {
    public boolean indicatorFlipped = false;
    public final i.b_2 toggle;
    public final DrawerLayout drawerLayout;
    public final k.h_2 arrowDrawable;
    public final int openStringRes;
    public final int closeStringRes;

    public DrawerToggleListenerLeftOut(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        // The toggle comes from the toolbar when one is given, otherwise from an i.c_2 activity's
        // delegate, otherwise from the activity itself.
        if (toolbar != null) {
            toggle = new android.support.v4.media.session.q_2(toolbar);
            toolbar.setNavigationOnClickListener(new i.a_2(this));
        } else if (activity instanceof i.c_2) {
            androidx.appcompat.app.AppCompatActivity appCompatActivity = (androidx.appcompat.app.AppCompatActivity) activity;
            i.f0_2 appCompatDelegate = (i.f0_2) appCompatActivity.getDelegate();
            appCompatDelegate.getClass();
            toggle = new DelegatingHandler(16, appCompatDelegate);
        } else {
            toggle = new MetadataBuilder(15, activity);
        }
        this.drawerLayout = drawerLayout;
        this.openStringRes = R.string.navigation_drawer_open;
        this.closeStringRes = R.string.navigation_drawer_close;
        this.arrowDrawable = new k.h_2(toggle.q());
        toggle.m();
    }

    @Override
    public final void a(float slideOffset) {
        // The offset is clamped to [0, 1], so 1.3 becomes 1.0 and -0.2 becomes 0.0.
        setIndicatorOffset(Math.min(1.0f, Math.max(0.0f, slideOffset)));
    }

    @Override
    public final void b(View drawerView) {
        setIndicatorOffset(1.0f);
        // Fully open, so the description now offers closing.
        this.toggle.n(this.closeStringRes);
    }

    @Override
    public final void c(View drawerView) {
        setIndicatorOffset(0.0f);
        this.toggle.n(this.openStringRes);
    }

    public final void setIndicatorOffset(float offset) {
        k.h_2 drawable = this.arrowDrawable;
        // i flips only at exactly 1 or exactly 0 and keeps its value for offsets in between.
        if (offset == 1.0f) {
            if (!drawable.i) {
                drawable.i = true;
                drawable.invalidateSelf();
            }
        } else if (offset == 0.0f && drawable.i) {
            drawable.i = false;
            drawable.invalidateSelf();
        }

        // The drawable redraws only on a real change, avoiding redundant invalidations while
        // sliding.
        if (drawable.j_2 != offset) {
            drawable.j_2 = offset;
            drawable.invalidateSelf();
        }
    }

    // From MainActivity.onCreate, where it followed drawer.setDrawerListener(actionBarDrawerToggle).
    static void syncState(DrawerToggleListenerLeftOut actionBarDrawerToggle) {
        // sync the toggle's indicator with the current state of the start drawer
        DrawerLayout toggleDrawer = actionBarDrawerToggle.drawerLayout;
        View startDrawer = toggleDrawer.d(Gravity.START);
        if (startDrawer != null && DrawerLayout.m(startDrawer)) {
            actionBarDrawerToggle.setPosition(1.0F);
        } else {
            actionBarDrawerToggle.setPosition(0.0F);
        }
        View currentStartDrawer = toggleDrawer.d(Gravity.START);
        int contentDescRes = (currentStartDrawer != null && DrawerLayout.m(currentStartDrawer))
                ? actionBarDrawerToggle.closeDescRes
                : actionBarDrawerToggle.openDescRes;
        ActionBarToggle toggleDelegate = actionBarDrawerToggle.toggleDelegate;
        if (!actionBarDrawerToggle.warnedNoHomeAsUp && !toggleDelegate.isNavigationVisible()) {
            actionBarDrawerToggle.warnedNoHomeAsUp = true;
        }
        toggleDelegate.setUpIndicator(actionBarDrawerToggle.slider, contentDescRes);
    }
}
