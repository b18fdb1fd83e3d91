// Stand-in for the tab layout library's SegmentTabLayout: a row of text tabs, the selected one filled, reporting taps to its listener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SegmentTabLayout extends FrameLayout {

    /**
     * Colours are fixed here; the library reads them from the view's tl_ XML attributes.
     */
    private static final int ACCENT = 0xFF1E88E5;

    private final LinearLayout row;
    private OnTabSelectListener listener;
    private int current;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** One tab per title; the first is selected. */
    public void setTabData(String[] titles) {
        // An empty array just leaves no tabs, whereas the library throws IllegalStateException for
        // null or empty titles.
        row.removeAllViews();
        current = 0;
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            row.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        paint();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        if (position == current) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        current = position;
        paint();
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void paint() {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView tab = (TextView) row.getChildAt(i);
            tab.setBackgroundColor(i == current ? ACCENT : Color.WHITE);
            tab.setTextColor(i == current ? Color.WHITE : ACCENT);
        }
    }
}
