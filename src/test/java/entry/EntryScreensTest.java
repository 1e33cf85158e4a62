/*
 * Robolectric tests that open EntryActivity on one screen, chosen by a boolean intent extra, and
 * the language chooser, then click through them. They check the dialogs shown, the intents
 * started, the stored locale, the applied font style and the logged analytics. entry() clears two
 * static font fields before every launch. Lists fill through posted or background work, so a test
 * calls Idle.all after an action and before it reads rows.
 */
package entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.KeyboardHost;
import com.bralerix.plugin.manager.App;
import com.bralerix.ui.LanguageChooserActivity;
import com.bralerix.ui.entry.EntryActivity;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.ikeyboard.theme.neon.heart.love.R;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.zallerio.ZalleRioManager;
import holders.PreviewViewHolder;
import holders.ThemeItemViewHolder;
import locales.LocaleHolder;
import testing.Idle;

@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {

    /**
     * Builds the activity through create, start and resume with the given key set to true; which
     * screen that key opens is decided inside EntryActivity.
     */
    static EntryActivity entry(String extra) {
        ZalleRioManager.instance = null;
        com.bralerix.zallerio.ZalleRio.sZalleRioStyle = null;
        return Robolectric.buildActivity(EntryActivity.class,
                new Intent(App.getContext(), EntryActivity.class).putExtra(extra, true)).setup().get();
    }

    @Test
    public void coolFontListAppliesATappedFontAndMarksIt() {
        EntryActivity activity = entry("COOLFONTS");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.closable_close).performClick();
        assertFalse(tip.isShowing());

        // The cast holds only if the COOLFONTS extra puts a CoolFontsFragment in entry_container.
        RecyclerView list = ((CoolFontsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.entry_container)).list;
        Idle.all();
        // Row 1 is read before any tap, and its hidden select icon means this font is not yet
        // chosen.
        PreviewViewHolder row = (PreviewViewHolder) list.findViewHolderForAdapterPosition(1);
        String preview = row.previewText.getText().toString();
        assertEquals(View.INVISIBLE, row.selectIcon.getVisibility());
        row.actionIcon.performClick();
        Idle.all();

        // The applied style is read from the modularization ZalleRio, while entry() resets the
        // field on the zallerio one; both checks compare with the preview text read before the
        // tap.
        assertEquals(preview, com.bralerix.modularization.ZalleRio.getInstance().getZalleRioStyle());
        assertEquals(preview, ZalleRioManager.getInstance().getAddedFonts().get(0).getPreview());
        // The holder is fetched again because the list rebinds after the tap, and the earlier
        // reference may be stale.
        row = (PreviewViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, row.selectIcon.getVisibility());

        // the tip shows on the first opening only
        entry("COOLFONTS");
        // assertSame proves no newer dialog was made; the second entry() nulls both static fields
        // again, so the record that the tip was shown is kept outside them.
        assertSame(tip, ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsEntryLeadsToTheLanguageChooser() {
        EntryActivity activity = entry("SETTINGS");
        activity.findViewById(R.id.settings_entry).performClick();
        // getNextStartedActivity removes the intent it returns, so the settings activity is built
        // from this exact intent to follow the path one screen further.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppSettingsActivity.class.getName(), settings.getComponent().getClassName());

        AppSettingsActivity settingsActivity = Robolectric.buildActivity(AppSettingsActivity.class, settings).setup().get();
        settingsActivity.findViewById(R.id.settings_languages).performClick();
        assertEquals(LanguageChooserActivity.class.getName(),
                shadowOf(settingsActivity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Looks only at attached children, so a language scrolled out of view is not found and fails
     * with its name as the message.
     */
    static ThemeItemViewHolder row(LanguageChooserActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.language_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            ThemeItemViewHolder holder = (ThemeItemViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.titleView.getText().toString().equals(name)) {
                return holder;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void aChosenLanguageChangesTheSuggestionsAndDeletingAsksFirst() {
        LocaleHolder.instance = new LocaleHolder(Locale.ENGLISH);
        LanguageChooserActivity activity = Robolectric.buildActivity(LanguageChooserActivity.class).setup().get();
        Idle.all();
        row(activity, "Indonesian").addView.performClick();
        assertEquals("in", LocaleHolder.load().getLocale().getLanguage());
        // A keyboard host made after the choice must already offer one of these words in its first
        // suggestion view.
        KeyboardHost host = new KeyboardHost();
        assertTrue(Arrays.asList("iya", "aku", "ya").contains(host.ime.suggestionViews[0].getText().toString()));

        Idle.all();
        ThemeItemViewHolder indonesian = row(activity, "Indonesian");
        assertEquals(View.VISIBLE, indonesian.deleteView.getVisibility());
        indonesian.deleteView.performClick();
        // The negative button leaves the language in place; only the positive button, on the
        // second try, removes it, and the locale falls back to the JVM default's language.
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_button).performClick();
        assertEquals("in", LocaleHolder.instance.getLocale().getLanguage());
        indonesian.deleteView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        assertEquals(Locale.getDefault().getLanguage(), LocaleHolder.instance.getLocale().getLanguage());
    }

    @Test
    public void searchFiltersTheLanguages() {
        LanguageChooserActivity activity = Robolectric.buildActivity(LanguageChooserActivity.class).setup().get();
        activity.findViewById(R.id.language_search).performClick();
        assertEquals(View.VISIBLE, activity.searchBar.getVisibility());
        assertEquals(View.GONE, activity.titleView.getVisibility());
        // Typing "fre" filters shown to French alone; the search icon then closes the search and
        // restores all 12 entries and the title.
        activity.searchInput.setText("fre");
        assertEquals(Arrays.asList(Locale.FRENCH), activity.shown);
        activity.searchIcon.performClick();
        assertEquals(12, activity.shown.size());
        assertEquals(View.VISIBLE, activity.titleView.getVisibility());
    }

    @Test
    public void backAsksBeforeLeaving() {
        EntryActivity activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
        activity.onBackPressed();
        Idle.all();
        // onBackPressed shows a DialogFragment tagged "exit" rather than finishing; its negative
        // button must remove it, keep the activity and log exactly one no-click analytics line.
        DialogFragment exit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exit");
        exit.requireView().findViewById(R.id.negative_button).performClick();
        Idle.all();
        assertFalse(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("exit"));
        assertEquals(1, ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.startsWith("exit_pop/null/no_click")).count());

        activity.onBackPressed();
        Idle.all();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exit")).requireView()
                .findViewById(R.id.positive_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
