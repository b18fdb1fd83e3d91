/*
 * Drives the gate tab of MainActivity, reached through the fourth bottom-bar button, through its
 * city spinner, its three booking forms and the flight lookup screen. Map picks reach the forms as
 * EventBus events posted by hand, list and time dialogs are answered by pick and wheels, and each
 * form is read from the ViewPager's adapter by page. Forms are checked by the toasts their next
 * buttons raise and by the intents they start, such as the map, log-in, flight and confirm
 * screens. CarOrderTest reuses app, charterQuote and hand, building its orders through
 * charterQuote.
 */
package com.dalviro.tianxing;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.dalviro.tianxing.Events.BusMapEvent;
import com.dalviro.tianxing.Events.CarEndEvent;
import com.dalviro.tianxing.Events.CarStartEvent;
import com.dalviro.tianxing.Events.SpecialCarMapEvent;
import com.dalviro.tianxing.UI.Activity.AirNumActivity;
import com.dalviro.tianxing.UI.Activity.CarActivity;
import com.dalviro.tianxing.UI.Activity.CarAddOrderActivity;
import com.dalviro.tianxing.UI.Activity.LoginActivity;
import com.dalviro.tianxing.UI.Activity.MainActivity;
import com.dalviro.tianxing.UI.Activity.MapActivity;
import com.dalviro.tianxing.UI.Fragment.GateFragments.BusFragment;
import com.dalviro.tianxing.UI.Fragment.GateFragments.CarFragment;
import com.dalviro.tianxing.UI.Fragment.GateFragments.SpecialCarFragment;

import com.wx.wheelview.widget.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Car hire and airport transfer: the gate tab, its three forms, the confirm screen and the car orders. */
public class CarTest extends AppTest {

    @Test
    public void gateTabShowsEachCityItsServices() {
        MainActivity main = gate();
        // The first city in the spinner offers all three services, each tab backed by its own form
        // fragment class.
        assertEquals("[包车, 专车接送机, 巴士接送机]", tabs(main).toString());
        assertEquals(CarFragment.class, page(main, 0).getClass());
        assertEquals(SpecialCarFragment.class, page(main, 1).getClass());
        assertEquals(BusFragment.class, page(main, 2).getClass());

        ((Spinner) main.findViewById(R.id.spacer)).setSelection(1);
        settle();
        // Choosing the second city hides two tabs and shrinks the pager to the one charter page.
        assertEquals("[包车]", tabs(main).toString());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.gate_viewPager)).getAdapter().getCount());
    }

    @Test
    public void gateTabOpensOnTheLocatedCity() {
        MainActivity main = open(MainActivity.class);
        // A located city reaching the home screen's location listener before the gate tab opens
        // makes the spinner start on that city, with its single service.
        HomeTest.home(main).mLocationListener.onLocationChanged(HomeTest.location(0, "大连市"));
        settle();
        click(((ViewGroup) main.findViewById(R.id.main_bottom_bar_pl)).getChildAt(3));
        assertEquals("大连", ((Spinner) main.findViewById(R.id.spacer)).getSelectedItem());
        assertEquals("[包车]", tabs(main).toString());
    }

    @Test
    public void formsTakeTheirEventsAfterTheirViewsAreRebuilt() {
        MainActivity main = gate();
        FragmentManager fm = main.getSupportFragmentManager();
        // Each form is shown, then detached and reattached so its view is rebuilt; the bus event
        // afterwards must still land on the rebuilt view of page 2.
        for (int i = 0; i < 3; i++) {
            click(tab(main, i));
            Fragment form = page(main, i);
            fm.beginTransaction().detach(form).commitNow();
            fm.beginTransaction().attach(form).commitNow();
        }
        hand(new BusMapEvent("沈阳站", new LatLonPoint(41.79, 123.39), "25", "沈阳市和平区胜利南街"));
        assertEquals("沈阳站", text(page(main, 2), R.id.end_pos_text));
    }

    @Test
    public void charterFormAsksForStartEndAndCarThenForLogIn() {
        MainActivity main = gate();
        Fragment car = page(main, 0);
        // Choosing an end with no start is refused; the next button then checks start, end and car
        // type in that order, each with its own toast.
        click(v(car, R.id.end_pos));
        assertEquals("请先选择出发地", toast());
        click(v(car, R.id.car_next_btn));
        assertEquals("请输入出发地", toast());
        hand(new CarStartEvent("沈阳北站", new LatLonPoint(41.82, 123.43), "沈阳市皇姑区北站路"));
        click(v(car, R.id.car_next_btn));
        assertEquals("请输入目的地", toast());
        hand(new CarEndEvent("棋盘山", new LatLonPoint(41.92, 123.67), "120", "沈阳市浑南区棋盘山"));
        click(v(car, R.id.car_next_btn));
        assertEquals("请选择车辆类型", toast());
        click(v(car, R.id.car_type_text));
        pick(0);
        click(v(car, R.id.car_next_btn));
        // With every field filled but no one logged in, next opens the log-in screen instead of
        // the confirm screen.
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void charterCarRoundTripWithDriverMealsOpensTheConfirmScreen() {
        MainActivity main = gate();
        Fragment car = page(main, 0);
        // The start map is told it picks a start and opens on the spinner's default city.
        click(v(car, R.id.start_pos));
        Intent map = started(main);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(map.getBooleanExtra("isStart", false));
        assertEquals("沈阳", map.getStringExtra("cityName"));
        hand(new CarStartEvent("沈阳北站", new LatLonPoint(41.82, 123.43), "沈阳市皇姑区北站路"));
        click(v(car, R.id.end_pos));
        // The end map receives the start point handed over just before, 41.82 in latitude.
        assertEquals(41.82, ((LatLonPoint) started(main).getParcelableExtra("startLatLonPoint")).getLatitude(), 0);
        hand(new CarEndEvent("棋盘山", new LatLonPoint(41.92, 123.67), "120", "沈阳市浑南区棋盘山"));
        click(v(car, R.id.car_type_text));
        pick(0);
        // pick(1) on the line type list chooses the round trip this test prices.
        click(v(car, R.id.line_type_text));
        pick(1);

        // Once logged in, next moves past the log-in check to the time checks.
        logIn("13800000000");
        click(v(car, R.id.car_next_btn));
        assertEquals("请选择出发时间", toast());
        click(v(car, R.id.start_ym));
        // Start on date 0 at hour index 2 and return on the same date at hour index 0 puts the
        // return before the start, which is refused.
        wheels(0, 2);
        click(v(car, R.id.end_ym));
        wheels(0, 0);
        click(v(car, R.id.car_next_btn));
        assertEquals("出发时间应当早于返程时间", toast());
        click(v(car, R.id.end_wt));
        // Hour index 12 shows as 18:00, moving the return after the start.
        wheels(1, 12);
        assertEquals("18:00", ((TextView) v(car, R.id.end_wt)).getText().toString());
        // Switching driver meals on adds the meal charge to the price.
        click(v(car, R.id.driver_eat));

        // The rule text opens the charter rules page.
        click(v(car, R.id.car_rule_text));
        assertTrue(started(main).getStringExtra("url").endsWith("car_gz"));
        // Unticking the agreement makes next unclickable; ticking it again restores it.
        click(v(car, R.id.car_check_img));
        assertFalse(v(car, R.id.car_next_btn).isClickable());
        click(v(car, R.id.car_check_img));
        click(v(car, R.id.car_next_btn));
        // The price traced: 120 × 3.5 × 2 = 840, plus 2 × 100 for meals gives 1040.00.
        Intent confirm = started(main);
        assertEquals(CarAddOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // 120 km at 3.5 a km, twice, and two days of the driver's meals at 100
        assertEquals("1040.00", confirm.getStringExtra("order_price"));
        assertEquals("1248.00", confirm.getStringExtra("market_price"));
        assertEquals("car", confirm.getStringExtra("rule"));
    }

    @Test
    public void airportPickUpBySpecialCarTakesTheFlightFoundByNumber() {
        MainActivity main = gate();
        click(tab(main, 1));
        Fragment special = page(main, 1);
        // The destination field is refused until a flight has set the airport as start.
        click(v(special, R.id.end_pos_text));
        assertEquals("请在顶部输入航班号", toast());
        // Taking the first result for the pick-up flight fills the airport as start and today's
        // date with its landing time.
        assertEquals("[北京至沈阳, 09:40:00降落]", takeFlight(main, special, "CZ6102"));
        assertEquals("沈阳桃仙国际机场T3", text(special, R.id.start_pos_text));
        assertEquals(LocalDate.now() + " 09:40", text(special, R.id.time_choose_text));

        click(v(special, R.id.end_pos_text));
        Intent map = started(main);
        assertEquals("专车", map.getStringExtra("type"));
        // The destination map starts from the airport point set by the flight.
        assertEquals(41.6398, ((LatLonPoint) map.getParcelableExtra("startLatLonPoint")).getLatitude(), 0);
        hand(new SpecialCarMapEvent("沈阳站", new LatLonPoint(41.79, 123.39), "25", "沈阳市和平区胜利南街"));
        click(v(special, R.id.car_type_text));
        pick(0);
        logIn("13800000000");
        click(v(special, R.id.specialcar_next_btn));
        Intent confirm = started(main);
        assertEquals(CarAddOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // 25 × 2.5 = 62.5 falls below the 80 floor, so the floor is what reaches the confirm
        // screen.
        assertEquals("airport", confirm.getStringExtra("type"));
        // the 5-seat car's least fare, 80, is above 25 km at 2.5
        assertEquals("80.00", confirm.getStringExtra("order_price"));
    }

    @Test
    public void airportDropOffByBusMustStartBeforeTakeOff() {
        MainActivity main = gate();
        click(tab(main, 2));
        Fragment bus = page(main, 2);
        // isJie_img switches the bus form to drop-off, where the flight fills the airport as the
        // end field.
        click(v(bus, R.id.isJie_img));
        click(v(bus, R.id.bus_next_btn));
        assertEquals("请输入航班号", toast());
        assertEquals("[沈阳至北京, 14:00:00起飞]", takeFlight(main, bus, "CZ6101"));
        assertEquals("沈阳桃仙国际机场T3", text(bus, R.id.end_pos_text));
        click(v(bus, R.id.bus_next_btn));
        // The start is then missing; it is picked on a map typed for the bus.
        assertEquals("请输入出发地", toast());

        click(v(bus, R.id.start_pos_text));
        assertEquals("巴士", started(main).getStringExtra("type"));
        hand(new BusMapEvent("沈阳站", new LatLonPoint(41.79, 123.39), "25", "沈阳市和平区胜利南街"));
        click(v(bus, R.id.car_type_text));
        pick(0);
        logIn("13800000000");
        click(v(bus, R.id.bus_next_btn));
        // The default time is not before the 14:00 take-off, so next is refused; hour index 6 on
        // the same date is then accepted.
        assertEquals("送机时间应小于飞机起飞时间", toast());
        click(v(bus, R.id.time_choose_text));
        wheels(0, 6);
        click(v(bus, R.id.bus_next_btn));
        Intent confirm = started(main);
        assertEquals(CarAddOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("30.00", confirm.getStringExtra("order_price"));
    }

    @Test
    public void flightsOutsideServiceHoursLeaveTheTimeAndSwitchingModeDropsTheFlight() {
        MainActivity main = gate();
        click(tab(main, 1));
        Fragment special = page(main, 1);
        String time = text(special, R.id.time_choose_text);
        // A special-car flight outside service hours brings a dialog and leaves the chosen time as
        // it was, though the airport is still set as start.
        takeFlight(main, special, "MU5602");
        assertTrue(dialogMessage().startsWith("此航班起飞/到达时间不在我司出车服务范围内"));
        assertEquals(time, text(special, R.id.time_choose_text));
        assertEquals("沈阳桃仙国际机场T3", text(special, R.id.start_pos_text));
        // Switching between pick-up and drop-off clears the flight back to its prompt, so next
        // asks for one again.
        click(v(special, R.id.song_pll));
        assertEquals("请输入航班号", text(special, R.id.air_text));
        click(v(special, R.id.specialcar_next_btn));
        assertEquals("请输入航班号", toast());

        click(tab(main, 2));
        Fragment bus = page(main, 2);
        // The bus form refuses an out-of-hours flight with a toast instead of a dialog, and also
        // keeps its time.
        click(v(bus, R.id.isJie_img));
        time = text(bus, R.id.time_choose_text);
        takeFlight(main, bus, "MU5601");
        assertEquals("不在服务时间内", toast());
        assertEquals(time, text(bus, R.id.time_choose_text));
    }

    @Test
    public void flightLookupKeepsTheLastSixNumbers() {
        MainActivity main = gate();
        click(tab(main, 1));
        click(v(page(main, 1), R.id.air_text));
        Intent look = started(main);
        AirNumActivity air = open(AirNumActivity.class, look);
        // An empty search only toasts, and no loading dialog is left showing.
        click(air, R.id.search_btn);
        assertEquals("请填写航班号", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Eight searches, CA1002 twice; the last search finds nothing, so the empty view shows.
        for (String number : new String[]{"CZ6102", "CA1001", "CA1002", "CA1003", "CA1004", "CA1005", "CZ6101", "CA1002"}) {
            type(air, R.id.air_text, number);
            click(air, R.id.search_btn);
        }
        assertEquals("未查询到该航班", toast());
        assertEquals(View.VISIBLE, air.findViewById(R.id.no_data).getVisibility());
        click(air, R.id.time_choose_text);
        // Date index 2 searches two days ahead, which the found flight's date confirms.
        wheels(2, 0);
        type(air, R.id.air_text, "CZ6101");
        click(air, R.id.search_btn);
        Map<?, ?> found = (Map<?, ?>) ((ListView) air.findViewById(R.id.listView)).getAdapter().getItem(0);
        assertEquals(LocalDate.now().plusDays(2).toString(), found.get("date"));

        // Reopening lists history chips from both rows: the distinct numbers in first-search order
        // are CZ6102, CA1001 to CA1005 and CZ6101, and only the last six are kept, so CZ6102 drops
        // while the repeated CA1002 and CZ6101 keep their first places.
        air = open(AirNumActivity.class, look);
        List<String> chips = new ArrayList<>();
        for (int id : new int[]{R.id.his_pll1, R.id.his_pll2}) {
            ViewGroup row = air.findViewById(id);
            for (int i = 0; i < row.getChildCount(); i++)
                if (row.getChildAt(i).getVisibility() == View.VISIBLE) chips.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        assertEquals("[CA1001, CA1002, CA1003, CA1004, CA1005, CZ6101]", chips.toString());
        // Tapping a chip fills the search field with its number.
        click(((ViewGroup) air.findViewById(R.id.his_pll2)).getChildAt(2));
        assertEquals("CZ6101", text(air, R.id.air_text));
    }

    @Test
    public void charterPosterShowsUntilBack() {
        // The poster screen shows its background until the back image finishes it.
        CarActivity poster = open(CarActivity.class);
        assertTrue(poster.findViewById(R.id.bg).isShown());
        click(poster, R.id.img_back);
        assertTrue(poster.isFinishing());
    }

    /** A one-way charter of so many km in the 7-seat car, as the charter form asks for it. */
    static Intent charterQuote(String km) {
        // Callers log in beforehand, or next opens the log-in screen rather than the confirm
        // screen; the km string travels in the end event and sets the distance that is priced.
        MainActivity main = gate();
        Fragment car = page(main, 0);
        hand(new CarStartEvent("沈阳北站", new LatLonPoint(41.82, 123.43), "沈阳市皇姑区北站路"));
        hand(new CarEndEvent("棋盘山", new LatLonPoint(41.92, 123.67), km, "沈阳市浑南区棋盘山"));
        click(v(car, R.id.car_type_text));
        // pick(0) takes the first car type, the 7-seat car.
        pick(0);
        click(v(car, R.id.car_next_btn));
        return started(main);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Opens MainActivity and taps the fourth bottom-bar button, index 3, to show the gate tab.
     */
    static MainActivity gate() {
        MainActivity main = open(MainActivity.class);
        click(((ViewGroup) main.findViewById(R.id.main_bottom_bar_pl)).getChildAt(3));
        return main;
    }

    /**
     * Title tabs are the children of tittle_pll: 0 charter, 1 special car, 2 bus.
     */
    static View tab(MainActivity main, int i) {
        return ((ViewGroup) main.findViewById(R.id.tittle_pll)).getChildAt(i);
    }

    static String text(Fragment f, int id) {
        return ((TextView) v(f, id)).getText().toString();
    }

    /** Looks the flight up from the form's flight field and takes the first one found; its cities and time as listed. */
    private static String takeFlight(MainActivity main, Fragment form, String number) {
        click(v(form, R.id.air_text));
        Intent look = started(main);
        assertEquals(form instanceof BusFragment ? "巴士接送" : "专车接送", look.getStringExtra("type"));
        AirNumActivity air = open(AirNumActivity.class, look);
        type(air, R.id.air_text, number);
        click(air, R.id.search_btn);
        ListView list = air.findViewById(R.id.listView);
        Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(0);
        // performItemClick passes no view, so the list's listener runs with position 0 alone.
        list.performItemClick(null, 0, 0);
        settle();
        assertTrue(air.isFinishing());
        return "[" + row.get("address") + ", " + row.get("time") + "]";
    }

    static View v(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /**
     * Posts on the default EventBus, where the forms and the confirm screen receive their events,
     * then settles so any request the handler starts is answered.
     */
    static void hand(Object event) {
        EventBus.getDefault().post(event);
        settle();
    }

    /** The list dialog shown last: taps its item. */
    static void pick(int item) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        // Settling lets the choice's listener and any request it fires finish; the latest dialog
        // must be a support AlertDialog holding a list.
        settle();
    }

    /** The time sheet shown last: turns its date and hour wheels, then confirms. */
    private static void wheels(int date, int hour) {
        // Both wheels are set by index before ok is pressed, and click then settles.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((WheelView) sheet.findViewById(R.id.date_wheel)).setSelection(date);
        ((WheelView) sheet.findViewById(R.id.hour_wheel)).setSelection(hour);
        click(sheet.findViewById(R.id.ok_text));
    }

    /**
     * Only visible tabs count, by the text of each tab's first child, since a city hides the
     * services it lacks.
     */
    private static List<String> tabs(MainActivity main) {
        List<String> l = new ArrayList<>();
        ViewGroup bar = main.findViewById(R.id.tittle_pll);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View tab = bar.getChildAt(i);
            if (tab.getVisibility() == View.VISIBLE) l.add(((TextView) ((ViewGroup) tab).getChildAt(0)).getText().toString());
        }
        return l;
    }

    /**
     * instantiateItem on the pager's adapter yields the fragment for that position, whose view v
     * and text then search.
     */
    static Fragment page(MainActivity main, int i) {
        ViewPager pager = main.findViewById(R.id.gate_viewPager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, i);
    }
}
