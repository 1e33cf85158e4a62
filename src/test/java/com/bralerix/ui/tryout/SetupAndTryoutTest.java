/*
 * Robolectric tests of the try-out screen, the setup activity and the home apply button, with the
 * keyboard's enabled and default state faked through the InputMethodManager shadow and secure
 * settings. setUpKeyboard enables this keyboard and either makes it the default or points the
 * default at another input method. tryout builds a TryoutKeyboardActivity for a package through
 * its own intent factory. The tests check which activity starts, which theme ends up applied, what
 * the toolbar shows, how the setup steps react to keyboard state, and how many activate clicks are
 * logged under Analytics.
 */
package com.bralerix.ui.tryout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.plugin.manager.App;
import com.bralerix.ui.entry.EntryActivity;
import com.ikeyboard.theme.neon.heart.love.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import databinding.FragmentKeyboardHomeBinding;
import testing.Idle;
import themes.ThemeRepository;
import zalnovex.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class SetupAndTryoutTest {
    /**
     * The package the app's R class lives in; the tests apply it as the theme and use it as the
     * keyboard's package.
     */
    static final String PACKAGE = "com.ikeyboard.theme.neon.heart.love";

    /** Enables this keyboard, and makes it the default one when chosen. */
    static void setUpKeyboard(boolean chosen) {
        // The InputMethodInfo id is used as the default input method when chosen; otherwise the
        // default is another id, so the keyboard is enabled but not selected.
        InputMethodInfo info = new InputMethodInfo(PACKAGE, "com.android.inputmethod.latin.LatinIME", "Neon", null);
        Context context = App.getContext();
        shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(info));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, chosen ? info.getId() : "other/.Ime");
    }

    static TryoutKeyboardActivity tryout(String pkg) {
        // The intent carries the theme package and "keyboard", and setup() runs the activity
        // through create, start and resume.
        return Robolectric.buildActivity(TryoutKeyboardActivity.class,
                TryoutKeyboardActivity.Companion.newIntent(App.getContext(), pkg, "keyboard")).setup().get();
    }

    @Test
    public void activateSetsUpFirstThenAppliesAndReportsEitherWay() {
        // Another theme is applied first so that applying PACKAGE can be observed as a change.
        ThemeRepository.Holder.INSTANCE.applyTheme("com.ikeyboard.theme.pink.neon");
        TryoutKeyboardActivity activity = tryout(PACKAGE);
        activity.findViewById(R.id.activate).performClick();
        // While the keyboard is not set up, activate starts SetupKeyboardActivity for a result,
        // with the theme name in extra_bundle; the following call drains the next entry of the
        // plain started-activity queue.
        Intent setup = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals("Neon Heart Keyboard", setup.getBundleExtra("extra_bundle").getString("theme_name"));
        // The theme is not applied before setup returns.
        assertEquals("com.ikeyboard.theme.pink.neon", ThemeRepository.Holder.INSTANCE.getCurrentPackage());

        // An OK result from setup applies PACKAGE and shows the list of rows for a successful
        // apply.
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, null);
        assertEquals(PACKAGE, ThemeRepository.Holder.INSTANCE.getCurrentPackage());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.applySucceedList).getVisibility());

        setUpKeyboard(true);
        ThemeRepository.Holder.INSTANCE.applyTheme("com.ikeyboard.theme.pink.neon");
        activity = tryout(PACKAGE);
        // Once the keyboard is enabled and chosen, activate starts no activity and applies the
        // theme at once.
        activity.findViewById(R.id.activate).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(PACKAGE, ThemeRepository.Holder.INSTANCE.getCurrentPackage());
        // Both paths log an activate click, so two matching Analytics entries exist after the two
        // taps.
        assertEquals(2, ShadowLog.getLogsForTag("Analytics").stream()
                .filter(log -> log.msg.startsWith("theme_apply_page/null/activate_click")).count());
    }

    @Test
    public void succeededRowsOpenTheCoolFontsAndTheCustomizeTab() {
        setUpKeyboard(true);
        TryoutKeyboardActivity activity = tryout(PACKAGE);
        activity.findViewById(R.id.activate).performClick();
        RecyclerView list = activity.findViewById(R.id.applySucceedList);
        Idle.all();
        // The first row starts the app with COOLFONTS; the second starts EntryActivity, which is
        // built from that intent to check where it lands.
        list.getChildAt(0).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("COOLFONTS", false));
        list.getChildAt(1).performClick();
        // a new home opens on its customize tab
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Idle.all();
        HomeFragment home = (HomeFragment) entry.getSupportFragmentManager().findFragmentById(R.id.entry_container);
        // Item 2 of the home pager is the customize tab that the intent asks for.
        assertEquals(2, ((FragmentKeyboardHomeBinding) home.binding).viewPager2.getCurrentItem());
    }

    @Test
    public void homeApplyOpensTryoutDirectlyOnceSetUp() {
        setUpKeyboard(true);
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        HomeFragment home = (HomeFragment) entry.getSupportFragmentManager().findFragmentById(R.id.entry_container);
        ((FragmentKeyboardHomeBinding) home.binding).applyV.performClick();
        assertEquals(TryoutKeyboardActivity.class.getName(),
                shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toolbarShowsThisAppTheCurrentThemeAndKeepsItsTitleForUnknownPackages() {
        TryoutKeyboardActivity activity = tryout(PACKAGE);
        // For its own package the toolbar shows this app's theme name and makes the logo visible.
        assertEquals("Neon Heart Keyboard", activity.getThemeName());
        assertEquals(View.VISIBLE, activity.toolbar.themeLogo.getVisibility());

        ThemeRepository.Holder.INSTANCE.applyTheme("com.ikeyboard.theme.blue.heart");
        // An empty package falls back to the current theme, a known package shows its own name,
        // and an unknown one leaves the last name in place.
        activity.toolbar.applyThemePackage("");
        assertEquals("Blue Heart", activity.getThemeName());
        activity.toolbar.applyThemePackage("com.ikeyboard.theme.gold.love");
        assertEquals("Gold Love", activity.getThemeName());

        activity.toolbar.applyThemePackage("com.example.unknown");
        assertEquals("Gold Love", activity.getThemeName());
    }

    @Test
    public void setupStepsFollowTheKeyboardStateAndReturnOkWhenDone() {
        SetupKeyboardActivity setup = Robolectric.buildActivity(SetupKeyboardActivity.class).setup().get();
        // On a fresh setup, only the enable step is active, and tapping it opens the system input
        // method settings.
        assertTrue(setup.findViewById(R.id.step_enable).isEnabled());
        assertFalse(setup.findViewById(R.id.step_choose).isEnabled());
        setup.findViewById(R.id.step_enable).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(setup).getNextStartedActivity().getAction());

        setUpKeyboard(false);
        // Steps are re-read only through updateSteps: an enabled but not chosen keyboard turns off
        // the enable step and turns on the choose step.
        setup.updateSteps();
        assertFalse(setup.findViewById(R.id.step_enable).isEnabled());
        assertTrue(setup.findViewById(R.id.step_choose).isEnabled());

        setUpKeyboard(true);
        // When the keyboard is both enabled and chosen, setup sets RESULT_OK and finishes itself.
        setup.updateSteps();
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        assertTrue(setup.isFinishing());
    }
}
