/*
 * Robolectric tests with native graphics for the background picker that the home screen's DIY
 * button opens. openPicker must run first: it sets activity and picker, which row and
 * grantLastRequest use. Tests click rows by adapter position and judge an applied background by
 * the centre pixel of its drawable. They then follow the started intent, result or permission
 * request that the click led to.
 */
package tortaren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.inputmethod.latin.KeyboardHost;
import com.bralerix.tortaren.model.BackgroundLayoutItem;
import com.bralerix.ui.entry.EntryActivity;
import com.bralerix.ui.result.WallpaperResultActivity;
import com.ikeyboard.theme.neon.heart.love.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import app.background.VideoBackgroundView;
import testing.Idle;
import themes.ThemeRepository;
import zalnovex.FeatureTabFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundPickerTest {
    /** neon_pink.png, the catalog's first background (id 101), at row 4. */
    static final int PINK = Color.rgb(138, 28, 106);

    EntryActivity activity;
    FeatureTabFragment picker;

    /** Opens the customize tab through the home screen's DIY button once the catalog is loaded. */
    void openPicker() throws InterruptedException {
        activity = Robolectric.buildActivity(EntryActivity.class).setup().get();
        activity.findViewById(R.id.diyFloatAction).performClick();
        Idle.all();
        // FragmentManager.findFragment walks up from the list view to the fragment that owns it,
        // so no tag or id is needed for that fragment.
        picker = FragmentManager.findFragment(activity.findViewById(R.id.background_list));
    }

    View row(int position) {
        // A row that is not laid out yet has no holder, and this line then throws
        // NullPointerException.
        return picker.list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Only a BitmapDrawable is accepted; any other drawable fails the cast. For a 200 by 100
     * bitmap, the pixel read is (100, 50).
     */
    static int centre(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static String types(List<BackgroundLayoutItem> rows) {
        // Joins each row's viewType as digits, so types 2, 3, 3 give "233".
        return rows.stream().map(row -> String.valueOf(row.viewType)).collect(Collectors.joining());
    }

    /** Checks the last permission asked for, then grants it as the system would. */
    void grantLastRequest(String permission) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The last request must hold exactly this one permission; granting on the application
        // shadow first makes later permission checks pass when the result callback runs.
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(permission);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void customizeTabListsTheCatalogGroups() throws Exception {
        openPicker();
        // Row 0 is a type 2 header "Neon", rows 1 and 2 are type 3 (gallery and camera, clicked in
        // later tests), rows 3 to 5 are type 1, row 6 is the header "Hearts", and rows 7 and 8 are
        // type 1; row 4 carries the new flag.
        assertEquals("233111211", types(picker.adapter.items));
        assertEquals("Neon", ((TextView) row(0)).getText().toString());
        assertEquals("Gallery", ((TextView) row(1).findViewById(R.id.background_label)).getText().toString());
        assertEquals(View.VISIBLE, row(4).findViewById(R.id.new_flag).getVisibility());
        assertEquals("Hearts", ((TextView) row(6)).getText().toString());
    }

    @Test
    public void backgroundTapAppliesItAndMarksItSeen() throws Exception {
        openPicker();
        row(4).performClick();
        assertEquals(PINK, centre(ThemeRepository.Holder.INSTANCE.getDrawable("keyboardBackground")));
        // Reading with a default of true means false can only come from a stored value, which
        // proves the click marked the background as seen.
        assertFalse(activity.getSharedPreferences("548464864", 0).getBoolean("101", true));
        assertEquals(View.GONE, row(4).findViewById(R.id.new_flag).getVisibility());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperResultActivity.class.getName(), started.getComponent().getClassName());
        WallpaperResultActivity result = Robolectric.buildActivity(WallpaperResultActivity.class, started).setup().get();
        assertEquals(PINK, centre(((ImageView) result.findViewById(R.id.result_image)).getDrawable()));
    }

    @Test
    public void runningKeyboardShowsTheAppliedBackgroundAtItsNextStart() throws Exception {
        // The host exists before the background changes; calling onStartInputView again stands for
        // the keyboard's next start, which must pick up the new drawable.
        KeyboardHost host = new KeyboardHost();
        openPicker();
        row(4).performClick();
        host.ime.onStartInputView(host.ime.getCurrentInputEditorInfo(), false);
        assertEquals(PINK, centre(host.inputView.findViewById(R.id.keyboard_bg_imageview).getBackground()));
    }

    @Test
    public void rationaleThenGrantAppliesWhereStorageIsAskedFor() throws Exception {
        openPicker();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 28 so the app takes the path that asks for storage, and it is
        // restored in finally so later tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            // With the rationale flag set, the click shows a dialog first and starts nothing; the
            // dialog's positive button leads to the permission request.
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            row(4).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            grantLastRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            assertEquals(PINK, centre(ThemeRepository.Holder.INSTANCE.getDrawable("keyboardBackground")));
            assertFalse(activity.getSharedPreferences("548464864", 0).getBoolean("101", true));
            assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.contains("action=set_background")));
            assertEquals(WallpaperResultActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void galleryImageIsApplied() throws Exception {
        openPicker();
        row(1).performClick();
        // The gallery row asks for any image through ACTION_GET_CONTENT; the registered stream
        // lets the app read the picked content URI as the bundled asset.
        Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, activity.getAssets().open("backgrounds/hearts_red.png"));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(Color.rgb(122, 20, 38), centre(ThemeRepository.Holder.INSTANCE.getDrawable("keyboardBackground")));
    }

    @Test
    public void cameraChoiceOnceGrantedMakesTheKeyboardShowTheCamera() throws Exception {
        openPicker();
        row(2).performClick();
        // Choosing the camera row asks for CAMERA; once it is granted, a keyboard started
        // afterwards shows a VideoBackgroundView with a preview and a camera binding.
        grantLastRequest(Manifest.permission.CAMERA);
        KeyboardHost host = new KeyboardHost();
        Idle.all();
        VideoBackgroundView page = (VideoBackgroundView) host.ime.backgroundPage;
        assertNotNull(page.previewView);
        assertNotNull(page.cameraBinding);
        // CameraX is configured; this host has no camera to bind
        assertTrue(ProcessCameraProvider.getInstance(host.ime).get().getAvailableCameraInfos().isEmpty());
    }

    @Test
    public void noGroupsGiveTheBuiltInsAndTenPlaceholders() {
        // Built without any groups: one header, the two type 3 rows, then ten type 1 rows.
        assertEquals("2331111111111", types(BackgroundViewModel.buildLayoutItems(new BackgroundViewModel(), null)));
    }
}
