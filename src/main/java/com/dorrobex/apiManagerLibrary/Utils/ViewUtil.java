/*
 * Reads the status and navigation bar heights from the platform's named dimens, and the screen
 * size from the display's real metrics. Every result is in pixels for the density of the context
 * or activity passed in.
 */
package com.dorrobex.apiManagerLibrary.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen and system bar sizes, all in pixels.
 */
public class ViewUtil {

    public static int getStatusBarHeight(Activity activity) {
        return getSystemDimen(activity, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    public static int getScreenWidthPX(Activity activity) {
        return getRealMetrics(activity).widthPixels;
    }

    public static int getScreenHeightPX(Activity activity) {
        return getRealMetrics(activity).heightPixels;
    }

    /**
     * A system dimen in px, or 0 where the system has none of that name.
     */
    private static int getSystemDimen(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for a name the system lacks, so 0 is the answer then. On an
        // xxhdpi screen a 24dp status bar reads as 72.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics getRealMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics counts the whole display including the bars: 1080 by 1920 on a 360 by
        // 640dp xxhdpi screen, not the area left after them.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
