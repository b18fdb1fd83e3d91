/*
 * Caches the three text views of a free-ride coupon row, so that each bind only sets their text.
 */
package com.dalviro.tianxing.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalviro.tianxing.R;

/**
 * Free-ride coupon row (free_coupon_item).
 */
public class FreeCouponHolder extends RecyclerView.ViewHolder {
    public TextView coupon_end, coupon_explain, coupon_start;

    public FreeCouponHolder(View itemView) {
        super(itemView);
        coupon_end = itemView.findViewById(R.id.coupon_end);
        coupon_explain = itemView.findViewById(R.id.coupon_explain);
        coupon_start = itemView.findViewById(R.id.coupon_start);
    }
}
