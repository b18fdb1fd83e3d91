/*
 * Robolectric tests that drive the bus-ticket detail screen and the ticket-order list through
 * their real views, checking prices, toasts, dialogs and outgoing intents. A purchase starts from
 * the departures list through openDeparture. Riders are injected by posting the same event the
 * rider chooser posts, and stops are set through the stop dialogs. Order-list tests first book
 * orders with TicketTest.order and backend posts, then read order groups and ticket rows after
 * forcing a fixed-size layout, because rows exist only once laid out. Every test logs in with
 * PHONE, the same account order() books for.
 */
package com.dalviro.tianxing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalviro.tianxing.Bean.PeopleBean;
import com.dalviro.tianxing.Bean.TicketListBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.ChoosePeopleEvent;
import com.dalviro.tianxing.UI.Activity.ChoosePeopleActivity;
import com.dalviro.tianxing.UI.Activity.CouponsActivity;
import com.dalviro.tianxing.UI.Activity.LoginActivity;
import com.dalviro.tianxing.UI.Activity.PayActivity;
import com.dalviro.tianxing.UI.Activity.TicketDetailsActivity;
import com.dalviro.tianxing.UI.Activity.TicketOrderActivity;
import com.dalviro.tianxing.UI.Activity.TrainListActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dalviro.tianxing.TicketTest.departures;
import static com.dalviro.tianxing.TicketTest.find;
import static com.dalviro.tianxing.TicketTest.order;
import static com.dalviro.tianxing.TicketTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bus tickets: buying one on the detail screen, and the orders in "my ticket orders". */
public class TicketOrderTest extends AppTest {
    /**
     * Used for login, coupon grants and balance payments; it equals the account hard-coded in
     * TicketTest.order, so orders booked there appear in this user's list.
     */
    private static final String PHONE = "13800000000";

    /**
     * Ordinary run (isCity "0") at ¥120. Two riders make 240.00, and deleting the second through
     * its confirm dialog leaves 120.00. Paying opens PayActivity with an order id starting with
     * "B" and takes one seat of the first run.
     */
    @Test
    public void buyOrdinaryTicket() {
        TicketDetailsActivity buy = openDeparture("0", "沈阳", "大连");
        assertEquals("沈阳", text(buy, R.id.dl_start));
        assertEquals("07:30发车  预计4.5小时", text(buy, R.id.dl_time));
        assertEquals("￥120.00", text(buy, R.id.dl_price));
        assertEquals("暂无可用优惠券", text(buy, R.id.dl_coupon_text));
        click(buy, R.id.dl_add_pl);
        // Before login the add-rider button opens the login screen instead of the chooser.
        assertEquals(LoginActivity.class.getName(), started(buy).getComponent().getClassName());

        logIn(PHONE);
        click(buy, R.id.topay);
        // With no rider chosen, the pay button is refused with a toast.
        assertEquals("请至少选择一位乘车人", toast());
        click(buy, R.id.dl_add_pl);
        Intent choose = started(buy);
        assertEquals(ChoosePeopleActivity.class.getName(), choose.getComponent().getClassName());
        // The list handed to the chooser is empty because no rider is on the order yet.
        assertTrue(choose.getStringArrayListExtra("chooseList").isEmpty());
        choose(rider("张三", "13800000001", "210102199001011237"), rider("李四", "13900000002", "210102199202021234"));
        assertEquals("240.00", text(buy, R.id.money));
        RecyclerView riders = buy.findViewById(R.id.recyclerView);
        click(row(riders, 1).findViewById(R.id.delete));
        assertEquals("确认删除吗？", dialogMessage());
        // Only the positive button of the confirm dialog removes the row; the total is then
        // recomputed from the remaining rider alone.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("120.00", text(buy, R.id.money));
        assertEquals("张三", ((TextView) row(riders, 0).findViewById(R.id.name)).getText().toString());

        click(buy, R.id.topay);
        Intent pay = started(buy);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("order_id").startsWith("B"));
        assertEquals("120.00", pay.getStringExtra("order_price"));
        assertEquals("0", pay.getStringExtra("isCity"));
        assertEquals("1", pay.getStringExtra("balance_flag"));
        assertEquals("0", pay.getStringExtra("coupon_flag"));
        assertEquals("1", pay.getStringExtra("ccb_flag"));

        // Reopening today's list shows the seat taken by the order made on the pay tap: the first
        // run falls from 45 to 44, and the other two keep 45.
        TrainListActivity list = open(TrainListActivity.class, departures(LocalDate.now(), "0", "沈阳", "大连"));
        assertEquals(Arrays.asList("余44张票", "余45张票", "余45张票"), TicketTest.column(list, R.id.surplus));
    }

    /**
     * Intercity run (isCity "1") at ¥45 with the three ¥5 reductions listed in text_info. One
     * rider with no pickup and no drop-off pays 45 − 5 − 5 − 5 = 30.00. Choosing a pickup gives
     * back one reduction (35.00), a drop-off another (40.00), and the coupon takes 5 off again
     * (35.00).
     */
    @Test
    public void buyIntercityTicketWithPickupDropoffAndCoupon() {
        logIn(PHONE);
        // Grants coupon 2 to the account through the backend so the detail screen finds one usable
        // coupon.
        post(Constant.GETACTIVITYCOU, "user_phone", PHONE, "coupon_id", "2");
        TicketDetailsActivity buy = openDeparture("1", "沈阳", "抚顺");
        assertEquals("本期优惠每张票立减5元;不接站优惠5元;不送站优惠5元;", text(buy, R.id.text_info));
        assertEquals("￥45.00", text(buy, R.id.dl_price));
        assertEquals("可用优惠券1张", text(buy, R.id.dl_coupon_text));
        choose(rider("张三", "13800000001", "210102199001011237"));
        assertEquals("30.00", text(buy, R.id.money));

        RecyclerView riders = buy.findViewById(R.id.recyclerView);
        click(row(riders, 0).findViewById(R.id.jie));
        Dialog stops = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("请选择上车地址", "06:40-市府广场", "06:50-北陵公园", "确定"), texts(stops.getWindow().getDecorView()));
        // Confirming with no stop selected is refused, and the same dialog is then used for the
        // real pick.
        click(stops.findViewById(R.id.ok));
        assertEquals("请选择一个上车点", toast());
        pick(stops, "06:40-市府广场");
        assertEquals("06:40-市府广场", ((TextView) row(riders, 0).findViewById(R.id.jie_text)).getText().toString());
        assertEquals("35.00", text(buy, R.id.money));

        click(row(riders, 0).findViewById(R.id.song));
        stops = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("请选择下车地址", "抚顺北站", "抚顺万达广场", "确定"), texts(stops.getWindow().getDecorView()));
        pick(stops, "抚顺万达广场");
        assertEquals("抚顺万达广场", ((TextView) row(riders, 0).findViewById(R.id.song_text)).getText().toString());
        assertEquals("40.00", text(buy, R.id.money));

        // Tapping pickup again turns it off.
        click(row(riders, 0).findViewById(R.id.jie));
        // Switching pickup off restores its ¥5 reduction, taking the total from 40.00 back to
        // 35.00.
        assertFalse(row(riders, 0).findViewById(R.id.jie).isSelected());
        assertEquals("35.00", text(buy, R.id.money));
        // A second tap reopens the stop dialog; a different stop adds the same ¥5.
        click(row(riders, 0).findViewById(R.id.jie));
        pick(ShadowDialog.getLatestDialog(), "06:50-北陵公园");
        assertEquals("40.00", text(buy, R.id.money));

        click(buy, R.id.dl_coupon_pl);
        Intent pickCoupon = started(buy);
        // The coupon picker receives the product type and a state string.
        assertEquals("intercity_bus", pickCoupon.getStringExtra("type"));
        assertEquals("2", pickCoupon.getStringExtra("state"));
        // The coupon screen is opened from the captured intent, so tapping its first coupon
        // reports back to the still-open detail screen.
        CouponsActivity coupons = open(CouponsActivity.class, pickCoupon);
        click(row((RecyclerView) coupons.findViewById(R.id.recyclerView), 0));
        assertEquals("此单已优惠5元", text(buy, R.id.dl_coupon_text));
        assertEquals("35.00", text(buy, R.id.money));

        click(buy, R.id.topay);
        Intent pay = started(buy);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("35.00", pay.getStringExtra("order_price"));
        assertEquals("1", pay.getStringExtra("isCity"));
        // coupon_flag is "1" once a coupon is applied, against "0" in the ordinary purchase
        // without one.
        assertEquals("1", pay.getStringExtra("coupon_flag"));
    }

    /**
     * Two riders at 30 each, with pickup and drop-off set on the second only: 30 + (30 + 5 + 5) =
     * 70.00.
     */
    @Test
    public void pickupsFollowTheChosenRiders() {
        logIn(PHONE);
        post(Constant.GETACTIVITYCOU, "user_phone", PHONE, "coupon_id", "2");
        TicketDetailsActivity buy = openDeparture("1", "沈阳", "抚顺");
        PeopleBean zhang = rider("张三", "13800000001", "210102199001011237");
        choose(zhang, rider("李四", "13900000002", "210102199202021234"));
        RecyclerView riders = buy.findViewById(R.id.recyclerView);
        click(row(riders, 1).findViewById(R.id.jie));
        pick(ShadowDialog.getLatestDialog(), "06:40-市府广场");
        click(row(riders, 1).findViewById(R.id.song));
        pick(ShadowDialog.getLatestDialog(), "抚顺北站");
        assertEquals("70.00", text(buy, R.id.money));

        // A row bound to 李四 and then to 张三 hides the stops.
        RecyclerView.Adapter rows = riders.getAdapter();
        // A fresh holder is bound to row 1 (李四, with stops) and then to row 0 (张三, none), as the
        // list does when it reuses a row; the stop labels must not carry over.
        RecyclerView.ViewHolder recycled = rows.createViewHolder(riders, 0);
        rows.bindViewHolder(recycled, 1);
        rows.bindViewHolder(recycled, 0);
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.jie_add).getVisibility());
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.song_add).getVisibility());

        // Dropping 李四 in the chooser drops his pickup and drop-off from the coupon's price too.
        choose(zhang);
        assertEquals("30.00", text(buy, R.id.money));
        click(buy, R.id.dl_coupon_pl);
        CouponsActivity coupons = open(CouponsActivity.class, started(buy));
        click(row((RecyclerView) coupons.findViewById(R.id.recyclerView), 0));
        assertEquals("25.00", text(buy, R.id.money));
    }

    /**
     * A run whose coupons_price, receive_price and send_price fields are all empty. No reduction
     * is applied: 30.00 per rider, 60.00 for two, and 30.00 after one is deleted.
     */
    @Test
    public void emptyDiscountsCountAsNone() {
        logIn(PHONE);
        // The run bean is built from JSON with Gson and passed in the details extra, with the
        // discount fields repeated as separate extras.
        TicketListBean.DataBean run = new Gson().fromJson("{\"moto_id\": \"4\", \"start\": \"沈阳\", \"end\": \"抚顺\", \"departure_time\": \"07:00\", \"runtime\": \"1\","
                + " \"fullprice\": \"30.00\", \"coupons_price\": \"\", \"receive_price\": \"\", \"send_price\": \"\"}", TicketListBean.DataBean.class);
        TicketDetailsActivity buy = open(TicketDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), TicketDetailsActivity.class)
                .putExtra("details", run).putExtra("isCity", "1").putExtra("moto_id", "4")
                .putExtra("receive_price", "").putExtra("send_price", "").putExtra("coupons_price", ""));
        assertEquals("￥30.00", text(buy, R.id.dl_price));
        choose(rider("张三", "13800000001", "210102199001011237"), rider("李四", "13900000002", "210102199202021234"));
        assertEquals("60.00", text(buy, R.id.money));
        click(row((RecyclerView) buy.findViewById(R.id.recyclerView), 1).findViewById(R.id.delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("30.00", text(buy, R.id.money));
    }

    /**
     * The 抚顺 to 沈阳 intercity run. Seven riders at 30 make 210.00, but paying is refused for lack
     * of seats and starts nothing. This run refuses drop-off, and its pickup dialog asks for a
     * typed address, adding ¥5 for 215.00.
     */
    @Test
    public void typedPickupAddressAndRefusals() {
        logIn(PHONE);
        TicketDetailsActivity buy = openDeparture("1", "抚顺", "沈阳");
        PeopleBean[] seven = new PeopleBean[7];
        // Seven riders with distinct names, phones and ID cards, all built from the loop index.
        for (int i = 0; i < 7; i++) seven[i] = rider("乘客" + i, "1390000000" + i, "21010219900101000" + i);
        choose(seven);
        assertEquals("210.00", text(buy, R.id.money));
        click(buy, R.id.topay);
        assertEquals("余票不足", toast());
        assertNull(started(buy));

        RecyclerView riders = buy.findViewById(R.id.recyclerView);
        click(row(riders, 0).findViewById(R.id.song));
        assertEquals("该班次不提供送站", toast());
        click(row(riders, 0).findViewById(R.id.jie));
        Dialog address = ShadowDialog.getLatestDialog();
        // An OK with the detail field empty is refused with a toast, and the dialog stays open.
        click(address.findViewById(R.id.ok));
        assertEquals("请填写详细地址", toast());
        ((EditText) address.findViewById(R.id.details)).setText("中街1号");
        click(address.findViewById(R.id.ok));
        assertFalse(address.isShowing());
        // The row shows a region prefix followed by the typed detail.
        assertEquals("辽宁省沈阳市沈河区中街1号", ((TextView) row(riders, 0).findViewById(R.id.jie_text)).getText().toString());
        assertEquals("215.00", text(buy, R.id.money));
    }

    /**
     * Two unpaid orders are listed newest first, each with its own payment extras. The year filter
     * hides them, and cancelling one removes it for good and frees its seat.
     */
    @Test
    public void pendingOrdersByMonthPayAndCancel() throws Exception {
        logIn(PHONE);
        String ordinary = order("沈阳", "大连", "0", 0, "张三");
        String intercity = order("沈阳", "抚顺", "1", 0, "张三");
        TicketOrderActivity orders = open(TicketOrderActivity.class);
        ExpandableListView list = orders.findViewById(R.id.order_expandableListView);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // The intercity order was booked second and is listed first; its 30.00 is the price
        // without pickup or drop-off.
        assertEquals("订单号:" + intercity, text(group(list, 0), R.id.order));
        assertEquals("订单金额:￥30.00", text(group(list, 0), R.id.price));
        assertEquals("订单号:" + ordinary, text(group(list, 1), R.id.order));

        click(group(list, 0).findViewById(R.id.pay_order));
        Intent pay = started(orders);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(intercity, pay.getStringExtra("order_id"));
        // Paying from the list passes balance and coupon flags of "1" for the intercity order; the
        // ordinary order gets no balance_flag extra at all.
        assertEquals("1", pay.getStringExtra("isCity"));
        assertEquals("1", pay.getStringExtra("balance_flag"));
        assertEquals("1", pay.getStringExtra("coupon_flag"));
        click(group(list, 1).findViewById(R.id.pay_order));
        pay = started(orders);
        assertEquals(ordinary, pay.getStringExtra("order_id"));
        assertEquals("120.00", pay.getStringExtra("order_price"));
        assertEquals("0", pay.getStringExtra("isCity"));
        assertNull(pay.getStringExtra("balance_flag"));

        // Choosing the year1 button leaves nothing listed.
        pickYear(orders, R.id.year1);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.no_data).getVisibility());
        // The popup opens on this year again.
        pickYear(orders, 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());

        // Confirming the cancel dialog of the ordinary order removes its group at once.
        click(group(list, 1).findViewById(R.id.cancel_order));
        assertEquals("是否取消订单？", dialogMessage());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        // A freshly opened screen also lists only one order, so the cancellation was stored, and
        // the first ordinary run is back to 45 seats.
        list = open(TicketOrderActivity.class).findViewById(R.id.order_expandableListView);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("订单号:" + intercity, text(group(list, 0), R.id.order));
        TrainListActivity seats = open(TrainListActivity.class, departures(LocalDate.now(), "0", "沈阳", "大连"));
        assertEquals("余45张票", TicketTest.column(seats, R.id.surplus).get(0));
    }

    /**
     * Two tickets paid from balance and refunded one at a time on the flagNum 1 screen. Each quote
     * refunds 33.25 after a 1.75 fee (33.25 + 1.75 = 35.00 per ticket). Once both are refunded the
     * order leaves that list and appears under the order_flag child at index 2, with both cells
     * showing the refund.
     */
    @Test
    public void refundTicketsOfAPaidOrder() throws Exception {
        logIn(PHONE);
        String id = order("沈阳", "鞍山", "0", 0, "张三", "李四");
        // Pays the order from the account balance, which the list then tags as a balance payment.
        post(Constant.BALANCE_PAY, "user_phone", PHONE, "order_id", id);
        TicketOrderActivity orders = open(TicketOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TicketOrderActivity.class).putExtra("flagNum", 1));
        ExpandableListView list = orders.findViewById(R.id.order_expandableListView);
        assertEquals("余额支付", text(group(list, 0), R.id.tag));
        assertEquals(Arrays.asList("申请退款", "申请退款"), refundCells(list));

        refund(list, 0);
        assertEquals("退款成功", toast());
        // The refunded ticket's cell now shows the refunded amount, while the other ticket still
        // offers a refund.
        assertEquals(Arrays.asList("网络退票33.25元", "申请退款"), refundCells(list));
        refund(list, 1);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.no_data).getVisibility());

        click(((ViewGroup) orders.findViewById(R.id.order_flag)).getChildAt(2));
        assertEquals("订单号:" + id, text(group(list, 0), R.id.order));
        assertEquals(Arrays.asList("网络退票33.25元", "网络退票33.25元"), refundCells(list));
    }

    /**
     * One ticket of a two-ticket order is refunded, then a newer one-ticket order is paid. The
     * refunded ticket's row must show the refund and have no click listener, even when the list
     * reuses the newer order's refundable row for it.
     */
    @Test
    public void refundedTicketRowOffersNoRefund() throws Exception {
        logIn(PHONE);
        String two = order("沈阳", "鞍山", "0", 0, "张三", "李四");
        post(Constant.BALANCE_PAY, "user_phone", PHONE, "order_id", two);
        ExpandableListView list = open(TicketOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), TicketOrderActivity.class)
                .putExtra("flagNum", 1)).findViewById(R.id.order_expandableListView);
        refund(list, 0);
        // Books and pays one ticket on run index 1; being newest, this order becomes group 0.
        post(Constant.BALANCE_PAY, "user_phone", PHONE, "order_id", order("沈阳", "鞍山", "0", 1, "王五"));

        // The new order's refundable ticket row (laid out twice, as the screen does) is reused for
        // the refunded one of the older order.
        list = open(TicketOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), TicketOrderActivity.class)
                .putExtra("flagNum", 1)).findViewById(R.id.order_expandableListView);
        assertEquals(Arrays.asList("申请退款"), refundCells(list));
        // Each collapse and expand is followed by a layout, so the list can hand the earlier
        // ticket row to the next ticket it shows.
        list.requestLayout();
        layOut(list);
        list.collapseGroup(0);
        layOut(list);
        list.expandGroup(1);
        layOut(list);
        // With group 0 collapsed and group 1 expanded, flat position 0 is the new order, 1 is the
        // older order and 2 is its first ticket, the one refunded earlier.
        TextView refunded = list.getChildAt(2).findViewById(R.id.tui);
        assertEquals("网络退票33.25元", refunded.getText().toString());
        assertFalse(refunded.hasOnClickListeners());
    }

    /** Opens today's first departure of the route from the departures list, as a tap on it does. */
    private static TicketDetailsActivity openDeparture(String isCity, String start, String end) {
        // Lists today's runs of the route, taps the first row, and opens the detail screen from
        // the intent that tap started.
        TrainListActivity list = open(TrainListActivity.class, departures(LocalDate.now(), isCity, start, end));
        click(row((RecyclerView) list.findViewById(R.id.recyclerView), 0));
        return open(TicketDetailsActivity.class, started(list));
    }

    /**
     * setChoose(true) marks the rider as ticked, the state the chooser's event carries.
     */
    private static PeopleBean rider(String name, String phone, String card) {
        PeopleBean p = new PeopleBean();
        p.setRider_name(name);
        p.setRider_phone(phone);
        p.setRider_card(card);
        p.setChoose(true);
        return p;
    }

    /** What ChoosePeopleActivity posts when its OK is tapped with these riders ticked. */
    private static void choose(PeopleBean... riders) {
        // The riders travel in a new ArrayList; settle runs pending work so the detail screen has
        // rebuilt its rows and total before the test reads them.
        EventBus.getDefault().post(new ChoosePeopleEvent(new ArrayList<>(Arrays.asList(riders))));
        settle();
    }

    /** Picks a stop in the stop dialog and confirms it. */
    private static void pick(Dialog stops, String stop) {
        // The stop's text sits inside a row view, so its parent is clicked to select the stop;
        // after OK the dialog must be closed.
        click((View) find(stops.getWindow().getDecorView(), stop).getParent());
        click(stops.findViewById(R.id.ok));
        assertFalse(stops.isShowing());
    }

    /** The shown row of an order (collapsed or not). */
    private static View group(ExpandableListView list, int group) {
        // Lays the list out first so the row exists. The group's flat position minus the first
        // visible position is its child index; for example, group 1 after an expanded group 0 with
        // two tickets sits at flat 3.
        layOut(list);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    /** The refund cell of each ticket of the first order, after tapping the order open. */
    private static List<String> refundCells(ExpandableListView list) {
        // Expanding, then settling and laying out, turns the ticket rows into real views; any row
        // without a tui view is skipped.
        list.expandGroup(0);
        settle();
        layOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View tui = list.getChildAt(i).findViewById(R.id.tui);
            if (tui != null) out.add(((TextView) tui).getText().toString());
        }
        return out;
    }

    /** Lays the list out tall enough to show every row, as scrolling through it would. */
    private static void layOut(View list) {
        // Exact 480 by 4000 specs give room for every row, so the list creates views for all
        // groups and children instead of only one screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    /** Asks to refund a ticket of the first order, reads the quote and confirms it. */
    private static void refund(ExpandableListView list, int ticket) {
        refundCells(list);
        // With group 0 expanded, ticket n of it sits at flat position n + 1; the first visible
        // position is subtracted to get the view index.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, ticket));
        click(list.getChildAt(flat - list.getFirstVisiblePosition()).findViewById(R.id.tui));
        // The quote dialog shows up after the click has been handled, so the test waits until the
        // latest dialog is a showing AlertDialog before reading its message.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("退票将收取手续费1.75元，实际退款33.25元，是否确认退票？", dialogMessage());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Opens the month popup, taps a year (0: none) and confirms. */
    private static void pickYear(TicketOrderActivity orders, int year) {
        click(orders, R.id.order_pop);
        // The month picker is a PopupWindow, which Robolectric's application shadow returns as the
        // latest one.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // year2 must be selected each time the popup opens, whatever was chosen before.
        assertTrue(popup.findViewById(R.id.year2).isSelected());
        // A year of 0 skips the tap, so OK confirms the preselected year.
        if (year != 0) click(popup.findViewById(year));
        click(popup.findViewById(R.id.ok));
    }
}
