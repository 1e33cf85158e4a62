/*
 * Hosts the app's settings list; the Companion's start opens it from a Context, and the only wired
 * entry opens LanguageChooserActivity.
 */
package com.bralerix.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.LanguageChooserActivity;
import com.ikeyboard.theme.neon.heart.love.R;

/** The app's settings: a list whose "Languages" entry opens the language chooser. */
public final class AppSettingsActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void start(Context context) {
            // No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in must be an Activity.
            context.startActivity(new Intent(context, AppSettingsActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        findViewById(R.id.settings_languages).setOnClickListener(v ->
                startActivity(new Intent(this, LanguageChooserActivity.class)));
    }
}
