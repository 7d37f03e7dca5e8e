package com.syvitia.android.util;

import android.content.res.Resources;

public class DisplayUtil {
    /**
     * Converts dp to pixels with the system display density.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
