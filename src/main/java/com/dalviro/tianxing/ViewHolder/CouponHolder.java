/*
 * Looks up the views of one coupon row once, so that an adapter can refill the same holder as
 * RecyclerView recycles it across coupons.
 */
package com.dalviro.tianxing.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * Coupon row; binds coupon_item and getcou_item (the latter has no coupon_more or coupon_prl).
 */
public class CouponHolder extends RecyclerView.ViewHolder {
    public TextView coupon_end, coupon_explain, coupon_price, coupon_start, type_name, coupon_more, date_off;
    public PercentRelativeLayout coupon_prl;

    public CouponHolder(View itemView) {
        super(itemView);
        coupon_end = itemView.findViewById(R.id.coupon_end);
        coupon_explain = itemView.findViewById(R.id.coupon_explain);
        coupon_price = itemView.findViewById(R.id.coupon_price);
        coupon_start = itemView.findViewById(R.id.coupon_start);
        type_name = itemView.findViewById(R.id.type_name);
        // findViewById gives null for an id that is absent from the inflated tree. With
        // getcou_item, binding code has to check coupon_more and coupon_prl before using them.
        coupon_more = itemView.findViewById(R.id.coupon_more);
        date_off = itemView.findViewById(R.id.date_off);
        coupon_prl = itemView.findViewById(R.id.coupon_prl);
    }
}
