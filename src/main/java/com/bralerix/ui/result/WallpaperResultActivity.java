package com.bralerix.ui.result;

import android.os.Bundle;

import com.bralerix.ui.BaseActivity;
import com.ikeyboard.theme.neon.heart.love.R;

import clipboard.popup.ActionClickListener;
import common.Checks;
import stats.StatsReporter;

/** Shows the background just set on the keyboard; its icon closes the screen. */
public final class WallpaperResultActivity extends BaseActivity {
    public static int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_result);
        findViewById(R.id.result_icon).setOnClickListener(new ActionClickListener(this, 5));
    }

    public void reportAction(String action) {
        StatsReporter.report(this, "wallpaper_result", action, Checks.createEventParams(this));
    }
}
