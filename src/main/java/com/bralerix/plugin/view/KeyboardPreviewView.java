/*
 * Shows a theme preview: refresh loads the theme's "keyboardBackground" drawable from
 * ThemeRepository for packageName and relabels the keys of the embedded KeyboardView. set changes
 * the theme and redraws it. resume and pause register and unregister a local broadcast receiver
 * for "action_refresh_keyboard". The resumed flag keeps repeated calls from registering twice or
 * unregistering a receiver that is not registered.
 */
package com.bralerix.plugin.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.plugin.keyboard.KeyboardView;
import com.ikeyboard.theme.neon.heart.love.R;

import themes.ThemeRepository;

/**
 * A keyboard in a theme's look: the theme's background behind keys labelled in the applied cool
 * font. While resumed it follows font changes.
 */
public final class KeyboardPreviewView extends FrameLayout {
    public String packageName;
    public boolean resumed;

    /**
     * Any broadcast to this receiver redraws the preview; its extras are not read.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    public KeyboardPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the keyboard of the theme in packageName. */
    public void set(String packageName) {
        this.packageName = packageName;
        refresh();
    }

    /**
     * Looks up both child views by id on each call, so the layout with keyboardBackgroundIV and
     * keyboardView must already be inflated.
     */
    public void refresh() {
        ((ImageView) findViewById(R.id.keyboardBackgroundIV))
                .setImageDrawable(ThemeRepository.drawableOf(packageName, "keyboardBackground"));
        ((KeyboardView) findViewById(R.id.keyboardView)).refreshKeys();
    }

    public void resume() {
        if (!resumed) {
            resumed = true;
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver,
                    new IntentFilter("action_refresh_keyboard"));
            // Refreshing on resume picks up any font change broadcast while the receiver was
            // unregistered.
            refresh();
        }
    }

    public void pause() {
        if (resumed) {
            resumed = false;
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
        }
    }
}
