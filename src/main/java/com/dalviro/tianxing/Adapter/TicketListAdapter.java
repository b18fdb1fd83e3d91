/*
 * Lists ticket search results, one TicketListBean.DataBean per row. Each row shows departure time,
 * start and end, trip length in hours, a summed price and the remaining seats. The adapter itself
 * is the click listener for every row: binding stores the position in the row's tag, and onClick
 * reads it back for OnItemClickListener.
 */
package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviro.tianxing.Bean.TicketListBean;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.ViewHolder.TicketListHolder;

import java.text.DecimalFormat;
import java.util.List;

public class TicketListAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private Context context;
    /**
     * Null until setList runs, which must happen before the RecyclerView counts items.
     */
    private List<TicketListBean.DataBean> list;

    public void setList(List<TicketListBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * May be null; onClick checks it before calling.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public TicketListAdapter(Context context, OnItemClickListener listener){
        this.context = context;
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ticket_list_recyclerview_item,parent,false);
        RecyclerView.ViewHolder holder = new TicketListHolder(view);
        // Scales the root and four inner views once per created holder, not on rebind.
        ImageAdapter.scaleViewSize(holder.itemView,context);
        ImageAdapter.scaleViewSize(((TicketListHolder)holder).fa,context);
        ImageAdapter.scaleViewSize(((TicketListHolder)holder).line_arrow,context);
        ImageAdapter.scaleViewSize(((TicketListHolder)holder).line1,context);
        ImageAdapter.scaleViewSize(((TicketListHolder)holder).line2,context);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TicketListHolder)holder).time.setText(list.get(position).getDeparture_time());
        ((TicketListHolder)holder).start.setText(list.get(position).getStart());
        ((TicketListHolder)holder).end.setText(list.get(position).getEnd());
        ((TicketListHolder)holder).alltime.setText("行程约"+list.get(position).getRuntime()+"小时");
        // The pattern keeps at least one integer digit and exactly one decimal, so 65 prints as
        // 65.0 and 12.34 as 12.3.
        DecimalFormat df = new DecimalFormat("######0.0");
        // The price adds fullprice, coupons_price, receive_price and send_price, each parsed from
        // a string; for example 50 + 0 + 10 + 5 gives 65.0, shown as ￥65.0. A null or non-numeric
        // field makes Double.parseDouble throw.
        Double totalPrice = (Double.parseDouble(list.get(position).getFullprice())+Double.parseDouble(list.get(position).getCoupons_price()) + Double.parseDouble(list.get(position).getReceive_price()))+Double.parseDouble(list.get(position).getSend_price());
        ((TicketListHolder)holder).price.setText("￥"+df.format(totalPrice));
        ((TicketListHolder)holder).surplus.setText("余"+list.get(position).getSeat_overplus()+"张票");
        // The tag carries this row's position to the shared onClick and is rewritten on every bind
        // because holders are reused.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        if(mOnItemClickListener != null){
            // Unboxes the Integer position stored in the tag by onBindViewHolder.
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }
}
