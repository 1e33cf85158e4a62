/*
 * A lazily created singleton registers itself with the system clipboard in start. On each
 * notification it turns only the clip's first item into text through coerceToText. That step and
 * clearAll both then call the one listener, if one is set.
 */
package manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import utils.PreferenceStore;

/**
 * The clipboard history: while enabled ("pref_clip_switch") it keeps what is copied on the device,
 * newest first, and tells its listener of every change.
 */
public final class ClipboardDataManager implements ClipboardManager.OnPrimaryClipChangedListener {
    public static ClipboardDataManager instance;
    public final ArrayList<CharSequence> items = new ArrayList<>();
    public ChangeListener listener;
    public Context context;

    public interface ChangeListener {
        void onChanged();
    }

    /**
     * The method is synchronized so that two threads reaching it first cannot each create an
     * instance.
     */
    public static synchronized ClipboardDataManager getInstance() {
        if (instance == null) {
            instance = new ClipboardDataManager();
        }
        return instance;
    }

    /** Starts following the device clipboard. */
    public void start(Context context) {
        // This must run before any clip change arrives, because onPrimaryClipChanged reads this
        // context.
        this.context = context;
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).addPrimaryClipChangedListener(this);
    }

    public boolean isEnabled() {
        return PreferenceStore.getBoolean("pref_clip_switch", false);
    }

    public List<CharSequence> getItems() {
        return items;
    }

    public void clearAll() {
        items.clear();
        changed();
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // The switch is read on each change, so turning it off stops new entries but keeps old
        // ones; null or empty clips are skipped.
        if (isEnabled() && clip != null && clip.getItemCount() > 0) {
            items.add(0, clip.getItemAt(0).coerceToText(context));
            changed();
        }
    }

    public void changed() {
        if (listener != null) {
            listener.onChanged();
        }
    }
}
