/*
 * Base activity that gives AppCompatActivity's support action bar, back dispatcher and support
 * fragment manager the names the screens use. Each pair of methods here does the same thing, so
 * either name gives the same result.
 */
package base;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

/**
 * The app's base activity: an AppCompatActivity with the names the screens call its methods by.
 */
public class SessionHolder extends AppCompatActivity {

    public void attachToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * Like the other action bar getters, this is null until a toolbar has been attached or the
     * theme supplies an action bar.
     */
    public ActionBar getBarHelper() {
        return getSupportActionBar();
    }

    public ActionBar getActionHelper() {
        return getSupportActionBar();
    }

    public ActionBar getAppBar() {
        return getSupportActionBar();
    }

    public OnBackPressedDispatcher getBackDispatcher() {
        return getOnBackPressedDispatcher();
    }

    public FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    public FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }
}
