/*
 * Looks up the name, number and phone texts of one contact row in a tour order, together with the
 * layout that wraps the row's check area. The adapter binds these per position.
 */
package com.dalviro.tianxing.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * Contact row of the tour order (travel_choose_item).
 */
public class TravelChooseHolder extends RecyclerView.ViewHolder {
    public TextView cs_name, cs_num, cs_telNum;
    public PercentLinearLayout cs_check_pl;

    public TravelChooseHolder(View itemView) {
        super(itemView);
        cs_name = itemView.findViewById(R.id.cs_name);
        cs_num = itemView.findViewById(R.id.cs_num);
        cs_telNum = itemView.findViewById(R.id.cs_telNum);
        cs_check_pl = itemView.findViewById(R.id.cs_check_pl);
    }
}
