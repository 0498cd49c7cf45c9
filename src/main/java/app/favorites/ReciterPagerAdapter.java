/*
 * Serves the pager's tabs from two parallel lists that callers fill; count, page and title are all
 * looked up by the same position.
 */
package app.favorites;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of RecitersTabsActivity: fragmentList and titleList are filled in pairs, tab by tab.
 */
public final class ReciterPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragmentList = new ArrayList<>();
    public final ArrayList<String> titleList = new ArrayList<>();

    public ReciterPagerAdapter(FragmentManager fragmentManager) {
        // Off-screen tabs are kept below RESUMED, so only the visible tab is resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The count comes from fragmentList alone, so titleList needs an entry at every such
        // position or this throws IndexOutOfBoundsException.
        return titleList.get(position);
    }
}
