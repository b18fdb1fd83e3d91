/*
 * Feeds a RecyclerView with riders and a WebView header, choosing each row by the item's
 * getType(): type 0 is a PeopleBean row and any other type is a TDH5Bean header. A rider row shows
 * name and card number, and it mirrors isJie and isSong as selected buttons with an extra text
 * section for each. It forwards delete, jie and song taps with the row position to the
 * OnJSClickListener. The adapter never changes these flags itself, so new state appears only after
 * setList or another notify call.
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
import com.dalviro.tianxing.ViewHolder.JSHolder;
import com.dalviro.tianxing.ViewHolder.TicketDetailsHeaderHolder;

import java.util.List;

public class TicketJSAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnJSClickListener mOnItemClickListener = null;
    /**
     * Null until setList runs; the count and view-type lookups read it directly, so it must be set
     * first.
     */
    private List<TicketDetailsInterf> list;

    /**
     * Swaps in the new list by reference and rebinds every row, which is how toggled jie/song
     * flags become visible.
     */
    public void setList(List<TicketDetailsInterf> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Each callback gets the adapter position of the tapped row, which indexes the PeopleBean to
     * change in the list.
     */
    public interface OnJSClickListener{
        void onJieClick(int position);
        void onSongClick(int position);
        void onDeleteClick(int position);
    }

    public TicketJSAdapter(Context context, OnJSClickListener listener){
        this.context = context;
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 inflates the rider layout; delete, jie, song and info are scaled once here rather
        // than on each bind.
        if(viewType == 0){
            View view = LayoutInflater.from(context).inflate(R.layout.js_item,parent,false);
            holder = new JSHolder(view);
            ImageAdapter.scaleViewSize(((JSHolder) holder).delete,context);
            ImageAdapter.scaleViewSize(((JSHolder) holder).jie,context);
            ImageAdapter.scaleViewSize(((JSHolder) holder).song,context);
            ImageAdapter.scaleViewSize(((JSHolder) holder).info,context);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.ticket_detail_header_item,parent,false);
            holder = new TicketDetailsHeaderHolder(view);
        }
        ImageAdapter.scaleViewSize(holder.itemView,context);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An item of type 0 must be a PeopleBean and any other item must be a TDH5Bean, or the
        // casts below throw ClassCastException.
        if(holder instanceof JSHolder){
            final PeopleBean bean = (PeopleBean) list.get(position);
            ((JSHolder)holder).name.setText(bean.getRider_name());
            ((JSHolder)holder).num.setText(bean.getRider_card());
            // The jie button's selected state mirrors isJie(). When it is set, the extra section
            // is shown and filled from getJieStr(); otherwise it is hidden.
            if(bean.isJie()){
                ((JSHolder)holder).jie_add.setVisibility(View.VISIBLE);
                ((JSHolder)holder).jie.setSelected(true);
                ((JSHolder)holder).jie_text.setText(bean.getJieStr());
            }else{
                ((JSHolder)holder).jie_add.setVisibility(View.GONE);
                ((JSHolder)holder).jie.setSelected(false);
            }
            // The song block follows the jie pattern. Both else branches must reset visibility and
            // selection because a recycled holder may still show the previous rider's state. The
            // text is left as it was, since its section is hidden.
            if(bean.isSong()){
                ((JSHolder)holder).song_add.setVisibility(View.VISIBLE);
                ((JSHolder)holder).song.setSelected(true);
                ((JSHolder)holder).song_text.setText(bean.getSongStr());
            }else {
                ((JSHolder)holder).song_add.setVisibility(View.GONE);
                ((JSHolder)holder).song.setSelected(false);
            }

            ((JSHolder)holder).delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Listeners are reattached on every bind so each reports the position of the
                    // rider now shown.
                    mOnItemClickListener.onDeleteClick(position);
                }
            });

            ((JSHolder)holder).jie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onJieClick(position);
                }
            });

            ((JSHolder)holder).song.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onSongClick(position);
                }
            });

        }else{
            ((TicketDetailsHeaderHolder)holder).webView.loadUrl(((TDH5Bean)list.get(position)).getUrl());
            ((TicketDetailsHeaderHolder)holder).webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any SSL error cancels the header page load instead of proceeding.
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
