/*
 * A horizontal toolbar view that inflates its own back button, theme logo and title, then fills
 * the title and logo from a theme resolved by package name. applyThemePackage looks the name up in
 * the shared ThemeRepository singleton in a fixed order, and an empty name defers to
 * applyCurrentTheme. The back button's click listener is attached once, in the constructor.
 * Callers can store and read a navigation callback through the setter and getter.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.neon.heart.love.R;

import j2.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import cf.AppThemeInfo;
import df.ThemePackInfo;
import ze.ThemeInfo;
import themes.ThemeRepository;

public final class TryToolBarLayout extends LinearLayout {

    private static final int TOOLBAR_ORIENTATION = LinearLayout.HORIZONTAL;

    public AppCompatImageView backButton;
    public AppCompatImageView themeLogo;
    public AppCompatTextView titleView;

    /**
     * Starts as null and is only stored and returned here, until setNavigationListener supplies a
     * value.
     */
    public Function0<Unit> navigationListener;

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this
     * LinearLayout; the three lookups only work after that. A missing id fails the not-null check,
     * and a view of another type fails the cast.
     */
    public TryToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(TOOLBAR_ORIENTATION);
        LayoutInflater.from(context)
                .inflate(com.ikeyboard.theme.neon.heart.love.R.layout.tryout_toolbar_layout, this, true);
        View back = findViewById(com.ikeyboard.theme.neon.heart.love.R.id.ivBack);
        Intrinsics.checkNotNullExpressionValue(back, "findViewById(R.id.ivBack)");
        backButton = (AppCompatImageView) back;

        View logo = findViewById(com.ikeyboard.theme.neon.heart.love.R.id.ivThemeLogo);
        Intrinsics.checkNotNullExpressionValue(logo, "findViewById(R.id.ivThemeLogo)");
        themeLogo = (AppCompatImageView) logo;

        View title = findViewById(com.ikeyboard.theme.neon.heart.love.R.id.tvTitle);
        Intrinsics.checkNotNullExpressionValue(title, "findViewById(R.id.tvTitle)");
        titleView = (AppCompatTextView) title;

        backButton.setOnClickListener(new BackClickListener(this, 8));

        // result is not used
        getResources().getDimensionPixelSize(com.ikeyboard.theme.neon.heart.love.R.dimen.tryout_toolbar_logo_size);
    }

    public final void setNavigationListener(Function0<Unit> listener) {
        this.navigationListener = listener;
    }

    public final Function0<Unit> getNavigationListener() {
        return navigationListener;
    }

    /**
     * Returns whatever the title currently shows. That may be the app name rather than a theme
     * name, or an empty string if setTitle was given null.
     */
    public final String getThemeName() {
        return titleView.getText().toString();
    }

    // set title
    private final void setTitle(CharSequence title) {
        // Null becomes an empty string, so getThemeName never sees a null text.
        titleView.setText(title == null ? "" : title);
    }

    /**
     * A null drawable hides the logo and leaves the previous image in place; a drawable shows it again.
     */
    private final void setIconDrawable(Drawable drawable) {
        if (drawable != null) {
            themeLogo.setImageDrawable(drawable);
            themeLogo.setVisibility(View.VISIBLE);
        } else {
            ViewUtils.hide(themeLogo);
        }
    }

    /**
     * The first source that matches wins: this app's own package, then app theme, theme pack,
     * plain theme and the fallback lookup. If nothing matches, the title and logo keep their
     * previous values. For example, passing this app's package name shows the app name and ic_icon
     * without querying the repository.
     */
    public final void applyThemePackage(String themePackageName) {
        Intrinsics.checkNotNullParameter(themePackageName, "themePackageName");
        // An empty name means no target was given, so the current theme is shown instead.
        if (themePackageName.isEmpty()) {
            applyCurrentTheme();
            return;
        }

        // 如果目标是本应用自身包名，显示应用名和图标
        if (getContext().getPackageName().equals(themePackageName)) {
            setTitle(getContext().getString(R.string.app_name));
            themeLogo.setImageResource(com.ikeyboard.theme.neon.heart.love.R.drawable.ic_icon);
            themeLogo.setVisibility(View.VISIBLE);
            return;
        }

        ThemeRepository themes = ThemeRepository.Holder.INSTANCE;
        
        // 1. 尝试作为 AppTheme 解析和设置
        AppThemeInfo appTheme = themes.findAppTheme(themePackageName);
        if (appTheme != null) {
            setTitle(appTheme.name);
            setIconDrawable(appTheme.getDrawable("keyboard_preview"));
            return;
        }
        
        // 2. 尝试作为 ThemePack 解析和设置
        ThemePackInfo themePack = themes.findThemePack(themePackageName);
        if (themePack != null) {
            setTitle(themePack.name);
            setIconDrawable(themePack.getThemePackDrawable("keyboard_preview"));
            return;
        }
        
        // 3. 尝试作为普通 Theme 解析和设置
        ThemeInfo theme = themes.findTheme(themePackageName);
        if (theme != null) {
            setTitle(theme.name);
            setIconDrawable(theme.getIcon());
            return;
        }
        
        // 4. 最后尝试另一种查找方式，找不到时不改变显示
        ThemeInfo fallback = themes.findFallbackTheme(themePackageName);
        if (fallback != null) {
            setTitle(fallback.name);
            setIconDrawable(fallback.getIcon());
        }
    }

    /**
     * Does nothing if there is no current theme. The logo source is chosen in order: ic_icon only
     * for an AppThemeInfo whose package is this app, then the keyboard_preview drawable, then
     * getIcon. If all three are null, the logo is hidden.
     */
    public final void applyCurrentTheme() {
        ThemeInfo currentTheme = ThemeRepository.Holder.INSTANCE.getCurrentTheme(getContext());
        if (currentTheme == null) return;

        String packageName = currentTheme.packageName;
        String themeName = currentTheme.name;
        Drawable drawable = null;

        // Both conditions are needed: a plain ThemeInfo with this app's package still uses its own
        // name and images.
        if (currentTheme instanceof AppThemeInfo
                && getContext().getPackageName().equals(packageName)) {
            themeName = getContext().getString(R.string.app_name);
            drawable = ContextCompat.getDrawable(getContext(), com.ikeyboard.theme.neon.heart.love.R.drawable.ic_icon);
        }

        setTitle(themeName);
        if (drawable == null) {
            drawable = currentTheme.getDrawable("keyboard_preview");
        }

        if (drawable == null) {
            drawable = currentTheme.getIcon();
        }

        // This mirrors setIconDrawable, so a null result hides the logo while keeping the last
        // image set on it.
        if (drawable != null) {
            themeLogo.setImageDrawable(drawable);
            themeLogo.setVisibility(View.VISIBLE);
        } else {
            ViewUtils.hide(themeLogo);
        }
    }
}
