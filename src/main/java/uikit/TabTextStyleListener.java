/*
 * Keeps tab text colours in step with selection. The constructor sets the TabLayout's own colours,
 * and each selection change recolours every TextView inside that tab's view, walking nested
 * groups.
 */
package uikit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import kotlin.Pair;

/** Colours the selected tab's text with the first colour and the others with the second. */
public final class TabTextStyleListener implements TabLayout.OnTabSelectedListener {
    public final Pair<Integer, Integer> colors;

    public TabTextStyleListener(TabLayout tabLayout, Pair<Integer, Integer> colors) {
        this.colors = colors;
        // setTabTextColors takes the normal colour first and the selected colour second, the
        // reverse of the pair's order.
        tabLayout.setTabTextColors(colors.getSecond(), colors.getFirst());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        color(tab.view, colors.getFirst());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        color(tab.view, colors.getSecond());
    }

    /**
     * Reselecting changes nothing, since the tab is already coloured as selected.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public static void color(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            // Recursion reaches TextViews nested at any depth, and views of other kinds are left
            // alone.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                color(((ViewGroup) view).getChildAt(i), color);
            }
        }
    }
}
