package themes;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.res.ResourcesCompat;

import java.util.Locale;

import runtime.AppRuntime;
import utils.PreferenceStore;

/**
 * The current keyboard theme and its resources. A theme key such as "keyboardBackground" is read by
 * that name, or else as "keyboard_background", from the theme's package.
 */
public final class ThemeRepository {

    public static final class Holder {
        public static final ThemeRepository INSTANCE = new ThemeRepository();
    }

    public final UriStore uriStore = new UriStore();

    public final class UriStore {
        /** A raw resource of the current theme, or null when it has none. */
        public Uri getUri(String key) {
            int id = resourceId(key, "raw");
            return id == 0 ? null : Uri.parse("android.resource://" + getCurrentPackage() + "/" + id);
        }
    }

    /** This app's own theme unless another was applied. */
    public String getCurrentPackage() {
        String pkg = PreferenceStore.getString("current_theme");
        return pkg != null ? pkg : AppRuntime.getInstance().getContext().getPackageName();
    }

    /** The resources of a theme package, or null when it is not installed. */
    public static Resources resourcesOf(String pkg) {
        Context context = AppRuntime.getInstance().getContext();
        if (context.getPackageName().equals(pkg)) {
            return context.getResources();
        }
        try {
            return context.getPackageManager().getResourcesForApplication(pkg);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int resourceId(Resources res, String pkg, String key, String type) {
        if (res == null) {
            return 0;
        }
        int id = res.getIdentifier(key, type, pkg);
        if (id == 0) {
            id = res.getIdentifier(key.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT), type, pkg);
        }
        return id;
    }

    public int resourceId(String key, String type) {
        String pkg = getCurrentPackage();
        return resourceId(resourcesOf(pkg), pkg, key, type);
    }

    /** The current theme's drawable for key, or null. */
    public Drawable getDrawable(String key) {
        int id = resourceId(key, "drawable");
        return id == 0 ? null : ResourcesCompat.getDrawable(resourcesOf(getCurrentPackage()), id, null);
    }

    /** The current theme's colour for key, or def. */
    public int getColor(String key, int def) {
        int id = resourceId(key, "color");
        return id == 0 ? def : ResourcesCompat.getColor(resourcesOf(getCurrentPackage()), id, null);
    }
}
