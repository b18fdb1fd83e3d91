/*
 * Caches the image, price, title and count views of one recommended-tour cell, plus the cell's
 * outer layout, so that the adapter can bind them and handle taps on the whole cell.
 */
package com.dalviro.tianxing.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * Recommended tour cell (travel_commend_item).
 */
public class TravelCommendHolder extends RecyclerView.ViewHolder {
    public ImageView img;
    public TextView price, tittle, num;
    public PercentLinearLayout item_pll;

    public TravelCommendHolder(View itemView) {
        super(itemView);
        img = itemView.findViewById(R.id.img);
        price = itemView.findViewById(R.id.price);
        tittle = itemView.findViewById(R.id.tittle);
        num = itemView.findViewById(R.id.num);
        item_pll = itemView.findViewById(R.id.item_pll);
    }
}
