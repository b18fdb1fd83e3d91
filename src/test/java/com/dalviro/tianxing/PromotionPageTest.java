/*
 * These tests open InOH5Activity with the extras a home banner would pass and check what its
 * button does for each model_name. A "recharge" button sends a logged-out user to LoginActivity
 * and otherwise opens StoredActivity, leaving the page open. A "ticket" button and a "travel"
 * button without a model_id finish the page, select a bottom tab on the MainActivity already open
 * and clear a MyApplication flag. A "travel" button with an id starts TravelDetailsActivity for
 * it.
 */
package com.dalviro.tianxing;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.UI.Activity.InOH5Activity;
import com.dalviro.tianxing.UI.Activity.LoginActivity;
import com.dalviro.tianxing.UI.Activity.MainActivity;
import com.dalviro.tianxing.UI.Activity.StoredActivity;
import com.dalviro.tianxing.UI.Activity.TravelDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The promotion page a home banner opens (view_mode "ino"): its page and its button by model_name. */
public class PromotionPageTest extends AppTest {

    @Test
    public void rechargeButtonOpensStoredValueAfterLogIn() {
        InOH5Activity page = open(InOH5Activity.class, promotion("recharge", ""));
        // The button text comes from view_inoname and the title from tittle.
        assertEquals("立即充值", text(page, R.id.btn));
        assertEquals("充值送免乘券", text(page, R.id.tittle));
        assertEquals(Constant.HOST + "/adm/Get/getC/tag/cz_hd", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        click(page, R.id.btn);
        assertEquals(LoginActivity.class.getName(), started(page).getComponent().getClassName());
        logIn("13800000000");
        click(page, R.id.btn);
        assertEquals(StoredActivity.class.getName(), started(page).getComponent().getClassName());
        assertFalse(page.isFinishing());
    }

    @Test
    public void otherButtonsOpenTicketsTourOrTours() {
        // MainActivity is opened first so the page's buttons have a bottom bar whose selection can
        // be checked.
        MainActivity main = open(MainActivity.class);
        ViewGroup bar = main.findViewById(R.id.main_bottom_bar_pl);
        // isZC is set to true so the test can see the ticket button clear it.
        MyApplication.setIsZC(true);
        InOH5Activity page = open(InOH5Activity.class, promotion("ticket", ""));
        click(page, R.id.btn);
        // The ticket button finishes the page, selects bar child 1 and sets isZC back to false.
        assertTrue(page.isFinishing() && bar.getChildAt(1).isSelected() && !MyApplication.isZC());

        page = open(InOH5Activity.class, promotion("travel", "12"));
        click(page, R.id.btn);
        Intent tour = started(page);
        assertEquals(TravelDetailsActivity.class.getName(), tour.getComponent().getClassName());
        // model_id is passed on as pro_id.
        assertEquals("12", tour.getStringExtra("pro_id"));
        assertFalse(page.isFinishing());

        // travel_id is set to "1" so the test can see the button without a model_id clear it to ""
        // while selecting bar child 2.
        MyApplication.setTravel_id("1");
        page = open(InOH5Activity.class, promotion("travel", ""));
        click(page, R.id.btn);
        assertTrue(page.isFinishing() && bar.getChildAt(2).isSelected() && "".equals(MyApplication.getTravel_id()));
    }

    /** The extras the home banner passes for a promotion of this model. */
    private static Intent promotion(String modelName, String modelId) {
        return new Intent(RuntimeEnvironment.getApplication(), InOH5Activity.class).putExtra("tittle", "充值送免乘券")
                .putExtra("url", Constant.HOST + "/adm/Get/getC/tag/cz_hd").putExtra("model_id", modelId)
                .putExtra("view_inoname", "立即充值").putExtra("model_name", modelName);
    }
}
