/*
 * Reads the theme package and source from the extras that Companion.newIntent writes, themes the
 * toolbar and hands the activate button to TaggedClickListener kind 3. applyTheme runs when a
 * result through setupLauncher comes back RESULT_OK, which SetupKeyboardActivity sets once setup
 * is complete. Applying the theme hides the activate button and shows two follow-up actions, both
 * opening EntryActivity.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ApplySucceedItem;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.entry.EntryActivity;
import com.ikeyboard.theme.neon.heart.love.R;

import java.util.Arrays;

import applied.ApplySucceedAdapter;
import clipboard.popup.TaggedClickListener;
import kotlin.Unit;
import themes.ThemeRepository;

/**
 * Try-out: a text field to try the keyboard on, and an activate button that sets the keyboard up
 * when needed and applies the theme.
 */
public final class TryoutKeyboardActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    public String source;
    /** The tried theme's package. */
    public String themeId;
    public TryToolBarLayout toolbar;
    /**
     * As a field initializer, the registration happens before the activity starts, as
     * registerForActivityResult requires; any result other than RESULT_OK is ignored.
     */
    public final ActivityResultLauncher<Intent> setupLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK) {
                    applyTheme();
                }
            });

    public static final class Companion {
        public Intent newIntent(Context context, String packageName, String source) {
            return new Intent(context, TryoutKeyboardActivity.class).putExtra("package", packageName)
                    .putExtra("source", source);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tryout_keyboard);
        themeId = getIntent().getStringExtra("package");
        source = getIntent().getStringExtra("source");
        toolbar = findViewById(R.id.tryToolbar);
        // A missing "package" extra is passed to the toolbar as an empty string rather than null.
        toolbar.applyThemePackage(themeId == null ? "" : themeId);
        // The toolbar's back arrow simply closes the try-out screen.
        toolbar.setNavigationListener(() -> {
            finish();
            return Unit.INSTANCE;
        });
        findViewById(R.id.activate).setOnClickListener(new TaggedClickListener(this, 3));
    }

    public String getThemeName() {
        return toolbar.getThemeName();
    }

    public String getThemeKey() {
        return themeId;
    }

    /** Makes the tried theme the keyboard's and offers what to do next. */
    public void applyTheme() {
        ThemeRepository.Holder.INSTANCE.applyTheme(themeId);
        // Hiding activate keeps it from being pressed again and lets the list of next steps take
        // its place.
        findViewById(R.id.activate).setVisibility(View.GONE);
        RecyclerView list = findViewById(R.id.applySucceedList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ApplySucceedAdapter(Arrays.asList(
                new ApplySucceedItem(getString(R.string.cool_font_entry), R.drawable.menu_icon_cool_font, () -> {
                    // Opens EntryActivity on the cool-font list, since show checks COOLFONTS
                    // first.
                    startActivity(new Intent(this, EntryActivity.class).putExtra("COOLFONTS", true));
                    return Unit.INSTANCE;
                }),
                new ApplySucceedItem(getString(R.string.customize_background), R.drawable.ic_custom_theme_gallery, () -> {
                    // With CLEAR_TOP and SINGLE_TOP, an EntryActivity already in the task gets
                    // onNewIntent and switches its home page to the customize tab; otherwise a new
                    // one opens there through show.
                    startActivity(new Intent(this, EntryActivity.class).putExtra("CUSTOMIZE", true)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    return Unit.INSTANCE;
                }))));
        list.setVisibility(View.VISIBLE);
    }
}
