/*
 * Displays the saved background image named by EXTRA_IMAGE and hands its icon's clicks to
 * ActionClickListener kind 5. reportAction sends "wallpaper_result" events carrying the common
 * event parameters.
 */
package com.bralerix.ui.result;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.bralerix.ui.BaseActivity;
import com.ikeyboard.theme.neon.heart.love.R;

import clipboard.popup.ActionClickListener;
import common.Checks;
import stats.StatsReporter;

/** Shows the background just set on the keyboard; its icon closes the screen. */
public final class WallpaperResultActivity extends BaseActivity {
    /** The path of the saved background image. */
    public static final String EXTRA_IMAGE = "image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_result);
        ((ImageView) findViewById(R.id.result_image)).setImageDrawable(Drawable.createFromPath(getIntent().getStringExtra(EXTRA_IMAGE)));
        findViewById(R.id.result_icon).setOnClickListener(new ActionClickListener(this, 5));
    }

    public void reportAction(String action) {
        StatsReporter.report(this, "wallpaper_result", action, Checks.createEventParams(this));
    }
}
