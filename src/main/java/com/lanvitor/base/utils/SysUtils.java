package com.lanvitor.base.utils;

import android.content.res.Resources;

/**
 * Screen measures from the system display metrics, for code without a Context.
 */
public class SysUtils {

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int displayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
