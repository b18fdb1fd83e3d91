/*
 * Holds the views of one refunded car-order row so that a RecyclerView adapter can fill them on
 * every bind without searching the view tree again. The holder only looks the views up. Text,
 * visibility and clicks are left to the adapter.
 */
package com.dalviro.tianxing.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * Row of a refunded car order (car_order_paying_item).
 */
public class CarPayingHolder extends RecyclerView.ViewHolder {
    /**
     * Each of these fields is null when the inflated row lacks its id, because findViewById
     * returns null instead of throwing.
     */
    public TextView order_id, order_price, start, end, start_time, createtime, flag, tuiprice;
    public PercentLinearLayout mine_pll;

    public CarPayingHolder(View itemView) {
        super(itemView);
        order_id = itemView.findViewById(R.id.order_id);
        order_price = itemView.findViewById(R.id.order_price);
        start = itemView.findViewById(R.id.start);
        end = itemView.findViewById(R.id.end);
        start_time = itemView.findViewById(R.id.start_time);
        createtime = itemView.findViewById(R.id.createtime);
        flag = itemView.findViewById(R.id.flag);
        tuiprice = itemView.findViewById(R.id.tuiprice);
        mine_pll = itemView.findViewById(R.id.mine_pll);
    }
}
