/*
 * Checks a user's tour orders from booking through cancel, payment and refund. Each test logs in
 * as TourTest.PHONE, books departures with TourTest.book and pays some of them directly through
 * BALANCE_PAY with pay. It then reads the order list's three state tabs with tab and rows,
 * confirms dialogs with yes and opens the screens that the tapped rows start. Each step acts on
 * orders made by the steps before it, so their order matters. The last test redeems a coupon code
 * and opens the list of tours that coupon serves.
 */
package com.dalviro.tianxing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.UI.Activity.PayActivity;
import com.dalviro.tianxing.UI.Activity.TravelDetailsActivity;
import com.dalviro.tianxing.UI.Activity.TravelOrderActivity;
import com.dalviro.tianxing.UI.Activity.TravelOrderDetailActivity;
import com.dalviro.tianxing.UI.Activity.TravelPartActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My tour orders by state, an order's detail with pay, cancel and refund, and the tours a coupon serves. */
public class TourOrderTest extends AppTest {

    /**
     * Every test acts as the one user whose orders these screens list, so the bookings and
     * payments below belong to this login.
     */
    @Before
    public void loggedIn() {
        logIn(TourTest.PHONE);
    }

    @Test
    public void ordersListedByStateArePaidCancelledAndRefunded() {
        // Tour 13 (丹东一日游, 168.00) stays unpaid and tour 16 (金石滩一日游, 98.00) is paid at once, so
        // each state tab should hold exactly one of them.
        String unpaid = TourTest.book("13", 0);
        String paid = TourTest.book("16", 0);
        pay(paid);
        TravelOrderActivity orders = open(TravelOrderActivity.class);
        // Tab 0, shown first, lists only unpaid orders; the paid one must not appear here.
        assertEquals("[丹东一日游 待付款 订单金额:￥168.00]", rows(orders));
        click(row(orders, 0).findViewById(R.id.pay));
        Intent pay = started(orders);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("order_id"));
        // This is the same isCity value the booking screen sends with its pay intent.
        assertEquals("2", pay.getStringExtra("isCity"));
        // Cancelling asks first; once confirmed, the only unpaid order is gone and the empty-list
        // view shows.
        click(row(orders, 0).findViewById(R.id.cancel));
        assertEquals("是否取消订单？", yes());
        assertEquals("订单已删除", toast());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.no_data).getVisibility());
        // Reading the departure after the cancel checks that the cancelled booking no longer holds
        // a place there.
        TravelDetailsActivity tour = TourTest.details("13");
        click(((ViewGroup) tour.findViewById(R.id.td_time_pll)).getChildAt(0));
        assertTrue(text(tour, R.id.time).endsWith("（剩余名额2）"));

        // Tab 1 holds paid orders that have not yet departed; the one order here offers a refund.
        click(tab(orders, 1));
        assertEquals("[金石滩一日游 待出发 订单金额:￥98.00]", rows(orders));
        assertEquals("申请退款", ((TextView) row(orders, 0).findViewById(R.id.tui)).getText().toString());
        click(row(orders, 0).findViewById(R.id.tui));
        assertTrue(yes().startsWith("是否退款"));
        assertEquals("退款成功", toast());
        // The refunded order leaves the to-depart tab empty and moves to tab 2.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.no_data).getVisibility());
        click(tab(orders, 2));
        assertEquals("[金石滩一日游 已退款 订单金额:￥98.00]", rows(orders));
        // The refunded row opens its detail with flag 2, the tour id and the booked departure day;
        // tile 0 of tour 16 is tomorrow.
        click(row(orders, 0));
        Intent detail = started(orders);
        assertEquals(paid, detail.getStringExtra("order_id"));
        assertEquals(2, detail.getIntExtra("flag", -1));
        assertEquals("16", detail.getStringExtra("pro_id"));
        assertEquals(LocalDate.now().plusDays(1).toString(), detail.getStringExtra("travelday"));
    }

    @Test
    public void orderDetailPaysRefundsBeforeTheTravelDayAndShowsTheRefund() {
        // Tour 13 is left unpaid, while tours 16 and 18 (棒棰岛半日游, 60.00) are both paid.
        TourTest.book("13", 0);
        pay(TourTest.book("16", 0));
        pay(TourTest.book("18", 0));
        TravelOrderActivity orders = open(TravelOrderActivity.class);
        click(row(orders, 0));
        // The unpaid detail shows the contact set by TourTest.chooseContact and an unpaid pay
        // type, and its button leads to payment.
        TravelOrderDetailActivity unpaid = open(TravelOrderDetailActivity.class, started(orders));
        assertEquals("丹东一日游", text(unpaid, R.id.tittle));
        assertEquals("168.00", text(unpaid, R.id.order_price));
        assertEquals("张三", text(unpaid, R.id.user_name));
        assertEquals("未支付", text(unpaid, R.id.order_paytype));
        click(unpaid, R.id.btn);
        assertEquals(PayActivity.class.getName(), started(unpaid).getComponent().getClassName());
        // The rule row opens the configured rules page, and the title reopens the tour's details
        // by pro_id.
        click(unpaid, R.id.rule_pll);
        assertEquals(Constant.TGGZ, started(unpaid).getStringExtra("url"));
        click(unpaid, R.id.tittle);
        assertEquals("13", started(unpaid).getStringExtra("pro_id"));

        click(tab(orders, 1));
        assertEquals("[棒棰岛半日游 待出发 订单金额:￥60.00, 金石滩一日游 待出发 订单金额:￥98.00]", rows(orders));
        click(row(orders, 0));
        TravelOrderDetailActivity today = open(TravelOrderDetailActivity.class, started(orders));
        // Tour 18's order cannot be refunded: the button says so, and tapping it must open no
        // dialog, whether or not an earlier dialog exists.
        assertEquals("不予退款", text(today, R.id.btn));
        click(today, R.id.btn);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        click(row(orders, 1));
        Intent tomorrow = started(orders);
        // The intent is kept so the same order's detail can be opened again after its refund.
        TravelOrderDetailActivity refund = open(TravelOrderDetailActivity.class, tomorrow);
        assertEquals("余额支付", text(refund, R.id.order_paytype));
        click(refund, R.id.btn);
        assertTrue(yes().startsWith("是否退款"));
        assertEquals("退款成功", toast());
        assertTrue(refund.isFinishing());
        TravelOrderDetailActivity again = open(TravelOrderDetailActivity.class, tomorrow);
        // A second refund of the already refunded order is refused with a retry message.
        click(again, R.id.btn);
        yes();
        assertEquals("退款失败请重试", toast());

        click(tab(orders, 2));
        click(row(orders, 0));
        // The refunded sum is 88.20 of the 98.00 paid, which is 98.00 less ten percent.
        assertEquals("已退款88.20元", text(open(TravelOrderDetailActivity.class, started(orders)), R.id.btn));
    }

    @Test
    public void couponToursArePagedAndOpenTheirDetails() {
        // Redeems code TX100 for this user, then takes the id of the first travel_part coupon
        // listed with state 0.
        post(Constant.COUPON_EXCHANGE, "user_phone", TourTest.PHONE, "code", "TX100");
        String coupon = answer(Constant.GET_COUPON, "user_phone", TourTest.PHONE, "type", "travel_part", "state", "0")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("coupon_id").getAsString();
        TravelPartActivity part = open(TravelPartActivity.class, new Intent(RuntimeEnvironment.getApplication(), TravelPartActivity.class).putExtra("coupon_id", coupon));
        // The coupon serves two tours; flinging at the end must leave exactly these two rows.
        assertEquals("[大连二日游 ￥299起, 长白山五日游 ￥1280起]", rows(part));
        fling(part.findViewById(R.id.recyclerView));
        assertEquals("[大连二日游 ￥299起, 长白山五日游 ￥1280起]", rows(part));
        click(row(part, 1));
        assertEquals("14", started(part).getStringExtra("pro_id"));

        TravelPartActivity none = open(TravelPartActivity.class, new Intent(RuntimeEnvironment.getApplication(), TravelPartActivity.class).putExtra("coupon_id", "0"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_data).getVisibility());
    }

    /** Pays an order from the stored balance, as the payment screen does at the backend. */
    private static void pay(String orderId) {
        // Any status other than 100 fails the calling test at once, so no later step runs against
        // an order that was not paid.
        assertEquals("100", answer(Constant.BALANCE_PAY, "order_id", orderId, "user_phone", TourTest.PHONE).get("status").getAsString());
    }

    private static JsonObject answer(String url, String... pairs) {
        // Throws if the reply is not a JSON object, which fails the test.
        return JsonParser.parseString(post(url, pairs)).getAsJsonObject();
    }

    /** Confirms the dialog shown last; its message. */
    private static String yes() {
        // Throws if the last dialog is not an AlertDialog or none was shown. The message is read
        // before the positive click, which dismisses the dialog.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        return message;
    }

    private static View tab(TravelOrderActivity orders, int i) {
        // As the tests use them, index 0 is unpaid, 1 is to depart and 2 is refunded.
        return ((ViewGroup) orders.findViewById(R.id.order_flag)).getChildAt(i);
    }

    /** The list's rows as their shown texts (name, state, price), skipping the order number and date. */
    private static String rows(Activity a) {
        // Order rows have a state view and are read as name, state and price. The coupon's tour
        // rows have none and are read as title and price. A hidden list counts as empty and gives
        // "[]".
        RecyclerView list = a.findViewById(R.id.recyclerView);
        List<String> l = new ArrayList<>();
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getItemCount(); i++) {
            View r = row(a, i);
            if (r.findViewById(R.id.state) != null) {
                l.add(((TextView) r.findViewById(R.id.pro_name)).getText() + " " + ((TextView) r.findViewById(R.id.state)).getText()
                        + " " + ((TextView) r.findViewById(R.id.order_price)).getText());
            } else {
                l.add(((TextView) r.findViewById(R.id.title)).getText() + " " + ((TextView) r.findViewById(R.id.price)).getText());
            }
        }
        return l.toString();
    }

    /** Drags the list up at its end, as for loading more. */
    private static void fling(RecyclerView list) {
        // The drag runs from y 600 to y 100 within 100 ms, like a finger pulling the list upward;
        // settle then lets any load it set off finish.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        settle();
    }
}
