/*
 * Backs an ExpandableListView of ticket orders. Each group is one order from
 * TicketOrderBean.getData() and shows order number, amount, route, departure and order times,
 * ticket count, and pay and cancel buttons. Its children are that order's riders from getList().
 * Group and child rows are reused through holders kept in the view tag, and pay and cancel taps
 * pass the group position to the TicketOrderInterf given at construction. setTicketOrderBean must
 * run before the list queries the adapter, and because it does not notify, the caller must refresh
 * the list afterwards.
 */
package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviro.tianxing.Bean.TicketOrderBean;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.zhy.android.percent.support.PercentLinearLayout;

public class TicketOrderAdapter extends BaseExpandableListAdapter{

    private Context context;
    /**
     * Null until setTicketOrderBean runs; every count, getter and view method below dereferences
     * it.
     */
    private TicketOrderBean ticketOrderBean;
    private TicketOrderInterf ticketOrderInterf;

    public TicketOrderAdapter(Context context,TicketOrderInterf ticketOrderInterf){
        this.context = context;
        this.ticketOrderInterf = ticketOrderInterf;
    }

    public void setTicketOrderBean(TicketOrderBean ticketOrderBean) {
        this.ticketOrderBean = ticketOrderBean;
    }

    @Override
    public int getGroupCount() {
        return ticketOrderBean.getData().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An order's rider count comes from its getList(), the same list getChild and getChildView
        // index into.
        return ticketOrderBean.getData().get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return ticketOrderBean.getData().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ticketOrderBean.getData().get(groupPosition).getList().get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds returns false, so ids carry no identity across data
     * changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so they are unique only within one order.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        ParentHolder parentHolder;
        // Only a new row inflates and looks up its views; a recycled view brings its ParentHolder
        // in the tag.
        if(view == null){
            // Inflating with a null root means the layout's own root layout_* attributes are not
            // turned into layout params.
            view = LayoutInflater.from(context).inflate(R.layout.ticket_order_parent_item,null);
            parentHolder = new ParentHolder();
            parentHolder.order = view.findViewById(R.id.order);
            parentHolder.parent_pll = view.findViewById(R.id.parent_pll);
            parentHolder.price = view.findViewById(R.id.price);
            parentHolder.pay_order = view.findViewById(R.id.pay_order);
            parentHolder.cancel_order = view.findViewById(R.id.cancel_order);
            parentHolder.start = view.findViewById(R.id.start);
            parentHolder.end = view.findViewById(R.id.end);
            parentHolder.start_time = view.findViewById(R.id.start_time);
            parentHolder.num = view.findViewById(R.id.num);
            parentHolder.order_time = view.findViewById(R.id.order_time);
            parentHolder.order_arrow = view.findViewById(R.id.order_arrow);
            parentHolder.order_arrow_down = view.findViewById(R.id.order_arrow_down);
            // Scaling runs once per inflated group view, not on reuse.
            ImageAdapter.scaleViewSize(parentHolder.parent_pll,context);
            ImageAdapter.scaleViewSize(parentHolder.order_arrow,context);
            ImageAdapter.scaleViewSize(parentHolder.order_arrow_down,context);
            view.setTag(parentHolder);
        }else{
            parentHolder = (ParentHolder) view.getTag();
        }
        // Each bind rewrites every text field, so nothing from a recycled order remains.
        parentHolder.order.setText("订单号:"+ticketOrderBean.getData().get(groupPosition).getOrder_id());
        parentHolder.price.setText("订单金额:￥"+ticketOrderBean.getData().get(groupPosition).getOrder_price());
        parentHolder.start.setText(ticketOrderBean.getData().get(groupPosition).getLine_start());
        parentHolder.end.setText(ticketOrderBean.getData().get(groupPosition).getLine_end());
        parentHolder.start_time.setText("发车时间:"+ticketOrderBean.getData().get(groupPosition).getMoto_begindate()+" "+ticketOrderBean.getData().get(groupPosition).getMoto_begintime());
        parentHolder.order_time.setText("下单时间:"+ticketOrderBean.getData().get(groupPosition).getOrder_inserttime());
        parentHolder.num.setText(ticketOrderBean.getData().get(groupPosition).getTicket_number());
        // Both listeners are replaced on every bind so a recycled row reports the order it now
        // shows.
        parentHolder.cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ticketOrderInterf.CannleOrder(groupPosition);
            }
        });
        parentHolder.pay_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ticketOrderInterf.GoPay(groupPosition);
            }
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildHolder childHolder;
        if(view == null){
            view = LayoutInflater.from(context).inflate(R.layout.ticket_order_child_item,null);
            childHolder = new ChildHolder();
            childHolder.name = view.findViewById(R.id.name);
            childHolder.child_pll = view.findViewById(R.id.child_pll);
            childHolder.tel_num = view.findViewById(R.id.tel_num);
            childHolder.seat_num = view.findViewById(R.id.seat_num);
            childHolder.price = view.findViewById(R.id.price);
            childHolder.card_num = view.findViewById(R.id.card_num);
            ImageAdapter.scaleViewSize(childHolder.child_pll,context);
            view.setTag(childHolder);
        }else{
            childHolder = (ChildHolder) view.getTag();
        }

        // Only the last rider of each order is marked selected; the else branch clears the flag
        // because a recycled view may have been a last row before.
        if(childPosition == ticketOrderBean.getData().get(groupPosition).getList().size()-1){
            childHolder.child_pll.setSelected(true);
        }else{
            childHolder.child_pll.setSelected(false);
        }

        childHolder.name.setText(ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getRider_name());
        childHolder.tel_num.setText(ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getRider_phone());
        childHolder.seat_num.setText(ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getSeat_number()+"号");
        // For example, ticket price 30 and coupon 5 build 30元(已优惠5元).
        String text = ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getTicket_price()+"元(已优惠"+ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getCoupon_price()+"元)";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        // The red span starts after the ticket price and the five characters 元(已优惠, and it stops
        // before the closing 元), so only the coupon amount is coloured. In the example the text is
        // 10 characters long, so the span runs from index 7 to 8 and covers 5.
        stringBuilder.setSpan(span,ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getTicket_price().length()+5,text.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        childHolder.price.setText(stringBuilder);
        childHolder.card_num.setText(ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getRider_card());
        // The child container is scaled again on every bind, including views already scaled when
        // they were inflated.
        ImageAdapter.scaleViewSize(childHolder.child_pll,context);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every rider row can be selected.
        return true;
    }

    /**
     * Caches a group row's views so that reuse skips findViewById.
     */
    class ParentHolder{
        TextView order;
        PercentLinearLayout parent_pll;
        TextView price;
        TextView pay_order;
        TextView cancel_order;
        TextView start;
        TextView end;
        TextView start_time;
        TextView num;
        TextView order_time;
        ImageView order_arrow;
        ImageView order_arrow_down;
    }

    /**
     * Caches a rider row's views, stored in the row's tag by getChildView.
     */
    class ChildHolder{
        TextView name;
        PercentLinearLayout child_pll;
        TextView tel_num;
        TextView seat_num;
        TextView price;
        TextView card_num;
    }

    /**
     * Both callbacks receive the group position, the index into getData() of the order whose
     * button was tapped.
     */
    public interface TicketOrderInterf{
        void GoPay(int position);
        void CannleOrder(int position);
    }
}
