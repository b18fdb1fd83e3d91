/*
 * Lists paid car orders, binding each CarOrderBean.DataBean to a CarPayedHolder row that shows the
 * order details, a trip-type badge and one of two refund views. setList replaces the backing list
 * and redraws all rows, and the RecyclerView then calls onCreateViewHolder, onBindViewHolder and
 * getItemCount against that list. A tap on the tui view sends the row position to the PayedInter
 * supplied at construction.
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
import com.dalviro.tianxing.ViewHolder.CarPayedHolder;

import java.util.List;

public class CarPayedAdapter extends RecyclerView.Adapter{

    /**
     * Null until setList is called, so setList must come before the adapter is asked for its item
     * count.
     */
    private List<CarOrderBean.DataBean> list;
    private Context context;
    private PayedInter payedInter;
    public CarPayedAdapter(Context context, PayedInter payedInter){
        this.context = context;
        this.payedInter = payedInter;
    }

    public void setList(List<CarOrderBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.car_order_payed_item,parent,false);
        RecyclerView.ViewHolder holder = new CarPayedHolder(view);
        ImageAdapter.scaleViewSize(holder.itemView, context);
        // Scaling happens once per holder at creation, so rebinding a recycled row does not scale
        // it again.
        ImageAdapter.scaleViewSize(((CarPayedHolder)holder).mine_pll, context);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CarOrderBean.DataBean dataBean = list.get(position);
        ((CarPayedHolder)holder).order_id.setText("订单编号: "+dataBean.getOrder_id());
        ((CarPayedHolder)holder).order_price.setText("订单金额: "+dataBean.getOrder_price());
        ((CarPayedHolder)holder).start.setText("出发地: "+dataBean.getStart());
        ((CarPayedHolder)holder).end.setText("目的地: "+dataBean.getEnd());
        ((CarPayedHolder)holder).start_time.setText("出发时间: "+dataBean.getStart_time());
        ((CarPayedHolder)holder).createtime.setText("下单时间: " + dataBean.getCreatetime());
        // Chooses the badge the same way as the unpaid list but uses theme_blue and colorAccent
        // text; any type_name other than "包车", null included, gets the airport pickup label.
        if("包车".equals(dataBean.getType_name())){
            ((CarPayedHolder)holder).flag.setBackground(context.getResources().getDrawable(R.drawable.bus_shape));
            ((CarPayedHolder)holder).flag.setTextColor(context.getResources().getColor(R.color.theme_blue));
            ((CarPayedHolder)holder).flag.setText("包车");
        }
        else{
            ((CarPayedHolder)holder).flag.setBackground(context.getResources().getDrawable(R.drawable.air_shape));
            ((CarPayedHolder)holder).flag.setTextColor(context.getResources().getColor(R.color.colorAccent));
            ((CarPayedHolder)holder).flag.setText("接送机");
        }

        // Only the exact string "0" shows notui and hides tui. Any other refund_rule, null
        // included, shows tui, and tui is the only view here with a click listener.
        if("0".equals(dataBean.getRefund_rule())){
            ((CarPayedHolder)holder).notui.setVisibility(View.VISIBLE);
            ((CarPayedHolder)holder).tui.setVisibility(View.GONE);
        }
        else{
            ((CarPayedHolder)holder).notui.setVisibility(View.GONE);
            ((CarPayedHolder)holder).tui.setVisibility(View.VISIBLE);
        }



        holder.itemView.setTag(position);
        ((CarPayedHolder)holder).tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position from this holder's latest bind, since each bind replaces the
                // listener.
                payedInter.PayCancel(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface PayedInter{//支付退款
        void PayCancel(int position);
    }
}
