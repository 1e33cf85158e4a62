/*
 * Builds the floating clipboard panel shown over the keyboard. createView inflates the layout,
 * tints its icons from the theme, shows first-run tips, binds to the shared ClipboardDataManager
 * and reflects the manager's enabled state in a checkbox. The panel keeps its views and popup in
 * public fields so that the listeners in this package can act on it: ActionClickListener stores
 * the clear-all popup in popupWindow, and dismissPopup, onHide and dismissPopupIfShowing close it.
 * updateCount sets the clear icon and count label from the item count, and showEnableGuide
 * overlays a guide while the clipboard is off. createView must run before the other methods, which
 * read the fields it fills.
 */
package clipboard.popup;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.neon.heart.love.R;
import com.bralerix.widget.bubble.BubbleLayout;

import java.util.Objects;

import bubble.BubbleTip;

import callbacks.ClipboardCallback;

import common.Checks;

import runtime.AppRuntime;

import floating.FloatingPanel;

import keyboard.FeatureFlags;

import manager.ClipboardDataManager;

import themes.ThemeRepository;

import utils.PreferenceStore;

public final class ClipboardFloatView extends FloatingPanel {

    /**
     * This stays null until createView runs, which is why clearListener and
     * ClipboardSwitchListener check it before use.
     */
    public ClipboardDataManager clipboardManager;

    public View rootView;
    public ImageView clearIcon;
    public TextView countView;

    /**
     * Holds the clear-all confirmation popup while it exists. It is set to null on dismiss, so the
     * next tap on the clear icon builds a new one.
     */
    public PopupWindow popupWindow;
    public View tipView;
    public BubbleLayout bubbleLayout;
    public CheckBox switchCheckBox;
    /**
     * Inflated from a ViewStub on the first showEnableGuide call and reused after that.
     */
    public View guideView = null;
    /**
     * Whether the bubble tip on the switch checkbox still has to be shown. It is loaded from
     * preferences in createView and cleared by showSwitchTip.
     */
    public boolean switchTipPending = false;

    @Override
    public View createView(ViewGroup parent) {
        rootView = View.inflate(parent.getContext(), R.layout.layout_float_clipboard_clear, null);
        clearIcon = rootView.findViewById(R.id.iv_float_clipboard_clear);
        final ImageView enableIcon = rootView.findViewById(R.id.iv_switch_clipboard_enable);
        countView = rootView.findViewById(R.id.tv_float_clipboard_count);
        bubbleLayout = rootView.findViewById(R.id.bubble_container);
        switchCheckBox = rootView.findViewById(R.id.switch_clipboard_enable);

        // One theme color, read once with 0 as the fallback, tints both icons and the count text.
        int internalColor = ThemeRepository.Holder.INSTANCE.getColor("colorSuggested", 0);
        clearIcon.setColorFilter(internalColor, PorterDuff.Mode.MULTIPLY);
        enableIcon.setColorFilter(internalColor, PorterDuff.Mode.MULTIPLY);
        countView.setTextColor(internalColor);

        // The two tips are sequenced. The first-run tip marks itself seen as soon as it is shown.
        // The switch tip is posted here only when the first-run tip was already seen; otherwise
        // TaggedClickListener posts it after the first tip is tapped away.
        final boolean showedTip =  PreferenceStore.getBoolean("is_show_clipboard_tip", false);
        switchTipPending = PreferenceStore.getBoolean("clipboard_switch_tip", true);
        if (!showedTip) {
            PreferenceStore.putBoolean("is_show_clipboard_tip", true);
            tipView = rootView.findViewById(R.id.ll_clipboard_tip);
            tipView.setVisibility(View.VISIBLE);
            tipView.setOnClickListener(new TaggedClickListener(this, 0));
        } else if (switchTipPending) {
            // Posting defers the tip until the message queue runs it, after createView has
            // returned the view.
            rootView.post(new SwitchTipRunnable(this, 7));
        }

        clipboardManager = ClipboardDataManager.getInstance();
        // 更新数据
        updateCount(clipboardManager.getItems().size());
        // This makes the panel the manager's single listener. clearListener sets it back to null.
        clipboardManager.listener = new ClipboardCallback(this, 7);

        boolean isClipboardOpen = clipboardManager.isEnabled();
        // The checkbox is set before its listener is attached, so this initial setChecked does not
        // trigger ClipboardSwitchListener.
        switchCheckBox.setChecked(isClipboardOpen);
        switchCheckBox.setOnCheckedChangeListener(new ClipboardSwitchListener(this));
        if (!isClipboardOpen) {
            showEnableGuide();
        }
        return rootView;
    }

    @Override
    public void clearListener() {
        if (null != clipboardManager) {
            clipboardManager.listener = null;
        }
    }

    @Override
    public boolean isVisible() {
        // isShown is true only when rootView and all of its ancestors are visible and attached.
        // rootView is null until createView has run.
        return rootView.isShown();
    }

    @Override
    public void onHide() {
        dismissPopup();
    }

    @Override
    public boolean dismissPopupIfShowing() {
        // Returns true only when a showing popup was actually closed, so the caller can tell
        // whether anything was dismissed.
        if (null != popupWindow && popupWindow.isShowing()) {
            dismissPopup();
            return true;
        }
        return false;
    }

    public void dismissPopup() {
        // Any exception from dismiss is swallowed. In that case popupWindow keeps its old value,
        // because the assignment after it is skipped.
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * A count of 0 dims the clear icon to 0.5 and removes its click listener. A positive count makes
     * it opaque and lets a tap open the clear confirmation. Enabled state is left unchanged.
     */
    public void updateCount(int count) {
        boolean hasCount = count > 0;
        if (clearIcon != null) {
            clearIcon.setAlpha(hasCount ? 1f : 0.5f);
            clearIcon.setOnClickListener(hasCount ? new ActionClickListener(this, 0) : null);
        }
        if (countView != null) {
            countView.setText(countView.getResources().getString(R.string.clipboard_count, count));
        }
    }

    public void showEnableGuide() {
        // Unlike updateCount, which only sets alpha and the listener, this also disables the icon.
        // ClipboardSwitchListener enables it again when the switch is turned on.
        clearIcon.setEnabled(false);
        clearIcon.setAlpha(0.5f);
        // A ViewStub can be inflated only once and then leaves the hierarchy, so later calls reuse
        // the stored guideView instead of looking up the stub again.
        if (guideView != null) {
            guideView.setVisibility(View.VISIBLE);
            return;
        }
        Context context = AppRuntime.getInstance().getContext();
        ViewStub viewStub = rootView.findViewById(R.id.view_stub_resource_download_size);
        guideView = viewStub.inflate();
        // intercept clicks
        guideView.setOnClickListener(NoOpClickListener.INSTANCE);
        View guideLayout = guideView.findViewById(R.id.cl_clipboard_switch_guide);
        View btnTurnOn = guideView.findViewById(R.id.tv_guide_turn_on);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)guideLayout.getLayoutParams();
        // The guide spans the keyboard minus the suggestion strip. For example, a 900 px keyboard
        // with a 120 px strip gives a guide 780 px tall.
        layoutParams.width = FeatureFlags.getKeyboardWidth();
        layoutParams.height = FeatureFlags.getKeyboardHeight() - context.getResources().getDimensionPixelSize(R.dimen.suggestions_strip_height);
        guideLayout.setLayoutParams(layoutParams);
        btnTurnOn.setOnClickListener(new TurnOnClickListener(this, 2));
    }

    public static void showSwitchTip(ClipboardFloatView self) {
        self.switchTipPending = false;
        Context context = AppRuntime.getInstance().getContext();
        final View contentView = View.inflate(context, R.layout.layout_clipboard_switch_tip, null);
        Objects.requireNonNull(self.bubbleLayout);
        // The bubble attaches inside bubbleLayout, points at the switch checkbox and cannot be
        // cancelled by tapping. Arrow sizes are raw values, while the corner radius and padding
        // are converted from dp.
        final BubbleTip bubbleConfig = new BubbleTip(self.bubbleLayout, contentView);
        bubbleConfig.cancelable = false;
        bubbleConfig.anchorView = self.switchCheckBox;
        bubbleConfig.arrowWidth = 20;
        bubbleConfig.arrowHeight = 12;
        bubbleConfig.cornerRadius = Checks.dpToPx(context, 4);
        bubbleConfig.bubbleColor = ContextCompat.getColor(context, R.color.clipboard_switch_tip_bg);
        int horizontal = Checks.dpToPx(context, 5);
        int vertical = Checks.dpToPx(context, 4);
        bubbleConfig.paddingHorizontal = horizontal;
        bubbleConfig.paddingVertical = vertical;
        bubbleConfig.show();
        // Persisting false keeps later createView calls from posting the tip again.
        PreferenceStore.putBoolean("clipboard_switch_tip", false);
    }
}
