/*
 * Names each home tab when TabLayoutMediator asks, using the tab type that HomeFragment's pager
 * adapter lists at that position.
 */
package zalnovex;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.neon.heart.love.R;

/** Gives each home tab the title of its tab type. */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final HomeFragment fragment;

    public TabTitleStrategy(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        int type = fragment.homePagerAdapter.tabTypes.get(position);
        // Types 1, 4 and 5 have their own titles, and any other type falls back to the feature
        // title.
        tab.setText(type == 1 ? R.string.theme_home_hot : type == 4 ? R.string.theme_home_daily
                : type == 5 ? R.string.theme_home_customize : R.string.theme_home_feature);
    }
}
