package com.bralerix.ui.entry;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bralerix.ui.BaseActivity;
import com.ikeyboard.theme.neon.heart.love.R;

import entry.CoolFontsFragment;
import entry.SettingsEntryFragment;
import exit.ExitDialog;
import listeners.IndexedClickListener;
import zalnovex.HomeFragment;
import zalnovex.ResetTabAction;

/**
 * The launcher screen: the home page, or the cool-font list (extra COOLFONTS) or the settings entry
 * (extra SETTINGS); CUSTOMIZE opens the home page on its customize tab. Back asks before leaving.
 */
public final class EntryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        if (savedInstanceState == null) {
            show(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.entry_container);
        if (intent.hasExtra("COOLFONTS") || intent.hasExtra("SETTINGS") || !(current instanceof HomeFragment)) {
            show(intent);
        } else if (intent.hasExtra("CUSTOMIZE")) {
            new IndexedClickListener(current, 3).onClick(null);
        } else {
            new ResetTabAction((HomeFragment) current).invoke();
        }
    }

    public void show(Intent intent) {
        Fragment fragment = intent.getBooleanExtra("COOLFONTS", false) ? new CoolFontsFragment()
                : intent.getBooleanExtra("SETTINGS", false) ? new SettingsEntryFragment() : new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.entry_container, fragment).commitNow();
        if (fragment instanceof HomeFragment && intent.getBooleanExtra("CUSTOMIZE", false)) {
            // posted: on a new activity the home's views exist only once it has started
            getWindow().getDecorView().post(() -> new IndexedClickListener(fragment, 3).onClick(null));
        }
    }

    @Override
    public void onBackPressed() {
        new ExitDialog().show(getSupportFragmentManager(), "exit");
    }
}
