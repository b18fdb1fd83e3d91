/*
 * These tests drive the real booking screens end to end and then pay the resulting order. Each
 * starts from a logged-in account: busOrder, tourOrder or carOrder walks the booking screens and
 * returns the intent that starts PayActivity. The test opens that intent, picks a payment option
 * and presses pay_btn, and for balance and free-ride payments confirms through the password
 * dialog. It then follows the result screen's started intent to the matching order list to check
 * how the order was recorded. Screen handling (open, click, started, text, toast, row, waitUntil)
 * and logIn come from AppTest.
 */
package com.dalviro.tianxing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.amap.api.services.core.LatLonPoint;
import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Events.CarEndEvent;
import com.dalviro.tianxing.Events.CarStartEvent;
import com.dalviro.tianxing.UI.Activity.AliPayOkActivity;
import com.dalviro.tianxing.UI.Activity.CarAddOrderActivity;
import com.dalviro.tianxing.UI.Activity.CarOrderActivity;
import com.dalviro.tianxing.UI.Activity.ChoosePeopleActivity;
import com.dalviro.tianxing.UI.Activity.MainActivity;
import com.dalviro.tianxing.UI.Activity.PayActivity;
import com.dalviro.tianxing.UI.Activity.StoredActivity;
import com.dalviro.tianxing.UI.Activity.TicketDetailsActivity;
import com.dalviro.tianxing.UI.Activity.TicketOrderActivity;
import com.dalviro.tianxing.UI.Activity.TrainListActivity;
import com.dalviro.tianxing.UI.Activity.TravelAddOrderActivity;
import com.dalviro.tianxing.UI.Activity.TravelAddPeopleActivity;
import com.dalviro.tianxing.UI.Activity.TravelDetailsActivity;
import com.dalviro.tianxing.UI.Activity.TravelOrderActivity;
import com.dalviro.tianxing.UI.Activity.TravelOrderDetailActivity;
import com.dalviro.tianxing.UI.Fragment.GateFragments.CarFragment;
import com.dalviro.tianxing.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying orders on PayActivity: balance, free-ride ticket, WeChat, Alipay and CCB, and the result screens. */
public class PayTest extends AppTest {

    /**
     * Runs before every test. MyApplication.isCity is static, so it is set back to null here and
     * one test's value is not carried into the next.
     */
    @Before
    public void logInAccount() {
        logIn("13800000000");
        MyApplication.isCity = null;
    }

    @Test
    public void busTicketPaidFromBalanceShowsPaid() {
        // An isCity "0" trip between these two cities must arrive at the pay screen with
        // balance_flag "1", or paying from the balance would not be offered.
        Intent pay = busOrder("0", "沈阳", "大连");
        assertEquals("1", pay.getStringExtra("balance_flag"));
        PayActivity screen = open(PayActivity.class, pay);
        click(screen, R.id.pay_balance);
        click(screen, R.id.pay_btn);
        // "123456" is the account's payment password; the wrong-password test shows that "654321"
        // is rejected.
        enterPassword("123456");
        Intent result = started(screen);
        // A successful balance payment leads to the same AliPayOkActivity result screen that
        // Alipay uses.
        assertEquals(AliPayOkActivity.class.getName(), result.getComponent().getClassName());
        AliPayOkActivity ok = open(AliPayOkActivity.class, result);
        assertEquals("支付成功", text(ok, R.id.pay_text));
        click(ok, R.id.pay_ok);
        // Pressing OK on the result screen finishes the pay screen behind it.
        assertTrue(screen.isFinishing());
        View row = paidTicketOrder(started(ok));
        assertEquals("订单号:" + pay.getStringExtra("order_id"), text(row, R.id.order));
        assertEquals("余额支付", text(row, R.id.tag));
    }

    @Test
    public void tourPaidFromBalanceShowsPaid() {
        // The failing tests leave the balance at 200.00, so 102.00 after paying tour "16" means
        // the tour cost 98.00.
        Intent pay = tourOrder("16");
        PayActivity screen = open(PayActivity.class, pay);
        AliPayOkActivity ok = payFromBalance(screen);
        assertTrue(screen.isFinishing());
        Intent list = started(ok);
        // The default of 0 makes a missing flagNum fail; a paid order's list is opened with 1,
        // while the WeChat cancel case expects 0.
        assertEquals(1, list.getIntExtra("flagNum", 0));
        View row = row(open(TravelOrderActivity.class, list), 0);
        assertEquals("订单号:" + pay.getStringExtra("order_id"), text(row, R.id.order_id));
        assertEquals("102.00", text(open(StoredActivity.class), R.id.user_balance));
    }

    @Test
    public void carPaidFromBalanceShowsPaidAndClosesOrderScreen() {
        // carOrder returns the confirm screen, which has already started the pay screen.
        CarAddOrderActivity confirm = carOrder();
        PayActivity screen = open(PayActivity.class, started(confirm));
        AliPayOkActivity ok = payFromBalance(screen);
        // A car payment must close the car confirm screen as well as the pay screen.
        assertTrue(screen.isFinishing() && confirm.isFinishing());
        CarOrderActivity orders = open(CarOrderActivity.class, started(ok));
        // Selects the second child of the order_pll strip before the first row is read.
        click(((ViewGroup) orders.findViewById(R.id.order_pll)).getChildAt(1));
        // Car orders use their own label with a space after the colon, unlike ticket and tour
        // rows.
        assertEquals("订单编号: " + screen.getIntent().getStringExtra("order_id"), text(row(orders, 0), R.id.order_id));
    }

    @Test
    public void balanceTooSmallOrWrongPasswordLeavesOrderUnpaid() {
        // Tour "12" costs more than the 200.00 balance, so the right password still cannot
        // complete the payment.
        PayActivity screen = open(PayActivity.class, tourOrder("12"));
        click(screen, R.id.pay_balance);
        click(screen, R.id.pay_btn);
        enterPassword("654321");
        assertEquals("密码错误", toast());
        // The dialog closes after a wrong password, so pay_btn has to be pressed again to reopen
        // it.
        click(screen, R.id.pay_btn);
        enterPassword("123456");
        assertEquals("余额不足", toast());
        // Neither failure starts another screen, and the balance below stays at 200.00.
        assertNull(started(screen));
        assertEquals("200.00", text(open(StoredActivity.class), R.id.user_balance));
    }

    @Test
    public void freeRideTicketPaysIntercityOrderWhileOneIsLeft() {
        // An isCity "0" trip is not offered the free-ride ticket (coupon_flag "0"); the isCity "1"
        // trip below is.
        assertEquals("0", busOrder("0", "沈阳", "大连").getStringExtra("coupon_flag"));
        PayActivity screen = open(PayActivity.class, busOrder("1", "沈阳", "抚顺"));
        click(screen, R.id.pay_coupon);
        click(screen, R.id.pay_btn);
        enterPassword("123456");
        AliPayOkActivity ok = open(AliPayOkActivity.class, started(screen));
        click(ok, R.id.pay_ok);
        assertEquals("免乘券支付", text(paidTicketOrder(started(ok)), R.id.tag));
        // After the free-ride ticket is spent, an identical order hides pay_coupon, so the account
        // held only one.
        PayActivity next = open(PayActivity.class, busOrder("1", "沈阳", "抚顺"));
        assertEquals(View.GONE, next.findViewById(R.id.pay_coupon).getVisibility());
    }

    @Test
    public void rechargeIsNotPaidFromBalanceAndAlipayLeavesItUnpaid() {
        StoredActivity stored = open(StoredActivity.class);
        // Picks the first amount in coupon_price_pll; ok then starts the pay screen for the
        // recharge.
        click(((ViewGroup) stored.findViewById(R.id.coupon_price_pll)).getChildAt(0));
        click(stored, R.id.ok);
        PayActivity screen = open(PayActivity.class, started(stored));
        // A recharge hides both the balance and the free-ride options, so only outside payments
        // remain.
        assertEquals(View.GONE, screen.findViewById(R.id.pay_balance).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.pay_coupon).getVisibility());
        AliPayOkActivity ok = alipay(screen);
        assertEquals("支付失败", text(ok, R.id.pay_text));
        click(ok, R.id.pay_ok);
        // On failure, OK closes both the pay screen and the result screen, and the balance is
        // unchanged.
        assertTrue(screen.isFinishing() && ok.isFinishing());
        assertEquals("200.00", text(open(StoredActivity.class), R.id.user_balance));
    }

    @Test
    public void weChatHandOffAndSuccessRoutesToTicketOrdersWhileOrderStaysUnpaid() {
        PayActivity screen = open(PayActivity.class, busOrder("0", "沈阳", "大连"));
        // No option is chosen, so pay_btn uses the preselected WeChat, which reports that WeChat
        // must be installed.
        click(screen, R.id.pay_btn);
        assertEquals("请先安装微信", toast());
        // With no WeChat app present, the test opens WXPayEntryActivity itself and hands it a
        // PayResp, as WeChat would; errCode 0 means success.
        WXPayEntryActivity result = open(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = 0;
        result.onResp(resp);
        assertEquals("支付成功", text(result, R.id.pay_text));
        click(result, R.id.pay_ok);
        assertTrue(screen.isFinishing());
        TicketOrderActivity orders = open(TicketOrderActivity.class, started(result));
        // The ticket list shows no_data, so a success reported only on the client does not make
        // the order paid.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void weChatCancelFromTourDetailClosesPayAndDetail() {
        tourOrder("16");
        TravelOrderActivity orders = open(TravelOrderActivity.class);
        // The first row opens the order detail, whose btn starts a new pay screen for the same
        // order.
        click(row(orders, 0));
        TravelOrderDetailActivity detail = open(TravelOrderDetailActivity.class, started(orders));
        click(detail, R.id.btn);
        PayActivity screen = open(PayActivity.class, started(detail));
        click(screen, R.id.pay_btn);
        assertEquals("请先安装微信", toast());
        WXPayEntryActivity result = open(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        result.onResp(resp);
        assertEquals("您取消了", text(result, R.id.pay_text));
        click(result, R.id.pay_ok);
        assertTrue(screen.isFinishing() && detail.isFinishing());
        Intent list = started(result);
        assertEquals(TravelOrderActivity.class.getName(), list.getComponent().getClassName());
        // The default of 1 makes a missing flagNum fail; after a cancel the tour list is opened
        // with 0.
        assertEquals(0, list.getIntExtra("flagNum", 1));
    }

    @Test
    public void alipayForCarAnswersUnpaidAndRoutesToCarOrders() {
        CarAddOrderActivity confirm = carOrder();
        PayActivity screen = open(PayActivity.class, started(confirm));
        AliPayOkActivity ok = alipay(screen);
        assertEquals("支付失败", text(ok, R.id.pay_text));
        click(ok, R.id.pay_ok);
        assertTrue(screen.isFinishing() && confirm.isFinishing());
        // Unlike the balance case, no tab is selected; the unpaid order is read straight from row
        // 0.
        View row = row(open(CarOrderActivity.class, started(ok)), 0);
        assertEquals("订单编号: " + screen.getIntent().getStringExtra("order_id"), text(row, R.id.order_id));
    }

    @Test
    public void ccbOpensBankPageForTheTour() {
        Intent pay = tourOrder("16");
        PayActivity screen = open(PayActivity.class, pay);
        assertEquals("支持建设银行龙卡支付", text(screen, R.id.pay_ccb_msg));
        click(screen, R.id.pay_ccb);
        click(screen, R.id.pay_btn);
        // The bank page's intent carries a tittle and a url that ends with the order's id.
        Intent bank = started(screen);
        assertEquals("建设银行支付", bank.getStringExtra("tittle"));
        assertTrue(bank.getStringExtra("url").endsWith("/ccb/pay?order_id=" + pay.getStringExtra("order_id")));
    }

    // ------------------------------------------------------------ helpers

    /** Pays with Alipay (the stand-in answers unpaid); the result screen it opens. */
    static AliPayOkActivity alipay(PayActivity screen) {
        click(screen, R.id.pay_ali);
        click(screen, R.id.pay_btn);
        // The Alipay answer arrives later, so the test waits until a next activity is queued;
        // peeking leaves it in place for started() to read.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return open(AliPayOkActivity.class, started(screen));
    }

    /** Books one ticket for the account's rider on today's first departure; the pay screen's intent. */
    private static Intent busOrder(String isCity, String start, String end) {
        // Opens the train list with the route extras and picks its first departure.
        TrainListActivity trains = open(TrainListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TrainListActivity.class)
                .putExtra("isCity", isCity).putExtra("start", start).putExtra("end", end));
        click(row(trains, 0));
        TicketDetailsActivity details = open(TicketDetailsActivity.class, started(trains));
        // dl_add_pl opens the rider picker; the first rider is checked and cs_ok returns to the
        // details.
        click(details, R.id.dl_add_pl);
        ChoosePeopleActivity riders = open(ChoosePeopleActivity.class, started(details));
        click(row(riders, 0).findViewById(R.id.cs_check_pl));
        click(riders, R.id.cs_ok);
        click(details, R.id.topay);
        // topay starts PayActivity; only its intent is returned, and the caller opens the screen.
        return started(details);
    }

    /** Books one adult on the tour's first date for the account's rider; the pay screen's intent. */
    private static Intent tourOrder(String proId) {
        TravelDetailsActivity details = open(TravelDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TravelDetailsActivity.class).putExtra("pro_id", proId));
        // The first child of td_time_pll is the first date.
        click(((ViewGroup) details.findViewById(R.id.td_time_pll)).getChildAt(0));
        click(details, R.id.showOrder);
        TravelAddOrderActivity order = open(TravelAddOrderActivity.class, started(details));
        pickContact(order, R.id.people1_pll);
        click(order, R.id.add_order);
        return started(order);
    }

    /** A one-way charter in the sedan (80 yuan) for the account's rider, submitted; the pay screen is started next. */
    private static CarAddOrderActivity carOrder() {
        MainActivity main = open(MainActivity.class);
        // Child 3 of the bottom bar selects the car tab, whose CarFragment is then looked up among
        // the attached fragments.
        click(((ViewGroup) main.findViewById(R.id.main_bottom_bar_pl)).getChildAt(3));
        View car = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof CarFragment) car = f.getView();
        // What the map screen hands back after its place search.
        EventBus.getDefault().post(new CarStartEvent("沈阳站", new LatLonPoint(41.79, 123.39), "沈阳市和平区沈阳站"));
        EventBus.getDefault().post(new CarEndEvent("沈阳北站", new LatLonPoint(41.82, 123.43), "10", "沈阳市沈河区沈阳北站"));
        click(car.findViewById(R.id.car_type_text));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        click(car.findViewById(R.id.car_next_btn));
        // The car confirm screen is started from MainActivity, not from the fragment's own host
        // screen.
        CarAddOrderActivity confirm = open(CarAddOrderActivity.class, started(main));
        pickContact(confirm, R.id.add_people_pll);
        click(confirm, R.id.topay);
        return confirm;
    }

    /**
     * Opens the contact list from the given row and checks its first contact; unlike
     * ChoosePeopleActivity, no confirm button is pressed.
     */
    private static void pickContact(Activity screen, int rowId) {
        click(screen, rowId);
        TravelAddPeopleActivity people = open(TravelAddPeopleActivity.class, started(screen));
        click(row(people, 0).findViewById(R.id.cs_check_pl));
    }

    /** The first order on the ticket order list the result screen opens. */
    private static View paidTicketOrder(Intent list) {
        assertEquals(1, list.getIntExtra("flagNum", 0));
        ExpandableListView orders = open(TicketOrderActivity.class, list).findViewById(R.id.order_expandableListView);
        // Group 0's row is built straight from the adapter, with no view to reuse, so no layout
        // pass of the list is needed.
        return orders.getExpandableListAdapter().getGroupView(0, false, null, orders);
    }


    /** Pays the open order from the balance with the right password; the result screen, its OK pressed. */
    private static AliPayOkActivity payFromBalance(PayActivity screen) {
        // Fails early if this order does not offer a balance payment.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pay_balance).getVisibility());
        click(screen, R.id.pay_balance);
        click(screen, R.id.pay_btn);
        enterPassword("123456");
        AliPayOkActivity ok = open(AliPayOkActivity.class, started(screen));
        click(ok, R.id.pay_ok);
        return ok;
    }

    private static void enterPassword(String password) {
        // The latest dialog is the password prompt that pay_btn opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The EditText is found by walking the decor view, so its id is not needed.
        firstEdit(dialog.getWindow().getDecorView()).setText(password);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Depth-first search that returns the view itself or its first EditText descendant, and null
     * if there is none, including for a leaf that is not an EditText.
     */
    private static EditText firstEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
