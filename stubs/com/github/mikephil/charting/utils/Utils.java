// Stand-in for MPAndroidChart's Utils (com.github.mikephil.charting), which no registry here serves:
// the dp conversion the stand-in chart draws with and the nextUp that the app's axis renderer calls.
package com.github.mikephil.charting.utils;

import android.content.Context;

public final class Utils {

    private static float density = 1f;

    private Utils() {
    }

    /** Takes the screen density from the chart's context; called by each chart. */
    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static float convertDpToPixel(float dp) {
        return dp * density;
    }

    /** The next double above d (d itself for positive infinity). */
    public static double nextUp(double d) {
        return Math.nextUp(d);
    }
}
