/*
 * Runs the keyboard as an input method service. onCreateInputView builds the input view and its
 * strip buttons. onStartInputView then binds the background, refreshes the keys and fills the
 * suggestions on every start. The menu and sticker buttons toggle their panel inside panelArea.
 * closePanels empties that area of everything but the keys. instance and a local refresh broadcast
 * let other code reach the running keyboard.
 */
package com.android.inputmethod.latin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.inputmethodservice.InputMethodService;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;
import com.bralerix.widget.VideoPlayer;
import com.ikeyboard.theme.neon.heart.love.R;

import java.util.List;

import analytics.EventTracker;
import app.background.EmptyBackgroundPage;
import app.background.VideoBackgroundView;
import app.menu.MenuItemFactory;
import app.sticker.StickerRecentPanel;
import keyboard.FeatureFlags;
import menuitem.MenuEntry;
import page.BasePage;
import prediction.ExperienceLogger;
import prediction.SuggestionEngine;
import suggestion.SuggestionResult;
import utils.PreferenceStore;

/**
 * The keyboard service. Its input view holds the background page, a strip (menu, stickers, three
 * suggestions) and the panel area with the keys.
 */
public class LatinIME extends InputMethodService {
    /** The running keyboard, set in onCreate and cleared in onDestroy. */
    public static LatinIME instance;
    /** The InputMethod this service handed out, kept to hide the keyboard. */
    public InputMethod inputMethod;
    public View inputView;
    public FrameLayout panelArea;
    public KeyboardView keyboardView;
    /**
     * Always the three strip views, in order, set in onCreateInputView.
     */
    public TextView[] suggestionViews;
    /**
     * Either a VideoBackgroundView or an EmptyBackgroundPage, as bindBackground chose on the last
     * start.
     */
    public BasePage backgroundPage;
    public MenuItemFactory menuFactory;
    public RecyclerView menuView;
    public StickerRecentPanel stickerPanel;

    /**
     * Any local "action_refresh_keyboard" broadcast redraws the keys. The null check covers
     * broadcasts that arrive before the input view is built.
     */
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
        // Registered in onCreate and unregistered in onDestroy, so the receiver lives as long as
        // the service.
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
        inputMethod = impl;
        return impl;
    }

    @Override
    public View onCreateInputView() {
        // The old page was bound to the previous input view, so it is released before that view is
        // replaced.
        if (backgroundPage != null) {
            backgroundPage.onUnbind();
            backgroundPage = null;
        }
        inputView = getLayoutInflater().inflate(R.layout.input_view, null);
        panelArea = inputView.findViewById(R.id.panel_area);
        keyboardView = inputView.findViewById(R.id.keyboard_view);
        // Sets the keys' area height from the stored size, the same way resizeKeyboard does.
        panelArea.getLayoutParams().height = FeatureFlags.toKeyboardHeight(0);
        suggestionViews = new TextView[]{inputView.findViewById(R.id.suggestion_0),
                inputView.findViewById(R.id.suggestion_1), inputView.findViewById(R.id.suggestion_2)};
        for (TextView view : suggestionViews) {
            // A tap commits the text the view shows now, not the text it showed when the listener
            // was set.
            view.setOnClickListener(v -> pickSuggestion(((TextView) v).getText()));
        }
        inputView.findViewById(R.id.menu_button).setOnClickListener(v -> toggleMenu());
        // One sticker panel for each input view; it builds its own view the first time it is
        // shown.
        stickerPanel = new StickerRecentPanel(this);
        inputView.findViewById(R.id.sticker_button).setOnClickListener(v -> {
            // The panel counts as open while its view has a parent. closePanels then removes it,
            // so a second tap closes it.
            boolean open = stickerPanel.panelView != null && stickerPanel.panelView.getParent() != null;
            closePanels();
            if (!open) {
                panelArea.addView(stickerPanel.show(), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
        });
        return inputView;
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // The background is bound before the keys refresh and the suggestions fill, on every
        // start, restarts included.
        bindBackground();
        keyboardView.refreshKeys();
        showSuggestions();
    }

    /**
     * Binds the background page again on each start, so what was applied in the app shows: the
     * camera, the theme's video above its image, or EmptyBackgroundPage when there is none of them.
     */
    public final void bindBackground() {
        if (backgroundPage != null) {
            backgroundPage.onUnbind();
        }
        // A VideoBackgroundView is reused across starts. An EmptyBackgroundPage left from an
        // earlier start is replaced by a new VideoBackgroundView.
        if (!(backgroundPage instanceof VideoBackgroundView)) {
            backgroundPage = new VideoBackgroundView();
        }
        // the page drops the camera and video of its previous bind and reads the theme's image and video
        VideoBackgroundView page = (VideoBackgroundView) backgroundPage;
        page.bind(new BasePage.Host(this, inputView), inputView, null);
        ViewGroup root = (ViewGroup) inputView;
        // The camera setting wins over the theme's video and image.
        if (PreferenceStore.getBoolean("camera_background", false)) {
            page.showCamera();
        } else if (page.videoUri != null) {
            page.videoPlayer = new VideoPlayer(this);
            // Added at the index just after the background view, so the video draws on top of the
            // theme's image.
            root.addView(page.videoPlayer, root.indexOfChild(page.getBackgroundView()) + 1,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.loadVideoSource();
            try {
                // If the player refuses to prepare, the error is printed and the page keeps the
                // player it has.
                page.videoPlayer.prepareAsync(page.preparedListener);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else if (page.background == null) {
            // nothing to show: its image view goes and EmptyBackgroundPage takes its place
            page.onUnbind();
            // The image view leaves the layout before EmptyBackgroundPage is bound in its place.
            root.removeView(page.getBackgroundView());
            backgroundPage = new EmptyBackgroundPage();
            backgroundPage.bind(new BasePage.Host(this, inputView), inputView, null);
        }
    }

    /** Three words for the keyboard language. */
    public final void showSuggestions() {
        SuggestionResult result = SuggestionEngine.getInstance().getSuggestions();
        for (int i = 0; i < suggestionViews.length; i++) {
            // Expects at least three words in result.words; word i goes to view i.
            suggestionViews[i].setText(result.words.get(i).word);
        }
    }

    public final void pickSuggestion(CharSequence word) {
        InputConnection ic = getCurrentInputConnection();
        // With no connection nothing is committed or logged, but the strip is still refreshed.
        if (ic != null) {
            ic.commitText(word, 1);
            new ExperienceLogger().logEvent("suggestion_pick", new EventTracker.EventParams());
        }
        showSuggestions();
    }

    /** Opens the menu grid over the keys, or closes it with any panel it opened. */
    public final void toggleMenu() {
        // Read before closePanels, which detaches the menu; a tap while it is open only closes it.
        boolean open = menuView != null && menuView.getParent() != null;
        closePanels();
        if (open) {
            return;
        }
        // A new factory is made on each open, and closePanels later uses it to hide the helper
        // panels it may have opened.
        menuFactory = new MenuItemFactory(panelArea);
        List<MenuEntry> entries = menuFactory.buildMenuItems(this);
        menuView = new RecyclerView(this);
        menuView.setBackgroundColor(ContextCompat.getColor(this, R.color.neon_bg_color));
        // Four entries to a row.
        menuView.setLayoutManager(new GridLayoutManager(this, 4));
        menuView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_menu_entry, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Each entry fills its own row view.
                entries.get(position).bind(holder.itemView);
            }

            @Override
            public int getItemCount() {
                return entries.size();
            }
        });
        panelArea.addView(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Leaves only the keys in the panel area. */
    public final void closePanels() {
        if (menuFactory != null) {
            // Each helper is hidden only while it shows, from the same panelArea it was shown in.
            if (menuFactory.clipboardHelper.isShowing()) {
                menuFactory.clipboardHelper.hide(panelArea);
            }
            if (menuFactory.selectorHelper.isShowing()) {
                menuFactory.selectorHelper.hide(panelArea);
            }
            if (menuFactory.layoutHelper.isShowing()) {
                menuFactory.layoutHelper.hide(panelArea);
            }
        }
        panelArea.removeView(menuView);
        // stickerPanel is set in onCreateInputView, so it exists here; its panelView may not yet.
        panelArea.removeView(stickerPanel.panelView);
    }

    /** Applies the key height set in the size dialog. */
    public final void resizeKeyboard() {
        panelArea.getLayoutParams().height = FeatureFlags.toKeyboardHeight(0);
        panelArea.requestLayout();
        // Only the video page keeps a background height that follows the keyboard size.
        if (backgroundPage instanceof VideoBackgroundView) {
            ((VideoBackgroundView) backgroundPage).resetBackgroundHeight();
        }
    }
}
