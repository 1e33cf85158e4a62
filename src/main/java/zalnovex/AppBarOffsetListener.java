/*
 * Reacts to HomeFragment's app bar offset. It stores the absolute offset in the fragment and
 * styles the views for three states. When fully collapsed, it pauses the keyboard preview and
 * gives the tabs and pager the collapsed colour. When fully expanded, it restores the expanded tab
 * background and pager colour and resumes the preview. In between, it fades the toolbar toward
 * black.
 */
package zalnovex;

import android.graphics.Color;

import androidx.lifecycle.Lifecycle;

import com.google.android.material.appbar.AppBarLayout;

import databinding.FragmentKeyboardHomeBinding;

/** Updates the preview and the tab/toolbar colours while the app bar collapses or expands. */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final HomeFragment fragment;

    public AppBarOffsetListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        HomeFragment homeFragment = this.fragment;
        // Offsets reported while the fragment is below STARTED are ignored entirely, including the
        // scrollOffset update.
        if (homeFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // AppBarLayout reports zero or negative offsets as it scrolls up, so the absolute
            // value runs from 0 to the total scroll range.
            homeFragment.scrollOffset = Math.abs(verticalOffset);
            int totalScrollRange = ((FragmentKeyboardHomeBinding) homeFragment.binding).appActionBar.getTotalScrollRange();
            int scrollOffset = homeFragment.scrollOffset;
            // The collapsed check comes first, so a scroll range of 0 with offset 0 takes this
            // branch rather than the expanded one.
            if (scrollOffset == totalScrollRange) {
                ((FragmentKeyboardHomeBinding) homeFragment.binding).KeyboardContainer.pause();
                ((FragmentKeyboardHomeBinding) homeFragment.binding).tabLayout.setBackgroundColor(homeFragment.collapsedColor);
                ((FragmentKeyboardHomeBinding) homeFragment.binding).viewPager2.setBackgroundColor(homeFragment.collapsedColor);
            } else if (verticalOffset == 0) {
                ((FragmentKeyboardHomeBinding) homeFragment.binding).tabLayout.setBackground(homeFragment.expandedBackground);
                ((FragmentKeyboardHomeBinding) homeFragment.binding).viewPager2.setBackgroundColor(homeFragment.expandedColor);
                ((FragmentKeyboardHomeBinding) homeFragment.binding).KeyboardContainer.resume();
            } else {
                // Alpha is proportional to the collapse, using integer division. For example, an
                // offset of 100 with a range of 400 gives 100*255/400 = 63. This branch runs only
                // when the offset is neither zero nor the full range.
                int argb = Color.argb(scrollOffset * 255 / totalScrollRange, 0, 0, 0);
                ((FragmentKeyboardHomeBinding) homeFragment.binding).toolBar.setBackgroundColor(argb);
            }
        }
    }
}
