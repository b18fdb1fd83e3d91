/*
 * Holds the single WebView of the ticket-details header row, so that the adapter can load content
 * into it once it is bound.
 */
package com.dalviro.tianxing.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.dalviro.tianxing.R;

/**
 * Web header row (ticket_detail_header_item).
 */
public class TicketDetailsHeaderHolder extends RecyclerView.ViewHolder {
    public WebView webView;

    public TicketDetailsHeaderHolder(View itemView) {
        super(itemView);
        webView = itemView.findViewById(R.id.webView);
    }
}
