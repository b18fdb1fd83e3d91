/*
 * Looks up the views of one news row once, so that the adapter can rebind them as RecyclerView
 * reuses the row for other items.
 */
package com.dalviro.tianxing.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * News row (news_item): rank badge, title and date.
 */
public class NewsHolder extends RecyclerView.ViewHolder {
    /**
     * img and prl are kept beside the num badge, so binding code can change the badge's look as
     * well as its text.
     */
    public ImageView img;
    public PercentRelativeLayout prl;
    public TextView num, info, time;

    public NewsHolder(View itemView) {
        super(itemView);
        img = itemView.findViewById(R.id.img);
        prl = itemView.findViewById(R.id.prl);
        num = itemView.findViewById(R.id.num);
        info = itemView.findViewById(R.id.info);
        time = itemView.findViewById(R.id.time);
    }
}
