/*
 * These tests cover the mine tab, the home tab and a tour detail. Sharing is checked at all three
 * places: a logged-out tap must open no share and must lead to LoginActivity, and a logged-in tap
 * must open a ShareAction for the user's phone, with a title that depends on the place. The rule,
 * disclaimer and about rows open H5Activity with a title and a URL, and page() fetches that URL
 * over the network to check the text the backend serves. The shop and customer-service entries are
 * checked by the intents they start.
 */
package com.dalviro.tianxing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.UI.Activity.H5Activity;
import com.dalviro.tianxing.UI.Activity.LoginActivity;
import com.dalviro.tianxing.UI.Activity.MainActivity;
import com.dalviro.tianxing.UI.Activity.RuleActivity;
import com.dalviro.tianxing.UI.Activity.ShopActivity;
import com.dalviro.tianxing.UI.Activity.TravelDetailsActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing the app from its three places, the rules and information pages, the points shop and customer service. */
public class ShareAndInfoTest extends AppTest {
    /**
     * Used to log in and expected in the share URL and the invite code.
     */
    private static final String PHONE = "13800000000";

    @Test
    public void shareFromTheMineTab() {
        MainActivity main = tab(4);
        // Tab 4 holds mine_share and the other mine entries; tab 0 holds the home share button and
        // icons.
        assertAsksToLogIn(main, main.findViewById(R.id.mine_share));
        logIn(PHONE);
        assertShares(main, main.findViewById(R.id.mine_share), "悦行");
    }

    @Test
    public void shareFromTheHomeTab() {
        MainActivity main = tab(0);
        assertAsksToLogIn(main, main.findViewById(R.id.td_share));
        logIn(PHONE);
        assertShares(main, main.findViewById(R.id.td_share), "乐游");
    }

    @Test
    public void shareFromATourDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelDetailsActivity.class).putExtra("pro_id", "12");
        TravelDetailsActivity tour = open(TravelDetailsActivity.class, intent);
        assertAsksToLogIn(tour, tour.findViewById(R.id.td_share));
        logIn(PHONE);
        assertShares(tour, tour.findViewById(R.id.td_share), "畅游");
    }

    @Test
    public void rulesDisclaimerAndAboutOpenTheirPages() {
        MainActivity main = tab(4);
        // mine_rule starts RuleActivity; the test then opens it directly to try each row.
        click(main, R.id.mine_rule);
        assertEquals(RuleActivity.class.getName(), started(main).getComponent().getClassName());
        RuleActivity rules = open(RuleActivity.class);
        // Each of the four rows pairs its title with its own Constant URL.
        assertOpensPage(rules, R.id.pll1, "退改签规则", Constant.gz_tgq, "发车前可申请退票");
        assertOpensPage(rules, R.id.pll2, "乘车须知", Constant.gz_ccxz, "有效身份证件");
        assertOpensPage(rules, R.id.pll3, "取票须知", Constant.gz_qpxz, "自助机取票");
        assertOpensPage(rules, R.id.pll4, "购票须知", Constant.gz_gpxz, "最多购买5张");
        assertOpensPage(main, R.id.mine_mian, "免责声明", Constant.mzsm, "不可抗力");
        assertOpensPage(main, R.id.mine_about, "关于悦行", Constant.gywm, "接送机服务");
    }

    @Test
    public void pointsShopPageFromTheMineTabAndTheHomeIcon() {
        MainActivity main = tab(4);
        // The points entry opens the shop without a login, while mine_choong first requires one.
        click(main, R.id.mine_jifen);
        assertEquals(ShopActivity.class.getName(), started(main).getComponent().getClassName());
        click(main, R.id.mine_choong);
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        logIn(PHONE);
        click(main, R.id.mine_choong);
        assertEquals(ShopActivity.class.getName(), started(main).getComponent().getClassName());

        main = tab(0);
        click(main, R.id.index_icon8);
        assertEquals(ShopActivity.class.getName(), started(main).getComponent().getClassName());
        ShopActivity shop = open(ShopActivity.class);
        assertEquals("积分商城", text(shop, R.id.tittle));
        // The shop loads Constant.HTML_URL plus "shop".
        assertEquals(Constant.HTML_URL + "shop", shadowOf((WebView) shop.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(page(Constant.HTML_URL + "shop").contains("积分可兑换优惠券"));
        click(shop, R.id.title_back);
        assertTrue(shop.isFinishing());
    }

    @Test
    public void customerServiceDials() {
        MainActivity main = tab(4);
        click(main, R.id.mine_chat);
        Intent dial = started(main);
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:000000000"), dial.getData());
    }

    /** MainActivity on the given tab. */
    private static MainActivity tab(int index) {
        MainActivity main = open(MainActivity.class);
        click(((ViewGroup) main.findViewById(R.id.main_bottom_bar_pl)).getChildAt(index));
        return main;
    }

    /** Not logged in: no share opens, the dialog asks to log in and its button opens LoginActivity. */
    private static void assertAsksToLogIn(Activity screen, View share) {
        // ShareAction.opened() is compared by identity: the same object after the click means no
        // share was opened.
        ShareAction before = ShareAction.opened();
        click(share);
        assertEquals("您还未登录，登录后分享会有积分奖励哦！", AccountTest.answer(true));
        assertSame(before, ShareAction.opened());
        // Answering the dialog starts LoginActivity from the screen that was tapped.
        assertEquals(LoginActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    /**
     * Logged in: the share page of the user's phone goes to Umeng for the four platforms; its answer (no
     * sharing app here) reaches the app as a failure, and a success handed over as the service would gives its message.
     */
    private static void assertShares(Activity screen, View share, String title) {
        ShareAction before = ShareAction.opened();
        click(share);
        ShareAction opened = ShareAction.opened();
        assertNotSame(before, opened);
        // The share URL ends with the logged-in phone, so each user shares their own page.
        assertEquals(Constant.SHARE_HTML + "user_phone/" + PHONE, opened.getMedia().toUrl());
        assertEquals(title, opened.getMedia().getTitle());
        // assertArrayEquals also checks the order in which the platforms are listed.
        assertArrayEquals(new SHARE_MEDIA[]{SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE},
                opened.getDisplayList());
        // The failure toast appears without any further action, because no sharing app can take
        // the share here.
        assertEquals("您的分享失败啦", toast());
        // The callback is called directly with a platform, as the service would do after a
        // successful share.
        opened.getCallback().onResult(SHARE_MEDIA.WEIXIN);
        assertEquals("分享成功", toast());
        // The shared page itself is fetched and must show the phone as the invite code.
        assertTrue(page(opened.getMedia().toUrl()).contains("邀请码：" + PHONE));
    }

    /** The row opens H5Activity with the title and URL, which shows the backend's page. */
    private static void assertOpensPage(Activity screen, int row, String title, String url, String body) {
        click(screen, row);
        Intent intent = started(screen);
        assertEquals(title, intent.getStringExtra("tittle"));
        assertEquals(url, intent.getStringExtra("url"));
        // H5Activity is opened with the very intent the row started, so the title and URL it shows
        // come from those extras.
        H5Activity h5 = open(H5Activity.class, intent);
        assertEquals(title, text(h5, R.id.tittle));
        assertEquals(url, shadowOf((WebView) h5.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(page(url).contains(body));
    }

    private static String page(String url) {
        // The "\\A" delimiter matches only at the start of the input, so next() returns the whole
        // body; an empty body would throw instead of returning "".
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            // A failed fetch becomes an AssertionError, so the test fails without any test method
            // having to declare IOException.
            throw new AssertionError(e);
        }
    }
}
