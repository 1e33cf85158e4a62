/*
 * Tests of ZalleRioManager covering the applied font and character conversion. Before each test,
 * fresh clears the static singleton and the static style string, because both are static and would
 * otherwise carry over from earlier tests. The first test stores a legacy JSON copy of a default
 * font under applied_zallerio and checks that a new manager returns that font, removes the
 * preference and writes the font to SharedObjectStore. The second test sets different style
 * strings and checks what convertChar returns for digits, letters of each case, and typed text
 * compared with labels.
 */
package app.zallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bralerix.plugin.manager.App;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import storage.SharedObjectStore;
import utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class ZalleRioManagerTest {

    @Before
    public void fresh() {
        ZalleRioManager.instance = null;
        com.bralerix.zallerio.ZalleRio.sZalleRioStyle = null;
    }

    @Test
    public void appliedFontFallsBackToDefaultThenMigratesTheLegacyPreferenceOnce() {
        // With nothing stored, the applied font is the one whose preview is "Default".
        assertEquals("Default", ZalleRioManager.getInstance().getAppliedFont().getPreview());

        ZalleRioResouce legacy = ZalleRioManager.getInstance().defaultFonts[3];
        PreferenceStore.putString("applied_zallerio", new Gson().toJson(legacy));
        // A new instance is built so that it reads the stored legacy value; the singleton from the
        // first call already holds its font.
        ZalleRioManager manager = new ZalleRioManager();

        assertEquals(legacy, manager.getAppliedFont());
        // The migration is one way: the preference is cleared and the font now lives in
        // SharedObjectStore under the same key.
        assertNull(PreferenceStore.getString("applied_zallerio"));
        assertEquals(legacy, SharedObjectStore.readObject(App.getContext(), "applied_zallerio", ZalleRioResouce.class));
    }

    @Test
    public void convertCharPicksTheCaseArrayInQwertyOrder() {
        ZalleRioManager manager = ZalleRioManager.getInstance();
        // With no style set, digits and plain letters come back unchanged.
        assertEquals("1", manager.convertChar('1', false));
        assertEquals("a", manager.convertChar('a', false));

        // both arrays: an upper-case key reads the upper array
        com.bralerix.zallerio.ZalleRio.sZalleRioStyle = "h\u0303e\u0303l\u0303l\u0303\u00f5";
        assertEquals("E\u0303", manager.convertChar('E', false));
        assertEquals("\u00f1", manager.convertChar('n', false));
        // only an upper array: a lower-case key reads it too
        com.bralerix.zallerio.ZalleRio.sZalleRioStyle = "H\u039e\u0141\u0141\u0424";
        assertEquals("\u0141", manager.convertChar('l', false));
        // the flag-letter style separates typed letters with a dot, but not labels
        com.bralerix.zallerio.ZalleRio.sZalleRioStyle = "\ud83c\udded \ud83c\uddee";
        assertEquals("a.", manager.convertChar('a', false));
        assertEquals("a", manager.convertChar('a', true));
    }
}
