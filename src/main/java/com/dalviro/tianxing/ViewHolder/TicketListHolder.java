/*
 * Looks up the views of one bus-run row once: departure time, stops, duration, price, remaining
 * seats and the connecting line parts. The adapter can then restyle them as RecyclerView recycles
 * the row.
 */
package com.dalviro.tianxing.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviro.tianxing.R;

/**
 * Bus run row (ticket_list_recyclerview_item).
 */
public class TicketListHolder extends RecyclerView.ViewHolder {
    public TextView time, start, end, alltime, price, surplus, fa;
    public ImageView line_arrow;
    /**
     * line1 and line2 are typed as plain View, so without a cast only View methods such as
     * setVisibility or setBackgroundColor apply to them.
     */
    public View line1, line2;

    public TicketListHolder(View itemView) {
        super(itemView);
        time = itemView.findViewById(R.id.time);
        start = itemView.findViewById(R.id.start);
        end = itemView.findViewById(R.id.end);
        alltime = itemView.findViewById(R.id.alltime);
        price = itemView.findViewById(R.id.price);
        surplus = itemView.findViewById(R.id.surplus);
        fa = itemView.findViewById(R.id.fa);
        line_arrow = itemView.findViewById(R.id.line_arrow);
        line1 = itemView.findViewById(R.id.line1);
        line2 = itemView.findViewById(R.id.line2);
    }
}
