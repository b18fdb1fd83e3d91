/*
 * Looks up the day and price texts of a two-line calendar cell, and also its background layout,
 * which binding code can restyle to mark a cell.
 */
package com.dalviro.tianxing.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalviro.tianxing.R;

/**
 * Two-line calendar cell (time_line2_item): day and price.
 */
public class TimeHolder2 extends RecyclerView.ViewHolder {
    public TextView text1, text2;
    public LinearLayout ll_bg;

    public TimeHolder2(View itemView) {
        super(itemView);
        text1 = itemView.findViewById(R.id.text1);
        text2 = itemView.findViewById(R.id.text2);
        ll_bg = itemView.findViewById(R.id.ll_bg);
    }
}
