/*
 * Builds a two-column grid that first shows a loading row. It reads the theme catalog on a
 * background pool, then posts back to the list's thread to replace the rows. The tab title decides
 * the header. The hot title gets a keyboard preview, a title row and a native ad. Any other title
 * gets a title row and a carousel of the same themes. Theme cards take one column and every other
 * row takes both, and a tap opens the theme's store page.
 */
package themelist;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.keyboard.CustomizeList;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.ikeyboard.theme.neon.heart.love.R;

import java.util.ArrayList;
import java.util.List;

import adnetwork.NativeAdNetwork;
import ads.ForwardingAdListener;
import ads.LoggingAdListener;
import adsession.AdSession;
import adunit.AdUnit;
import executors.ThreadPools;
import kotlin.Unit;
import themes.ThemeRepository;
import themes.list.ThemeListAdapter;

/**
 * A home tab listing the catalog's themes: the hot tab leads with a keyboard preview and an ad,
 * the daily tab with a carousel. A theme tap opens its store page.
 */
public final class ThemeListFragment extends Fragment {
    public static final Companion Companion = new Companion();
    public final ThemeListAdapter adapter = new ThemeListAdapter();
    public RecyclerView list;

    /**
     * Passes the title as a fragment argument, so getTitle still reads it after the fragment is
     * recreated.
     */
    public static final class Companion {
        public Fragment newInstance(String title) {
            ThemeListFragment fragment = new ThemeListFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public String getTitle() {
        return requireArguments().getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(requireContext());
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only theme cards share a row. With two columns, cards pair up, while the
                // preview, title, ad, carousel and loading rows span the full width.
                return adapter.items.get(position) instanceof ThemeItem ? 1 : 2;
            }
        });
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        adapter.onThemeClick = item -> {
            openStore(item.getTheme().packageName);
            return Unit.INSTANCE;
        };
        // Shown until show clears the items after the background read finishes.
        adapter.items.add(new LoadingItem());
        ThreadPools.BACKGROUND.execute(() -> {
            List<Theme> themes = ThemeRepository.Holder.INSTANCE.getCatalog();
            // Posting returns to the UI thread before the adapter is touched, because adapter
            // changes must happen there.
            list.post(() -> show(themes));
        });
        return list;
    }

    public void show(List<Theme> themes) {
        ArrayList<ThemeItem> themeItems = new ArrayList<>();
        for (Theme theme : themes) {
            themeItems.add(new ThemeItem(theme));
        }
        adapter.items.clear();
        // Compared with the localized hot title, so only the tab created with that exact string
        // gets the preview and ad.
        if (getString(R.string.theme_home_hot).equals(getTitle())) {
            adapter.items.add(new PreviewItem(requireContext().getPackageName()));
            adapter.items.add(new TitleItem(getTitle()));
            AdSession session = new AdSession(new AdUnit("stand-in", "native", "home_hot"));
            session.addListener(new ForwardingAdListener(session, LoggingAdListener.INSTANCE));
            adapter.items.add(new NativeAdItem(NativeAdNetwork.load(requireContext(), session, "home_hot")));
        } else {
            adapter.items.add(new TitleItem(getTitle()));
            adapter.items.add(new CustomizeList(themeItems));
        }
        // The themes follow the header in both cases, so in the daily tab they appear both in the
        // carousel and in the grid.
        adapter.items.addAll(themeItems);
        adapter.notifyDataSetChanged();
    }

    public void openStore(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ignored) {
            // no store on this device
        }
    }
}
