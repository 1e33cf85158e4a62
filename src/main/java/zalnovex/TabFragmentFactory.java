/*
 * Maps an integer tab type to a new fragment. Types 1 and 4 give a ThemeListFragment titled with
 * the hot or daily string. Type 2 gives SecondTabFragment and type 3 gives ThirdTabFragment. Type
 * 5 gives a FeatureTabFragment titled with the customize string, and any other value falls back to
 * a FeatureTabFragment with the feature title. A single shared INSTANCE is used, and each call
 * returns a new fragment.
 */
package zalnovex;

import com.ikeyboard.theme.neon.heart.love.R;
import com.bralerix.plugin.manager.App;

import secondtab.SecondTabFragment;

import themelist.ThemeListFragment;

import thirdtab.ThirdTabFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Creates the fragment for a home tab from its tab type. */
public final class TabFragmentFactory extends Lambda implements Function1 {
    public static final TabFragmentFactory INSTANCE = new TabFragmentFactory();

    public TabFragmentFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Object obj;
        ThemeListFragment.Companion listCompanion;
        String str;
        // The argument must be a Number; any other type throws ClassCastException. Fractional
        // values are truncated, so 4.7 is treated as 4.
        int i2 = ((Number) o).intValue();
        if (i2 == 1) {
            listCompanion = ThemeListFragment.Companion;
            // Titles are read through App.getContext(), so the application context must already be
            // set when a tab is created.
            str = App.getContext().getString(R.string.theme_home_hot);
        } else if (i2 == 2) {
            return new SecondTabFragment();
        } else {
            if (i2 == 3) {
                return new ThirdTabFragment();
            }
            if (i2 == 4) {
                listCompanion = ThemeListFragment.Companion;
                str = App.getContext().getString(R.string.theme_home_daily);
            } else {
                if (i2 == 5) {
                    obj = FeatureTabFragment.Companion.newInstance(App.getContext().getString(R.string.theme_home_customize));
                } else {
                    obj = FeatureTabFragment.Companion.newInstance(App.getContext().getString(R.string.theme_home_feature));
                }
                return obj;
            }
        }
        // Shared tail for types 1 and 4: both build a ThemeListFragment, differing only in the
        // title string.
        obj = listCompanion.newInstance(str);
        return obj;
    }
}
