package app.callbacks;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.delegate.DelegatingHandler;
import com.allevia.ghamdi.R;
import de.MetadataBuilder;

/**
 * Syncs the drawer indicator and its accessibility description with the drawer slide state.
 */
public final class DrawerToggleListener implements n1.c_2 {
    public boolean indicatorFlipped = false;
    public final i.b_2 toggle;
    public final DrawerLayout drawerLayout;
    public final k.h_2 arrowDrawable;
    public final int openStringRes;
    public final int closeStringRes;

    public DrawerToggleListener(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        // The toggle comes from the toolbar when one is given, otherwise from an i.c_2 activity's
        // delegate, otherwise from the activity itself.
        if (toolbar != null) {
            toggle = new android.support.v4.media.session.q_2(toolbar);
            toolbar.setNavigationOnClickListener(new i.a_2(this));
        } else if (activity instanceof i.c_2) {
            i.n_2 appCompatActivity = (i.n_2) activity;
            i.f0_2 appCompatDelegate = (i.f0_2) appCompatActivity.H();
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
}
