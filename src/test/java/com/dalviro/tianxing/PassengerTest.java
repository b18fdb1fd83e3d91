/*
 * Drives the frequent-passenger screens against the backend after logging in. PeopleActivity adds,
 * edits and deletes riders through a popup and a confirm dialog, and it and AddPeopleActivity
 * refuse a bad phone or ID card; PeopleActivity also refuses a card already held. A ticket search
 * leads to ChoosePeopleActivity, whose choice sets the ticket's total. TravelAddPeopleActivity
 * posts the picked contact on EventBus. The test registers itself on the default bus before each
 * test and records both event types in arrival order.
 */
package com.dalviro.tianxing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalviro.tianxing.Events.CarChoosePeopleEvent;
import com.dalviro.tianxing.Events.TravelChooseEvent;
import com.dalviro.tianxing.UI.Activity.AddPeopleActivity;
import com.dalviro.tianxing.UI.Activity.ChoosePeopleActivity;
import com.dalviro.tianxing.UI.Activity.PeopleActivity;
import com.dalviro.tianxing.UI.Activity.TicketDetailsActivity;
import com.dalviro.tianxing.UI.Activity.TrainListActivity;
import com.dalviro.tianxing.UI.Activity.TravelAddPeopleActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Frequent passengers: kept in PeopleActivity, chosen for a bus ticket, picked as a tour or car contact. */
public class PassengerTest extends AppTest {
    /** A valid ID card nobody holds yet (the data file's rider holds 210102199001011237). */
    private static final String CARD = "210102198506123459";
    /**
     * Events received, in arrival order; contactPickedForTourOrCar reads indexes 0 and 1.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void listen() {
        logIn("13800000000");
        // Registered after logIn and unregistered in the @After method, so the default bus does
        // not keep this instance between tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(TravelChooseEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(CarChoosePeopleEvent e) {
        events.add(e);
    }

    @Test
    public void peopleScreenAddsEditsAndDeletesRiders() {
        PeopleActivity people = open(PeopleActivity.class);
        // Lists show the phone as its first three digits, five stars and its last four.
        assertEquals("[张三 138*****0001]", riders(people));

        click(people, R.id.cs_add);
        save("李四", "13900000002", CARD);
        assertEquals("增加成功", toast());
        assertEquals("[张三 138*****0001, 李四 139*****0002]", riders(people));

        // The modify button on row 1 opens the popup already filled with that rider.
        click(row(people, 1).findViewById(R.id.modify));
        assertEquals("李四", popupText(R.id.edit1));
        save("李四", "13900000009", CARD);
        assertEquals("修改成功", toast());
        assertEquals("[张三 138*****0001, 李四 139*****0009]", riders(people));

        click(row(people, 0).findViewById(R.id.delete));
        assertEquals("是否删除联系人？", dialogMessage());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("删除成功", toast());
        assertEquals("[李四 139*****0009]", riders(people));
    }

    @Test
    public void badPhoneOrIdCardIsRefusedAndACardIsKeptOnce() {
        PeopleActivity people = open(PeopleActivity.class);
        click(people, R.id.cs_add);
        // Refused in turn: a ten-digit phone, a card with a wrong check digit, then the card the
        // data file's rider already holds.
        save("李四", "1390000000", CARD);
        assertEquals("手机号码不符合规范", toast());
        save("李四", "13900000002", "210102198506123450");
        assertEquals("身份证号码不符合规范", toast());
        save("李四", "13900000002", "210102199001011237");
        assertEquals("该乘车人已存在", toast());
        // A newly opened screen shows the list unchanged.
        assertEquals("[张三 138*****0001]", riders(open(PeopleActivity.class)));

        AddPeopleActivity add = open(AddPeopleActivity.class);
        type(add, R.id.name, "李四");
        type(add, R.id.cardNum, CARD);
        type(add, R.id.telNum, "1390000000");
        click(add, R.id.ok);
        assertEquals("手机号码不符合规范", toast());
        type(add, R.id.telNum, "13900000002");
        // Seventeen characters is too short for an ID card.
        type(add, R.id.cardNum, "21010219850612345");
        click(add, R.id.ok);
        assertEquals("身份证号码不符合规范", toast());
        // Refused input keeps the add screen open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void chosenPassengersReachTheTicket() {
        LocalDate day = LocalDate.now().plusDays(1);
        // A search for tomorrow from Shenyang to Dalian, with isCity "0".
        Intent search = new Intent(RuntimeEnvironment.getApplication(), TrainListActivity.class)
                .putExtra("start", "沈阳").putExtra("end", "大连").putExtra("isCity", "0")
                .putExtra("year", day.getYear()).putExtra("month", day.getMonthValue()).putExtra("day", day.getDayOfMonth());
        TrainListActivity lines = open(TrainListActivity.class, search);
        click(row(lines, 0));
        TicketDetailsActivity ticket = open(TicketDetailsActivity.class, started(lines));

        click(ticket, R.id.dl_add_pl);
        ChoosePeopleActivity choose = open(ChoosePeopleActivity.class, started(ticket));
        assertEquals(1, rows(choose));
        // The rider starts unchosen; checking it and pressing OK returns one rider to the ticket.
        assertFalse(row(choose, 0).findViewById(R.id.cs_img).isSelected());
        click(row(choose, 0).findViewById(R.id.cs_check_pl));
        click(choose, R.id.cs_ok);
        assertTrue(choose.isFinishing());
        // One rider costs 120.00, so two below give 240.00.
        assertEquals("120.00", text(ticket, R.id.money));

        click(ticket, R.id.dl_add_pl);
        // Built with a controller so it can be paused and resumed once the added rider comes back.
        ActivityController<ChoosePeopleActivity> again = Robolectric.buildActivity(ChoosePeopleActivity.class, started(ticket)).setup();
        settle();
        choose = again.get();
        // Reopened, the screen shows the earlier choice as selected.
        assertTrue(row(choose, 0).findViewById(R.id.cs_img).isSelected());
        click(choose, R.id.cs_add);
        AddPeopleActivity add = open(AddPeopleActivity.class, started(choose));
        assertEquals("添加乘车人", text(add, R.id.tittle));
        type(add, R.id.name, "李四");
        type(add, R.id.cardNum, CARD);
        type(add, R.id.telNum, "13900000002");
        click(add, R.id.ok);
        assertTrue(add.isFinishing());
        // The pause and resume let the screen show the rider just added, making two rows.
        again.pause().resume();
        settle();
        assertEquals(2, rows(choose));
        click(row(choose, 1).findViewById(R.id.cs_check_pl));
        click(choose, R.id.cs_ok);
        assertEquals("240.00", text(ticket, R.id.money));
    }

    @Test
    public void contactPickedForTourOrCar() {
        TravelAddPeopleActivity pick = open(TravelAddPeopleActivity.class);
        click(row(pick, 0).findViewById(R.id.cs_check_pl));
        // Picking a row finishes the screen at once and posts a TravelChooseEvent.
        assertTrue(pick.isFinishing());
        assertEquals("张三", ((TravelChooseEvent) events.get(0)).getPeopleBean().getRider_name());

        // With isTravel true, the same pick posts a CarChoosePeopleEvent instead.
        pick = open(TravelAddPeopleActivity.class, new Intent(RuntimeEnvironment.getApplication(), TravelAddPeopleActivity.class).putExtra("isTravel", true));
        click(row(pick, 0).findViewById(R.id.cs_check_pl));
        assertEquals("13800000001", ((CarChoosePeopleEvent) events.get(1)).getPeopleBean().getRider_phone());

        click(pick, R.id.cs_add);
        // From this screen the add screen is titled for a contact, not a rider.
        assertEquals("添加联系人", text(open(AddPeopleActivity.class, started(pick)), R.id.tittle));
    }

    private static void save(String name, String phone, String card) {
        // Fills the latest popup's three fields and saves; the popup must be showing.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ((TextView) pop.getContentView().findViewById(R.id.edit1)).setText(name);
        ((TextView) pop.getContentView().findViewById(R.id.edit2)).setText(phone);
        ((TextView) pop.getContentView().findViewById(R.id.edit3)).setText(card);
        click(pop.getContentView().findViewById(R.id.btn_save));
    }

    private static String popupText(int id) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((TextView) pop.getContentView().findViewById(id)).getText().toString();
    }

    /** The rows of the screen's list as "name masked-phone". */
    private static String riders(Activity a) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rows(a); i++) {
            View r = row(a, i);
            l.add(((TextView) r.findViewById(R.id.cs_name)).getText() + " "
                    + ((TextView) r.findViewById(R.id.cs_telNum)).getText().toString().replace("电话号：", ""));
        }
        return l.toString();
    }

    private static int rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // A hidden list, or one without an adapter, counts as having no rows.
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }
}
