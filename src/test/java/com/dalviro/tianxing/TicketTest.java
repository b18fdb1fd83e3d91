/*
 * Robolectric tests of the bus-ticket search flow: the ticket tab's station, date and history
 * controls, the station picker with its letter bar and search, the departures list with day paging
 * and sorting, and the date calendar. The @Before hook calls setIsZC(false) before each test so
 * that every test starts from the same mode. The package-visible static helpers here are shared
 * with TicketOrderTest. Orders booked through backend posts make lists show sold seats, an intent
 * built like the search button's opens the departures list, and view-tree walks that skip hidden
 * views read texts and locate rows.
 */
package com.dalviro.tianxing;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Bean.TicketListBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.UI.Activity.CityActivity;
import com.dalviro.tianxing.UI.Activity.MainActivity;
import com.dalviro.tianxing.UI.Activity.TicketDetailsActivity;
import com.dalviro.tianxing.UI.Activity.TrainListActivity;
import com.dalviro.tianxing.UI.Activity.TravelDetailsActivity;
import com.dalviro.tianxing.UI.Fragment.TicketFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bus tickets: the search on the ticket tab, the station picker and the list of departures. */
public class TicketTest extends AppTest {
    /**
     * Weekday names indexed by ISO day of week minus one, Monday first, used by dayLabel.
     */
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};

    @Before
    public void ordinaryMode() {
        MyApplication.setIsZC(false);
    }

    /**
     * Ordinary search end to end. An empty search is refused, then stations are picked by hot city
     * and by search, swapped twice, tomorrow is picked in the calendar, and the search intent,
     * history and recommended tours are checked.
     */
    @Test
    public void searchOrdinaryTickets() {
        logIn("13800000000");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity main = controller.get();
        // Child 1 of the bottom bar opens the ticket tab.
        click(((ViewGroup) main.findViewById(R.id.main_bottom_bar_pl)).getChildAt(1));
        click(main, R.id.ticket_find_btn);
        assertEquals("请选择始发站和终点站", toast());

        click(main, R.id.ticket_start_text);
        Intent pick = started(main);
        assertTrue(pick.getBooleanExtra("isStart", false));
        assertEquals("0", pick.getStringExtra("isCity"));
        CityActivity city = open(CityActivity.class, pick);
        assertEquals(Arrays.asList("沈阳", "大连"), texts(city.findViewById(R.id.hot_pll)));
        click(find(city.findViewById(R.id.hot_pll), "沈阳"));
        assertEquals("沈阳", text(main, R.id.ticket_start_text));
        assertTrue(city.isFinishing());

        click(main, R.id.ticket_end_text);
        pick = started(main);
        assertFalse(pick.getBooleanExtra("isStart", true));
        city = open(CityActivity.class, pick);
        RecyclerView stations = city.findViewById(R.id.recyclerView);
        LinearLayoutManager scroll = (LinearLayoutManager) stations.getLayoutManager();
        // Before the letter bar is touched, the list ends above row 7. Touching S scrolls so row 7
        // is the last visible one and row 0 is no longer fully shown; touching the 热 cell brings
        // row 0 back.
        assertTrue(scroll.findLastVisibleItemPosition() < 7);
        touchIndex(city, "S");
        assertEquals(7, scroll.findLastVisibleItemPosition());
        assertTrue(scroll.findFirstCompletelyVisibleItemPosition() > 0);
        touchIndex(city, "热");
        assertEquals(0, scroll.findFirstCompletelyVisibleItemPosition());
        // The filter accepts pinyin initials, full pinyin or characters: "d" matches both cities,
        // while "dalian" and "丹" each match one.
        assertEquals(Arrays.asList("大连", "丹东"), search(city, "d"));
        assertEquals(Arrays.asList("大连"), search(city, "dalian"));
        assertEquals(Arrays.asList("丹东"), search(city, "丹"));
        // The results for "DL" are not asserted; the row is then chosen by its text.
        search(city, "DL");
        clickRow(city.findViewById(R.id.city_search_list), "大连");
        assertEquals("大连", text(main, R.id.ticket_end_text));

        click(main, R.id.ticket_change_img);
        assertEquals("大连", text(main, R.id.ticket_start_text));
        assertEquals("沈阳", text(main, R.id.ticket_end_text));
        // The second swap restores 沈阳 to 大连 before the date is picked.
        click(main, R.id.ticket_change_img);

        LocalDate today = LocalDate.now(), tomorrow = today.plusDays(1);
        click(main, R.id.ticket_time_text);
        Dialog calendar = ShadowDialog.getLatestDialog();
        // Days before today are refused with a toast, and the dialog stays open for another pick.
        click(day(calendar, today.minusDays(1)));
        assertEquals("此日期不可选", toast());
        click(day(calendar, tomorrow));
        click(calendar.findViewById(R.id.dialog_ok));
        assertFalse(calendar.isShowing());
        // The label joins year, month and day without zero padding, so month 5 and day 3 give
        // "…年5月3".
        assertEquals(tomorrow.getYear() + "年" + tomorrow.getMonthValue() + "月" + tomorrow.getDayOfMonth(), text(main, R.id.ticket_time_text));

        click(main, R.id.ticket_find_btn);
        Intent search = started(main);
        assertEquals(TrainListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(tomorrow.getYear(), search.getIntExtra("year", 0));
        assertEquals(tomorrow.getMonthValue(), search.getIntExtra("month", 0));
        assertEquals(tomorrow.getDayOfMonth(), search.getIntExtra("day", 0));
        assertEquals("0", search.getStringExtra("isCity"));
        assertEquals("沈阳", search.getStringExtra("start"));
        assertEquals("大连", search.getStringExtra("end"));
        open(TrainListActivity.class, search);

        // Back on the tab, the search is in the history; picking it fills both stations.
        controller.pause().resume();
        settle();
        // The swap first makes the fields differ from the history entry, so that the entry's
        // fill-in can be seen.
        click(main, R.id.ticket_change_img);
        click(main, R.id.ticket_listshow_pl);
        ListView history = main.findViewById(R.id.ticket_list);
        assertEquals(Arrays.asList("沈阳-大连"), texts(history));
        clickRow(history, "沈阳-大连");
        assertEquals("沈阳", text(main, R.id.ticket_start_text));
        assertEquals("大连", text(main, R.id.ticket_end_text));

        // The recommended tours are read from the ticket fragment's own view; the first one opens
        // the tour with pro_id 12.
        RecyclerView recommended = ticketTab(main).getView().findViewById(R.id.recyclerView);
        assertEquals(3, recommended.getAdapter().getItemCount());
        click(recommended.getChildAt(0).findViewById(R.id.item_pll));
        Intent tour = started(main);
        assertEquals(TravelDetailsActivity.class.getName(), tour.getComponent().getClassName());
        assertEquals("12", tour.getStringExtra("pro_id"));
    }

    /**
     * The home screen's index_icon2 opens the ticket tab in intercity mode, which has its own hot
     * cities and grouped station list.
     */
    @Test
    public void searchIntercityFromTheHomeIcon() {
        logIn("13800000000");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.index_icon2);
        assertTrue(ticketTab(main).isVisible());
        click(main, R.id.ticket_start_text);
        Intent pick = started(main);
        assertEquals("1", pick.getStringExtra("isCity"));
        CityActivity city = open(CityActivity.class, pick);
        assertEquals(Arrays.asList("沈阳", "抚顺"), texts(city.findViewById(R.id.hot_pll)));
        RecyclerView stations = city.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        // Rows 1 to 6 alternate letter headers and stations, so station 沈阳 is row 6 here and 抚顺 is
        // row 4 in the next picker.
        for (int i = 1; i < 7; i++) rows.add(((TextView) row(stations, i)).getText().toString());
        assertEquals(Arrays.asList("B", "本溪", "F", "抚顺", "S", "沈阳"), rows);
        click(row(stations, 6));
        assertEquals("沈阳", text(main, R.id.ticket_start_text));
        click(main, R.id.ticket_end_text);
        city = open(CityActivity.class, started(main));
        click(row((RecyclerView) city.findViewById(R.id.recyclerView), 4));
        assertEquals("抚顺", text(main, R.id.ticket_end_text));

        // The ordinary tab sends isCity "0"; showing the ticket tab again restores the intercity mode.
        click(main, R.id.ticket_bus_pl);
        click(main, R.id.ticket_find_btn);
        assertEquals("0", started(main).getStringExtra("isCity"));
        ViewGroup bar = main.findViewById(R.id.main_bottom_bar_pl);
        click(bar.getChildAt(0));
        click(bar.getChildAt(1));
        click(main, R.id.ticket_find_btn);
        Intent search = started(main);
        assertEquals("1", search.getStringExtra("isCity"));
        // With no date picked, the search carries today's day.
        assertEquals(LocalDate.now().getDayOfMonth(), search.getIntExtra("day", 0));

        TrainListActivity list = open(TrainListActivity.class, search);
        assertEquals("车票列表（城际专车）", text(list, R.id.tittle));
        assertEquals(Arrays.asList("07:00", "12:00", "18:00"), column(list, R.id.time));
        // The list shows prices with one decimal (¥45.0), unlike the detail screen's ¥45.00.
        assertEquals(Arrays.asList("￥45.0", "￥45.0", "￥45.0"), column(list, R.id.price));
    }

    /**
     * Ordinary 沈阳 to 丹东 list. order_time sorts latest first. order_num sorts by seats left,
     * ascending and then descending on a second tap (44, 45, 50, then 50, 45, 44). order_price
     * does the same by price (95, 95, 110 gives 08:00, 13:30, 10:30, then 10:30, 08:00, 13:30);
     * equal prices stay in time order.
     */
    @Test
    public void browseDeparturesByDayAndOrder() throws Exception {
        logIn("13800000000");
        LocalDate today = LocalDate.now(), tomorrow = today.plusDays(1);
        // One seat of the 13:30 run is already sold.
        order("沈阳", "丹东", "0", 2, "张三");
        TrainListActivity list = open(TrainListActivity.class, departures(today, "0", "沈阳", "丹东"));
        assertEquals("车票列表（普通班次）", text(list, R.id.tittle));
        assertEquals(dayLabel(today), text(list, R.id.day_text));
        assertEquals(Arrays.asList("08:00", "10:30", "13:30"), column(list, R.id.time));
        assertEquals(Arrays.asList("￥95.0", "￥110.0", "￥95.0"), column(list, R.id.price));
        assertEquals(Arrays.asList("余45张票", "余50张票", "余44张票"), column(list, R.id.surplus));

        click(list, R.id.day_back);
        // Going back from today is refused with a toast, and the day stays the same.
        assertEquals("当前已为最新一天", toast());
        assertEquals(dayLabel(today), text(list, R.id.day_text));
        click(list, R.id.day_up);
        assertEquals(dayLabel(tomorrow), text(list, R.id.day_text));
        // No seat was sold for tomorrow, so the 13:30 run shows 45 there and only today's shows
        // 44.
        assertEquals(Arrays.asList("余45张票", "余50张票", "余45张票"), column(list, R.id.surplus));
        click(list, R.id.day_back);
        assertEquals(dayLabel(today), text(list, R.id.day_text));
        assertEquals("余44张票", column(list, R.id.surplus).get(2));

        click(list, R.id.order_time);
        assertEquals(Arrays.asList("13:30", "10:30", "08:00"), column(list, R.id.time));
        click(list, R.id.order_num);
        assertEquals(Arrays.asList("13:30", "08:00", "10:30"), column(list, R.id.time));
        click(list, R.id.order_num);
        assertEquals(Arrays.asList("10:30", "08:00", "13:30"), column(list, R.id.time));
        click(list, R.id.order_price);
        assertEquals(Arrays.asList("08:00", "13:30", "10:30"), column(list, R.id.time));
        click(list, R.id.order_price);
        assertEquals(Arrays.asList("10:30", "08:00", "13:30"), column(list, R.id.time));

        // After the sorts the first shown row is the 10:30 run; tapping it passes that run and its
        // moto_id.
        click(((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0));
        Intent buy = started(list);
        assertEquals(TicketDetailsActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("0", buy.getStringExtra("isCity"));
        TicketListBean.DataBean run = (TicketListBean.DataBean) buy.getSerializableExtra("details");
        assertEquals("10:30", run.getDeparture_time());
        assertEquals(run.getMoto_id(), buy.getStringExtra("moto_id"));

        // A route with no runs shows no_data and hides the list.
        TrainListActivity none = open(TrainListActivity.class, departures(today, "0", "大连", "鞍山"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.recyclerView).getVisibility());
    }

    /**
     * The calendar grid has 7 headers, then weeks starting on Monday, so today is at 7 + (weekday
     * of the 1st − 1) + (day − 1). For example, a month that starts on a Wednesday (3) with today
     * the 10th gives 18. Today's cell is the one cell without a ColorDrawable background, and the
     * next month has no such cell.
     */
    @Test
    public void calendarMarksTodayInItsOwnMonthOnly() {
        MainActivity main = open(MainActivity.class);
        click(((ViewGroup) main.findViewById(R.id.main_bottom_bar_pl)).getChildAt(1));
        click(main, R.id.ticket_time_text);
        Dialog calendar = ShadowDialog.getLatestDialog();
        RecyclerView grid = calendar.findViewById(R.id.recyclerView);
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        assertFalse(row(grid, 7 + first.getDayOfWeek().getValue() - 2 + LocalDate.now().getDayOfMonth()).getBackground() instanceof ColorDrawable);

        // The next month's grid circles no cell; a cell bound as a blue Saturday header and then as a day shows it in black.
        click(calendar.findViewById(R.id.dialog_right_img));
        // Positions 7 to 48 are the six week rows of the next month, and each keeps a
        // ColorDrawable.
        for (int i = 7; i < 49; i++) assertTrue(row(grid, i).getBackground() instanceof ColorDrawable);
        RecyclerView.Adapter cells = grid.getAdapter();
        // Position 5 is the sixth header, Saturday in the Monday-first row. Rebinding the same
        // holder to day position 20 must reset its text colour to textBlack.
        RecyclerView.ViewHolder cell = cells.createViewHolder(grid, 1);
        cells.bindViewHolder(cell, 5);
        cells.bindViewHolder(cell, 20);
        assertEquals(main.getResources().getColor(R.color.textBlack), ((TextView) cell.itemView).getCurrentTextColor());
    }

    /** Orders today's departure at this index (by time) for the account with one ticket per rider; the order id. */
    static String order(String start, String end, String isCity, int departure, String... riders) throws Exception {
        // Looks up today's runs with FIND_LINE and takes the departure-th entry of data; that
        // entry's moto_id is what ADD_ORDER books.
        JSONObject run = new JSONObject(post(Constant.FIND_LINE, "begindate", LocalDate.now().toString(), "start", start, "end", end, "iscity", isCity))
                .getJSONArray("data").getJSONObject(departure);
        StringBuilder phones = new StringBuilder(), cards = new StringBuilder();
        for (int i = 0; i < riders.length; i++) {
            // Phones and ID cards are generated from the index and joined with commas; for
            // example, two riders give "13900000000,13900000001". The names are joined the same
            // way.
            phones.append(i == 0 ? "" : ",").append("1390000000").append(i);
            cards.append(i == 0 ? "" : ",").append("21010219900101000").append(i);
        }
        // The booking always uses account 13800000000, and ticket_num equals the number of riders.
        JSONObject answer = new JSONObject(post(Constant.ADD_ORDER, "user_phone", "13800000000", "moto_id", run.getString("moto_id"), "intercity", isCity,
                "rider_name", String.join(",", riders), "rider_phone", phones.toString(), "rider_card", cards.toString(),
                "ticket_num", String.valueOf(riders.length)));
        // The order id is read from data.order_id in the reply.
        return answer.getJSONObject("data").getString("order_id");
    }

    /** The intent TicketFragment's search button gives. */
    static Intent departures(LocalDate day, String isCity, String start, String end) {
        // The date is split into the year, month and day ints that the list reads.
        return new Intent(RuntimeEnvironment.getApplication(), TrainListActivity.class).putExtra("year", day.getYear())
                .putExtra("month", day.getMonthValue()).putExtra("day", day.getDayOfMonth())
                .putExtra("isCity", isCity).putExtra("start", start).putExtra("end", end);
    }

    private static String dayLabel(LocalDate d) {
        // Month and day are unpadded, followed by 周 and WEEK[day of week − 1]; Monday is 1, so it
        // maps to index 0.
        return d.getMonthValue() + "-" + d.getDayOfMonth() + " 周" + WEEK[d.getDayOfWeek().getValue() - 1];
    }

    /** The texts of the view with this id in each shown row of the departures. */
    static List<String> column(TrainListActivity list, int id) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        // Only rows currently laid out as children are read, and each of them must hold a TextView
        // with this id.
        for (int i = 0; i < rows.getChildCount(); i++) out.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    private static TicketFragment ticketTab(MainActivity main) {
        // Fails the test with an AssertionError if no TicketFragment is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof TicketFragment) return (TicketFragment) f;
        throw new AssertionError("no ticket tab");
    }

    /** Touches the letter bar at a letter's cell (当, 热, then A to Z). */
    private static void touchIndex(CityActivity city, String letter) {
        View bar = city.findViewById(R.id.quickIndexView);
        // The bar has 28 cells: 当 at 0, 热 at 1, and A to Z at 2 to 27. y is the centre of the
        // cell, so S, cell 20, is touched at height × 20.5 / 28.
        int cell = "当热ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter);
        float y = bar.getHeight() * (cell + 0.5f) / 28;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point form a tap, and settle lets the list finish
        // scrolling.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        settle();
    }

    private static List<String> search(CityActivity city, String typed) {
        // Types the query, lets the filter run, then reads the texts of the shown results.
        type(city, R.id.city_search, typed);
        settle();
        return texts(city.findViewById(R.id.city_search_list));
    }

    /** The calendar cell of a day in the month the dialog opened on (7 weekday headers, then weeks from Monday). */
    private static View day(Dialog calendar, LocalDate day) {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // For example, a 1st that falls on a Wednesday (3) puts day 10 at 7 + 2 + 9 = 18. Cells
        // are matched by their Integer tag, so only cells that have been bound can be found.
        int position = 7 + first.getDayOfWeek().getValue() - 1 + (int) ChronoUnit.DAYS.between(first, day);
        RecyclerView grid = calendar.findViewById(R.id.recyclerView);
        for (int i = 0; i < grid.getChildCount(); i++) if (Integer.valueOf(position).equals(grid.getChildAt(i).getTag())) return grid.getChildAt(i);
        throw new AssertionError("no cell for " + day);
    }

    static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                // The position passed is the first visible position plus the child index, the
                // adapter position performItemClick expects.
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The shown TextView under root whose text is exactly this, or null. */
    static TextView find(View root, String text) {
        // Hidden views and their whole subtrees are skipped; the search is depth-first and returns
        // the first match.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The non-empty texts of the shown TextViews under root, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        // The walk is pre-order, so a view's text comes before its children's; empty texts and
        // hidden subtrees are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
