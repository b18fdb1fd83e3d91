/*
 * Caches the only TextView of a one-line calendar cell, which is set again on each bind.
 */
package com.dalviro.tianxing.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalviro.tianxing.R;

/**
 * One-line calendar cell (time_line1_item).
 */
public class TimeHolder1 extends RecyclerView.ViewHolder {
    public TextView textView;

    public TimeHolder1(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.textView);
    }
}
