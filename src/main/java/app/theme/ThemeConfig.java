/*
 * Reads theme attributes and the display density from a Context once, at construction, into final
 * fields.
 */
package app.theme;

import android.content.Context;

import app.ui.helpers.AppUiHelpers;

/**
 * Holds the theme configuration values read from resources.
 */
public final class ThemeConfig {
    /**
     * Math.round gives 5 here.
     */
    public static final int SCALE = (int) Math.round(5.1000000000000005);

    public final boolean isDark;
    public final int primaryColor;
    public final int accentColor;
    public final int cornerRadius;
    public final float density;

    public ThemeConfig(Context context) {
        // The third argument is the fallback handed to the helper: false for the boolean value and
        // 0 for the int values.
        this.isDark = AppUiHelpers.getThemeBoolean(context, 2130969057, false);
        this.primaryColor = AppUiHelpers.getThemeColor(context, 2130969056, 0);
        this.accentColor = AppUiHelpers.getThemeColor(context, 2130969055, 0);
        this.cornerRadius = AppUiHelpers.getThemeColor(context, 2130968884, 0);
        // Display density scale factor, e.g. 2.0 on a 2x screen.
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
