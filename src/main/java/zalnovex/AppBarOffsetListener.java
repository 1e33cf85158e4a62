package zalnovex;

import android.graphics.Color;

import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import databinding.FragmentKeyboardHomeBinding;

/** Updates the preview and the tab/toolbar colours while the app bar collapses or expands. */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final HomeFragment fragment;

    public AppBarOffsetListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        HomeFragment homeFragment = this.fragment;
        // Offsets that arrive before STARTED are ignored, so scrollOffset keeps its last value.
        if (homeFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // The app bar offset is 0 when expanded and negative while collapsing, so the absolute
            // value is the collapsed distance.
            homeFragment.scrollOffset = Math.abs(i);
            ViewBinding viewBinding = homeFragment.binding;
            int totalScrollRange = ((FragmentKeyboardHomeBinding) viewBinding).appActionBar.getTotalScrollRange();
            int i2 = homeFragment.scrollOffset;
            // When fully collapsed, the preview is paused and the tabs and pager take the solid
            // collapsed colour. A zero scroll range always lands here, so the division below never
            // divides by zero.
            if (i2 == totalScrollRange) {
                ViewBinding viewBinding2 = homeFragment.binding;
                ((FragmentKeyboardHomeBinding) viewBinding2).KeyboardContainer.pause();
                ViewBinding viewBinding3 = homeFragment.binding;
                ((FragmentKeyboardHomeBinding) viewBinding3).tabLayout.setBackgroundColor(homeFragment.collapsedColor);
                ViewBinding viewBinding4 = homeFragment.binding;
                ((FragmentKeyboardHomeBinding) viewBinding4).viewPager2.setBackgroundColor(homeFragment.collapsedColor);
            } else if (i == 0) {
                ViewBinding viewBinding5 = homeFragment.binding;
                ((FragmentKeyboardHomeBinding) viewBinding5).tabLayout.setBackground(homeFragment.expandedBackground);
                ViewBinding viewBinding6 = homeFragment.binding;
                ((FragmentKeyboardHomeBinding) viewBinding6).viewPager2.setBackgroundColor(homeFragment.expandedColor);
                ViewBinding viewBinding7 = homeFragment.binding;
                ((FragmentKeyboardHomeBinding) viewBinding7).KeyboardContainer.resume();
            } else {
                // Toolbar alpha grows with the collapse; for example, offset 100 of a 400 range
                // gives 100*255/400 = 63. The toolbar colour is set only in this branch.
                int argb = Color.argb(i2 * 255 / totalScrollRange, 0, 0, 0);
                ViewBinding viewBinding8 = homeFragment.binding;
                ((FragmentKeyboardHomeBinding) viewBinding8).toolBar.setBackgroundColor(argb);
            }
        }
    }
}
