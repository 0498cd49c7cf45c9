/*
 * Base for fragments built on an AppHost. Its final h() checks that the host's component is
 * initialized, then forwards the call to it.
 */
package app.measurement;

import androidx.fragment.app.l_2;

public abstract class BaseTabFragment extends l_2 {
    public BaseTabFragment(AppHost host) {
        super(host);
    }

    @Override
    public final void h() {
        HostComponent component = ((AppHost) D).component;
        AppHost.checkInitialized(component);
        component.h();
    }
}
