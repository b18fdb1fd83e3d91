package com.dalviro.tianxing.MyView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView whose text size is a fraction of its own height, e.g. 0.56f of a tag's row height.
 */
public class PercentTextView extends TextView {
    private float textSizePercent;

    public PercentTextView(Context context) {
        super(context);
    }

    public PercentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextSizePercent(float percent) {
        textSizePercent = percent;
        applyTextSize(getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyTextSize(h);
    }

    private void applyTextSize(final int height) {
        if (textSizePercent > 0 && height > 0 && getTextSize() != height * textSizePercent) {
            // The new size changes the width, so it is applied after the current layout pass.
            post(new Runnable() {
                @Override
                public void run() {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, height * textSizePercent);
                }
            });
        }
    }
}
