/*
 * Looks up the views of one rider row once, and the adapter then reuses them each time the row is
 * bound to a different rider.
 */
package com.dalviro.tianxing.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * Rider row of the multi-choice list (choose_recyclerview_item). cs_img shows the choice through
 * its selected state.
 */
public class ChoosePeopleHolder extends RecyclerView.ViewHolder {
    public TextView cs_name, cs_num, cs_telNum;
    public ImageView cs_img;
    public PercentLinearLayout cs_check_pl;

    /**
     * This runs once per inflated row, and RecyclerView then recycles the holder for other
     * positions. Binding code must therefore set every view's state again on each bind, including
     * cs_img's selection, or a recycled row keeps the previous rider's choice.
     */
    public ChoosePeopleHolder(View itemView) {
        super(itemView);
        cs_name = itemView.findViewById(R.id.cs_name);
        cs_num = itemView.findViewById(R.id.cs_num);
        cs_telNum = itemView.findViewById(R.id.cs_telNum);
        cs_img = itemView.findViewById(R.id.cs_img);
        cs_check_pl = itemView.findViewById(R.id.cs_check_pl);
    }
}
