package loader;

import com.kika.modulesystem.workman.WorkMan;

import java.util.ArrayList;
import java.util.List;

import utils.PreferenceStore;

/** Reads the recently used stickers, kept as a list of image URI strings under "recent_stickers". */
public final class StickerLoader {
    /** A WorkMan step: the recent stickers, empty when none are kept. */
    public static final WorkMan.Task<Void, List<String>> loadTask = input -> {
        List<String> stickers = PreferenceStore.getList(String.class, "recent_stickers");
        return stickers != null ? stickers : new ArrayList<>();
    };
}
