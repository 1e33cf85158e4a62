/*
 * Guides the user through enabling and then choosing this keyboard, and finishes with RESULT_OK
 * once KeyboardSetupChecker reports that no setup is needed. Both onResume and
 * onWindowFocusChanged call updateSteps, so the screen re-checks after returning from system
 * settings and after the input method picker closes. When setup is still needed, only the step
 * that comes next is clickable. The launching intent's optional bundle is reported once as a
 * "setup_page" show event.
 */
package com.android.inputmethod.latin.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;

import com.bralerix.ui.BaseActivity;
import com.ikeyboard.theme.neon.heart.love.R;

import analytics.EventTracker;
import common.Checks;
import manager.KeyboardSetupChecker;
import stats.StatsReporter;

/**
 * Keyboard setup: step 1 enables this keyboard, step 2 chooses it. It returns RESULT_OK once both
 * are done.
 */
public final class SetupKeyboardActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** bundle says where setup was opened from and for which theme. */
        public Intent newIntent(Context context, Bundle bundle) {
            // The bundle is stored under "extra_bundle", which onCreate reads back by the same
            // key.
            return new Intent(context, SetupKeyboardActivity.class).putExtra("extra_bundle", bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_keyboard);
        findViewById(R.id.step_enable).setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)));
        findViewById(R.id.step_choose).setOnClickListener(v ->
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker());
        Bundle bundle = getIntent().getBundleExtra("extra_bundle");
        // Reporting only when savedInstanceState is null keeps a recreated activity, for example
        // after rotation, from logging the show event a second time.
        if (savedInstanceState == null && bundle != null) {
            EventTracker.EventParams params = Checks.createEventParams(this);
            for (String key : bundle.keySet()) {
                // Each value is turned into text, and a null value becomes the string "null".
                params.put(key, String.valueOf(bundle.get(key)));
            }
            StatsReporter.report(this, "setup_page", "show", params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateSteps();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // the input method picker returns focus here without pausing
        if (hasFocus) {
            updateSteps();
        }
    }

    public void updateSteps() {
        // Setup done: return OK to the caller and close, before any step button is touched.
        if (!KeyboardSetupChecker.needsSetup(this)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // A non-null enabled id means step 1 is done, so the enable button turns off and the
        // choose button turns on, and the reverse while it is null.
        boolean enabled = KeyboardSetupChecker.enabledId(this) != null;
        findViewById(R.id.step_enable).setEnabled(!enabled);
        findViewById(R.id.step_choose).setEnabled(enabled);
    }
}
