package themes;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.res.ResourcesCompat;

import com.bralerix.data.model.Theme;
import com.ikeyboard.theme.neon.heart.love.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cf.AppThemeInfo;
import df.ThemePackInfo;
import runtime.AppRuntime;
import utils.PreferenceStore;
import ze.ThemeInfo;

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

    /** Makes the theme in pkg the keyboard's. */
    public void applyTheme(String pkg) {
        PreferenceStore.putString("current_theme", pkg);
    }

    /** The keyboard's theme, or null when its package is neither installed nor in the catalog. */
    public ThemeInfo getCurrentTheme(Context context) {
        String pkg = getCurrentPackage();
        ThemeInfo theme = findAppTheme(pkg);
        return theme != null ? theme : findTheme(pkg);
    }

    /** An installed app carrying a keyboard theme (a "keyboard_preview" drawable). */
    public AppThemeInfo findAppTheme(String pkg) {
        if (resourceId(resourcesOf(pkg), pkg, "keyboard_preview", "drawable") == 0) {
            return null;
        }
        Context context = AppRuntime.getInstance().getContext();
        String name = context.getPackageName().equals(pkg) ? context.getString(R.string.app_name)
                : String.valueOf(installedLabel(pkg));
        return new AppThemeInfo(name, pkg);
    }

    /** A theme pack stored in files/theme_packs/pkg. */
    public ThemePackInfo findThemePack(String pkg) {
        File dir = new File(AppRuntime.getInstance().getContext().getFilesDir(), "theme_packs/" + pkg);
        return dir.isDirectory() ? new ThemePackInfo(pkg, dir) : null;
    }

    /** A theme of the catalog. */
    public ThemeInfo findTheme(String pkg) {
        for (Theme theme : getCatalog()) {
            if (pkg.equals(theme.packageName)) {
                return new ThemeInfo(theme.name, theme.packageName, theme.thumbUrl);
            }
        }
        return null;
    }

    /** Any installed app of that package, shown by its label and icon. */
    public ThemeInfo findFallbackTheme(String pkg) {
        CharSequence label = installedLabel(pkg);
        return label == null ? null : new ThemeInfo(String.valueOf(label), pkg, null);
    }

    public static CharSequence installedLabel(String pkg) {
        PackageManager pm = AppRuntime.getInstance().getContext().getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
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

    /** The current theme's drawable for key, or null; "keyboardBackground" is first the image saved for it. */
    public Drawable getDrawable(String key) {
        String path = "keyboardBackground".equals(key) ? PreferenceStore.getString("custom_background:" + getCurrentPackage()) : null;
        return path != null ? Drawable.createFromPath(path) : drawableOf(getCurrentPackage(), key);
    }

    /** Makes the image file at path the current theme's keyboard background. */
    public void setCustomBackground(String path) {
        PreferenceStore.putString("custom_background:" + getCurrentPackage(), path);
    }

    /** The drawable for key of the theme in pkg, or null. */
    public static Drawable drawableOf(String pkg, String key) {
        Resources res = resourcesOf(pkg);
        int id = resourceId(res, pkg, key, "drawable");
        return id == 0 ? null : ResourcesCompat.getDrawable(res, id, null);
    }

    /** The current theme's colour for key, or def. */
    public int getColor(String key, int def) {
        int id = resourceId(key, "color");
        return id == 0 ? def : ResourcesCompat.getColor(resourcesOf(getCurrentPackage()), id, null);
    }

    /** The catalog of themes in assets/themes.json. */
    public List<Theme> getCatalog() {
        Context context = AppRuntime.getInstance().getContext();
        try (Reader reader = new InputStreamReader(context.getAssets().open("themes.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<Theme>>() { }.getType());
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
