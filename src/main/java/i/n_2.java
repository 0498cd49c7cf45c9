package i;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

/**
 * androidx.appcompat.app.AppCompatActivity under its obfuscated name, with the short member names its
 * subclasses call. Each reaches the real AppCompat method.
 */
public class n_2 extends AppCompatActivity {

    /** setSupportActionBar */
    public void R(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar */
    public ActionBar I() {
        return getSupportActionBar();
    }

    /** getSupportFragmentManager */
    public FragmentManager J() {
        return getSupportFragmentManager();
    }

    /** getOnBackPressedDispatcher, with its addCallback under the short name `a` */
    public BackDispatcher B() {
        return new BackDispatcher(getOnBackPressedDispatcher());
    }

    /** OnBackPressedDispatcher is final: this holds it and offers addCallback as `a`. */
    public static final class BackDispatcher {
        public final OnBackPressedDispatcher dispatcher;

        public BackDispatcher(OnBackPressedDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        public void a(LifecycleOwner owner, OnBackPressedCallback callback) {
            dispatcher.addCallback(owner, callback);
        }
    }
}
