/*
 * Caches the time, amount and status views of one stored-value history row, which the adapter
 * fills on each bind.
 */
package com.dalviro.tianxing.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalviro.tianxing.R;

/**
 * Stored-value history row (stored_history_item).
 */
public class StoredHisHolder extends RecyclerView.ViewHolder {
    public TextView time, price, flag_text;

    public StoredHisHolder(View itemView) {
        super(itemView);
        time = itemView.findViewById(R.id.time);
        price = itemView.findViewById(R.id.price);
        flag_text = itemView.findViewById(R.id.flag_text);
    }
}
