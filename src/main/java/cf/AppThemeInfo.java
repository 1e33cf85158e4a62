package cf;

import ze.ThemeInfo;

/** A theme shipped as an installed app, this one included. */
public final class AppThemeInfo extends ThemeInfo {
    public AppThemeInfo(String name, String packageName) {
        super(name, packageName, null);
    }
}
