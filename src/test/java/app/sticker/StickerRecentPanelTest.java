/*
 * Robolectric tests, with native graphics, of the recent-sticker panel that the sticker button
 * places over the keys. tapStickers presses the button, waits for the IO executor to reach a
 * marker task queued after the load, and then idles the main looper so the posted result is
 * applied before the test reads the panel. The list of recent stickers comes from the
 * recent_stickers preference; with none stored the panel shows its empty state, and a second tap
 * on the button removes the panel.
 */
package app.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.KeyboardHost;
import com.ikeyboard.theme.neon.heart.love.R;
import com.kika.modulesystem.workman.WorkMode;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerRecentPanelTest {

    /** Taps the sticker button and waits for the recent stickers to reach the panel. */
    static View tapStickers(KeyboardHost host) throws InterruptedException {
        host.inputView.findViewById(R.id.sticker_button).performClick();
        // IO steps run in order on one thread: once this one runs, the load has posted its result.
        CountDownLatch loaded = new CountDownLatch(1);
        // The wait is capped at ten seconds, and await's boolean result is not checked.
        WorkMode.IO().execute(loaded::countDown);
        loaded.await(10, TimeUnit.SECONDS);
        // The load posts its result to the main thread, so the looper is idled before the panel is
        // returned.
        ShadowLooper.idleMainLooper();
        return host.ime.stickerPanel.panelView;
    }

    @Test
    public void listsTheRecentStickersOverTheKeys() throws Exception {
        // Each entry is an android.resource URI built from the app package and a drawable id, so
        // both recent stickers point to images that exist.
        String res = "android.resource://com.ikeyboard.theme.neon.heart.love/";
        PreferenceStore.putList(Arrays.asList(res + R.drawable.ic_strip_sticker, res + R.drawable.ic_icon),
                String.class, "recent_stickers");
        KeyboardHost host = new KeyboardHost();
        View panel = tapStickers(host);

        // The panel is attached to the panel area and takes its full height, so it covers the
        // keys.
        assertSame(host.ime.panelArea, panel.getParent());
        assertEquals(host.ime.panelArea.getHeight(), panel.getHeight());
        RecyclerView grid = panel.findViewById(R.id.sticker_grid);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Both adapter items are also laid out as grid children, and the empty view stays gone.
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, panel.findViewById(R.id.sticker_empty).getVisibility());
    }

    @Test
    public void showsTheEmptyStateWithoutStickersAndASecondTapHidesIt() throws Exception {
        KeyboardHost host = new KeyboardHost();
        View panel = tapStickers(host);

        assertEquals(0, ((RecyclerView) panel.findViewById(R.id.sticker_grid)).getChildCount());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.sticker_empty).getVisibility());
        // A second tap on the sticker button detaches the panel.
        host.inputView.findViewById(R.id.sticker_button).performClick();
        assertNull(panel.getParent());
    }
}
