/*
 * Shows a list of ticket orders as an expandable list. Each group row is one order and its child
 * rows are that order's tickets. All data comes from one TicketOrderBean passed in through
 * setTicketOrderBean. Group and child views are reused through holder objects stored in each row's
 * tag, so a reused row is looked up once and then only has its values filled in. Every ticket row
 * shows the same network-refund line, and the rows have no click handling of their own.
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

public class TicketOrderTuiAdapter extends BaseExpandableListAdapter {

    /**
     * Every count and bind reads this field directly. It must be set before the list first asks
     * for groups, or getGroupCount throws a NullPointerException.
     */
    private TicketOrderBean ticketOrderBean;
    private Context context;


    /**
     * Keeps the child row's views after a single findViewById pass. It is stored as the row's tag,
     * so a reused row skips the lookups.
     */
    class ChildHolder {

        PercentLinearLayout child_pll;
        TextView name, tel_num, seat_num, price, card_num, tui;

    }


    /**
     * The two arrow images are found and scaled, but getGroupView never changes them, so what they
     * show is whatever the layout defines, expanded or not.
     */
    class ParentHolder {
        PercentLinearLayout parent_pll;
        TextView order, price, start, end, start_time, num, order_time;
        ImageView order_arrow, order_arrow_down;
    }

    public TicketOrderTuiAdapter(Context context) {
        this.context = context;
    }

    /**
     * This only swaps the reference. The caller must call notifyDataSetChanged for open rows to
     * redraw with the new data.
     */
    public void setTicketOrderBean(TicketOrderBean ticketOrderBean) {
        this.ticketOrderBean = ticketOrderBean;
    }

    @Override
    public int getGroupCount() {
        return ticketOrderBean.getData().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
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

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are bare positions and hasStableIds is false, so rows are not tracked across data
        // changes. Child ids also repeat from one group to the next.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentHolder parentHolder;
        if (convertView == null) {
            // The row is inflated without a parent. Scaling and view lookup happen only here, once
            // for each new view, and not when an existing row is reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.ticket_order_parent_tui_item, null);
            parentHolder = new ParentHolder();
            parentHolder.order = convertView.findViewById(R.id.order);
            parentHolder.parent_pll = convertView.findViewById(R.id.parent_pll);
            parentHolder.price = convertView.findViewById(R.id.price);
            parentHolder.start = convertView.findViewById(R.id.start);
            parentHolder.end = convertView.findViewById(R.id.end);
            parentHolder.start_time = convertView.findViewById(R.id.start_time);
            parentHolder.num = convertView.findViewById(R.id.num);
            parentHolder.order_time = convertView.findViewById(R.id.order_time);
            parentHolder.order_arrow = convertView.findViewById(R.id.order_arrow);
            parentHolder.order_arrow_down = convertView.findViewById(R.id.order_arrow_down);

            ImageAdapter.scaleViewSize(parentHolder.parent_pll,context);
            ImageAdapter.scaleViewSize(parentHolder.order_arrow,context);
            ImageAdapter.scaleViewSize(parentHolder.order_arrow_down,context);

            convertView.setTag(parentHolder);
        } else {
            parentHolder = (ParentHolder) convertView.getTag();
        }

        parentHolder.order.setText("订单号:" + ticketOrderBean.getData().get(groupPosition).getOrder_id());
        parentHolder.price.setText("订单金额:￥" + ticketOrderBean.getData().get(groupPosition).getOrder_price());
        parentHolder.start.setText(ticketOrderBean.getData().get(groupPosition).getLine_start());
        parentHolder.end.setText(ticketOrderBean.getData().get(groupPosition).getLine_end());
        parentHolder.start_time.setText("发车时间:" + ticketOrderBean.getData().get(groupPosition).getMoto_begindate() + " " + ticketOrderBean.getData().get(groupPosition).getMoto_begintime());
        parentHolder.order_time.setText("下单时间:" + ticketOrderBean.getData().get(groupPosition).getOrder_inserttime());
        parentHolder.num.setText(ticketOrderBean.getData().get(groupPosition).getTicket_number());

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ticket_order_child_tui_item, null);
            childHolder = new ChildHolder();
            childHolder.name = convertView.findViewById(R.id.name);
            childHolder.child_pll = convertView.findViewById(R.id.child_pll);
            childHolder.tel_num = convertView.findViewById(R.id.tel_num);
            childHolder.seat_num = convertView.findViewById(R.id.seat_num);
            childHolder.price = convertView.findViewById(R.id.price);
            childHolder.card_num = convertView.findViewById(R.id.card_num);
            childHolder.tui = convertView.findViewById(R.id.tui);

            ImageAdapter.scaleViewSize(childHolder.child_pll,context);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // The selected state is set both ways because a reused row may have been the last child
        // somewhere else. With 3 tickets, only childPosition 2 is selected.
        if(childPosition == ticketOrderBean.getData().get(groupPosition).getList().size()-1){
            childHolder.child_pll.setSelected(true);
        }else{
            childHolder.child_pll.setSelected(false);
        }

        childHolder.name.setText(ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getRider_name());
        childHolder.tel_num.setText(ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getRider_phone());
        childHolder.seat_num.setText(ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getSeat_number() + "号");

        String str = ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getTicket_price() + "元(已优惠" + ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getCoupon_price() + "元)";

        // highlight the coupon amount in red
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        // The span starts right after the ticket price plus the 5 characters of 元(已优惠, and it ends
        // before the closing 元). For example, with price "30" and coupon "5", str is "30元(已优惠5元)"
        // with length 10, so the span covers index 7 to 8, which is just the "5".
        ssb.setSpan(new ForegroundColorSpan(Color.RED), ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getTicket_price().length() + 5, str.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        childHolder.price.setText(ssb);

        childHolder.card_num.setText(ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getRider_card());
        // Every ticket here gets the network-refund text with its refund_price, without checking
        // the ticket's state.
        childHolder.tui.setText("网络退票" + ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getRefund_price() + "元");

        ImageAdapter.scaleViewSize(childHolder.child_pll,context);


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
