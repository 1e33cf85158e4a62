/*
 * Robolectric tests, with native graphics, of LatinIME seen through KeyboardHost: typing,
 * cool-font styling of key labels and typed text, password fields, vibration, language-based
 * suggestions with analytics logging, and the background page. The font helper picks a default
 * font by its preview so tests can apply it through ZalleRioManager. The background tests replace
 * the page's bitmap with a known image and read the blurred pixels, or install a fake theme
 * package whose resources expose only a video so the page plays it in a loop.
 */
package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.plugin.manager.App;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.ikeyboard.theme.neon.heart.love.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowVibrator;

import app.background.EmptyBackgroundPage;
import app.background.VideoBackgroundView;
import app.zallerio.ZalleRioManager;
import locales.LocaleHolder;
import service.ServiceKeys;
import service.ServiceManager;
import settings.KeyboardSettings;
import testing.Idle;
import themes.ThemeRepository;
import utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LatinIMETest {

    /**
     * Finds a default font by its preview text and fails with the preview as the message when none
     * matches.
     */
    static ZalleRioResouce font(String preview) {
        for (ZalleRioResouce font : ZalleRioManager.getInstance().defaultFonts) {
            if (preview.equals(font.getPreview())) {
                return font;
            }
        }
        throw new AssertionError(preview);
    }

    @Test
    public void typesIntoTheEditor() {
        KeyboardHost host = new KeyboardHost();
        host.type("hello");
        // Key 32 adds a space and key -5 removes it again, so the text ends as "hello".
        host.key(32).performClick();
        host.key(-5).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("hello", host.edit.getText().toString());
    }

    @Test
    public void appliedCoolFontRefreshesTheKeysAndTypesStyledText() {
        KeyboardHost host = new KeyboardHost();
        // Before a font is applied the h key shows a plain "h"; after applyFont and an idle main
        // looper, the label shows the font's glyph and typed letters come out styled.
        assertEquals("h", host.key('h').getText().toString());

        ZalleRioManager.getInstance().applyFont(App.getContext(), font("\u0266\u025b\u0286\u0286\u0473"));
        ShadowLooper.idleMainLooper();

        assertEquals("\u0266", host.key('h').getText().toString());
        host.type("hello");
        assertEquals("\u0266\u025b\u0286\u0286\u0473", host.edit.getText().toString());
    }

    @Test
    public void passwordFieldStaysPlain() {
        // Even with the cool font applied, a password field keeps plain labels and plain typed
        // text.
        KeyboardHost host = new KeyboardHost(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ZalleRioManager.getInstance().applyFont(App.getContext(), font("\u0266\u025b\u0286\u0286\u0473"));
        ShadowLooper.idleMainLooper();

        assertEquals("h", host.key('h').getText().toString());
        host.type("hello");
        assertEquals("hello", host.edit.getText().toString());
    }

    @Test
    public void vibratesOnlyWhenTheSettingSaysSo() {
        KeyboardHost host = new KeyboardHost();
        ShadowVibrator vibrator = Shadows.shadowOf((Vibrator) App.getContext().getSystemService(App.VIBRATOR_SERVICE));
        host.type("a");
        // With the default setting no vibration runs; with vibrateMode set to 1, one key press
        // vibrates for 20 ms.
        assertEquals(0, vibrator.getMilliseconds());

        ((KeyboardSettings) ServiceManager.get(ServiceKeys.SERVICE_SETTING)).vibrateMode = 1;
        host.type("a");
        assertEquals(20, vibrator.getMilliseconds());
    }

    @Test
    public void suggestionsFollowTheKeyboardLanguageAndATapCommitsTheWord() {
        // LocaleHolder is static, so Spanish is set before the host is built and the default
        // locale is set back at the end of the test.
        LocaleHolder.instance = new LocaleHolder(new Locale("es"));
        KeyboardHost host = new KeyboardHost();
        List<String> spanish = Arrays.asList("si", "y", "no", "ya", "que", "hola", "yo", "pero", "te", "a");
        for (TextView view : host.ime.suggestionViews) {
            assertTrue(view.getText().toString(), spanish.contains(view.getText().toString()));
        }
        // Tapping a suggestion in an empty field commits its word as the whole text.
        String word = host.ime.suggestionViews[1].getText().toString();
        host.ime.suggestionViews[1].performClick();
        assertEquals(word, host.edit.getText().toString());
        // a pick is a user-experience event only while that logging is switched on
        assertEquals(0, ShadowLog.getLogsForTag("Analytics").size());
        // Once experience_logging is true, a pick logs under the Analytics tag, and the first
        // space-separated token of the message is the event path.
        PreferenceStore.putBoolean("experience_logging", true);
        host.ime.suggestionViews[0].performClick();
        assertEquals("ue_base_user_experience/suggestion_pick/ue_op_type_normal",
                ShadowLog.getLogsForTag("Analytics").get(0).msg.split(" ")[0]);
        LocaleHolder.instance = new LocaleHolder(Locale.getDefault());
    }

    @Test
    public void backgroundPageShowsTheThemeBackgroundAndBlursIt() throws Exception {
        KeyboardHost host = new KeyboardHost();
        ImageView background = host.inputView.findViewById(R.id.keyboard_bg_imageview);
        assertNotNull(background);
        // At start, the background view shows the theme image as a BitmapDrawable.
        assertTrue(background.getBackground() instanceof BitmapDrawable);

        // a half black, half white image blurs into greys along the edge
        Bitmap sharp = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        sharp.eraseColor(Color.BLACK);
        for (int y = 0; y < 90; y++) {
            for (int x = 45; x < 90; x++) {
                sharp.setPixel(x, y, Color.WHITE);
            }
        }
        VideoBackgroundView page = (VideoBackgroundView) host.ime.backgroundPage;
        page.background = new BitmapDrawable(App.getContext().getResources(), sharp);
        // The page view is laid out at 90 by 90 pixels so the blur has a size to work with.
        page.pageView.layout(0, 0, 90, 90);
        page.blurBackground();
        Idle.all();

        assertNotNull(page.blurredBackground);
        assertEquals(page.blurredBackground, background.getBackground());
        Bitmap blurred = page.blurredBackground.getBitmap();
        // The center pixel's red channel must fall strictly between 20 and 235, a grey, because
        // the blur mixes the two halves across the edge.
        int edge = Color.red(blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2));
        assertTrue(String.valueOf(edge), edge > 20 && edge < 235);
        // The left and right corners still differ, so the blur does not flatten the image into one
        // grey.
        assertNotEquals(Color.red(blurred.getPixel(0, 0)), Color.red(blurred.getPixel(blurred.getWidth() - 1, 0)));
    }

    @Test
    public void aThemeWithoutBackgroundGetsTheEmptyPage() {
        KeyboardHost host = new KeyboardHost();
        // a catalog theme that is not installed has no image or video
        ThemeRepository.Holder.INSTANCE.applyTheme("com.ikeyboard.theme.pink.neon");
        host.ime.onStartInputView(host.ime.getCurrentInputEditorInfo(), false);
        assertTrue(host.ime.backgroundPage instanceof EmptyBackgroundPage);
        assertNull(host.inputView.findViewById(R.id.keyboard_bg_imageview));
    }

    @Test
    public void aThemeVideoPlaysLoopingAboveTheImage() throws Exception {
        // an installed theme whose only background is a raw "keyboard_background_video"
        String pkg = "com.example.video.theme";
        // Registers a fake installed package so the theme repository can find it.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        Shadows.shadowOf(App.getContext().getPackageManager()).installPackage(info);
        Resources own = App.getContext().getResources();
        // The package's resources copy the app's own assets, display metrics and configuration,
        // but report a fixed id for keyboard_background_video only.
        ShadowPackageManager.resources.put(pkg, new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String defPackage) {
                return "keyboard_background_video".equals(name) ? 0x7f990001 : super.getIdentifier(name, type, defPackage);
            }
        });
        // Media info with a 1000 ms duration and no preparation delay is registered for the URI
        // built from that package and id, so the shadow player can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.getContext(),
                Uri.parse("android.resource://" + pkg + "/" + 0x7f990001)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        // The created player is captured through a one-element array, because the lambda can only
        // assign into an effectively final reference.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        ThemeRepository.Holder.INSTANCE.applyTheme(pkg);

        KeyboardHost host = new KeyboardHost();
        Idle.all();
        VideoBackgroundView page = (VideoBackgroundView) host.ime.backgroundPage;
        ViewGroup root = (ViewGroup) host.inputView;
        // The video player sits right after the background view in the root's child order, so it
        // is drawn above the image.
        assertEquals(root.indexOfChild(page.getBackgroundView()) + 1, root.indexOfChild(page.videoPlayer));
        assertTrue(player[0].isLooping());
        assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(player[0]).getState());
    }
}
