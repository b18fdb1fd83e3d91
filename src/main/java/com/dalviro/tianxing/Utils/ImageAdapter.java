package com.dalviro.tianxing.Utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalviro.tianxing.Constants.Constant;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Screen adaptation: sizes in the layouts are px of the 1440 x 2560 design draft, and
 * scaleViewSize scales a view's width, height and margins by screen width / 1440. Fixed sizes only;
 * MATCH_PARENT and WRAP_CONTENT stay. The view's original sizes are kept, so scaling the same view
 * again (e.g. on every bind of a recycled row) gives the same result.
 */
public class ImageAdapter {
    // View -> {width, height, left, top, right, bottom} as first seen
    private static final Map<View, int[]> ORIGINALS = new WeakHashMap<View, int[]>();

    public static void scaleViewSize(View view, Context context) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
        int[] original = ORIGINALS.get(view);
        if (original == null) {
            original = mlp == null ? new int[]{lp.width, lp.height, 0, 0, 0, 0}
                    : new int[]{lp.width, lp.height, mlp.leftMargin, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin};
            ORIGINALS.put(view, original);
        }
        float scale = context.getResources().getDisplayMetrics().widthPixels / (float) Constant.SCREEN_RESOLUTION_WIDTH;
        if (original[0] > 0) {
            lp.width = Math.round(original[0] * scale);
        }
        if (original[1] > 0) {
            lp.height = Math.round(original[1] * scale);
        }
        if (mlp != null) {
            mlp.setMargins(Math.round(original[2] * scale), Math.round(original[3] * scale),
                    Math.round(original[4] * scale), Math.round(original[5] * scale));
        }
        view.setLayoutParams(lp);
    }
}
