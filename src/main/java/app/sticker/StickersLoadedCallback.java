package app.sticker;

import com.kika.modulesystem.workman.WorkMan;

import java.util.List;

/**
 * A callback that carries a single [target] object as context.
 */
public final class StickersLoadedCallback implements WorkMan.Callback<Object> {
    public final int kind;
    public final Object target;

    public StickersLoadedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void done(Object result) {
        switch (kind) {
            case 5: { // StickerRecentPanel, with the recent stickers loaded, on the UI thread
                StickerRecentPanel self = (StickerRecentPanel) target;
                List<String> stickers = (List<String>) result;
                self.dataSource.stickers = stickers;
                self.getAdapter().notifyDataSetChanged();
                if (stickers.isEmpty()) {
                    self.showEmptyState();
                } else {
                    self.hideEmptyState();
                }
                return;
            }
        }
    }
}
