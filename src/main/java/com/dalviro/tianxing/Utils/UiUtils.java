/*
 * Reads the platform's status_bar_height dimension from system resources, giving 0 when the
 * identifier is not found.
 */
package com.dalviro.tianxing.Utils;

import android.content.res.Resources;

public class UiUtils {

    /**
     * 状态栏高度 px
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
