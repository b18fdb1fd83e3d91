/*
 * Binds one tab's TravelOrderBean into travel_order_item rows. setData swaps the bean and the tab
 * flag together and then redraws. flag picks the status text from states and decides which buttons
 * are visible. Every row's listeners report the adapter position to MyTravelListener, which
 * decides what paying, cancelling, refunding or opening an order does. getItemCount reads the
 * bean, so setData must run before the RecyclerView asks for a count.
 */
package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalviro.tianxing.Bean.TravelOrderBean;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.DateUtils;
import com.dalviro.tianxing.Utils.ImageAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Lists the travel orders of one tab. flag 0 (unpaid) shows pay and cancel, flag 1 (paid) shows
 * the refund button, enabled only while today is before the travel day as on the detail screen,
 * and flag 2 (refunded) shows no button. Every callback gets the index into getData().
 */
public class TravelOrderAdapter extends RecyclerView.Adapter {

    private Context context;
    private MyTravelListener myTravelListener;
    private TravelOrderBean travelOrderBean;
    /**
     * Tab kind, 0 to 2. It is used directly as the index into states, so any other value throws.
     */
    private int flag;
    /**
     * Status labels indexed by flag: awaiting payment, awaiting departure, refunded.
     */
    private String states[] = {"待付款", "待出发", "已退款"};

    /**
     * Built in a field initialiser of the activity, so nothing here may use the context yet.
     */
    public TravelOrderAdapter(Context context, MyTravelListener myTravelListener) {
        this.context = context;
        this.myTravelListener = myTravelListener;
    }

    public void setData(TravelOrderBean travelOrderBean, int flag) {
        this.travelOrderBean = travelOrderBean;
        this.flag = flag;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.travel_order_item, parent, false);
        RecyclerView.ViewHolder holder = new OrderHolder(view);
        // Scaling happens when the view is created, so each inflated row is scaled once, however
        // often it is rebound.
        ImageAdapter.scaleViewSize(holder.itemView, context);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position indexes straight into the bean's data list, which is the index every callback
        // passes on.
        TravelOrderBean.DataBean bean = travelOrderBean.getData().get(position);
        OrderHolder h = (OrderHolder) holder;
        h.order_id.setText("订单号:" + bean.getOrder_id());
        h.state.setText(states[flag]);
        h.pro_name.setText(bean.getPro_name());
        h.moto_date.setText("出行日期:" + bean.getMoto_date());
        h.order_price.setText("订单金额:￥" + bean.getOrder_price());
        h.pay.setVisibility(flag == 0 ? View.VISIBLE : View.GONE);
        h.cancel.setVisibility(flag == 0 ? View.VISIBLE : View.GONE);
        h.tui.setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
        // A refund is offered only on the paid tab and only before the travel day. On the travel
        // day itself before() is false, so the button turns grey and reads as refused.
        boolean canTui = flag == 1 && beforeTravelDay(bean.getMoto_date());
        h.tui.setText(canTui ? "申请退款" : "不予退款");
        h.tui.setBackgroundColor(context.getResources().getColor(canTui ? R.color.theme_blue : R.color.textQGray));
        // A null listener clears a handler left behind when this holder earlier showed a
        // refundable order.
        h.tui.setOnClickListener(canTui ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTravelListener.toTui(position);
            }
        } : null);
        // Pay and cancel get listeners on every tab. When hidden they are GONE and receive no
        // clicks.
        h.pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTravelListener.toPay(position);
            }
        });
        h.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTravelListener.toCancle(position);
            }
        });
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myTravelListener.itemClick(position);
            }
        });
    }

    /**
     * True when today is strictly before the "yyyy-MM-dd" travel day.
     */
    private boolean beforeTravelDay(String day) {
        // A fresh formatter is made on each call. Both today's text and the travel day go through
        // this one pattern, so only the calendar day is compared.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return formatter.parse(DateUtils.getToday()).before(formatter.parse(day));
        } catch (ParseException e) {
            // A travel day that cannot be parsed counts as not before, which turns the refund off.
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return travelOrderBean.getData().size();
    }

    /**
     * All four callbacks get the row position, which is an index into the bean's data list.
     */
    public interface MyTravelListener {
        void toPay(int position);

        void toCancle(int position);

        void toTui(int position);

        void itemClick(int position);
    }

    /**
     * Looks up the eight text views once per inflated row so that binding does no view search.
     */
    static class OrderHolder extends RecyclerView.ViewHolder {
        TextView order_id, state, pro_name, moto_date, order_price, pay, cancel, tui;

        OrderHolder(View itemView) {
            super(itemView);
            order_id = itemView.findViewById(R.id.order_id);
            state = itemView.findViewById(R.id.state);
            pro_name = itemView.findViewById(R.id.pro_name);
            moto_date = itemView.findViewById(R.id.moto_date);
            order_price = itemView.findViewById(R.id.order_price);
            pay = itemView.findViewById(R.id.pay);
            cancel = itemView.findViewById(R.id.cancel);
            tui = itemView.findViewById(R.id.tui);
        }
    }
}
