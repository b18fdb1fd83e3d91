/*
 * Feeds a RecyclerView with a mixed list in which each item's getType() picks its row. Type 0
 * items are PeopleBean rows that show a rider's name and card number with a delete button. Every
 * other type is a TDH5Bean header that loads its URL into a WebView. A delete tap passes the row's
 * adapter position to the OnItemClickListener given at construction.
 */
package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.net.http.SslError;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalviro.tianxing.Bean.PeopleBean;
import com.dalviro.tianxing.Bean.TDH5Bean;
import com.dalviro.tianxing.Interf.TicketDetailsInterf;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.ViewHolder.TicketDetailsHeaderHolder;
import com.dalviro.tianxing.ViewHolder.TicketDetailsRecyclerHolder;

import java.util.List;

public class TicketDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Starts null, so setList must be called before the RecyclerView asks for items, because
     * getItemCount and getItemViewType read it directly.
     */
    private List<TicketDetailsInterf> list;

    /**
     * Replaces the whole list by reference and redraws every row.
     */
    public void setList(List<TicketDetailsInterf> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public TicketDetailAdapter(Context context, OnItemClickListener listener){
        this.context = context;
        this.mOnItemClickListener = listener;
    }

    /**
     * Receives the position of the row whose delete button was tapped.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View type 0 builds a rider row with its delete button scaled; any other value builds the
        // WebView header.
        if(viewType == 0){
            View view = LayoutInflater.from(context).inflate(R.layout.ticket_details_recycler_item,parent,false);
            holder = new TicketDetailsRecyclerHolder(view);
            ImageAdapter.scaleViewSize(((TicketDetailsRecyclerHolder) holder).delete,context);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.ticket_detail_header_item,parent,false);
            holder = new TicketDetailsHeaderHolder(view);
        }
        // Both row kinds get their root view scaled once, when the holder is created.
        ImageAdapter.scaleViewSize(holder.itemView,context);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class decides the branch, so an item of type 0 must be a PeopleBean and any
        // other item must be a TDH5Bean, or the cast throws ClassCastException.
        if(holder instanceof TicketDetailsRecyclerHolder){
            PeopleBean bean = (PeopleBean) list.get(position);
            ((TicketDetailsRecyclerHolder)holder).name.setText(bean.getRider_name());
            ((TicketDetailsRecyclerHolder)holder).num.setText(bean.getRider_card());
            ((TicketDetailsRecyclerHolder)holder).delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was last bound.
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }else{
            ((TicketDetailsHeaderHolder)holder).webView.loadUrl(((TDH5Bean)list.get(position)).getUrl());
            ((TicketDetailsHeaderHolder)holder).webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any SSL error cancels the page load instead of proceeding.
                    handler.cancel();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
