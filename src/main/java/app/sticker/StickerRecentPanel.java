/*
 * Sticker panel laid out as a vertical grid whose column count depends on device type and
 * resources. createAdapter builds a data source from the current editor's package name and the
 * panel's layout name, and loadStickers runs the loader task on an IO worker and delivers the
 * result to a callback on the UI thread. refresh clears the cache, shows the empty state when the
 * adapter has no items, reloads and makes the panel view visible.
 */
package app.sticker;

import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.InputMethodService;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.neon.heart.love.R;
import com.kika.modulesystem.workman.WorkMan;
import com.kika.modulesystem.workman.WorkMode;

import loader.StickerLoader;
import runtime.AppRuntime;
import settings.KeyboardSettings;

public final class StickerRecentPanel extends StickerPanel {
	public static final int DEFAULT_INDEX = 0;
	public StickerAdapterBase.DataSource dataSource;

	public StickerRecentPanel(Context context) {
		super(context);
	}

	@Override
	public final void onAttach() {
	}

	@Override
	public String getKAELayout() {
		return "kb_sticker_recent";
	}


	@Override
	public final RecyclerView.LayoutManager createLayoutManager() {
		// Column count is read once, when the layout manager is created.
		return new GridLayoutManager(getContext(), getColumnCount(),
				GridLayoutManager.VERTICAL, false);
	}

	public void setOnTrackCallback(TrackCallback trackCallback) {
	}

	@Override
	public StickerAdapter getAdapter() {
		return (StickerAdapter) super.getAdapter();
	}

	@Override
	public final RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter(
			Context context) {
		InputMethodService inputMethodService = LatinIME.instance;
		// A fixed package name is used when no input method instance exists; otherwise the current
		// editor's package goes to the data source.
		String packageName = "com.facebook.orca";
		if (inputMethodService != null) {
			packageName = inputMethodService.getCurrentInputEditorInfo().packageName;
		}
		dataSource = new StickerAdapterBase.DataSource(context, packageName, getKAELayout());
		return new StickerAdapter(color, dataSource);
	}

	@Override
	public final void loadStickers() {
		// The loader's result reaches the panel through StickersLoadedCallback on the UI thread.
		WorkMan.getInstance().obtain(Void.class)
				.next(WorkMode.IO(), StickerLoader.loadTask)
				.submit(WorkMode.UI(), new StickersLoadedCallback(this, 5));
	}

	/**
	 * Tablets get 5 columns; other devices read the resource value, falling back to 4 when the
	 * context or resources are missing.
	 */
	public int getColumnCount() {
		if (KeyboardSettings.isTablet()) {
			return 5;
		} else {
			Context context = AppRuntime.getInstance().getContext();
			if (context == null) {
				return 4;
			}
			Resources resources = context.getResources();
			if (resources == null) {
				return 4;
			}
			return resources.getInteger(R.integer.fun_sticker_column_count);
		}
	}

	public final void refresh() {
		clearCache();
		// Checked after the cache is cleared, so an empty adapter shows the empty state while
		// loading runs.
		if (getAdapter().getItemCount() == 0) {
			showEmptyState();
		}
		loadStickers();
		View panelView = this.panelView;
		if (panelView != null) {
			panelView.setVisibility(View.VISIBLE);
		}
	}

	public static final class StickerAdapter extends StickerAdapterBase {

		/**
		 * Items use the layout without a title, matching showTitle set to false.
		 */
		public StickerAdapter(@ColorInt int color, StickerSource source) {
			super(color, source);
			showTitle = false;
			itemLayout = R.layout.item_view_sticker2_content_no_title;
		}

		@Override
		public final int getItemCount() {
			return super.getItemCount();
		}

	}
}
