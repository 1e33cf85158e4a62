package ze;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

import runtime.AppRuntime;
import themes.ThemeRepository;

/** A keyboard theme: its name and package, its icon and its drawables by name. */
public class ThemeInfo {
    public String name;
    public String packageName;
    /** A catalog theme's thumbnail, file:///android_asset/...; null for installed apps. */
    public String thumbUrl;

    public ThemeInfo(String name, String packageName, String thumbUrl) {
        this.name = name;
        this.packageName = packageName;
        this.thumbUrl = thumbUrl;
    }

    /** The catalog thumbnail, else the installed app's icon, else null. */
    public Drawable getIcon() {
        Context context = AppRuntime.getInstance().getContext();
        if (thumbUrl != null) {
            try (InputStream in = context.getAssets().open(thumbUrl.replace("file:///android_asset/", ""))) {
                return Drawable.createFromStream(in, thumbUrl);
            } catch (IOException e) {
                return null;
            }
        }
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The drawable resName of the theme's installed package, or null. */
    public Drawable getDrawable(String resName) {
        return ThemeRepository.drawableOf(packageName, resName);
    }
}
