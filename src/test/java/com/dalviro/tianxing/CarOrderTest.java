/*
 * Drives the car confirm screen, the account's car order list and the order detail screen through
 * clicks against the local backend, which AppTest resets before each test. Quotes come from
 * CarTest.charterQuote, which fills the charter form and returns the intent it started; the chosen
 * contact reaches the open confirm screen as an EventBus event through hand. Screens a test does
 * not need to run, such as payment and the contact picker, are checked only by the intents they
 * are started with, while the coupon and detail screens are opened from such intents and driven.
 */
package com.dalviro.tianxing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Bean.PeopleBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.CarChoosePeopleEvent;
import com.dalviro.tianxing.UI.Activity.CarAddOrderActivity;
import com.dalviro.tianxing.UI.Activity.CarOrderActivity;
import com.dalviro.tianxing.UI.Activity.CarOrderDetailActivity;
import com.dalviro.tianxing.UI.Activity.CouponsActivity;
import com.dalviro.tianxing.UI.Activity.PayActivity;
import com.dalviro.tianxing.UI.Activity.TravelAddPeopleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.dalviro.tianxing.CarTest.app;
import static com.dalviro.tianxing.CarTest.charterQuote;
import static com.dalviro.tianxing.CarTest.hand;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Confirming a car order, and the account's car orders: the data file holds ten paid charters, a past paid transfer and an unpaid charter. */
public class CarOrderTest extends AppTest {

    @Test
    public void confirmCarOrderWithContactCouponAndCompanyInvoiceOpensPayment() {
        // Redeeming the code on the account's coupon screen (state 0) first is what gives the
        // confirm screen the one usable coupon asserted below.
        logIn("13800000000");
        CouponsActivity mine = open(CouponsActivity.class, new Intent(app(), CouponsActivity.class).putExtra("state", "0"));
        type(mine, R.id.coupon_num, "BAOCHE30");
        click(mine, R.id.get_coupon_btn);
        // A 120 km one-way charter at 3.5 a km: 120 × 3.5 = 420, shown as 420.00 before any coupon
        // is applied.
        Intent quote = charterQuote("120");
        CarAddOrderActivity confirm = open(CarAddOrderActivity.class, quote);
        assertEquals("420.00元", text(confirm, R.id.order_price_text));
        assertEquals("可用优惠券1张", text(confirm, R.id.coupon_price_text));
        // Paying before a contact is chosen only toasts; started returns null, so no screen was
        // opened.
        click(confirm, R.id.topay);
        assertEquals("请选择联系人", toast());
        assertNull(started(confirm));

        // The contact picker is checked only through its intent, with isTravel set; the rider is
        // then handed over directly as the event the picker would post.
        click(confirm, R.id.add_people_pll);
        Intent people = started(confirm);
        assertEquals(TravelAddPeopleActivity.class.getName(), people.getComponent().getClassName());
        assertTrue(people.getBooleanExtra("isTravel", false));
        PeopleBean rider = new PeopleBean();
        rider.setRider_name("张三");
        rider.setRider_phone("13800000001");
        hand(new CarChoosePeopleEvent(rider));
        click(confirm, R.id.choose_coupon_pll);
        // The coupon list is opened from the confirm screen's own intent, so tapping its first row
        // updates the still-open confirm screen: 420 − 30 = 390.
        CouponsActivity coupons = open(CouponsActivity.class, started(confirm));
        click(row((RecyclerView) coupons.findViewById(R.id.recyclerView), 0));
        assertEquals("30元", text(confirm, R.id.coupon_price_text));
        assertEquals("￥390.0", text(confirm, R.id.money));

        // Turning the invoice on makes payment need both the company name and the tax number; with
        // them blank the toast blocks it.
        click(confirm, R.id.isOpen_img);
        click(confirm, R.id.topay);
        assertEquals("请填写完整的发票信息", toast());
        type(confirm, R.id.pro_name_edit, "沈阳天行商贸有限公司");
        type(confirm, R.id.pro_num_edit, "912101007000000001");
        click(confirm, R.id.topay);
        Intent pay = started(confirm);
        // Payment gets the discounted 390.00, and the confirm screen stays open after starting it.
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("390.00", pay.getStringExtra("order_price"));
        assertEquals("4", pay.getStringExtra("isCity"));
        assertFalse(confirm.isFinishing());

        // Opening the detail screen with the quote's order_id reads the order back from the
        // backend, so the contact, coupon amount and invoice title sent with the order must have
        // been stored.
        CarOrderDetailActivity detail = open(CarOrderDetailActivity.class, new Intent(app(), CarOrderDetailActivity.class)
                .putExtra("type_name", "包车").putExtra("order_id", quote.getStringExtra("order_id")).putExtra("order_flag", "0"));
        assertEquals("张三", text(detail, R.id.user_name));
        assertEquals("30", text(detail, R.id.order_coupon));
        assertEquals("沈阳天行商贸有限公司", text(detail, R.id.invoice_title));
    }

    @Test
    public void carOrderIsPostedWithItsPriceToTheCent() {
        logIn("13800000000");
        final List<String> sent = new ArrayList<>();
        // getBody is read as soon as the request is queued; its checked AuthFailureError is turned
        // into an AssertionError so the lambda fits the listener interface.
        RequestQueue.RequestEventListener listener = (request, event) -> {
            try {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().equals(Constant.CAR_ADD_ORDER))
                    sent.add(new String(request.getBody(), StandardCharsets.UTF_8));
            } catch (AuthFailureError e) {
                throw new AssertionError(e);
            }
        };
        // The queue outlives this test, so the listener is removed in finally; without that, later
        // tests would keep adding bodies to this list.
        MyApplication.getHttpQueues().addRequestEventListener(listener);
        try {
            // 120.5 km at 3.5 a km
            CarAddOrderActivity confirm = open(CarAddOrderActivity.class, charterQuote("120.5"));
            PeopleBean rider = new PeopleBean();
            rider.setRider_name("张三");
            rider.setRider_phone("13800000001");
            hand(new CarChoosePeopleEvent(rider));
            click(confirm, R.id.topay);
            // 120.5 × 3.5 = 421.75, which must reach the backend with its cents; the assertion
            // message prints everything captured if no body matched.
            assertTrue(sent.toString(), sent.get(0).contains("order_price=421.75"));
        } finally {
            MyApplication.getHttpQueues().removeRequestEventListener(listener);
        }
    }

    @Test
    public void myCarOrdersPayCancelLoadMoreAndRefund() {
        logIn("13800000000");
        CarOrderActivity orders = open(CarOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // The first tab lists the account's single unpaid charter, which goes to payment at
        // 600.00.
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0).findViewById(R.id.pay));
        Intent pay = started(orders);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("600.00", pay.getStringExtra("order_price"));
        // Cancelling asks for confirmation; after yes the only unpaid order is gone, so the empty
        // view shows.
        click(row(list, 0).findViewById(R.id.cancel));
        assertEquals("是否取消订单", dialogMessage());
        yes();
        assertEquals("订单取消成功", toast());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.no_data).getVisibility());

        click(tab(orders, 1));
        // The paid tab loads a first page of ten of the eleven paid orders; one swipe fetches the
        // eleventh, and a second swipe adds nothing once all are loaded.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.notui).getVisibility());
        swipeUp(list);
        assertEquals(11, list.getAdapter().getItemCount());
        swipeUp(list);
        assertEquals(11, list.getAdapter().getItemCount());
        // Row 1 is a refundable paid charter; confirming its refund removes it from the paid tab,
        // leaving ten.
        click(row(list, 1).findViewById(R.id.tui));
        // 300 paid for 30 km in the 7-seat car; a tenth is kept
        assertEquals("退款将扣取相应费用30.00元，返回本金270.00元,是否继续退款？", dialogMessage());
        yes();
        assertEquals("退款成功", toast());
        assertEquals(10, list.getAdapter().getItemCount());

        // The refunded order now appears on the third tab with the 270.00 returned.
        click(tab(orders, 2));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("退款成功，已退款270.00元", ((TextView) row(list, 0).findViewById(R.id.tuiprice)).getText().toString());
    }

    @Test
    public void carOrderDetailPaysRefundsOrRefusesAPastTrip() {
        logIn("13800000000");
        CarOrderActivity orders = open(CarOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // Row 0 of the first tab is the unpaid charter; its detail button leads to payment and the
        // rule row opens the refund rules page.
        click(row(list, 0));
        CarOrderDetailActivity unpaid = open(CarOrderDetailActivity.class, started(orders));
        assertEquals("暂未支付", text(unpaid, R.id.order_paytype));
        click(unpaid, R.id.btn);
        assertEquals(PayActivity.class.getName(), started(unpaid).getComponent().getClassName());
        click(unpaid, R.id.rule_pll);
        assertTrue(started(unpaid).getStringExtra("url").endsWith("car_refund"));

        // On the paid tab row 0 is the past transfer, whose button shows a refusal and only toasts
        // when tapped.
        click(tab(orders, 1));
        click(row(list, 0));
        CarOrderDetailActivity past = open(CarOrderDetailActivity.class, started(orders));
        assertEquals("目的地:", text(past, R.id.prompt_end));
        assertEquals("已过期，不予退款", text(past, R.id.btn));
        click(past, R.id.btn);
        assertEquals("已过期不可退款", toast());

        // Row 1 is a paid one-way charter: once its refund is confirmed the detail screen
        // finishes.
        click(row(list, 1));
        CarOrderDetailActivity paid = open(CarOrderDetailActivity.class, started(orders));
        assertEquals("单程", text(paid, R.id.car_type));
        assertEquals("微信支付", text(paid, R.id.order_paytype));
        assertEquals("申请退款", text(paid, R.id.btn));
        click(paid, R.id.btn);
        yes();
        assertEquals("退款成功", toast());
        assertTrue(paid.isFinishing());
    }

    @Test
    public void carOrderDetailOpenedWithoutItsStateIgnoresTheButton() {
        logIn("13800000000");
        CarOrderActivity orders = open(CarOrderActivity.class);
        click(row((RecyclerView) orders.findViewById(R.id.recyclerView), 0));
        Intent shown = started(orders);
        // Without order_flag the detail screen still loads the order, but its button has no state
        // to act on, so tapping it starts nothing.
        shown.removeExtra("order_flag");
        CarOrderDetailActivity detail = open(CarOrderDetailActivity.class, shown);
        assertEquals("暂未支付", text(detail, R.id.order_paytype));
        click(detail, R.id.btn);
        assertNull(started(detail));
    }

    /**
     * Tabs are the children of order_pll by index: 0 unpaid, 1 paid, 2 refunded, as these tests
     * use them.
     */
    private static View tab(CarOrderActivity orders, int i) {
        return ((ViewGroup) orders.findViewById(R.id.order_pll)).getChildAt(i);
    }

    /**
     * Presses the positive button of the last shown support AlertDialog, then settles so the
     * request it sends is answered.
     */
    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** A finger drawn up the list, which asks for the next page at its end. */
    private static void swipeUp(RecyclerView list) {
        // Laying the list out first gives it its 480 × 4000 size so the touches land on it; the
        // drag goes from y 900 up to 500, all three events stamped with the same time.
        row(list, 0);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
        // Settling lets the next-page request the swipe fires be answered before the caller counts
        // rows.
        settle();
    }
}
