/*
 * Shows unpaid car orders in a RecyclerView, one row per CarOrderBean.DataBean, each with pay and
 * cancel buttons. The owner builds the adapter with a PayBtnClickInter, then supplies rows through
 * setList, which keeps the given list reference and redraws every row; binding and counting both
 * read that same list. Each tap on pay or cancel is passed to the callback with the row's
 * position, and the caller carries out the actual payment or cancellation.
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
import com.dalviro.tianxing.ViewHolder.CarNoPayHolder;

import java.util.List;

public class CarNoPayAdapter extends RecyclerView.Adapter{

    /**
     * Stays null until setList runs, and getItemCount and onBindViewHolder read it without a null
     * check, so setList must be called before the RecyclerView asks for items.
     */
    private List<CarOrderBean.DataBean> list;
    private Context context;
    private PayBtnClickInter payBtnClickInter;
    public CarNoPayAdapter(Context context, PayBtnClickInter payBtnClickInter){
        this.context = context;
        this.payBtnClickInter = payBtnClickInter;
    }

    public void setList(List<CarOrderBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.car_order_nopay_item,parent,false);
        RecyclerView.ViewHolder holder = new CarNoPayHolder(view);
        // This runs in onCreateViewHolder, once per created holder rather than on every bind, so a
        // recycled row is passed to ImageAdapter.scaleViewSize only once.
        ImageAdapter.scaleViewSize(holder.itemView, context);
        ImageAdapter.scaleViewSize(((CarNoPayHolder)holder).mine_pll, context);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CarOrderBean.DataBean dataBean = list.get(position);
        ((CarNoPayHolder)holder).order_id.setText("订单编号: "+dataBean.getOrder_id());
        ((CarNoPayHolder)holder).order_price.setText("订单金额: "+dataBean.getOrder_price());
        ((CarNoPayHolder)holder).start.setText("出发地: "+dataBean.getStart());
        ((CarNoPayHolder)holder).end.setText("目的地: "+dataBean.getEnd());
        ((CarNoPayHolder)holder).start_time.setText("出发时间: "+dataBean.getStart_time());
        ((CarNoPayHolder)holder).createtime.setText("下单时间: " + dataBean.getCreatetime());
        // Only "包车" (chartered car) gets the bus style; any other type_name, null included, gets
        // the airport pickup style and label, because equals is called on the literal.
        if("包车".equals(dataBean.getType_name())){
            ((CarNoPayHolder)holder).flag.setBackground(context.getResources().getDrawable(R.drawable.bus_shape));
            ((CarNoPayHolder)holder).flag.setTextColor(context.getResources().getColor(R.color.car_color_text));
            ((CarNoPayHolder)holder).flag.setText("包车");
        }
        else{
            ((CarNoPayHolder)holder).flag.setBackground(context.getResources().getDrawable(R.drawable.air_shape));
            ((CarNoPayHolder)holder).flag.setTextColor(context.getResources().getColor(R.color.air_color_text));
            ((CarNoPayHolder)holder).flag.setText("接送机");
        }
        holder.itemView.setTag(position);
        ((CarNoPayHolder)holder).pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this holder was last bound, because the
                // listener is replaced on every bind; the callback must resolve it against the
                // same list given to setList.
                payBtnClickInter.toPay(position);
            }
        });
        ((CarNoPayHolder)holder).cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payBtnClickInter.cancelPay(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //待付款界面内支付、取消按钮的点击回调
    public interface PayBtnClickInter{
        void toPay(int position);
        void cancelPay(int position);
    }
}
