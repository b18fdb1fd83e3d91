/*
 * Exercises the tour screens: the main screen's travel tab with its type, sort, city and screening
 * filters, departure spinner, search and paging; a tour's details with web tabs, date tiles, month
 * calendar and picture gallery; and the order screen, which counts adults and children, takes a
 * contact and a coupon, and opens payment. The static helpers chain into one another. details
 * opens a tour, orderScreen picks a date tile there and presses book, chooseContact fills in the
 * contact and book submits the order. TourOrderTest reuses them to create its orders.
 */
package com.dalviro.tianxing;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalviro.tianxing.Adapter.YTravelAdapter;
import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Bean.PeopleBean;
import com.dalviro.tianxing.Bean.TravelBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.CheckCouponEvent;
import com.dalviro.tianxing.Events.TravelChooseEvent;
import com.dalviro.tianxing.UI.Activity.CouponsActivity;
import com.dalviro.tianxing.UI.Activity.LoginActivity;
import com.dalviro.tianxing.UI.Activity.MainActivity;
import com.dalviro.tianxing.UI.Activity.PayActivity;
import com.dalviro.tianxing.UI.Activity.ShowActivity;
import com.dalviro.tianxing.UI.Activity.TravelAddOrderActivity;
import com.dalviro.tianxing.UI.Activity.TravelAddPeopleActivity;
import com.dalviro.tianxing.UI.Activity.TravelDetailsActivity;
import com.dalviro.tianxing.UI.Fragment.TravelFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tours: the travel tab's list and its filters, a tour's details and dates, and booking one. */
public class TourTest extends AppTest {
    /**
     * This is the logged-in user's phone for every booking here and in TourOrderTest; the contact
     * set by chooseContact has a different number.
     */
    static final String PHONE = "13800000000";

    @Before
    public void noHomeFilter() {
        // Clears the tour filter kept on the application object, so the travel tab starts from its
        // default list and not one left by an earlier test.
        MyApplication.setTravel_id("");
        MyApplication.setTravel_Name("");
        MyApplication.setTravel_type("");
    }

    @Test
    public void travelTabFiltersSortsSearchesAndPages() {
        MainActivity main = open(MainActivity.class);
        // index_icon4 switches to the travel tab, whose default type filter 跟团游 shows two of the
        // three tours.
        click(main, R.id.index_icon4);
        View tab = travelTab(main).getView();
        shows(tab, "[大连二日游, 丹东一日游]");
        assertEquals("跟团游", label(tab, 0));
        click(filterTab(tab, 0));
        pick("全部");
        shows(tab, "[大连二日游, 丹东一日游, 长白山五日游]");
        // Going to bottom tab 0 and back resets the type filter to its default two tours.
        click(((ViewGroup) main.findViewById(R.id.main_bottom_bar_pl)).getChildAt(0));
        click(main, R.id.index_icon4);
        shows(tab, "[大连二日游, 丹东一日游]");

        click(filterTab(tab, 0));
        pick("亲子游");
        shows(tab, "[丹东一日游]");
        click(filterTab(tab, 0));
        pick("全部");
        shows(tab, "[大连二日游, 丹东一日游, 长白山五日游]");
        click(filterTab(tab, 1));
        // Sorted by highest price: 长白山五日游 at 1280, 大连二日游 at 299, then 丹东一日游 at 168.
        pick("价格最高");
        shows(tab, "[长白山五日游, 大连二日游, 丹东一日游]");
        click(filterTab(tab, 2));
        pick("大连");
        shows(tab, "[大连二日游]");
        click(filterTab(tab, 2));
        pick("全部城市");
        shows(tab, "[长白山五日游, 大连二日游, 丹东一日游]");
        // In the screening popup, one-day tours priced 100 to 200 leave only 丹东一日游 at 168;
        // resetting and confirming brings back all three in the kept price order.
        click(filterTab(tab, 3));
        PopupWindow sx = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sx.getContentView().findViewById(R.id.day1));
        ((TextView) sx.getContentView().findViewById(R.id.et_low)).setText("100");
        ((TextView) sx.getContentView().findViewById(R.id.et_height)).setText("200");
        click(sx.getContentView().findViewById(R.id.tv_ok));
        shows(tab, "[丹东一日游]");
        click(filterTab(tab, 3));
        click(sx.getContentView().findViewById(R.id.tv_reset));
        click(sx.getContentView().findViewById(R.id.tv_ok));
        shows(tab, "[长白山五日游, 大连二日游, 丹东一日游]");
        // Adapter position 0 is a header whose guess entries link to tours, and its second entry
        // here is 丹东, tour 13. The list is laid out first so that this view holder exists.
        RecyclerView list = tab.findViewById(R.id.travel_list);
        layOut(list);
        TextView guess = (TextView) ((ViewGroup) ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.travel_item1)).getChildAt(1)).getChildAt(1);
        assertEquals("丹东", guess.getText().toString());
        click(guess);
        assertEquals("13", started(main).getStringExtra("pro_id"));

        // Choosing the second departure city, 大连出发, loads another set of tours, and its first page
        // holds ten.
        Spinner from = tab.findViewById(R.id.spacer);
        assertEquals("大连出发", from.getAdapter().getItem(1));
        from.setSelection(1);
        settle();
        String page0 = "云南六日游, 北京七日游, 西安五日游, 哈尔滨四日游, 青岛三日游, 烟台蓬莱三日游, 凤凰山二日游, 长海海岛二日游, 金石滩一日游, 旅顺口一日游";
        shows(tab, "[" + page0 + "]");
        // Pulling up at the end appends the next page, which holds only 棒棰岛半日游.
        pullUp(tab);
        shows(tab, "[" + page0 + ", 棒棰岛半日游]");

        SearchView search = tab.findViewById(R.id.searchView);
        search.setIconified(false);
        // The query leaves a single match; it sits at adapter position 1 because position 0 is the
        // header, and it opens tour 16.
        search.setQuery("金石", true);
        shows(tab, "[金石滩一日游]");
        layOut(list);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("16", started(main).getStringExtra("pro_id"));
    }

    @Test
    public void detailsShowPicturesAndDatesPickedOnTilesOrCalendar() {
        TravelDetailsActivity details = details("12");
        assertEquals("大连二日游", text(details, R.id.td_title_text));
        assertEquals("￥299", text(details, R.id.moto_price));
        assertEquals("门市价￥399", text(details, R.id.market_price));
        assertEquals("已售120", text(details, R.id.num));
        // The three info tabs: the configured server's product, fee and booking-notes pages of this tour.
        int[] tabs = {R.id.td_webView, R.id.td_webView2, R.id.td_webView3};
        // Each tab's page is also fetched directly and must contain a text specific to it.
        String[] pages = {"getProHtml", "getFeeHtml", "getResHtml"}, texts = {"海滨之城两日游", "成人299元/人，儿童150元/人", "2日行程"};
        for (int i = 0; i < 3; i++) {
            String url = Constant.HOST + "/xt_api/Travel/Html/" + pages[i] + "/pro_id/12";
            assertEquals(url, shadowOf((WebView) details.findViewById(tabs[i])).getLastLoadedUrl());
            assertTrue(post(url).contains(texts[i]));
        }
        // Booking before a date is picked only shows a toast and starts nothing.
        click(details, R.id.showOrder);
        assertEquals("请选择出发日期", toast());
        assertNull(started(details));

        ViewGroup tiles = details.findViewById(R.id.td_time_pll);
        // Tile 1 shows the departure two days from today as weekday and MM-dd. Picking it shows
        // the adult and child prices and twenty places left, with the day zero-padded.
        LocalDate second = LocalDate.now().plusDays(2);
        assertEquals(week(second) + " " + mmdd(second), ((TextView) ((ViewGroup) tiles.getChildAt(1)).getChildAt(0)).getText().toString());
        click(tiles.getChildAt(1));
        assertEquals("￥299元/人(儿童￥150元/人)", text(details, R.id.show_price));
        assertEquals(String.format("发团日期%02d月%02d日（剩余名额20）", second.getMonthValue(), second.getDayOfMonth()), text(details, R.id.time));

        // Tile 3 opens the month calendar; confirming with no day picked is refused.
        click(tiles.getChildAt(3));
        Dialog calendar = ShadowDialog.getLatestDialog();
        assertTrue(calendar.isShowing());
        click(calendar.findViewById(R.id.dialog_ok));
        assertEquals("请选择日期", toast());
        RecyclerView grid = calendar.findViewById(R.id.recyclerView);
        layOut(grid);
        // Position 7 is the first cell after the seven weekday headers, and the test expects it to
        // be refused as not selectable.
        click(grid.findViewHolderForAdapterPosition(7).itemView);
        assertEquals("此日期不可选", toast());
        LocalDate fourth = LocalDate.now().plusDays(4);
        // The day four days from today, priced 299, is picked and confirmed; the calendar closes
        // and tile 3 takes that date.
        click(priced(grid, fourth.getDayOfMonth(), "￥299"));
        click(calendar.findViewById(R.id.dialog_ok));
        assertTrue(!calendar.isShowing());
        // Tile 3 writes the weekday as 星期 plus the day's character, not the 周 form of the other
        // tiles. The time line leaves the day unpadded, so the 5th shows as 5日 and not 05日.
        assertEquals("星期" + week(fourth).substring(1) + " " + mmdd(fourth), ((TextView) ((ViewGroup) tiles.getChildAt(3)).getChildAt(0)).getText().toString());
        assertEquals(String.format("发团日期%02d月%d日（剩余名额20）", fourth.getMonthValue(), fourth.getDayOfMonth()), text(details, R.id.time));
        click(details, R.id.showOrder);
        // The order intent carries the chosen tile's index, 3, and the tour id.
        Intent order = started(details);
        assertEquals(TravelAddOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(3, order.getIntExtra("timePosition", -1));
        assertEquals("12", order.getStringExtra("pro_id"));

        // The banner's first child is its ViewPager. Tapping the first picture opens the gallery
        // at index 0 over both of the tour's pictures.
        ViewPager pictures = (ViewPager) ((ViewGroup) details.findViewById(R.id.td_banner)).getChildAt(0);
        layOut(pictures);
        click(pictures.getChildAt(0));
        Intent show = started(details);
        assertEquals(2, show.getStringArrayListExtra("list").size());
        assertEquals("0", show.getStringExtra("positionItem"));
        ShowActivity gallery = open(ShowActivity.class, show);
        assertEquals(2, ((ViewPager) gallery.findViewById(R.id.show_pager)).getAdapter().getCount());

        // Tour 14 takes no children, so its price line says so in place of a child price.
        TravelDetailsActivity noChildren = details("14");
        click(((ViewGroup) noChildren.findViewById(R.id.td_time_pll)).getChildAt(0));
        assertEquals("￥1280元/人(不支持儿童出行)", text(noChildren, R.id.show_price));
    }

    @Test
    public void calendarMarksNoDayInAnotherMonthAndKeepsCellColoursWhenScrolled() throws Exception {
        serve("\"count\": 10, \"images\"", "\"count\": 61, \"images\"");
        TravelDetailsActivity details = details("12");
        click(((ViewGroup) details.findViewById(R.id.td_time_pll)).getChildAt(3));
        Dialog calendar = ShadowDialog.getLatestDialog();
        RecyclerView grid = calendar.findViewById(R.id.recyclerView);
        // After one month forward, every laid-out cell must have a plain colour background, which
        // miscoloured relies on.
        click(calendar.findViewById(R.id.dialog_right_img));
        layOut(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertTrue(grid.getChildAt(i).getBackground() instanceof ColorDrawable);
        }

        // Three months back, the grid is only 80 pixels tall, so few rows show. Scrolling 16 × 20
        // = 320 pixels down and back makes it rebind recycled cells, whose colours must still
        // match their text.
        for (int i = 0; i < 3; i++) click(calendar.findViewById(R.id.dialog_left_img));
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 80);
        for (int i = 0; i < 16; i++) grid.scrollBy(0, 20);
        assertEquals("[]", miscoloured(grid));
        for (int i = 0; i < 16; i++) grid.scrollBy(0, -20);
        assertEquals("[]", miscoloured(grid));
    }

    @Test
    public void detailsEndTheirLoadingOnAFailureAndShowNoTilesWithoutDates() throws Exception {
        // An unknown tour shows the returned message, and the loading dialog is closed and not
        // left open.
        details("99");
        assertEquals("产品不存在", toast());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        serve("\"count\": 3, \"images\": [\"/img/tour13", "\"count\": 0, \"images\": [\"/img/tour13");
        TravelDetailsActivity none = details("13");
        assertEquals("丹东一日游", text(none, R.id.td_title_text));
        // With no departures the tile row is hidden, while the title still loads.
        assertEquals(View.INVISIBLE, none.findViewById(R.id.td_time_pll).getVisibility());
        // With no network the details show a connection error and again close the loading dialog.
        offline();
        details("12");
        assertEquals("网络连接失败", toast());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bookingCountsPeopleTakesContactAndCouponAndOpensPay() {
        // The order screen starts with one adult at 299, so the total is 299.0, and one coupon can
        // be used on this tour.
        logIn(PHONE);
        ActivityController<TravelAddOrderActivity> screen = orderScreen("12", 0);
        TravelAddOrderActivity order = screen.get();
        assertEquals("大连二日游", text(order, R.id.pro_name));
        assertEquals("可用1张", text(order, R.id.coupon_num));
        assertEquals("299.0", text(order, R.id.allPrice));
        // Adding one child and a second adult gives 2 × 299 + 150 = 748; removing an adult gives
        // 299 + 150 = 449.
        click(order, R.id.cadd);
        click(order, R.id.add);
        assertEquals("2", text(order, R.id.edit));
        assertEquals("748.0", text(order, R.id.allPrice));
        click(order, R.id.del);
        assertEquals("449.0", text(order, R.id.allPrice));

        // Submitting without a contact is refused; the contact row opens the people screen, whose
        // choice chooseContact sends as an event.
        click(order, R.id.add_order);
        assertEquals("请选择联系人", toast());
        click(order, R.id.people1_pll);
        assertEquals(TravelAddPeopleActivity.class.getName(), started(order).getComponent().getClassName());
        chooseContact();
        assertEquals("张三", text(order, R.id.name));
        assertEquals("13800000001", text(order, R.id.tel_num));

        // The coupon picker opens for travel coupons on tour 12.
        click(order, R.id.coupon_pll);
        Intent pickCoupon = started(order);
        assertEquals("travel", pickCoupon.getStringExtra("type"));
        assertEquals("12", pickCoupon.getStringExtra("model_id"));
        CouponsActivity coupons = open(CouponsActivity.class, pickCoupon);
        RecyclerView rows = coupons.findViewById(R.id.recyclerView);
        layOut(rows);
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        // The coupon choice shows only once the order screen pauses and resumes, as when returning
        // from the picker: 449 − 50 = 399.
        screen.pause().resume();
        settle();
        assertEquals("已抵用50元", text(order, R.id.coupon_num));
        assertEquals("399.0", text(order, R.id.allPrice));

        // Unticking the user agreement blocks submitting, and ticking it again allows it.
        click(order, R.id.yhxy_img);
        click(order, R.id.add_order);
        assertEquals("您未同意用户协议，请勾选", toast());
        click(order, R.id.yhxy_img);
        click(order, R.id.yhxy_text);
        assertEquals(Constant.GET_HTML + "/tag/yhxy", started(order).getStringExtra("url"));
        click(order, R.id.add_order);
        Intent pay = started(order);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries the discounted total with two decimals and an order id starting
        // with L.
        assertEquals("399.00", pay.getStringExtra("order_price"));
        assertEquals("2", pay.getStringExtra("isCity"));
        assertEquals("大连二日游", pay.getStringExtra("tittle"));
        assertTrue(pay.getStringExtra("order_id").startsWith("L"));

        // The order took one adult and one child, so tile 0 of tour 12 now shows 18 places left
        // and the used coupon is no longer offered.
        TravelDetailsActivity again = details("12");
        click(((ViewGroup) again.findViewById(R.id.td_time_pll)).getChildAt(0));
        assertTrue(text(again, R.id.time).endsWith("（剩余名额18）"));
        assertEquals("可用0张", text(orderScreen("12", 0).get(), R.id.coupon_num));
    }

    @Test
    public void bookingCountsPeopleWithADecimalCoupon() {
        logIn(PHONE);
        ActivityController<TravelAddOrderActivity> screen = orderScreen("12", 0);
        TravelAddOrderActivity order = screen.get();
        // A coupon worth 49.5 is posted straight on the event bus: 299 − 49.5 = 249.5, and with a
        // second adult 598 − 49.5 = 548.5.
        EventBus.getDefault().post(new CheckCouponEvent("3", "49.5"));
        screen.pause().resume();
        assertEquals("249.5", text(order, R.id.allPrice));
        click(order, R.id.add);
        assertEquals("548.5", text(order, R.id.allPrice));
    }

    @Test
    public void bookingKeepsWithinStockAndChildrenRulesAndAsksToLogIn() {
        // Before login, the contact and coupon rows both lead to the login screen, and no coupon
        // is counted.
        TravelAddOrderActivity order = orderScreen("13", 0).get();
        assertEquals("可用0张", text(order, R.id.coupon_num));
        click(order, R.id.people1_pll);
        assertEquals(LoginActivity.class.getName(), started(order).getComponent().getClassName());
        click(order, R.id.coupon_pll);
        assertEquals(LoginActivity.class.getName(), started(order).getComponent().getClassName());

        logIn(PHONE);
        // The adult count stays at two, so a third adult is refused and no child can be added.
        // Removing adults stops at one, giving 168.0.
        click(order, R.id.add);
        click(order, R.id.add);
        assertEquals("库存剩余不足", toast());
        assertEquals("2", text(order, R.id.edit));
        click(order, R.id.cadd);
        assertEquals("0", text(order, R.id.cedit));
        click(order, R.id.del);
        click(order, R.id.del);
        assertEquals("1", text(order, R.id.edit));
        assertEquals("168.0", text(order, R.id.allPrice));

        // A second order screen books two adults on the same departure, and the first screen,
        // opened earlier, is then refused at submit and starts nothing.
        TravelAddOrderActivity other = orderScreen("13", 0).get();
        click(other, R.id.add);
        chooseContact();
        click(other, R.id.add_order);
        assertEquals(PayActivity.class.getName(), started(other).getComponent().getClassName());
        click(order, R.id.add_order);
        assertEquals("库存不足", toast());
        assertNull(started(order));

        // Tour 14 takes no coupon and no children: the child count stays 0 and the total is the
        // adult price alone.
        TravelAddOrderActivity noChildren = orderScreen("14", 0).get();
        assertEquals("此产品不可用", text(noChildren, R.id.coupon_num));
        click(noChildren, R.id.cadd);
        assertEquals("0", text(noChildren, R.id.cedit));
        assertEquals("1280.0", text(noChildren, R.id.allPrice));
    }

    /**
     * Opens the details screen of this tour id; TourOrderTest uses it too.
     */
    static TravelDetailsActivity details(String proId) {
        return open(TravelDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), TravelDetailsActivity.class).putExtra("pro_id", proId));
    }

    /** The order screen for a tour's departure, reached by its date tile and "book". */
    static ActivityController<TravelAddOrderActivity> orderScreen(String proId, int tile) {
        TravelDetailsActivity details = details(proId);
        click(((ViewGroup) details.findViewById(R.id.td_time_pll)).getChildAt(tile));
        click(details, R.id.showOrder);
        // The screen is built through Robolectric's controller so callers can pause and resume it,
        // and that is when a chosen coupon takes effect.
        ActivityController<TravelAddOrderActivity> order = Robolectric.buildActivity(TravelAddOrderActivity.class, started(details)).setup();
        settle();
        return order;
    }

    /** The contact picked in TravelAddPeopleActivity: the data file's rider. */
    static void chooseContact() {
        PeopleBean rider = new PeopleBean();
        rider.setRider_name("张三");
        rider.setRider_phone("13800000001");
        TravelChooseEvent event = new TravelChooseEvent();
        event.setPeopleBean(rider);
        EventBus.getDefault().post(event);
        // settle lets the screen apply the contact before the caller reads or submits it.
        settle();
    }

    /** Books one adult on a tour's departure tile with the data file's rider; the new order's id. */
    static String book(String proId, int tile) {
        // Submitting needs a logged-in user. The id is read from the pay intent the submit starts,
        // so a refused booking fails here on a null intent.
        TravelAddOrderActivity order = orderScreen(proId, tile).get();
        chooseContact();
        click(order, R.id.add_order);
        return started(order).getStringExtra("order_id");
    }

    private static String week(LocalDate d) {
        // getValue runs from 1 for Monday to 7 for Sunday, so a Wednesday (3) gives index 2, 周三.
        return new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}[d.getDayOfWeek().getValue() - 1];
    }

    private static String mmdd(LocalDate d) {
        // 5 March gives "03-05".
        return String.format("%02d-%02d", d.getMonthValue(), d.getDayOfMonth());
    }

    /** The calendar's one-line cells in another cell's colours: white text off the weekend headers, a header on the wrong ground. */
    private static String miscoloured(RecyclerView grid) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Day cells hold a day and a price and are not TextViews, so only the one-line cells
            // such as headers are checked.
            if (!(grid.getChildAt(i) instanceof TextView)) continue;
            TextView c = (TextView) grid.getChildAt(i);
            String t = c.getText().toString();
            boolean weekend = t.equals("六") || t.equals("日"), header = weekend || "一二三四五".contains(t);
            // Throws if a background is not a plain colour, which the first part of the calendar
            // test checks.
            boolean white = ((ColorDrawable) c.getBackground()).getColor() == Color.WHITE;
            // A cell is wrong if exactly one of these holds: it is a weekend header, or its text
            // is white. A header is also wrong if its ground is white exactly when it is a weekend
            // header, because weekend headers want a non-white ground and weekday headers a white
            // one.
            if (weekend != (c.getCurrentTextColor() == Color.WHITE) || header && weekend == white) l.add(t);
        }
        return l.toString();
    }

    /** The calendar cell of this day showing this price. */
    private static View priced(RecyclerView grid, int day, String price) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View c = grid.getChildAt(i);
            TextView d = c.findViewById(R.id.text1), p = c.findViewById(R.id.text2);
            // Both texts must match exactly, with the day unpadded. Only laid-out children are
            // searched, so the grid must be laid out first.
            if (d != null && d.getText().toString().equals("" + day) && p.getText().toString().equals(price)) return c;
        }
        throw new AssertionError("no cell for " + day);
    }

    private static TravelFragment travelTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only a visible TravelFragment counts, because the fragment manager can list
            // fragments of other tabs too.
            if (f instanceof TravelFragment && f.isVisible()) return (TravelFragment) f;
        }
        throw new AssertionError("travel tab not shown");
    }

    private static View filterTab(View tab, int i) {
        // As the tests use them, index 0 is the type filter, 1 the sort, 2 the city and 3 the
        // screening popup.
        return ((ViewGroup) tab.findViewById(R.id.travel_pll)).getChildAt(i);
    }

    private static String label(View tab, int i) {
        return ((TextView) ((ViewGroup) filterTab(tab, i)).getChildAt(0)).getText().toString();
    }

    /** Taps the entry with this text in the popup shown last. */
    private static void pick(String text) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches parts of the text regardless of case, so 全部 would also find
        // 全部城市; the exact comparison below keeps only the entry itself.
        pop.getContentView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(text)) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no " + text + " in the popup");
    }

    /** Waits for the tour list (answered through OkGo) to show these names. */
    private static void shows(View tab, String names) {
        // The list fills from an asynchronous reply, so the code waits first; the assert repeats
        // the check so a mismatch reports the expected and actual names.
        waitUntil(() -> names.equals(names(tab)));
        assertEquals(names, names(tab));
    }

    private static String names(View tab) {
        List<String> l = new ArrayList<>();
        // Reads the adapter's data and not its views, so no layout is needed.
        for (TravelBean.DataBean.ListBean b : ((YTravelAdapter) ((RecyclerView) tab.findViewById(R.id.travel_list)).getAdapter()).getData()) {
            l.add(b.getPro_name());
        }
        return l.toString();
    }

    static void layOut(View v) {
        // The fixed 480 by 4000 pixel size makes a RecyclerView or pager create views for enough
        // rows to reach the positions the tests ask for.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
    }

    /** Scrolls the tour list to its end and pulls it up there, as for loading more. */
    private static void pullUp(View tab) {
        RecyclerView list = tab.findViewById(R.id.travel_list);
        // Scrolling to the last item first puts the list at its end, where pulling up asks for the
        // next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        View layout = tab.findViewById(R.id.SmartRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // A press at y 600 is released at y 100, with no move events in between.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
