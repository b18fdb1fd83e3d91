package com.dalviro.tianxing.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalviro.tianxing.R;

/**
 * Guess head row (travel1_item). travel_item1 holds a title row, then two rows of three TextViews.
 */
public class TravelHolder1 extends RecyclerView.ViewHolder {
    public ImageView heart;
    public LinearLayout travel_item1;

    public TravelHolder1(View itemView) {
        super(itemView);
        heart = itemView.findViewById(R.id.heart);
        travel_item1 = itemView.findViewById(R.id.travel_item1);
    }
}
