/*
 * Home screen fragment. It inflates its layout into a view binding by hand, requiring each child
 * view by id. It sends the apply button and taps on the keyboard preview either to keyboard setup
 * or to the try-out screen. It also sets up the collapsing app bar and the tabbed pager. The
 * fragment shares state with AppBarOffsetListener: initViewsState loads the colours and drawable
 * the listener reads, and the listener writes scrollOffset back. Setup is launched through
 * activityLauncher, whose result goes to TryoutResultCallback, and that callback opens try-out
 * again on success.
 */
package zalnovex;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import clipboard.popup.ActionClickListener;

import base.BindingFragment;

import listeners.IndexedClickListener;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ikeyboard.theme.neon.heart.love.R;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import databinding.FragmentKeyboardHomeBinding;

import homepager.HomePagerAdapter;

import common.Checks;

import j2.ThemeBackgroundLoader;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import launcher.ViewUtils;

import manager.KeyboardSetupChecker;

import stats.StatsReporter;

import uikit.TabStyle;
import uikit.TabTextStyleListener;

import views.ViewClicks;

public final class HomeFragment extends BindingFragment {
    public static final Companion Companion = new Companion();
    /**
     * Registered in the constructor because AndroidX requires result launchers to be registered
     * before the fragment is created. Registering later throws IllegalStateException.
     */
    public final ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Stays 0 until initViewsState loads it. AppBarOffsetListener reads it when the bar is fully
     * collapsed.
     */
    @ColorInt
    public int collapsedColor;
    /**
     * Created once with the fragment and attached to the toolbar in initViewsState.
     */
    public final ActionClickListener clickHandler = new ActionClickListener(this, 4);
    @ColorInt
    public int expandedColor;
    public Drawable expandedBackground;
    public HomePagerAdapter homePagerAdapter;
    /**
     * Non-negative pixel offset written by AppBarOffsetListener. It is 0 when expanded and equals
     * the total scroll range when collapsed.
     */
    public int scrollOffset;
    /**
     * Kept as a field after attach in initViewsState.
     */
    public TabLayoutMediator tabLayoutMediator;

    public static final class Companion {
    }

    @Override
    public final void onPageVisibilityChanged(boolean visible) {
        // Keeps the keyboard preview running only while this page is visible, so it does no work
        // when hidden.
        if (visible) {
            ((FragmentKeyboardHomeBinding) this.binding).KeyboardContainer.resume();
            return;
        }
        ((FragmentKeyboardHomeBinding) this.binding).KeyboardContainer.pause();
    }

    public HomeFragment() {
        this.activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TryoutResultCallback(this));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching to the parent; attaching is left to the caller of
        // createBinding.
        View inflate = layoutInflater.inflate(R.layout.fragment_keyboard_home, viewGroup, false);
        // i always holds the id currently being looked up. When a lookup returns null, the nesting
        // falls through to the throw below with that id.
        int i = R.id.KeyboardContainer;
        KeyboardPreviewView keyboardPreviewView = (KeyboardPreviewView) ViewBindings.findChildViewById(inflate, i);
        if (keyboardPreviewView != null) {
            i = R.id.appActionBar;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(inflate, i);
            if (appBarLayout != null) {
                i = R.id.app_more;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
                if (appCompatImageView != null) {
                    i = R.id.applyV;
                    RippleTextView rippleTextView = (RippleTextView) ViewBindings.findChildViewById(inflate, i);
                    if (rippleTextView != null) {
                        i = R.id.bgIV;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
                        if (appCompatImageView2 != null) {
                            i = R.id.collapsingToolBar;
                            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, i);
                            if (collapsingToolbarLayout != null) {
                                i = R.id.diyFloatAction;
                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
                                if (appCompatImageView3 != null) {
                                    i = R.id.keyPopupTV;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                                    if (textView != null) {
                                        i = R.id.keyboardBackgroundIV;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                        if (imageView != null) {
                                            i = R.id.keyboardView;
                                            KeyboardView keyboardView = (KeyboardView) ViewBindings.findChildViewById(inflate, i);
                                            if (keyboardView != null) {
                                                i = R.id.moreOptionIV;
                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                                if (imageView2 != null) {
                                                    i = R.id.splash_install_view;
                                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, i);
                                                    if (relativeLayout != null) {
                                                        i = R.id.stickerIV;
                                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                                        if (imageView3 != null) {
                                                            i = R.id.stripeView;
                                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, i);
                                                            if (frameLayout != null) {
                                                                i = R.id.tabLayout;
                                                                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, i);
                                                                if (tabLayout != null) {
                                                                    i = R.id.toolBar;
                                                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(inflate, i);
                                                                    if (frameLayout2 != null) {
                                                                        i = R.id.viewPager2;
                                                                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(inflate, i);
                                                                        if (viewPager2 != null) {
                                                                            // The layout root is cast to CoordinatorLayout, so
                                                                            // the layout's root must be that type.
                                                                            return new FragmentKeyboardHomeBinding((CoordinatorLayout) inflate, keyboardPreviewView, appBarLayout, appCompatImageView, rippleTextView, appCompatImageView2, appCompatImageView3, frameLayout, tabLayout, frameLayout2, viewPager2);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name, so the error message names
        // the missing view rather than a number.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** Opens keyboard setup when it is still needed, else the try-out screen, and reports the click. */
    public static final void handleApplyOrPreviewClick(HomeFragment homeFragment, boolean isApply) {
        // When setup is needed, nothing is opened directly. Try-out only follows if setup returns
        // RESULT_OK through TryoutResultCallback.
        if (KeyboardSetupChecker.needsSetup(homeFragment.requireActivity())) {
            Bundle bundle = Checks.createSetupBundle("keyboard", homeFragment.getString(R.string.app_name), homeFragment.requireContext().getPackageName());
            Intent intent = SetupKeyboardActivity.Companion.newIntent(homeFragment.requireActivity(), bundle);
            // Launching through activityLauncher, not startActivity, is what routes the setup
            // result back to this fragment.
            ViewUtils.launch(homeFragment.activityLauncher, intent);
        } else {
            homeFragment.openTryout();
        }
        // The event is reported on both paths. isApply is true for the apply button and false for
        // a tap on the preview.
        String str = isApply ? "apply_click" : "preview_click";
        // The event name tells the two entry points apart, but both report under "keyboard_page"
        // with the same parameters.
        StatsReporter.report(homeFragment.getContext(), "keyboard_page", str, Checks.createEventParams(homeFragment.requireContext()));
    }

    @Override
    public final void initViewEvents() {
        KeyboardPreviewView keyboardPreviewView = ((FragmentKeyboardHomeBinding) this.binding).KeyboardContainer;
        String packageName = requireContext().getPackageName();
        // The preview gets this app's package name before any click listeners are attached.
        keyboardPreviewView.set(packageName);
        RippleTextView rippleTextView = ((FragmentKeyboardHomeBinding) this.binding).applyV;
        // Wraps the click as a one-argument function. The argument is ignored and Unit is
        // returned, as the Function1 contract expects.
        final class ApplyClickAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                HomeFragment.handleApplyOrPreviewClick(HomeFragment.this, true);
                return Unit.INSTANCE;
            }

            public ApplyClickAction() {
                super(1);
            }
        }
        // The apply button passes true, so its clicks are reported as "apply_click".
        rippleTextView.setOnClickListener(new ViewClicks.Listener(new ApplyClickAction()));
        final class PreviewClickAction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                HomeFragment.handleApplyOrPreviewClick(HomeFragment.this, false);
                return Unit.INSTANCE;
            }

            public PreviewClickAction() {
                super(1);
            }
        }
        // Tapping the preview itself follows the same setup-or-try-out path, reported as
        // "preview_click".
        keyboardPreviewView.setOnClickListener(new ViewClicks.Listener(new PreviewClickAction()));
    }

    @Override
    public final void initViewsState() {
        ((FragmentKeyboardHomeBinding) this.binding).appMore.setOnClickListener(new AppMoreClickListener(this, 3));
        ((FragmentKeyboardHomeBinding) this.binding).diyFloatAction.setOnClickListener(new IndexedClickListener(this, 3));
        ((FragmentKeyboardHomeBinding) this.binding).toolBar.setOnClickListener(this.clickHandler);
        Context context = requireContext();
        // The colours and drawable are loaded before AppBarOffsetListener is registered, because
        // that listener reads them on every offset change.
        this.expandedBackground = ContextCompat.getDrawable(context, R.drawable.bg_shape_home_tablayout_expanded);
        this.expandedColor = ContextCompat.getColor(context, R.color.bg_home_expanded_color);
        this.collapsedColor = ContextCompat.getColor(context, R.color.neon_bg_color);
        ((FragmentKeyboardHomeBinding) this.binding).appActionBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        ThemeBackgroundLoader.load(requireActivity(), ((FragmentKeyboardHomeBinding) this.binding).bgIV);
        // TabFragmentFactory.INSTANCE builds a fragment from an integer tab type.
        this.homePagerAdapter = new HomePagerAdapter(this, TabFragmentFactory.INSTANCE);
        ViewPager2 viewPager2 = ((FragmentKeyboardHomeBinding) this.binding).viewPager2;
        // The adapter must be set before TabLayoutMediator.attach, which throws
        // IllegalStateException if the ViewPager2 has no adapter.
        viewPager2.setAdapter(this.homePagerAdapter);
        TabLayout tabLayout = ((FragmentKeyboardHomeBinding) this.binding).tabLayout;
        this.tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabTitleStrategy(this));
        Pair<Integer, Integer> tabColors = TabStyle.getTabColors();
        // The tab text style listener is added before attach, so it is already in place when the
        // mediator first creates the tabs.
        TabTextStyleListener tabTextStyleListener = new TabTextStyleListener(tabLayout, tabColors);
        tabLayout.addOnTabSelectedListener(tabTextStyleListener);
        this.tabLayoutMediator.attach();
    }

    /**
     * Called from handleApplyOrPreviewClick when setup is not needed, and from
     * TryoutResultCallback after setup succeeds.
     */
    public final void openTryout() {
        String packageName = requireContext().getPackageName();
        // A null package name is replaced with "", so the intent always gets a non-null string.
        if (packageName == null) {
            packageName = "";
        }
        // Uses startActivity rather than the launcher, so no result from try-out comes back to
        // this fragment.
        startActivity(TryoutKeyboardActivity.Companion.newIntent(requireActivity(), packageName, "keyboard"));
    }
}
