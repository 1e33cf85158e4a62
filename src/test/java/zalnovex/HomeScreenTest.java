/*
 * Robolectric tests of the home screen shown in EntryActivity's container: its tabs, the theme
 * lists behind them, the collapsing app bar, the list adapter's row mapping and the factory that
 * makes tab fragments. The fields are set when each test instance is made, and JUnit makes a new
 * instance per test method, so every test starts from a freshly set-up activity. Lists are read
 * through the adapter's items and compared by item class. Clicks are checked through the intents
 * that the shadow activity records.
 */
package zalnovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemeItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.keyboard.CustomizeList;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.plugin.manager.App;
import com.bralerix.ui.entry.EntryActivity;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;
import com.ikeyboard.theme.neon.heart.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Arrays;

import databinding.FragmentKeyboardHomeBinding;
import holders.LoadingViewHolder;
import holders.NativeAdViewHolder;
import holders.PlaceholderViewHolder;
import holders.TitleViewHolder;
import secondtab.SecondTabFragment;
import testing.Idle;
import themeholders.CustomizeListViewHolder;
import themeholders.KeyboardPreviewViewHolder;
import themeholders.ThemeViewHolder;
import themelist.ThemeListFragment;
import thirdtab.ThirdTabFragment;
import themes.list.ThemeListAdapter;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    ActivityController<EntryActivity> controller = Robolectric.buildActivity(EntryActivity.class).setup();
    EntryActivity activity = controller.get();
    /**
     * Holds only if the activity put a HomeFragment in entry_container during setup.
     */
    HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.entry_container);
    FragmentKeyboardHomeBinding binding = (FragmentKeyboardHomeBinding) home.binding;

    ThemeListFragment tab(int position) {
        // Switching without smooth scroll and then idling makes the page's fragment exist before
        // the lookup; "f" plus the item id is the tag FragmentStateAdapter gives its fragments,
        // and this lookup takes the ids to equal positions.
        binding.viewPager2.setCurrentItem(position, false);
        Idle.all();
        return (ThemeListFragment) home.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void hotTabListsTheCatalogAfterThePreviewAndAnAdAndATapOpensTheStore() {
        ThemeListFragment hot = tab(0);
        // The Hot rows are a preview, a title, one native ad and four themes, so the first theme
        // sits at index 3.
        assertEquals(Arrays.asList(PreviewItem.class, TitleItem.class, NativeAdItem.class, ThemeItem.class,
                ThemeItem.class, ThemeItem.class, ThemeItem.class), types(hot.adapter));
        assertEquals("Pink Neon", ((ThemeItem) hot.adapter.items.get(3)).getTheme().getName());
        // The ad item holds the view that the ad network returned, here a TextView reading "Ad".
        assertEquals("Ad", ((TextView) ((NativeAdItem) hot.adapter.items.get(2)).getAd()).getText().toString());

        // Scrolling first lays out row 3 so it has a holder; tapping its image starts a market URI
        // with the theme's package.
        hot.list.scrollToPosition(3);
        Idle.all();
        ThemeViewHolder row = (ThemeViewHolder) hot.list.findViewHolderForAdapterPosition(3);
        row.binding.imageView.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.ikeyboard.theme.pink.neon", store.getDataString());
    }

    @Test
    public void dailyTabLeadsWithACarousel() {
        ThemeListFragment daily = tab(1);
        // Daily has no preview or ad: a title, a carousel of four items, then four themes.
        assertEquals(Arrays.asList(TitleItem.class, CustomizeList.class, ThemeItem.class, ThemeItem.class,
                ThemeItem.class, ThemeItem.class), types(daily.adapter));
        assertEquals(4, ((CustomizeList) daily.adapter.items.get(1)).getList().size());
    }

    static java.util.List<Class<?>> types(ThemeListAdapter adapter) {
        java.util.ArrayList<Class<?>> types = new java.util.ArrayList<>();
        adapter.items.forEach(item -> types.add(item.getClass()));
        return types;
    }

    @Test
    public void tabsTheirColoursTheDiyButtonAndANewIntentBackToTheFirstTab() {
        assertEquals("Hot", binding.tabLayout.getTabAt(0).getText());
        assertEquals("Daily", binding.tabLayout.getTabAt(1).getText());
        assertEquals("Customize", binding.tabLayout.getTabAt(2).getText());

        binding.diyFloatAction.performClick();
        Idle.all();
        assertEquals(2, binding.viewPager2.getCurrentItem());
        // Child 1 of each tab view is read as its label, whose colour marks the selected tab.
        TextView selected = (TextView) binding.tabLayout.getTabAt(2).view.getChildAt(1);
        TextView other = (TextView) binding.tabLayout.getTabAt(0).view.getChildAt(1);
        assertEquals(ContextCompat.getColor(activity, R.color.tab_selected), selected.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.tab_normal), other.getCurrentTextColor());

        // A new intent to the running activity must bring the pager back to the first tab.
        controller.newIntent(new Intent(activity, EntryActivity.class));
        assertEquals(0, binding.viewPager2.getCurrentItem());
    }

    @Test
    public void theToolbarCollapsesTheBarWhichRecoloursAndPausesThePreview() {
        // The preview starts resumed; the toolbar click collapses the app bar, and two seconds of
        // looper time let the change finish before the offset equals the full scroll range.
        assertTrue(binding.KeyboardContainer.resumed);
        binding.toolBar.performClick();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(binding.appActionBar.getTotalScrollRange(), home.scrollOffset);
        int collapsed = ContextCompat.getColor(activity, R.color.neon_bg_color);
        assertEquals(collapsed, ((ColorDrawable) binding.tabLayout.getBackground()).getColor());
        assertEquals(collapsed, ((ColorDrawable) binding.viewPager2.getBackground()).getColor());
        assertFalse(binding.KeyboardContainer.resumed);
    }

    @Test
    public void moreOpensSettingsAndApplyOpensSetupThenTryoutOnceSetUp() {
        binding.appMore.performClick();
        assertEquals(AppSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        binding.applyV.performClick();
        // Robolectric records a start for result in both of the shadow's queues, so the plain
        // queue is drained next; otherwise the null check after the cancel would see the setup
        // intent.
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("keyboard", setup.getBundleExtra("extra_bundle").getString("source"));

        // A cancelled setup starts nothing; only RESULT_OK leads to the tryout screen, which is
        // given the app's package.
        shadowOf(activity).receiveResult(setup, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        assertEquals(App.getContext().getPackageName(), tryout.getStringExtra("package"));
    }

    @Test
    public void listRowsMapToTheirLayoutsAndHolders() {
        ThemeListAdapter adapter = new ThemeListAdapter();
        // One item of each kind, in the order of holders below; the anonymous Item subclass, which
        // matches none of the named kinds, must map to PlaceholderViewHolder.
        adapter.items.addAll(Arrays.asList(new PreviewItem("p"), new CustomizeList(Arrays.asList()), new TitleItem("t"),
                new LoadingItem(), new NativeAdItem(new TextView(activity)), ThemeItem.Companion.getEMPTY(),
                new com.bralerix.data.model.Item() { }));
        Class<?>[] holders = {KeyboardPreviewViewHolder.class, CustomizeListViewHolder.class, TitleViewHolder.class,
                LoadingViewHolder.class, NativeAdViewHolder.class, ThemeViewHolder.class, PlaceholderViewHolder.class};
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        for (int i = 0; i < holders.length; i++) {
            // Each position's view type must create the holder class at the same index.
            assertEquals(holders[i], adapter.onCreateViewHolder(parent, adapter.getItemViewType(i)).getClass());
        }
    }

    @Test
    public void tabTypesMakeTheirFragments() {
        TabFragmentFactory factory = TabFragmentFactory.INSTANCE;
        // The factory's keys are type codes, not tab positions: Daily comes from code 4, though it
        // is the second tab.
        assertEquals("Hot", ((ThemeListFragment) factory.invoke(1)).getTitle());
        assertEquals("Daily", ((ThemeListFragment) factory.invoke(4)).getTitle());
        assertTrue(factory.invoke(2) instanceof SecondTabFragment);
        assertTrue(factory.invoke(3) instanceof ThirdTabFragment);
        assertEquals("Customize", ((FeatureTabFragment) factory.invoke(5)).getArguments().getString("title"));
        assertEquals("Featured", ((FeatureTabFragment) factory.invoke(9)).getArguments().getString("title"));
    }
}
