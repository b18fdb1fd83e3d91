/*
 * Displays refunded car orders as CarPayingHolder rows, one per CarOrderBean.DataBean, with no
 * click handling. setList swaps in the list and redraws all rows, and each bind writes the order
 * details, the refunded amount and a trip-type badge.
 */
package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviro.tianxing.Bean.CarOrderBean;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.ViewHolder.CarPayingHolder;

import java.util.List;

public class CarPayingAdapter extends RecyclerView.Adapter{

    /**
     * Must be set through setList before the RecyclerView queries getItemCount, which reads it
     * without a null check.
     */
    private List<CarOrderBean.DataBean> list;
    private Context context;
    public CarPayingAdapter(Context context){
        this.context = context;
    }

    public void setList(List<CarOrderBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.car_order_paying_item,parent,false);
        // The adapter has a single view type, so every holder is a CarPayingHolder and the casts
        // in onBindViewHolder always succeed.
        RecyclerView.ViewHolder holder = new CarPayingHolder(view);
        ImageAdapter.scaleViewSize(holder.itemView, context);
        ImageAdapter.scaleViewSize(((CarPayingHolder)holder).mine_pll, context);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The refund line reads "退款成功，已退款…元" (refund succeeded, … yuan refunded), and
        // getRefund_price() is concatenated exactly as returned.
        final CarOrderBean.DataBean dataBean = list.get(position);
        ((CarPayingHolder)holder).order_id.setText("订单编号: "+dataBean.getOrder_id());
        ((CarPayingHolder)holder).order_price.setText("订单金额: "+dataBean.getOrder_price());
        ((CarPayingHolder)holder).start.setText("出发地: "+dataBean.getStart());
        ((CarPayingHolder)holder).end.setText("目的地: "+dataBean.getEnd());
        ((CarPayingHolder)holder).start_time.setText("出发时间: "+dataBean.getStart_time());
        ((CarPayingHolder)holder).createtime.setText("下单时间: " + dataBean.getCreatetime());
        ((CarPayingHolder)holder).tuiprice.setText("退款成功，已退款"+dataBean.getRefund_price()+"元");
        // Badge colours match the paid list: theme_blue for "包车", and colorAccent with the airport
        // pickup label for any other type.
        if("包车".equals(dataBean.getType_name())){
            ((CarPayingHolder)holder).flag.setBackground(context.getResources().getDrawable(R.drawable.bus_shape));
            ((CarPayingHolder)holder).flag.setTextColor(context.getResources().getColor(R.color.theme_blue));
            ((CarPayingHolder)holder).flag.setText("包车");
        }
        else{
            ((CarPayingHolder)holder).flag.setBackground(context.getResources().getDrawable(R.drawable.air_shape));
            ((CarPayingHolder)holder).flag.setTextColor(context.getResources().getColor(R.color.colorAccent));
            ((CarPayingHolder)holder).flag.setText("接送机");
        }
        // The tag is rewritten on every bind, so it tracks the position this recycled view last
        // showed.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
