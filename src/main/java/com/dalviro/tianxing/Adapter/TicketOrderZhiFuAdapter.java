/*
 * Shows paid ticket orders as an expandable list, with one group per order and one child per
 * ticket, all read from a TicketOrderBean set through setTicketOrderBean. Group rows also carry a
 * payment-method label mapped from the order's tag. Each ticket row's last cell is a status or
 * refund cell chosen by print_tag, then check_tag, then ticket_tag. Only tickets with ticket_tag 0
 * or 4 that are not yet printed get a clickable refund button. Clicking it hands the group and
 * child positions to the TicketOrderZhiFuInterf given to the constructor. Rows are reused through
 * holders kept in each view's tag, so every state a bind may set is reset or set again on each
 * bind.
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

public class TicketOrderZhiFuAdapter extends BaseExpandableListAdapter {

    /**
     * This must be non-null before the list queries counts, since every adapter method
     * dereferences it without a check.
     */
    private TicketOrderBean ticketOrderBean;


    private Context context;
    /**
     * This is the only outlet for user actions. It is called solely from the refund button set up
     * in getChildView.
     */
    private TicketOrderZhiFuInterf ticketOrderZhiFuInterf;

    class ChildHolder {

        PercentLinearLayout child_pll;
        TextView name, tel_num, seat_num, price, card_num, tui;

    }


    class ParentHolder {
        PercentLinearLayout parent_pll;
        TextView order, price, start, end, start_time, num, order_time, tag;
        ImageView order_arrow, order_arrow_down;
    }

    public TicketOrderZhiFuAdapter(Context context, TicketOrderZhiFuInterf ticketOrderZhiFuInterf) {
        this.context = context;
        this.ticketOrderZhiFuInterf = ticketOrderZhiFuInterf;
    }

    /**
     * This only replaces the data. The caller must notify the adapter for rows already on screen
     * to change.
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
        // Ids are positions and are declared unstable, so they don't follow an order or ticket
        // when the list is refreshed.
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
            // Views are found and scaled only when a row is first inflated. Reused rows take their
            // holder from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.ticket_order_parent_zhifu_item, null);
            parentHolder = new ParentHolder();
            parentHolder.order = convertView.findViewById(R.id.order);
            parentHolder.tag = convertView.findViewById(R.id.tag);
            parentHolder.parent_pll = convertView.findViewById(R.id.parent_pll);
            parentHolder.price = convertView.findViewById(R.id.price);
            parentHolder.start = convertView.findViewById(R.id.start);
            parentHolder.end = convertView.findViewById(R.id.end);
            parentHolder.start_time = convertView.findViewById(R.id.start_time);
            parentHolder.num = convertView.findViewById(R.id.num);
            parentHolder.order_time = convertView.findViewById(R.id.order_time);
            parentHolder.order_arrow = convertView.findViewById(R.id.order_arrow);
            parentHolder.order_arrow_down = convertView.findViewById(R.id.order_arrow_down);

            ImageAdapter.scaleViewSize(parentHolder.parent_pll, context);
            ImageAdapter.scaleViewSize(parentHolder.order_arrow, context);
            ImageAdapter.scaleViewSize(parentHolder.order_arrow_down, context);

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

        // payment method label
        switch (ticketOrderBean.getData().get(groupPosition).getTag()) {
            case "0":
                parentHolder.tag.setText("在线支付");
                break;
            case "4":
                parentHolder.tag.setText("余额支付");
                break;
            case "5":
                parentHolder.tag.setText("免乘券支付");
                break;
            // Any tag other than 0, 4 or 5 sets an empty label, so a reused row doesn't keep the
            // previous order's payment method.
            default:
                parentHolder.tag.setText("");
                break;
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ticket_order_child_zhifu_item, null);
            childHolder = new ChildHolder();
            childHolder.name = convertView.findViewById(R.id.name);
            childHolder.child_pll = convertView.findViewById(R.id.child_pll);
            childHolder.tel_num = convertView.findViewById(R.id.tel_num);
            childHolder.seat_num = convertView.findViewById(R.id.seat_num);
            childHolder.price = convertView.findViewById(R.id.price);
            childHolder.card_num = convertView.findViewById(R.id.card_num);
            childHolder.tui = convertView.findViewById(R.id.tui);
            ImageAdapter.scaleViewSize(childHolder.child_pll, context);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // The last ticket of an order is marked selected, and all others are unmarked. Both
        // branches are needed because rows are reused across positions.
        if (childPosition == ticketOrderBean.getData().get(groupPosition).getList().size() - 1) {
            childHolder.child_pll.setSelected(true);
        } else {
            childHolder.child_pll.setSelected(false);
        }

        childHolder.name.setText(ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getRider_name());
        childHolder.tel_num.setText(ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getRider_phone());
        childHolder.seat_num.setText(ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getSeat_number() + "号");

        String str = ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getTicket_price() + "元(已优惠" + ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getCoupon_price() + "元)";

        // highlight the coupon amount in red
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        // The start index is the ticket price length plus 5, the length of 元(已优惠, and the end
        // index drops the trailing 元). For price "12" and coupon "2", str has length 10, so the
        // span is index 7 to 8, which covers "2".
        ssb.setSpan(new ForegroundColorSpan(Color.RED), ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getTicket_price().length() + 5, str.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        childHolder.price.setText(ssb);

        childHolder.card_num.setText(ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getRider_card());

        // A recycled row may still carry another ticket's refund button or colours; only a
        // refundable ticket gets the button back.
        childHolder.tui.setBackground(null);
        // Text is not cleared here because every branch below sets it. The gray text color is the
        // default that the other branches overwrite.
        childHolder.tui.setTextColor(context.getResources().getColor(R.color.textGray));
        childHolder.tui.setOnClickListener(null);
        // The literal sits on the left of equals, so a null print_tag does not throw and simply
        // falls to the printed branch with every other value besides "0".
        if ("0".equals(ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getPrint_tag())) {
            // ticket not printed yet
            switch (ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getTicket_tag()) {
                // Tags 0 and 4 share this case. They are the only ones that turn the cell into a
                // refund button with the drawable background and white text.
                case "0":
                case "4":
                    childHolder.tui.setBackground(context.getResources().getDrawable(R.drawable.ticket_order_tui_shape));
                    childHolder.tui.setTextColor(context.getResources().getColor(R.color.white));
                    childHolder.tui.setText("申请退款");
                    // A new listener is attached on each bind and captures this row's positions.
                    // The callback gets the group and child indices rather than the ticket, and
                    // the receiver resolves the ticket from its own data.
                    childHolder.tui.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ticketOrderZhiFuInterf.tuikuan(groupPosition, childPosition);
                        }
                    });
                    break;
                // A refunded, unprinted ticket shows the network refund amount in red on white. No
                // listener is attached, so the cell is display only.
                case "1":
                    childHolder.tui.setVisibility(View.VISIBLE);
                    childHolder.tui.setBackgroundColor(context.getResources().getColor(R.color.white));
                    childHolder.tui.setTextColor(context.getResources().getColor(R.color.red));
                    childHolder.tui.setText("网络退票" + ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getRefund_price() + "元");
                    break;
                case "5":
                    childHolder.tui.setText("免乘券不可退");
                    break;
                // Any other ticket tag, including unknown ones, falls here and the cell shows
                // plain gray text.
                default:
                    childHolder.tui.setText("不予退票");
                    break;
            }
        }else{
            // In the printed branch, check_tag "1" takes priority: a checked ticket shows only
            // that it was checked, whatever its ticket_tag is.
            if ("1".equals(ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getCheck_tag())) {
                childHolder.tui.setText("已检票");
            }else{
                switch (ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getTicket_tag()) {
                    // Tag 1 in the printed branch reads as a counter refund, styled like the
                    // network refund but with different wording.
                    case "1":
                        childHolder.tui.setVisibility(View.VISIBLE);
                        childHolder.tui.setBackgroundColor(context.getResources().getColor(R.color.white));
                        childHolder.tui.setTextColor(context.getResources().getColor(R.color.red));
                        childHolder.tui.setText("窗口退票" + ticketOrderBean.getData().get(groupPosition).getList().get(childPosition).getRefund_price() + "元");
                        break;
                    case "2":
                        childHolder.tui.setText("已作废");
                        break;
                    case "3":
                        childHolder.tui.setText("已改签");
                        break;
                    // Printed tickets whose tag isn't 1, 2 or 3 just show that they were printed.
                    default:
                        childHolder.tui.setText("已打印出票");
                        break;
                }
            }
        }


        ImageAdapter.scaleViewSize(childHolder.child_pll, context);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Implemented by whoever builds the adapter. The order argument is the group position and
     * ticket is the child position within it, both as captured at the row's last bind.
     */
    public interface TicketOrderZhiFuInterf {
        void tuikuan(int order, int ticket);
    }


}
