package df;

import android.graphics.drawable.Drawable;

import java.io.File;

/** A theme pack kept as image files in a folder of the app's own. */
public final class ThemePackInfo {
    public final String name;
    public final File dir;

    public ThemePackInfo(String name, File dir) {
        this.name = name;
        this.dir = dir;
    }

    /** The pack's resName.png, or null when the pack has none. */
    public Drawable getThemePackDrawable(String resName) {
        File file = new File(dir, resName + ".png");
        return file.exists() ? Drawable.createFromPath(file.getPath()) : null;
    }
}
