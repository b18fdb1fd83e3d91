/*
 * Drives the direct-bus screens end to end under Robolectric. A home icon opens TrainH5Activity
 * with a URL that carries the phone. The page's form is posted to the backend, and the pay
 * button's bridge call leads to PayActivity and then to WeChat and Alipay. Other tests check that
 * OrderH5Activity changes its type parameter per tab, that payment-result screens close the open
 * pages and reopen the orders list, and that links to other sites leave the web view. The helpers
 * build page intents, check the Base64 phone in a URL, reach a tab's view and report a finished
 * page with a chosen title.
 */
package com.dalviro.tianxing;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Bean.JavaScriptMethod;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.UI.Activity.AliPayOkActivity;
import com.dalviro.tianxing.UI.Activity.H5Activity;
import com.dalviro.tianxing.UI.Activity.LoginActivity;
import com.dalviro.tianxing.UI.Activity.MainActivity;
import com.dalviro.tianxing.UI.Activity.OrderH5Activity;
import com.dalviro.tianxing.UI.Activity.PayActivity;
import com.dalviro.tianxing.UI.Activity.TrainH5Activity;
import com.dalviro.tianxing.UI.Fragment.IndexFragment;
import com.dalviro.tianxing.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The direct-bus pages: the scenic, campus and loop pages, their orders page, and payment handed over from them. */
public class DirectBusTest extends AppTest {

    @Test
    public void scenicPageMakesAnOrderThatIsHandedToWeChatAndAlipayAndListed() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.index_icon7);
        // Before logIn the icon leads to LoginActivity; only the click after logging in yields the
        // scenic page's intent.
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        logIn("13800000000");
        click(main, R.id.index_icon7);
        Intent page = started(main);
        assertEquals("景区直通车", page.getStringExtra("tittle"));
        // The url extra must be Constant.AREA_TRAIN, then ?user_phone= and the URL-safe Base64 of
        // the logged-in number.
        assertPhoneUrl(Constant.AREA_TRAIN, page.getStringExtra("url"));

        TrainH5Activity train = open(TrainH5Activity.class, page);
        WebView web = train.findViewById(R.id.webview);
        // The activity loads exactly the url it was given, which is why the form posts below can
        // use that same address.
        assertEquals(page.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // text1 opens the refund rules in a plain H5Activity, not in another train screen.
        click(train, R.id.text1);
        Intent rules = started(train);
        assertEquals(H5Activity.class.getName(), rules.getComponent().getClassName());
        assertEquals("退改说明", rules.getStringExtra("tittle"));
        assertEquals(Constant.MYREFUND, rules.getStringExtra("url"));

        // The page's form, posted as a browser would (to the page's own address, line breaks dropped), with its first line for two.
        String url = page.getStringExtra("url").replace("\n", "");
        // Posting with no fields returns the form, and the first option value found is used as the
        // line id.
        Matcher line = Pattern.compile("<option value=\"(\\w+)\">").matcher(post(url));
        assertTrue(line.find());
        // The ride is booked for tomorrow so the date cannot already be past, and two tickets fix
        // the price checked next.
        String answer = post(url, "line_id", line.group(1), "ride_date", LocalDate.now().plusDays(1).toString(), "ticket_number", "2");
        // group(1) is the order id and group(2) the amount the button hands to the bridge;
        // group(0), the whole call text, is searched for again in the orders list.
        Matcher button = Pattern.compile("javaInterface\\.toPay\\('(\\w+)','([\\d.]+)'\\)").matcher(answer);
        assertTrue(answer, button.find());
        // The amount must be exactly 50.00 for two tickets, so any change in count or price fails
        // here.
        assertEquals("50.00", button.group(2));
        // What the answer's pay button calls.
        ((JavaScriptMethod) shadowOf(web).getJavascriptInterface("javaInterface")).toPay(button.group(1), button.group(2));
        Intent pay = started(train);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(button.group(1), pay.getStringExtra("order_id"));
        // isCity "5" travels with the order id; the payment-result test sets the same value on
        // MyApplication.
        assertEquals("5", pay.getStringExtra("isCity"));

        // The backend knows the order: WeChat's request is built (then no WeChat app is here), Alipay's order string is paid (and answers unpaid).
        PayActivity screen = open(PayActivity.class, pay);
        click(screen, R.id.pay_btn);
        assertEquals("请先安装微信", toast());
        assertEquals("支付失败", text(PayTest.alipay(screen), R.id.pay_text));

        // The orders page lists it under its type, with its pay button, and not under another.
        String orders = Constant.TRAIN_ORDER + url.substring(url.indexOf('?'));
        assertTrue(post(orders + "&type=area_train").contains(button.group(0)));
        // The order just made is an area_train one, so the campus_train list shows only its
        // empty-list text.
        assertTrue(post(orders + "&type=campus_train").contains("暂无直通车订单。"));
    }

    @Test
    public void locatedCityReachesTheDirectBusPages() {
        logIn("13800000000");
        MainActivity main = open(MainActivity.class);
        IndexFragment home = HomeTest.home(main);
        // The listener is called directly with a Dalian fix, and settle lets the work it triggers
        // finish before the icon is clicked.
        home.mLocationListener.onLocationChanged(HomeTest.location(0, "大连市"));
        settle();
        click(home.getView().findViewById(R.id.index_icon3));
        // The loop page's URL gains the located city as its last parameter.
        assertTrue(started(main).getStringExtra("url").endsWith("&city_name=大连市"));
    }

    @Test
    public void ordersPageFromMineSwitchesTypeByTab() {
        logIn("13800000000");
        MainActivity main = open(MainActivity.class);
        // Child 4 of the bottom bar is the tab holding mine_order, which opens the direct-bus
        // orders page.
        click(((ViewGroup) main.findViewById(R.id.main_bottom_bar_pl)).getChildAt(4));
        click(main, R.id.mine_order);
        Intent page = started(main);
        assertPhoneUrl(Constant.TRAIN_ORDER, page.getStringExtra("url"));

        OrderH5Activity orders = open(OrderH5Activity.class, page);
        WebView web = orders.findViewById(R.id.webview);
        // The orders screen starts on the area_train type by appending it to the URL it was given.
        assertEquals(page.getStringExtra("url") + "&type=area_train", shadowOf(web).getLastLoadedUrl());
        View tabs = orders.findViewById(R.id.tl_1);
        // A page titled as the list keeps the tabs and hides the title bar; a detail title flips
        // both, as checked further down.
        finished(orders, "直通车 - 订单列表");
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(View.GONE, orders.findViewById(R.id.tittle).getVisibility());
        // Tabs 1 and 2 reload the same base URL with campus_train and loop_train.
        click(tab(tabs, 1));
        assertEquals(page.getStringExtra("url") + "&type=campus_train", shadowOf(web).getLastLoadedUrl());
        click(tab(tabs, 2));
        assertEquals(page.getStringExtra("url") + "&type=loop_train", shadowOf(web).getLastLoadedUrl());
        finished(orders, "订单详情");
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals("订单详情", text(orders, R.id.tittle));
        // The bridge is registered under javaInterface, the name the direct-bus pages' pay buttons
        // call.
        assertTrue(shadowOf(web).getJavascriptInterface("javaInterface") instanceof JavaScriptMethod);
    }

    @Test
    public void paymentResultsCloseThePagesAndReopenTheOrdersPage() {
        logIn("13800000000");
        // Both pages are open when the payment result arrives, so the test can see each one being
        // finished.
        TrainH5Activity train = open(TrainH5Activity.class, trainPage(TrainH5Activity.class, Constant.AREA_TRAIN));
        OrderH5Activity list = open(OrderH5Activity.class, trainPage(OrderH5Activity.class, Constant.TRAIN_ORDER));
        // What PayActivity leaves when it hands a direct-bus order to WeChat.
        MyApplication.isCity = "5";
        WXPayEntryActivity wx = open(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        // errCode 0 is WeChat's success code; onResp is called directly, as the SDK would call it.
        resp.errCode = 0;
        wx.onResp(resp);
        click(wx, R.id.pay_ok);
        // Confirming success closes the train page, the list and the result screen together, then
        // starts a new orders list.
        assertTrue(train.isFinishing() && list.isFinishing() && wx.isFinishing());
        Intent orders = started(wx);
        assertEquals(OrderH5Activity.class.getName(), orders.getComponent().getClassName());
        assertPhoneUrl(Constant.TRAIN_ORDER, orders.getStringExtra("url"));

        // With flag false and isCity "5", pay_ok still closes the screen and opens the orders
        // list.
        AliPayOkActivity ali = open(AliPayOkActivity.class, new Intent(RuntimeEnvironment.getApplication(), AliPayOkActivity.class)
                .putExtra("flag", false).putExtra("isCity", "5"));
        click(ali, R.id.pay_ok);
        assertTrue(ali.isFinishing());
        assertPhoneUrl(Constant.TRAIN_ORDER, started(ali).getStringExtra("url"));
    }

    @Test
    public void linksToOtherSitesOpenOutsideThePagesWithThePayBridge() {
        logIn("13800000000");
        TrainH5Activity train = open(TrainH5Activity.class, trainPage(TrainH5Activity.class, Constant.AREA_TRAIN));
        OrderH5Activity list = open(OrderH5Activity.class, trainPage(OrderH5Activity.class, Constant.TRAIN_ORDER));
        for (Activity screen : new Activity[]{train, list}) {
            WebView web = screen.findViewById(R.id.webview);
            // The refund rules stay inside the web view (false), while another site is handed off:
            // true, plus an ACTION_VIEW intent for that address.
            assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Constant.MYREFUND));
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/"));
            Intent outside = started(screen);
            assertEquals(Intent.ACTION_VIEW, outside.getAction());
            assertEquals("https://www.example.com/", outside.getDataString());
        }
        // Opened directly on another site, the train screen does not register the javaInterface
        // bridge.
        train = open(TrainH5Activity.class, new Intent(RuntimeEnvironment.getApplication(), TrainH5Activity.class).putExtra("url", "https://www.example.com/"));
        assertNull(shadowOf((WebView) train.findViewById(R.id.webview)).getJavascriptInterface("javaInterface"));
    }

    /**
     * Builds an intent with a fixed user_phone query for either screen, without going through the
     * home icons.
     */
    private static Intent trainPage(Class<?> screen, String page) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", page + "?user_phone=MTM4MDAwMDAwMDA=");
    }

    /** The page's address carries the account's phone, Base64 in its URL-safe form. */
    private static void assertPhoneUrl(String page, String url) {
        // The prefix is checked first so that the rest is exactly the encoded phone, decoded with
        // the URL-safe alphabet ('-' and '_').
        String prefix = page + "?user_phone=";
        assertTrue(url, url.startsWith(prefix));
        assertEquals("13800000000", new String(Base64.decode(url.substring(prefix.length()), Base64.URL_SAFE)));
    }

    private static View tab(View tabs, int position) {
        // The tab layout's first child holds the tab views in order, counted from 0.
        return ((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(position);
    }

    /** The web view reporting a loaded page with this title. */
    private static void finished(OrderH5Activity orders, final String title) {
        WebView web = orders.findViewById(R.id.webview);
        // The callback gets this subclass, whose getTitle returns the given title, along with the
        // last loaded URL as the page address.
        WebView page = new WebView(orders) {
            @Override
            public String getTitle() {
                return title;
            }
        };
        shadowOf(web).getWebViewClient().onPageFinished(page, shadowOf(web).getLastLoadedUrl());
        // settle lets the UI work posted by the callback run before visibility is checked.
        settle();
    }
}
