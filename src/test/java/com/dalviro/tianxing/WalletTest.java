/*
 * Drives the coupon and stored-value screens under Robolectric against the test backend, as the
 * account 13800000000 logged in before each test. Screens are chained by opening the Intent the
 * previous screen started, and list contents are read back as strings so whole lists can be
 * compared at once. The test object registers on EventBus so it can record the coupon event the
 * picker posts, and pick returns the latest one. Expected texts and amounts follow the backend's
 * seeded account: a balance of 200.00, one free ride, and one coupon of each kind shown.
 */
package com.dalviro.tianxing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalviro.tianxing.Events.CheckCarCouponEvent;
import com.dalviro.tianxing.Events.CheckCouponEvent;
import com.dalviro.tianxing.Events.CheckTicketCouponEvent;
import com.dalviro.tianxing.UI.Activity.ChoosePeopleActivity;
import com.dalviro.tianxing.UI.Activity.CouponHisActivity;
import com.dalviro.tianxing.UI.Activity.CouponsActivity;
import com.dalviro.tianxing.UI.Activity.FreeCouponActivity;
import com.dalviro.tianxing.UI.Activity.GetCouponActivity;
import com.dalviro.tianxing.UI.Activity.LoginActivity;
import com.dalviro.tianxing.UI.Activity.PayActivity;
import com.dalviro.tianxing.UI.Activity.StoredActivity;
import com.dalviro.tianxing.UI.Activity.StoredHistoryActivity;
import com.dalviro.tianxing.UI.Activity.TicketDetailsActivity;
import com.dalviro.tianxing.UI.Activity.TrainListActivity;
import com.dalviro.tianxing.UI.Activity.TravelPartActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Coupons (mine, redeemed, picked for an order, claimed, free rides) and stored value (recharge, history). */
public class WalletTest extends AppTest {
    /**
     * Holds one "kind price" entry per coupon event received, in arrival order across the whole
     * test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        logIn("13800000000");
        // The default EventBus is shared, so the unregister in stopListening keeps this test
        // object from receiving the next test's events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * With EventBus's default POSTING mode, the event is handled on the thread that posts it, so
     * the entry exists as soon as the click returns.
     */
    @Subscribe
    public void on(CheckCouponEvent e) {
        events.add("tour " + e.getCoupon_price());
    }

    @Subscribe
    public void on(CheckCarCouponEvent e) {
        events.add("car " + e.getCoupon_price());
    }

    @Subscribe
    public void on(CheckTicketCouponEvent e) {
        events.add("ticket " + e.getCoupon_price());
    }

    @Test
    public void myCouponsAndRedeemingACode() {
        // With state "0" and no type, the list holds every usable coupon.
        CouponsActivity mine = coupons(null, "0", null);
        assertEquals("[50元优惠券 仅限旅游使用]", coupons(mine));
        click(mine, R.id.get_coupon_btn);
        // An empty code is rejected with a toast rather than a dialog.
        assertEquals("请输入优惠码", toast());

        // The lower-case "tx100" still redeems, because the backend compares codes without regard
        // to case.
        type(mine, R.id.coupon_num, "tx100");
        click(mine, R.id.get_coupon_btn);
        assertEquals("兑换成功", dialogMessage());
        assertEquals("[50元优惠券 仅限旅游使用, 100元优惠券 仅限指定旅游产品使用]", coupons(mine));
        // The same code is still in the field, so the second click reports it as already redeemed.
        click(mine, R.id.get_coupon_btn);
        assertEquals("该优惠码已兑换", dialogMessage());
        type(mine, R.id.coupon_num, "TX101");
        click(mine, R.id.get_coupon_btn);
        assertEquals("优惠码无效", dialogMessage());
    }

    @Test
    public void couponHistoryAndToursOfATravelPartCoupon() {
        CouponsActivity mine = coupons(null, "0", null);
        click(mine, R.id.history);
        CouponHisActivity history = open(CouponHisActivity.class, started(mine));
        assertEquals("[10元优惠券 仅限普通班次使用]", coupons(history));
        // In the history list, date_off is shown on used or expired coupons.
        assertEquals(View.VISIBLE, row(history, 0).findViewById(R.id.date_off).getVisibility());

        // An ordinary coupon row starts nothing; only a row with coupon_more visible opens its
        // tours.
        click(row(mine, 0));
        assertNull(started(mine));
        type(mine, R.id.coupon_num, "TX100");
        click(mine, R.id.get_coupon_btn);
        assertEquals(View.VISIBLE, row(mine, 1).findViewById(R.id.coupon_more).getVisibility());
        click(row(mine, 1));
        TravelPartActivity tours = open(TravelPartActivity.class, started(mine));
        assertEquals("大连二日游", ((TextView) row(tours, 0).findViewById(R.id.title)).getText());
        assertEquals("长白山五日游", ((TextView) row(tours, 1).findViewById(R.id.title)).getText());
        assertEquals(2, count(tours));
        // The product-limited coupon fits a travel order only for products in its list, so it
        // appears for model_id 14 and not for 13.
        assertEquals("[50元优惠券 仅限旅游使用, 100元优惠券 仅限指定旅游产品使用]", coupons(coupons("travel", "2", "14")));
        assertEquals("[50元优惠券 仅限旅游使用]", coupons(coupons("travel", "2", "13")));
    }

    @Test
    public void couponPickedForAnOrderGoesToItsOrderType() {
        GetCouponActivity centre = open(GetCouponActivity.class);
        // The two claims and the BAOCHE30 code leave exactly one fitting coupon for each order
        // type below, which pick asserts.
        click(row(centre, 1));
        click(row(centre, 3));
        CouponsActivity mine = coupons(null, "0", null);
        type(mine, R.id.coupon_num, "BAOCHE30");
        click(mine, R.id.get_coupon_btn);

        assertEquals("tour 50", pick("travel", "12"));
        // Charter ("car") and airport orders both receive the car coupon event, and intercity bus
        // orders receive the ticket event.
        assertEquals("car 30", pick("car", null));
        assertEquals("car 20", pick("airport", null));
        assertEquals("ticket 5", pick("intercity_bus", null));
        // General bus orders have no fitting coupon, so the no-data view shows and the code-entry
        // panel is hidden.
        CouponsActivity none = coupons("general_bus", "2", null);
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.get_coupon_pll).getVisibility());
    }

    @Test
    public void couponCentreGivesAClaimOnce() {
        GetCouponActivity centre = open(GetCouponActivity.class);
        assertEquals(4, count(centre));
        // date_off stays hidden until the row has been claimed.
        assertEquals(View.GONE, row(centre, 3).findViewById(R.id.date_off).getVisibility());
        click(row(centre, 3));
        assertEquals("领取成功", dialogMessage());
        assertEquals(View.VISIBLE, row(centre, 3).findViewById(R.id.date_off).getVisibility());
        click(row(centre, 3));
        assertEquals("您已领取过", dialogMessage());

        click(centre, R.id.jumpToCoupon);
        CouponsActivity mine = open(CouponsActivity.class, started(centre));
        assertEquals("[50元优惠券 仅限旅游使用, 20元优惠券 仅限接送机使用]", coupons(mine));

        // With an empty phone the backend answers "please log in" (102), and the screen opens
        // LoginActivity instead of claiming.
        logIn("");
        centre = open(GetCouponActivity.class);
        click(row(centre, 3));
        assertEquals(LoginActivity.class.getName(), started(centre).getComponent().getClassName());
    }

    @Test
    public void couponCentreLoadsAgainFromItsRefreshPanel() {
        // With the server down, loading fails and the refresh panel shows; once the server is
        // back, clicking the panel loads the four coupons.
        offline();
        GetCouponActivity centre = open(GetCouponActivity.class);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.refresh_pll).getVisibility());
        BackendServer.start();
        click(centre, R.id.refresh_pll);
        assertEquals(4, count(centre));
    }

    @Test
    public void freeRideCouponsFromStoredValue() {
        StoredActivity stored = open(StoredActivity.class);
        click(stored, R.id.more_pll);
        FreeCouponActivity free = open(FreeCouponActivity.class, started(stored));
        assertEquals(1, count(free));
        assertEquals("城际班次免费乘坐一次", ((TextView) row(free, 0).findViewById(R.id.coupon_explain)).getText());
        // The seeded free ride started 10 days ago, and its row shows the start date followed by
        // "至".
        assertEquals(LocalDate.now().minusDays(10) + "至", ((TextView) row(free, 0).findViewById(R.id.coupon_start)).getText());
    }

    @Test
    public void rechargeOpensPaymentForTheChosenAmount() {
        StoredActivity stored = open(StoredActivity.class);
        assertEquals("200.00", text(stored, R.id.user_balance));
        assertEquals("1张", text(stored, R.id.user_coupon));
        assertEquals("热门活动：充值500送免乘券一张", text(stored, R.id.activity_price));
        click(stored, R.id.ok);
        assertEquals("请选择充值金额", toast());

        // The second amount choice is 100.00, as the order_price assertion below shows.
        click(((ViewGroup) stored.findViewById(R.id.coupon_price_pll)).getChildAt(1));
        // The agreement box starts ticked, so the first click unticks it and blocks payment, and
        // the second click ticks it again.
        click(stored, R.id.yhxy_img);
        click(stored, R.id.ok);
        assertEquals("您未同意用户协议，请勾选", toast());
        click(stored, R.id.yhxy_img);
        click(stored, R.id.ok);
        Intent pay = started(stored);
        assertEquals("3", pay.getStringExtra("isCity"));
        assertEquals("100.00", pay.getStringExtra("order_price"));
        assertEquals("订单编号：" + pay.getStringExtra("order_id"), text(open(PayActivity.class, pay), R.id.pay_order_id));

        // price_pll selects the hot-activity amount sent by the server (500.00 here).
        click(stored, R.id.price_pll);
        click(stored, R.id.ok);
        assertEquals("500.00", started(stored).getStringExtra("order_price"));
    }

    @Test
    public void hotActivityNeedsItsAmountFromTheServer() {
        offline();
        StoredActivity stored = open(StoredActivity.class);
        // Offline, no activity amount arrived, so choosing it leaves nothing selected.
        click(stored, R.id.price_pll);
        click(stored, R.id.ok);
        assertEquals("请选择充值金额", toast());
    }

    @Test
    public void paymentAndRechargeHistory() {
        StoredActivity stored = open(StoredActivity.class);
        click(stored, R.id.bill);
        StoredHistoryActivity bill = open(StoredHistoryActivity.class, started(stored));
        // The pay tab is empty at first, so only the toast appears; tab 1 holds the seeded +200.00
        // recharge.
        assertEquals("暂无记录", toast());
        ViewGroup tabs = bill.findViewById(R.id.tittle_select);
        click(tabs.getChildAt(1));
        assertEquals("+200.00 充值", record(bill, 0));

        // Paying the 120.00 ticket from the balance adds a -120.00 entry and leaves 200.00 −
        // 120.00 = 80.00.
        payTicketFromBalance();
        bill = open(StoredHistoryActivity.class);
        assertEquals("-120.00 消费", record(bill, 0));
        assertEquals("80.00", text(open(StoredActivity.class), R.id.user_balance));
    }

    /** Books tomorrow's first Shenyang–Dalian bus for the account's rider and pays it from the balance. */
    private static void payTicketFromBalance() {
        LocalDate day = LocalDate.now().plusDays(1);
        TrainListActivity lines = open(TrainListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TrainListActivity.class)
                .putExtra("start", "沈阳").putExtra("end", "大连").putExtra("isCity", "0")
                .putExtra("year", day.getYear()).putExtra("month", day.getMonthValue()).putExtra("day", day.getDayOfMonth()));
        click(row(lines, 0));
        TicketDetailsActivity ticket = open(TicketDetailsActivity.class, started(lines));
        click(ticket, R.id.dl_add_pl);
        ChoosePeopleActivity choose = open(ChoosePeopleActivity.class, started(ticket));
        // Ticks the first saved rider, so the order holds one ticket.
        click(row(choose, 0).findViewById(R.id.cs_check_pl));
        click(choose, R.id.cs_ok);
        click(ticket, R.id.topay);
        PayActivity pay = open(PayActivity.class, started(ticket));
        click(pay, R.id.pay_balance);
        click(pay, R.id.pay_btn);
        // Balance payment asks for the password in an AlertDialog, and its input is found by
        // searching the dialog's views.
        AlertDialog password = (AlertDialog) ShadowDialog.getLatestDialog();
        // "123456" has to match the seeded account's password for the payment to go through.
        edit(password.getWindow().getDecorView()).setText("123456");
        click(password.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * A depth-first search returns the first EditText at or below v, or null when there is none.
     */
    private static EditText edit(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** The coupon screen as the callers open it: type, state and model_id extras. */
    private static CouponsActivity coupons(String type, String state, String modelId) {
        return open(CouponsActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponsActivity.class)
                .putExtra("type", type).putExtra("state", state).putExtra("model_id", modelId));
    }

    /** Picks the only usable coupon for an order of this type; the event the order screen gets. */
    private String pick(String type, String modelId) {
        // State "2" lists only coupons usable for the given type and product; asserting a single
        // row makes the event read below come from that coupon.
        CouponsActivity picker = coupons(type, "2", modelId);
        assertEquals(1, count(picker));
        click(row(picker, 0));
        // Picking a coupon closes the picker.
        assertTrue(picker.isFinishing());
        // Events pile up across picks, so the latest entry is the one this pick produced.
        return events.get(events.size() - 1);
    }

    /** The coupon rows shown: "price type-rule". */
    private static String coupons(Activity a) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < count(a); i++)
            l.add(((TextView) row(a, i).findViewById(R.id.coupon_price)).getText() + " " + ((TextView) row(a, i).findViewById(R.id.type_name)).getText());
        return l.toString();
    }

    private static String record(Activity a, int i) {
        return ((TextView) row(a, i).findViewById(R.id.price)).getText() + " " + ((TextView) row(a, i).findViewById(R.id.flag_text)).getText();
    }

    private static int count(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // A hidden list or one with no adapter counts as 0, so empty or failed screens compare as
        // zero rows instead of throwing.
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }
}
