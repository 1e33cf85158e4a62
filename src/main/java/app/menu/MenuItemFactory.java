/*
 * Builds the entries of the keyboard's settings menu and reports clicks on them as analytics
 * events. buildMenuItems creates each entry with its title, icon, badge and red-dot state,
 * collects them in a map by key, and returns them in the order of MENU_KEYS, skipping keys it did
 * not build. Click and toggle listeners capture the given context and the container, so the
 * clipboard, selector and layout helpers open and close panels inside that container, and the
 * switches write their preferences. The three helpers are fields, so their showing state is shared
 * by every list one factory builds.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.neon.heart.love.R;
import com.bralerix.event.app.EventReporter;
import com.bralerix.modularization.ZalleRio;
import com.bralerix.ui.entry.EntryActivity;

import app.zallerio.ZalleRioManager;

import analytics.EventTracker;

import menuitem.ActionEntry;
import menuitem.MenuEntry;
import menuitem.SoundEntry;
import menuitem.SwitchEntry;
import menuitem.ToggleEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import menutools.ClipboardHelper;
import menutools.LayoutHelper;
import menutools.SelectorHelper;

import resize.SizeDialog;
import resize.SizeDialogs;
import reddot.ReadState;
import source.UiSource;
import runtime.AppRuntime;
import settings.KeyboardSettings;
import service.ServiceKeys;
import service.ServiceManager;
import keyboard.FeatureFlags;
import utils.PreferenceStore;

public final class MenuItemFactory {

	/**
	 * Parent view in which the clipboard, selector and layout panels are shown and hidden.
	 */
	public ViewGroup container;

	public ClipboardHelper clipboardHelper = new ClipboardHelper();

	public SelectorHelper selectorHelper = new SelectorHelper();

	public LayoutHelper layoutHelper = new LayoutHelper();


	/**
	 * Display order of the menu; force_update, language and location have no built entry and are
	 * skipped, and cool_font appears only when its condition holds, giving theme, cool_font,
	 * sound_store, vibrate, preference, clipboard, selector, size, layout, auto_correct.
	 */
	public static final String[] MENU_KEYS = {"force_update", "theme", "cool_font", "sound_store", "vibrate",
			"language", "preference", "clipboard", "selector", "location", "size", "layout", "auto_correct"};

	public MenuItemFactory(ViewGroup container) {
		this.container = container;
	}

	/**
	 * Reads the threshold level through KeyboardSettings.getStringPref, passing the modest index
	 * string, and reports on for any level other than the off index string.
	 */
	public static final class AutoCorrectState implements SwitchEntry.StateProvider {
		@Override
		public final boolean isEnabled() {
			Context context = AppRuntime.getInstance().getContext();
			String off = context.getResources().getString(R.string.auto_correction_threshold_mode_index_off);
			String level = KeyboardSettings.getStringPref(
					PreferenceManager.getDefaultSharedPreferences(context),
					AppRuntime.getInstance().getContext().getString(R.string.auto_correction_threshold_mode_index_modest));
			return !level.equals(off);
		}
	}

	public static final class SoundStoreListener implements SoundEntry.Callback {
	}

	/**
	 * Reads the vibration state from the settings service each time it is asked.
	 */
	public static final class VibrateToggleState implements SwitchEntry.StateProvider {
		@Override
		public final boolean isEnabled() {
			KeyboardSettings settings = (KeyboardSettings) ServiceManager.get(ServiceKeys.SERVICE_SETTING);
			return settings.isVibrateEnabled();
		}
	}


	/**
	 * Builds fresh entries on each call; pub_id is read once here and captured by the cool-font
	 * click handler.
	 */
	public final ArrayList<MenuEntry> buildMenuItems(Context context) {
		Map<String, MenuEntry> itemMap = new HashMap<>();

		// -1 when no pub_id is stored, which logMenuClick treats as having no push source.
		int pubId = PreferenceStore.getInt("pub_id", -1);

		//theme
		String title = context.getResources().getString(R.string.edit_tool_bar_theme);
		ReadState.Key key = ReadState.Key.RD_KB_THEME;
		ToggleEntry.Listener listener = new ToggleEntry.Listener() {
		};
		ToggleEntry theme = new ToggleEntry();
		theme.setTitle(title);
		theme.setIcon(R.drawable.menu_icon_theme);
		theme.listener = listener;
		theme.secondaryListener = null;
		theme.viewType = 2;
		// The red dot shows while the stored read state for this key equals 1.
		theme.redDot = ReadState.get(key) == 1;
		itemMap.put("theme", theme);

		//cool font
		if (ZalleRio.isSupport() && !ZalleRioManager.getInstance().isEditorSupported()) {
			// Reached only when ZalleRio.isSupport() is true and the manager's isEditorSupported()
			// is false; otherwise no cool_font entry exists.
			title = context.getResources().getString(R.string.cool_font_entry);
			key = ReadState.Key.RD_MENU_ZALLERIO;
			ActionEntry.Listener click = new ActionEntry.Listener() {
				@Override
				public void onClick(ActionEntry menuEntry) {
					Context ctx = AppRuntime.getInstance().getContext();
					Intent mainIntent = new Intent(ctx, EntryActivity.class);
					mainIntent.putExtra("COOLFONTS", true);
					mainIntent.putExtra("key_source", "kb_cool_font_recom");
					mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// NEW_TASK is required because the activity is started from an application
					// context rather than an activity.
					mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mainIntent.putExtra("from_zallerio", true);
					AppRuntime.getInstance().getContext().startActivity(mainIntent);
					ReadState.Key zalleRioKey = ReadState.Key.RD_MENU_ZALLERIO;
					// Example: with pub_id 7, the first click while the dot shows reports push=1
					// and clears the dot; any later click sends -1, so no push pair is reported.
					int source = pubId;
					// the push source is only reported while the red dot is still shown
					if (ReadState.get(zalleRioKey) == 1) {
						// Clears the dot both in storage and on the visible badge, so the next
						// build also starts without it.
						ReadState.markRead(zalleRioKey);
						menuEntry.redDot = false;
						menuEntry.badgeView.setVisibility(View.GONE);
					} else {
						source = -1;
					}
					logMenuClick(context, "cool_font", source);
				}
			};
			ActionEntry zalleRio = new ActionEntry();
			zalleRio.setTitle(title);
			zalleRio.setIcon(R.drawable.menu_icon_cool_font);
			zalleRio.badgeRes = -1;
			// The badge view is touched only once the item view exists; the field alone is set
			// otherwise.
			if (zalleRio.itemView != null) {
				zalleRio.badgeView.setImageResource(-1);
			}
			zalleRio.clickListener = click;
			zalleRio.secondaryListener = null;
			zalleRio.redDot = ReadState.get(key) == 1;
			itemMap.put("cool_font", zalleRio);
		}

		//sound
		title = context.getResources().getString(R.string.menu_sound);
		SoundEntry.Callback soundCallback = new SoundStoreListener();
		SoundEntry.Listener toggleListener = new SoundEntry.Listener() {
		};
		SoundEntry sound = new SoundEntry();
		sound.setTitle(title);
		sound.setIcon(R.drawable.menu_icon_sound_off);
		sound.badgeRes = 0;
		if (sound.itemView != null) {
			sound.badgeView.setImageResource(0);
			sound.badgeView.setVisibility(View.VISIBLE);
		}
		sound.listener = toggleListener;
		sound.callback = soundCallback;
		itemMap.put("sound_store", sound);

		//clipboard
		title = context.getResources().getString(R.string.clip_board);
		ActionEntry.Listener click = new ActionEntry.Listener() {
			@Override
			public void onClick(ActionEntry menuEntry) {
				// Each press toggles the clipboard panel, showing it anchored to the entry's view.
				if(clipboardHelper.isShowing()){
					clipboardHelper.hide(container);
				}else{
					clipboardHelper.show(context,container,menuEntry.anchorView);
				}
				// Logged with -1, so the event carries no push pair.
				logMenuClick(context, "clip_board", -1);
			}
		};
		ActionEntry cbEntry = new ActionEntry();
		cbEntry.setTitle(title);
		cbEntry.setIcon(R.drawable.menu_icon_clipboard);
		cbEntry.badgeRes = -1;
		if (cbEntry.itemView != null) {
			cbEntry.badgeView.setImageResource(-1);
		}
		cbEntry.clickListener = click;
		cbEntry.secondaryListener = null;
		itemMap.put("clipboard", cbEntry);

		//selector
		title = context.getResources().getString(R.string.edit_tool_bar_selector);
		// The click and cbEntry variables are reused for the selector; the clipboard entry already
		// in the map is unaffected.
		click = new ActionEntry.Listener() {
			@Override
			public void onClick(ActionEntry menuEntry) {
				if(selectorHelper.isShowing()){
					selectorHelper.hide(container);
				}else{
					selectorHelper.show(context,container,menuEntry.anchorView);
				}
				logMenuClick(context, "selector", -1);
			}
		};
		cbEntry = new ActionEntry();
		cbEntry.setTitle(title);
		cbEntry.setIcon(R.drawable.menu_icon_selector);
		cbEntry.badgeRes = -1;
		if (cbEntry.itemView != null) {
			cbEntry.badgeView.setImageResource(-1);
		}
		cbEntry.clickListener = click;
		cbEntry.secondaryListener = null;
		itemMap.put("selector", cbEntry);

		//preference
		title = context.getResources().getString(R.string.title_preferences);
		ActionEntry.Listener listener1 = new ActionEntry.Listener() {
			@Override
			public void onClick(ActionEntry menuEntry) {
				Context ctx = AppRuntime.getInstance().getContext();
				Intent mainIntent = new Intent(ctx, EntryActivity.class);
				mainIntent.putExtra("SETTINGS", true);
				mainIntent.putExtra("key_source", "keyboard_sound");
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				LatinIME ime = LatinIME.instance;
				if (ime != null
						&& ime.inputMethod != null) {
					// On API 29 and lower the soft input is hidden before the settings activity
					// starts; on newer versions it is left as it is.
					if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
						LatinIME.instance.inputMethod.hideSoftInput(0, null);
					}
				}
				AppRuntime.getInstance().getContext().startActivity(mainIntent);
				logMenuClick(ctx, "preference", -1);
				FeatureFlags.logSource(UiSource.BOARD_MENU);
			}
		};
		ActionEntry pref = new ActionEntry();
		pref.setTitle(title);
		pref.setIcon(R.drawable.menu_icon_preference);
		pref.badgeRes = -1;
		if (pref.itemView != null) {
			pref.badgeView.setImageResource(-1);
		}
		pref.clickListener = listener1;
		pref.secondaryListener = null;
		itemMap.put("preference", pref);

		//autocorrection
		SwitchEntry autoCorrect = new SwitchEntry(context);
		// Same icon for both states; the shown state comes from AutoCorrectState.
		autoCorrect.setTitle(context.getResources().getString(R.string.auto_correction));
		autoCorrect.onIconRes = R.drawable.menu_icon_autocorrection;
		autoCorrect.offIconRes = R.drawable.menu_icon_autocorrection;
		autoCorrect.stateProvider = new AutoCorrectState();
		autoCorrect.listener = new SwitchEntry.Listener() {
			// entry.checked holds the new state. Turning on restores the level saved at the last
			// turn-off, or the modest index if none was saved; turning off first saves the current
			// level, then writes the off index.
			@Override
			public void onToggle(SwitchEntry entry) {
				String off = AppRuntime.getInstance().getContext().getResources().getString(
						R.string.auto_correction_threshold_mode_index_off);
				String level = off;
				if (entry.checked) {
					level = AppRuntime.getInstance().getContext().getResources().getString(
							R.string.auto_correction_threshold_mode_index_modest);
					level = PreferenceManager.getDefaultSharedPreferences(AppRuntime
							.getInstance().getContext()).getString("previous_auto_correct_status", level);
				} else {
					// The level in use is kept for when it is turned on again.
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppRuntime.getInstance().getContext());
					prefs.edit().putString("previous_auto_correct_status", KeyboardSettings.getStringPref(prefs,
							AppRuntime.getInstance().getContext().getString(R.string.auto_correction_threshold_mode_index_modest))).apply();
				}
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(
						AppRuntime.getInstance().getContext());
				sp.edit().putString("auto_correction_threshold", level).apply();

				KeyboardSettings settings = (KeyboardSettings) ServiceManager.get(ServiceKeys.SERVICE_SETTING);
				settings.suggestionLevel = -1;
				settings.correctionThreshold = -1.0F;
				EventTracker.EventParams params = new EventTracker.EventParams();
				// Status 1 means on and 0 means off.
				params.put("status", entry.checked ? "1" : "0");
				logSettingEvent(MenuItemFactory.this, context, "auto_correct_keyboard", params);
			}
		};
		itemMap.put("auto_correct", autoCorrect);

		//layout
		title = context.getResources().getString(R.string.layout);
		// No click is logged for layout, unlike the clipboard and selector entries.
		click = new ActionEntry.Listener() {
			@Override
			public void onClick(ActionEntry menuEntry) {
				if(layoutHelper.isShowing()){
					layoutHelper.hide(container);
				}else{
					layoutHelper.show(context,container,menuEntry.anchorView);
				}
			}
		};
		ActionEntry layout = new ActionEntry();
		layout.setTitle(title);
		layout.setIcon(R.drawable.menu_icon_layout);
		layout.badgeRes = -1;
		if (layout.itemView != null) {
			layout.badgeView.setImageResource(-1);
		}
		layout.clickListener = click;
		layout.secondaryListener = null;
		itemMap.put("layout", layout);

		//size
		title = context.getResources().getString(R.string.edit_tool_bar_size);
		click = new ActionEntry.Listener() {
			@Override
			public void onClick(ActionEntry menuEntry) {
				// The size dialog needs an attached keyboard view; without a window token the
				// click does nothing and nothing is logged.
				View view = FeatureFlags.getKeyboardView();
				if (view == null || view.getWindowToken() == null) {
					return;
				}
				SizeDialog dialog = new SizeDialog(LatinIME.instance, view);
				SizeDialogs.Shower.show(view, dialog);
				logMenuClick(AppRuntime.getInstance().getContext(), "size", -1);
				FeatureFlags.logSource(UiSource.BOARD_MENU);
			}
		};
		ActionEntry size = new ActionEntry();
		size.setTitle(title);
		size.setIcon(R.drawable.menu_icon_size);
		size.badgeRes = -1;
		if (size.itemView != null) {
			size.badgeView.setImageResource(-1);
		}
		size.clickListener = click;
		size.secondaryListener = null;
		itemMap.put("size", size);

		//vibrate
		SwitchEntry vibrate = new SwitchEntry(context);
		vibrate.setTitle(context.getResources().getString(R.string.vibrate));
		vibrate.onIconRes = R.drawable.menu_icon_vibrate_on;
		vibrate.offIconRes = R.drawable.menu_icon_vibrate_off;
		// Names the same vibrate_on preference that the listener writes.
		vibrate.prefKey = "vibrate_on";
		vibrate.stateProvider = new VibrateToggleState();
		vibrate.listener = new SwitchEntry.Listener() {
			@Override
			public void onToggle(SwitchEntry entry) {
				EventTracker.EventParams params = new EventTracker.EventParams();
				params.put("n", entry.checked ? "on" : "off");
				logSettingEvent(MenuItemFactory.this, context, "vibrate", params);
				KeyboardSettings settings = (KeyboardSettings) ServiceManager.get(ServiceKeys.SERVICE_SETTING);
				// Mode 1 is on and 0 is off; the boolean preference is derived from the mode so
				// both agree.
				settings.vibrateMode = entry.checked ? 1 : 0;
				settings.prefs.edit().putBoolean("vibrate_on",
						settings.vibrateMode != 0).apply();
			}
		};
		itemMap.put("vibrate", vibrate);

		// Walking MENU_KEYS rather than the map fixes the order, since HashMap iteration order is
		// unspecified.
		ArrayList<MenuEntry> items = new ArrayList<>();
		for (String entry : MENU_KEYS) {
			if (itemMap.containsKey(entry)) {
				items.add(itemMap.get(entry));
			}
		}

		return items;
	}

	/**
	 * Reports a setting change under keyboard_menu_setting with the key as the item and the given
	 * params.
	 */
	public static void logSettingEvent(MenuItemFactory menuItemFactory, Context context, String key, EventTracker.EventParams params) {
		EventReporter.reportEvent("keyboard_menu_setting", key, "item", params);
	}

	public final void logMenuClick(Context context, String name, int pubId) {
		String action = "keyboard_menu_setting";
		// -1 reports the click with no extra pair; any other value adds push=1, and the id itself
		// is not sent.
		if (pubId == -1) {
			EventReporter.reportEvent(action, name, "item", null, null);
		} else {
			EventReporter.reportEvent(action, name, "item", "push", "1");
		}
	}
}
