/*
 * Looks up the text views of one saved-rider row, modify and delete included, so that the adapter
 * can set the text and attach click handlers per position.
 */
package com.dalviro.tianxing.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalviro.tianxing.R;

/**
 * Saved rider row (people_item).
 */
public class PeopleHolder extends RecyclerView.ViewHolder {
    /**
     * modify and delete are TextViews that serve as row actions. A recycled holder keeps whatever
     * listeners were set before, so they must be set again on each bind.
     */
    public TextView cs_name, cs_num, cs_telNum, modify, delete;

    public PeopleHolder(View itemView) {
        super(itemView);
        cs_name = itemView.findViewById(R.id.cs_name);
        cs_num = itemView.findViewById(R.id.cs_num);
        cs_telNum = itemView.findViewById(R.id.cs_telNum);
        modify = itemView.findViewById(R.id.modify);
        delete = itemView.findViewById(R.id.delete);
    }
}
