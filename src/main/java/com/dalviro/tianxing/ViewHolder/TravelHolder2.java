/*
 * Looks up the views of one tour product row once: image, title, prices, count, the outer layout,
 * and the two layouts that take tag views. The adapter then fills these on each bind as
 * RecyclerView recycles the row.
 */
package com.dalviro.tianxing.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * Tour product row (travel2_item). line1 and line2 receive the tag views.
 */
public class TravelHolder2 extends RecyclerView.ViewHolder {
    public ImageView img;
    public TextView title, price, num, zongPrice;
    public PercentLinearLayout item_pll;
    /**
     * These are LinearLayouts, so tag views are added to them as children. Children added on an
     * earlier bind stay in a recycled holder unless they are removed before new tags are added.
     */
    public LinearLayout line1, line2;

    public TravelHolder2(View itemView) {
        super(itemView);
        img = itemView.findViewById(R.id.img);
        title = itemView.findViewById(R.id.title);
        price = itemView.findViewById(R.id.price);
        num = itemView.findViewById(R.id.num);
        zongPrice = itemView.findViewById(R.id.zongPrice);
        item_pll = itemView.findViewById(R.id.item_pll);
        line1 = itemView.findViewById(R.id.line1);
        line2 = itemView.findViewById(R.id.line2);
    }
}
