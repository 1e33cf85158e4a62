/*
 * Maps each pager position to a tab type and asks the factory for that tab's fragment.
 */
package homepager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** The home tabs: hot (1), daily (4) and customize (5), each made by the factory. */
public final class HomePagerAdapter extends FragmentStateAdapter {
    public final List<Integer> tabTypes = Arrays.asList(1, 4, 5);
    public final Function1<Object, Object> factory;

    public HomePagerAdapter(Fragment fragment, Function1 factory) {
        super(fragment);
        this.factory = factory;
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 2 passes 5 to the factory; the result is cast to Fragment, so the factory must
        // return one for every listed type.
        return (Fragment) factory.invoke(tabTypes.get(position));
    }

    @Override
    public int getItemCount() {
        return tabTypes.size();
    }
}
