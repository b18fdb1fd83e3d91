/*
 * Looks up the name and number texts and the delete image of one passenger row in the ticket
 * details. The adapter fills these and gives delete its click handling.
 */
package com.dalviro.tianxing.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviro.tianxing.R;

/**
 * Passenger row of the ticket details (ticket_details_recycler_item).
 */
public class TicketDetailsRecyclerHolder extends RecyclerView.ViewHolder {
    public TextView name, num;
    public ImageView delete;

    public TicketDetailsRecyclerHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.name);
        num = itemView.findViewById(R.id.num);
        delete = itemView.findViewById(R.id.delete);
    }
}
