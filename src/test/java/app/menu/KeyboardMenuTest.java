/*
 * Robolectric tests that drive the keyboard's menu through a fresh KeyboardHost per test. Each
 * test opens the menu with the menu button, finds an entry by its title text, taps it and checks
 * the result: a started activity intent, a stored preference, a field of the settings service, a
 * panel placed in the panel area, or a size dialog. The helpers all read the host's menuView, and
 * open only presses the menu button when that view is absent or detached, so repeated calls within
 * one test reuse the open menu. Idle.all() flushes pending work before the checks.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.inputmethod.latin.KeyboardHost;
import com.bralerix.plugin.manager.App;
import com.ikeyboard.theme.neon.heart.love.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import clipboard.popup.ClipboardFloatView;
import keyboard.FeatureFlags;
import reddot.ReadState;
import service.ServiceKeys;
import service.ServiceManager;
import settings.KeyboardSettings;
import testing.Idle;
import utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class KeyboardMenuTest {

    /**
     * Reads the menu_title text of each child row in child order, so a title's index in this list
     * is the child index that open uses.
     */
    static List<String> titles(KeyboardHost host) {
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < host.ime.menuView.getChildCount(); i++) {
            titles.add(((TextView) host.ime.menuView.getChildAt(i).findViewById(R.id.menu_title)).getText().toString());
        }
        return titles;
    }

    static View open(KeyboardHost host, String title) {
        // Pressing the menu button while the menu is attached would close it, so the button is
        // pressed only when the menu has not been built or has no parent.
        if (host.ime.menuView == null || host.ime.menuView.getParent() == null) {
            host.inputView.findViewById(R.id.menu_button).performClick();
            Idle.all();
        }
        // A missing title gives index -1, for which ViewGroup.getChildAt returns null rather than
        // throwing.
        return host.ime.menuView.getChildAt(titles(host).indexOf(title));
    }

    /**
     * Pops the next intent recorded on the application shadow, so each call consumes one started
     * activity.
     */
    static Intent nextStarted() {
        return shadowOf((Application) App.getContext()).getNextStartedActivity();
    }

    @Test
    public void menuListsEntriesInOrderAndHidesCoolFontInPasswordFields() {
        KeyboardHost host = new KeyboardHost();
        open(host, "Theme");
        assertEquals(Arrays.asList("Theme", "Cool font", "Sound", "Vibrate", "Settings", "Clipboard", "Selector", "Size",
                "Layout", "Auto-correct"), titles(host));
        // A second press on the menu button detaches the menu, which leaves menuView with no
        // parent.
        host.inputView.findViewById(R.id.menu_button).performClick();
        assertNull(host.ime.menuView.getParent());

        // A password variation of a text field must drop the Cool font entry while the rest of the
        // menu stays.
        KeyboardHost password = new KeyboardHost(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        open(password, "Theme");
        assertFalse(titles(password).contains("Cool font"));
    }

    @Test
    public void coolFontAndSettingsOpenTheAppAndTheFirstTapClearsTheRedDot() {
        KeyboardHost host = new KeyboardHost();
        View coolFont = open(host, "Cool font");
        // The entry's red dot shows before the first tap; the tap starts the app with COOLFONTS,
        // stores 0 for the menu read state and hides the badge.
        assertEquals(View.VISIBLE, coolFont.findViewById(R.id.menu_badge).getVisibility());
        coolFont.performClick();
        assertTrue(nextStarted().getBooleanExtra("COOLFONTS", false));
        assertEquals(0, ReadState.get(ReadState.Key.RD_MENU_ZALLERIO));
        assertEquals(View.GONE, coolFont.findViewById(R.id.menu_badge).getVisibility());

        open(host, "Settings").performClick();
        assertTrue(nextStarted().getBooleanExtra("SETTINGS", false));
    }

    @Test
    public void switchesPersistAndAutoCorrectGetsItsLevelBack() {
        KeyboardHost host = new KeyboardHost();
        // One tap on Vibrate sets vibrateMode to 1 in the settings service and stores vibrate_on
        // as true.
        open(host, "Vibrate").performClick();
        assertEquals(1, ((KeyboardSettings) ServiceManager.get(ServiceKeys.SERVICE_SETTING)).vibrateMode);
        assertTrue(PreferenceStore.getBoolean("vibrate_on", false));

        // The threshold is stored as "2" before the menu is closed and reopened, so the
        // Auto-correct entry starts from that value.
        PreferenceStore.putString("auto_correction_threshold", "2");
        host.ime.toggleMenu();
        host.ime.toggleMenu();
        Idle.all();
        View autoCorrect = open(host, "Auto-correct");
        // The first tap writes "0" to turn auto-correct off; the second brings back the earlier
        // "2" instead of a default, with suggestionLevel at -1.
        autoCorrect.performClick();
        assertEquals("0", PreferenceStore.getString("auto_correction_threshold"));
        autoCorrect.performClick();
        assertEquals("2", PreferenceStore.getString("auto_correction_threshold"));
        assertEquals(-1, ((KeyboardSettings) ServiceManager.get(ServiceKeys.SERVICE_SETTING)).suggestionLevel);
    }

    @Test
    public void clipboardPanelFollowsTheDeviceClipboardAndClearsIt() {
        KeyboardHost host = new KeyboardHost();
        open(host, "Clipboard").performClick();
        Idle.all();
        // The clipboard panel is reached through the menu factory's helper, which holds the
        // floating view after the Clipboard entry is tapped.
        ClipboardFloatView panel = host.ime.menuFactory.clipboardHelper.panel;
        assertEquals(View.VISIBLE, panel.tipView.getVisibility());
        assertEquals(View.VISIBLE, panel.guideView.getVisibility());
        // Tapping the tip hides it and puts exactly one bubble into bubbleLayout, whose first
        // child holds the switch tip text.
        panel.tipView.performClick();
        Idle.all();
        assertEquals(View.GONE, panel.tipView.getVisibility());
        assertEquals(1, panel.bubbleLayout.getChildCount());
        // the switch tip is wide enough for its whole sentence
        TextView switchTip = (TextView) ((ViewGroup) panel.bubbleLayout.getChildAt(0)).getChildAt(0);
        assertTrue(switchTip.getWidth() > switchTip.getPaint().measureText(switchTip.getText().toString()));

        // The guide's turn-on button stores pref_clip_switch as true and hides the guide.
        panel.guideView.findViewById(R.id.tv_guide_turn_on).performClick();
        assertTrue(PreferenceStore.getBoolean("pref_clip_switch", false));
        assertEquals(View.GONE, panel.guideView.getVisibility());

        ClipboardManager clipboard = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Two distinct clips on the device clipboard make the count read "2 items", which shows
        // the panel follows clipboard changes as they happen.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "first"));
        clipboard.setPrimaryClip(ClipData.newPlainText("", "second"));
        assertEquals("2 items", panel.countView.getText().toString());

        // The clear icon opens a confirmation popup; its positive button empties the list to "0
        // items" and sets the popupWindow field back to null.
        panel.clearIcon.performClick();
        panel.popupWindow.getContentView().findViewById(R.id.positive_button).performClick();
        assertEquals("0 items", panel.countView.getText().toString());
        assertNull(panel.popupWindow);

        // Tapping Clipboard while the panel shows toggles it off.
        open(host, "Clipboard").performClick();
        assertFalse(host.ime.menuFactory.clipboardHelper.isShowing());
    }

    @Test
    public void selectorMovesSelectsCopiesAndPastes() {
        KeyboardHost host = new KeyboardHost();
        // After "hello" the cursor sits at 5, so Left moves it to 4 and Select all spans all 5
        // characters.
        host.type("hello");
        open(host, "Selector").performClick();
        ViewGroup area = host.ime.panelArea;
        area.findViewById(R.id.selector_left).performClick();
        assertEquals(4, host.edit.getSelectionStart());
        area.findViewById(R.id.selector_select_all).performClick();
        assertEquals(5, host.edit.getSelectionEnd() - host.edit.getSelectionStart());
        area.findViewById(R.id.selector_copy).performClick();
        // Right ends the selection before the paste, so the copied "hello" is inserted instead of
        // replacing the selected text, which gives "hellohello".
        area.findViewById(R.id.selector_right).performClick();
        area.findViewById(R.id.selector_paste).performClick();
        assertEquals("hellohello", host.edit.getText().toString());
    }

    @Test
    public void layoutSwitchesToNumbersAndSizeSetsTheKeyHeight() {
        KeyboardHost host = new KeyboardHost();
        open(host, "Layout").performClick();
        // The numbers layout leaves one child in the panel area, and its keys type digits such as
        // "1".
        host.ime.panelArea.findViewById(R.id.layout_numbers).performClick();
        assertEquals(1, host.ime.panelArea.getChildCount());
        host.type("1");
        assertEquals("1", host.edit.getText().toString());

        // The same call with argument 0 is read before and after the bar moves, and it returns
        // less afterwards, so the result depends on the stored size setting, not only on the
        // argument.
        int before = FeatureFlags.toKeyboardHeight(0);
        open(host, "Size").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((SeekBar) dialog.findViewById(R.id.size_bar)).setProgress(0);
        int smallest = FeatureFlags.toKeyboardHeight(0);
        assertTrue(smallest < before);
        // The panel area takes the key height; the background image is taller by the suggestion
        // strip height so it also covers the strip.
        assertEquals(smallest, host.ime.panelArea.getLayoutParams().height);
        assertEquals(smallest + App.getContext().getResources().getDimensionPixelSize(R.dimen.suggestions_strip_height),
                host.inputView.findViewById(R.id.keyboard_bg_imageview).getLayoutParams().height);
    }
}
