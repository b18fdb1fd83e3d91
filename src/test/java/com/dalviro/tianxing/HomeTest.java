/*
 * Exercises the home tab, IndexFragment inside MainActivity, against the backend: banner, news
 * ticker, timed offer with its countdown, product rows with sales, pull-to-refresh and the city
 * reported by the location listener. Other tests follow where the banner, hot area and icons lead,
 * including the log-in gate and the switches to other bottom tabs. The rest covers what
 * MainActivity does at start-up: closing the loading dialog on failure, offering and downloading
 * an update, sending device info by permission, and leaving on a double back press. The helpers
 * read views out of the fragment by id; home and location are also used by DirectBusTest.
 */
package com.dalviro.tianxing;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.MyView.LoadingDialog;
import com.dalviro.tianxing.UI.Activity.GetCouponActivity;
import com.dalviro.tianxing.UI.Activity.H5Activity;
import com.dalviro.tianxing.UI.Activity.InOH5Activity;
import com.dalviro.tianxing.UI.Activity.LoginActivity;
import com.dalviro.tianxing.UI.Activity.MainActivity;
import com.dalviro.tianxing.UI.Activity.NewsMoreActivity;
import com.dalviro.tianxing.UI.Activity.ShopActivity;
import com.dalviro.tianxing.UI.Activity.TrainH5Activity;
import com.dalviro.tianxing.UI.Activity.TravelDetailsActivity;
import com.dalviro.tianxing.UI.Fragment.IndexFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab against the backend's stand-in: what it shows, where its links lead, and the start-up checks. */
public class HomeTest extends AppTest {

    @Test
    public void homeTabIsFilledReloadedByPullAndFollowsTheLocatedCity() {
        MainActivity main = open(MainActivity.class);
        IndexFragment home = home(main);
        // Three banner pages, the first ticker notice and the timed tour's title all come from the
        // backend's data.
        assertEquals(3, banner(home).getAdapter().getCount());
        assertEquals("节假日班次调整公告", ticker(home).getText().toString());
        assertEquals("大连二日游", text(home, R.id.index_time_text));
        assertEquals("限时抢购", text(home, R.id.index_time_tittle));
        // At most 120 seconds are left on the offer, and more than 100 must remain once loading is
        // done.
        int left = secondsLeft(home);
        assertTrue(String.valueOf(left), left > 100 && left <= 120);
        // Each tick's drawing moves Robolectric's clock a few milliseconds, so the ticks drift: the
        // three seconds are counted from half a second after a tick.
        while (secondsLeft(home) == left) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        left = secondsLeft(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three idle seconds must take exactly three off the count, for example 115 becomes 112.
        assertEquals(left - 3, secondsLeft(home));
        assertTrue(products(home), products(home).startsWith("大连二日游 已售120 丹东一日游 已售45"));

        // Someone books the timed tour; pulling the page down shows it sold one more.
        String day = LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        post(Constant.TRAVEL_ORDER, "user_phone", "13800000000", "moto_id", "12" + day, "order_num", "1", "children_num", "0",
                "rider_name", "张三", "rider_phone", "13800000000");
        pullDown(home.getView().findViewById(R.id.refreshlayout));
        // Only the first product's count changes, from 120 to 121.
        assertTrue(products(home), products(home).startsWith("大连二日游 已售121 丹东一日游 已售45"));

        // The location service finds Dalian: the page turns to Dalian's tours.
        home.mLocationListener.onLocationChanged(location(0, "大连市"));
        settle();
        assertEquals("大连", text(home, R.id.td_local));
        // Dalian's list has its own tours, and the timed tour is no longer among them.
        assertTrue(products(home), products(home).startsWith("金石滩一日游 已售210") && !products(home).contains("大连二日游"));
        // It finds nothing: the city falls back to Shenyang, and the user is told.
        home.mLocationListener.onLocationChanged(location(12, null));
        assertEquals("定位失败", toast());
        // The fallback is written to the app-wide city, so other screens see it too.
        assertEquals("沈阳", MyApplication.CITY);
    }

    @Test
    public void newsOpenFromTheTickerAndTheNewsList() {
        MainActivity main = open(MainActivity.class);
        IndexFragment home = home(main);
        // The ticker's current line opens news 1 in H5Activity, titled as news detail.
        click(ticker(home));
        H5Activity page = open(H5Activity.class, started(main));
        String url = Constant.GET_NES + "news_id/1";
        assertEquals("新闻详情", text(page, R.id.tittle));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // The same URL is posted directly to check that it serves the notice's text.
        assertTrue(post(url).contains("节假日期间部分班次调整"));

        click(home.getView().findViewById(R.id.text_more));
        NewsMoreActivity more = open(NewsMoreActivity.class, started(main));
        RecyclerView list = more.findViewById(R.id.recyclerView);
        // Four news rows; index 3, the last, is the Dandong line news.
        assertEquals(4, list.getAdapter().getItemCount());
        click(row(list, 3));
        Intent news = started(more);
        assertEquals(H5Activity.class.getName(), news.getComponent().getClassName());
        assertEquals("新闻详情", news.getStringExtra("tittle"));
        assertTrue(post(news.getStringExtra("url")).contains("沈阳至丹东一日游线路开通"));
        // The fourth row's holder, reused for the first row, no longer shows "4" over its icon.
        RecyclerView.ViewHolder reused = list.getChildViewHolder(row(list, 3));
        assertEquals("4", ((TextView) reused.itemView.findViewById(R.id.num)).getText().toString());
        // Rebinding the holder at position 0 must clear the number, so a recycled row cannot keep
        // another row's rank.
        list.getAdapter().onBindViewHolder(reused, 0);
        assertEquals("", ((TextView) reused.itemView.findViewById(R.id.num)).getText().toString());
    }

    @Test
    public void failedFirstRequestClosesTheLoadingDialog() {
        // With no network the first request fails, and the loading dialog it raised must be
        // dismissed.
        offline();
        open(MainActivity.class);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void countdownStopsWithTheHomeViewAndRestartsWithIt() {
        MainActivity main = open(MainActivity.class);
        IndexFragment home = home(main);
        // Detaching drops the fragment's view and attaching rebuilds it; the countdown must run
        // again afterwards, so two idle seconds must lower it.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        settle();
        int left = secondsLeft(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(secondsLeft(home) < left);
    }

    @Test
    public void bannerHotAreaAndIconsJumpWhereTheirModelsSay() {
        MainActivity main = open(MainActivity.class);
        IndexFragment home = home(main);
        ViewPager banner = banner(home);
        // Showing item 1 without animation lets all three pages exist as children, so each can be
        // clicked.
        banner.setCurrentItem(1, false);
        settle();
        Map<String, Intent> pages = new HashMap<>();
        // Each banner page leads to a different screen, so the intents are keyed by class name:
        // tour detail, news page and recharge page.
        for (int i = 0; i < 3; i++) {
            click(banner.getChildAt(i));
            Intent page = started(main);
            pages.put(page.getComponent().getClassName(), page);
        }
        assertEquals("12", pages.get(TravelDetailsActivity.class.getName()).getStringExtra("pro_id"));
        Intent out = pages.get(H5Activity.class.getName());
        assertEquals("班次调整公告", out.getStringExtra("tittle"));
        assertEquals(Constant.HOST + "/xt_api/Travel/Html/getNews/news_id/1", out.getStringExtra("url"));
        Intent ino = pages.get(InOH5Activity.class.getName());
        assertEquals("recharge", ino.getStringExtra("model_name"));
        assertEquals("立即充值", ino.getStringExtra("view_inoname"));

        // The hot area and the coupon icon ask for a log-in first.
        click(home.getView().findViewById(R.id.index_icon3));
        expect(main, LoginActivity.class);
        click(home.getView().findViewById(R.id.index_icon6));
        expect(main, LoginActivity.class);
        logIn("13800000000");
        click(home.getView().findViewById(R.id.index_icon3));
        // After logIn the hot area opens the loop page and the coupon icon opens
        // GetCouponActivity.
        assertEquals("环线直通车", expect(main, TrainH5Activity.class).getStringExtra("tittle"));
        click(home.getView().findViewById(R.id.index_icon6));
        expect(main, GetCouponActivity.class);
        click(home.getView().findViewById(R.id.index_icon7));
        assertTrue(expect(main, TrainH5Activity.class).getStringExtra("url").startsWith(Constant.AREA_TRAIN + "?user_phone="));
        click(home.getView().findViewById(R.id.index_icon8));
        expect(main, ShopActivity.class);
        click(home.getView().findViewById(R.id.index_time_pll));
        assertEquals("12", expect(main, TravelDetailsActivity.class).getStringExtra("pro_id"));
        // Row 1 of the product list opens tour 13, while the timed offer opens tour 12.
        click(row((RecyclerView) home.getView().findViewById(R.id.index_recyclerView), 1));
        assertEquals("13", expect(main, TravelDetailsActivity.class).getStringExtra("pro_id"));

        // Icons naming a tab switch to it: intercity tickets, ordinary tickets, tours of a type, car hire.
        ViewGroup bar = main.findViewById(R.id.main_bottom_bar_pl);
        // The three arrays run in step: icon i must select bottom tab tabs[i] and leave isZC equal
        // to intercity[i].
        int[] icons = {R.id.index_icon2, R.id.index_icon1, R.id.index_icon4, R.id.index_icon5};
        int[] tabs = {1, 1, 2, 3};
        boolean[] intercity = {true, false, false, false};
        try {
            for (int i = 0; i < icons.length; i++) {
                // Going back to tab 0 first makes every icon click start from the home tab.
                click(bar.getChildAt(0));
                click(home.getView().findViewById(icons[i]));
                assertTrue(bar.getChildAt(tabs[i]).isSelected());
                assertFalse(home.isVisible());
                assertEquals(intercity[i], MyApplication.isZC());
            }
            // The tour-type icon leaves the tour tab's first filter showing the group-tour label.
            Fragment travel = main.getSupportFragmentManager().findFragmentByTag("travel");
            ViewGroup filters = travel.getView().findViewById(R.id.travel_pll);
            assertEquals("跟团游", ((TextView) ((ViewGroup) filters.getChildAt(0)).getChildAt(0)).getText().toString());
        } finally {
            // The icons set app-wide static travel fields; they are reset so later tests in the
            // same process do not inherit them.
            MyApplication.setTravel_id("");
            MyApplication.setTravel_Name("");
            MyApplication.setTravel_type("");
        }
    }

    @Test
    public void updateIsOfferedForANewerCodeAndAForeignPackageIsRefused() throws Exception {
        open(MainActivity.class);
        // With the version code as served, no update dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The version code in the served data is changed from 1 to 2, so an update is offered.
        serve("\"app_version\": {\"code\": \"1\"", "\"app_version\": {\"code\": \"2\"");
        MainActivity main = open(MainActivity.class);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有最新的软件包哦，亲快下载吧~", shadowOf(offer).getMessage().toString());
        click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        // The test waits for the install failure toast, by which point the package has been
        // written.
        waitUntil(() -> "安装失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The package lands in the app's files directory as xingtu.apk, holding the served text.
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "xingtu.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("tianxing update package"));
        // The failed install leaves no screen started.
        assertNull(started(main));

        // Cancelled while downloading: the finished package is not handed on to be installed.
        ShadowToast.reset();
        ShadowLog.clear();
        open(MainActivity.class);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Task by task (the home tab's loading dialog may close in between) up to the button's own:
        // the download starts and its dialog shows, then at once its cancel.
        while (ShadowAlertDialog.getLatestAlertDialog() == again) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The negative button of the download dialog cancels it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The download still completes, as its log line shows, yet no toast follows.
        waitUntil(() -> ShadowLog.getLogsForTag("ceshi").stream().anyMatch(log -> log.msg.startsWith("InstallUtils---onComplete")));
        assertNull(toast());
    }

    @Test
    public void deviceInfoIsSentOnlyWithThePhoneOrTextMessagePermission() {
        // The listener may run on whatever thread queues a request, hence the synchronized list.
        final List<String> sent = Collections.synchronizedList(new ArrayList<String>());
        RequestQueue.RequestEventListener listener = (request, event) -> {
            // Only queued requests to the device-info URL are recorded, each with its form body.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().equals(Constant.UpInfo)) {
                try {
                    sent.add(new String(request.getBody(), StandardCharsets.UTF_8));
                } catch (AuthFailureError e) {
                    throw new AssertionError(e);
                }
            }
        };
        MyApplication.getHttpQueues().addRequestEventListener(listener);
        try {
            open(MainActivity.class);
            // With neither permission granted, nothing is sent.
            assertTrue(sent.isEmpty());
            // The text-message permission alone reads no device id: the rest is sent.
            ShadowTelephonyManager phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
            // The telephony shadow keeps its own permission flag, so it is set alongside the
            // granted permission.
            phone.setReadPhoneStatePermission(false);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
            open(MainActivity.class);
            assertEquals(1, sent.size());
            assertFalse(sent.get(0), sent.get(0).contains("deviceId"));
            phone.setReadPhoneStatePermission(true);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            open(MainActivity.class);
            // Each opening with a permission queues one more upload; this one must carry the
            // platform, version, brand and model as form fields.
            assertEquals(2, sent.size());
            String form = sent.get(1);
            assertTrue(form, form.contains("device=android") && form.contains("versionNumber=1.0")
                    && form.contains("productName=" + Build.BRAND) && form.contains("productId=" + Build.MODEL));
        } finally {
            // Removing the listener stops it from catching requests made in later tests.
            MyApplication.getHttpQueues().removeRequestEventListener(listener);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        MainActivity main = open(MainActivity.class);
        // The first press only shows the warning toast.
        main.onBackPressed();
        assertEquals("再按一次返回退出程序!", toast());
        // The screen times the presses by the wall clock, which only real waiting moves.
        Thread.sleep(2100);
        ShadowToast.reset();
        // More than two seconds later the press counts as a first one again and only warns.
        main.onBackPressed();
        assertEquals("再按一次返回退出程序!", toast());
        assertFalse(main.isFinishing());
        // A second press right away finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // ------------------------------------------------------------ helpers

    static IndexFragment home(MainActivity main) {
        // The home tab is found by its fragment tag, index.
        return (IndexFragment) main.getSupportFragmentManager().findFragmentByTag("index");
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static ViewPager banner(IndexFragment home) {
        // The banner widget holds its ViewPager as its first child.
        return (ViewPager) ((ViewGroup) home.getView().findViewById(R.id.index_banner)).getChildAt(0);
    }

    private static TextView ticker(IndexFragment home) {
        // The switcher's current view is the line on show.
        return (TextView) ((TextSwitcher) home.getView().findViewById(R.id.index_news)).getCurrentView();
    }

    private static int secondsLeft(IndexFragment home) {
        // Combines the hour, minute and second fields into one count, for example 0, 1 and 55 give
        // 115.
        return Integer.parseInt(text(home, R.id.index_hour)) * 3600 + Integer.parseInt(text(home, R.id.index_minute)) * 60
                + Integer.parseInt(text(home, R.id.index_second));
    }

    /** Each product row's name and sales. */
    private static String products(IndexFragment home) {
        RecyclerView list = home.getView().findViewById(R.id.index_recyclerView);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Rows are joined by single spaces as title then sales text, which the tests match by
            // prefix.
            out.append(i == 0 ? "" : " ").append(((TextView) row.findViewById(R.id.title)).getText())
                    .append(' ').append(((TextView) row.findViewById(R.id.num)).getText());
        }
        return out.toString();
    }

    private static void pullDown(View view) {
        // A press near the top and a release 1490 pixels lower, 300 ms later, makes a long
        // downward drag for the refresh layout.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, 1500, 0));
        settle();
    }

    static AMapLocation location(int error, String city) {
        AMapLocation location = new AMapLocation("lbs");
        // Error code 0 is AMap's success; any other value is a failed fix.
        location.setErrorCode(error);
        location.setCity(city);
        return location;
    }

    /** The next screen started must be this one; its intent. */
    private static Intent expect(MainActivity main, Class<?> screen) {
        // Fails with both class names when the next started screen is another one.
        Intent intent = started(main);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
