package com.android.inputmethod.latin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.ikeyboard.theme.neon.heart.love.R;

import analytics.EventTracker;
import app.background.VideoBackgroundView;
import app.sticker.StickerRecentPanel;
import keyboard.FeatureFlags;
import page.BasePage;
import prediction.ExperienceLogger;
import prediction.SuggestionEngine;
import suggestion.SuggestionResult;

/**
 * The keyboard service. Its input view holds the background page, a strip (menu, stickers, three
 * suggestions) and the panel area with the keys.
 */
public class LatinIME extends InputMethodService {
    /** The running keyboard, set in onCreate and cleared in onDestroy. */
    public static LatinIME instance;
    /** The InputMethod this service handed out, kept to hide the keyboard. */
    public InputMethod a;
    public View inputView;
    public FrameLayout panelArea;
    public KeyboardView keyboardView;
    public TextView[] suggestionViews;
    public VideoBackgroundView backgroundPage;
    public StickerRecentPanel stickerPanel;

    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (keyboardView != null) {
                keyboardView.refreshKeys();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("action_refresh_keyboard"));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        if (backgroundPage != null) {
            backgroundPage.onUnbind();
        }
        instance = null;
        super.onDestroy();
    }

    @Override
    public AbstractInputMethodImpl onCreateInputMethodInterface() {
        AbstractInputMethodImpl impl = super.onCreateInputMethodInterface();
        a = impl;
        return impl;
    }

    @Override
    public View onCreateInputView() {
        if (backgroundPage != null) {
            backgroundPage.onUnbind();
        }
        inputView = getLayoutInflater().inflate(R.layout.input_view, null);
        panelArea = inputView.findViewById(R.id.panel_area);
        keyboardView = inputView.findViewById(R.id.keyboard_view);
        keyboardView.getLayoutParams().height = FeatureFlags.toKeyboardHeight(0);
        suggestionViews = new TextView[]{inputView.findViewById(R.id.suggestion_0),
                inputView.findViewById(R.id.suggestion_1), inputView.findViewById(R.id.suggestion_2)};
        for (TextView view : suggestionViews) {
            view.setOnClickListener(v -> pickSuggestion(((TextView) v).getText()));
        }
        stickerPanel = new StickerRecentPanel(this);
        inputView.findViewById(R.id.sticker_button).setOnClickListener(v -> {
            if (stickerPanel.panelView != null && stickerPanel.panelView.getParent() != null) {
                panelArea.removeView(stickerPanel.panelView);
            } else {
                panelArea.addView(stickerPanel.show(), FrameLayout.LayoutParams.MATCH_PARENT, keyboardView.getLayoutParams().height);
            }
        });
        backgroundPage = new VideoBackgroundView();
        backgroundPage.bind(new BasePage.Host(this, inputView), inputView, null);
        return inputView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        keyboardView.refreshKeys();
        showSuggestions();
    }

    /** Three words for the keyboard language. */
    public final void showSuggestions() {
        SuggestionResult result = SuggestionEngine.getInstance().getSuggestions();
        for (int i = 0; i < suggestionViews.length; i++) {
            suggestionViews[i].setText(result.words.get(i).word);
        }
    }

    public final void pickSuggestion(CharSequence word) {
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(word, 1);
            new ExperienceLogger().logEvent("suggestion_pick", new EventTracker.EventParams());
        }
        showSuggestions();
    }
}
