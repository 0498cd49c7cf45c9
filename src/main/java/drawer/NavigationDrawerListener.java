/*
 * Drawer callbacks that act only when the opened or closed view is the NavigationView given at
 * construction. Opening posts a TaskRunner built from the view's a0 holder, so it runs later on
 * the view's message queue. Closing detaches the holder's tertiary view from its primary
 * controller, if there is one. When flag T is set, it also resets a nonzero S to 0 and calls g
 * with the view's current width and height.
 */
package drawer;

import android.view.View;

import backcallback.ViewController;

import app.ui.bindings.ServiceHolder;

import app.callbacks.TaskRunner;

import com.google.android.material.navigation.NavigationView;

import drawerevents.DrawerCallbacks;

import java.util.Objects;

public final class NavigationDrawerListener implements DrawerCallbacks {

    public final NavigationView navigationView;

    public NavigationDrawerListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onSlide(float slideOffset) {
    }

    @Override
    public final void onOpened(View drawerView) {
        NavigationView navigationView = this.navigationView;
        if (drawerView == navigationView) {
            ServiceHolder holder = navigationView.a0;
            // Throws NullPointerException here, on the caller's thread, instead of later inside
            // the posted task.
            Objects.requireNonNull(holder);
            drawerView.post(new TaskRunner(23, holder));
        }
    }

    @Override
    public final void onClosed(View drawerView) {
        NavigationView navigationView = this.navigationView;
        if (drawerView == navigationView) {
            ServiceHolder holder = navigationView.a0;
            ViewController viewController = (ViewController) holder.primary;
            if (viewController != null) {
                viewController.detach((View) holder.tertiary);
            }
            if (navigationView.T) {
                if (navigationView.S != 0) {
                    navigationView.S = 0;
                    navigationView.g(navigationView.getWidth(), navigationView.getHeight());
                }
            }
        }
    }
}
