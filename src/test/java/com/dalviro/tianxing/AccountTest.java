/*
 * Runs the app's account screens under Robolectric. Each test types into fields and clicks
 * buttons, then checks the toast shown, the Intent started, whether screens finish, and what
 * SPUtils holds in shared preferences. The correct SMS code is read back from BackendServer.sms by
 * phone and tag, and wrong gives a code that surely differs. A WeChat sign-in is driven by calling
 * the Umeng sign-in listener directly with the map built by weChat. Many tests end with
 * assertLogsIn, which clears preferences and logs in again to prove the new password or binding
 * was kept.
 */
package com.dalviro.tianxing;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalviro.tianxing.UI.Activity.BindTelActivity;
import com.dalviro.tianxing.UI.Activity.ChangePwdActivity;
import com.dalviro.tianxing.UI.Activity.ForgetActivity;
import com.dalviro.tianxing.UI.Activity.LoginActivity;
import com.dalviro.tianxing.UI.Activity.MainActivity;
import com.dalviro.tianxing.UI.Activity.OldUserActivity;
import com.dalviro.tianxing.UI.Activity.RegisterActivity;
import com.dalviro.tianxing.Utils.SPUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: log in, register, reset and change the password, WeChat sign-in and binding, the mine tab's summary, log out. */
public class AccountTest extends AppTest {
    /**
     * PHONE acts as an existing account whose password is 123456: logging in with it succeeds, and
     * registering it is refused as already taken. NEW_PHONE starts unregistered, as the
     * forgot-password test shows, and two tests register it. Each test therefore expects to start
     * from the same backend state.
     */
    private static final String PHONE = "13800000000";
    private static final String NEW_PHONE = "13900000001";

    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity login = open(LoginActivity.class);
        // With both fields empty, the login screen refuses before anything else is checked.
        click(login, R.id.login_btn);
        assertEquals("用户名或密码不能为空", toast());

        type(login, R.id.user_edit, PHONE);
        type(login, R.id.pwd_edit, "654321");
        click(login, R.id.login_btn);
        assertEquals("用户名或密码错误", toast());
        // A wrong password leaves the login screen open, so the user can try again.
        assertFalse(login.isFinishing());

        type(login, R.id.pwd_edit, "123456");
        click(login, R.id.login_btn);
        assertEquals("登陆成功", toast());
        assertTrue(login.isFinishing());
        // Only a successful login closes the screen and stores the phone under user_phone.
        assertEquals(PHONE, pref("user_phone"));
    }

    @Test
    public void registerWithTheSmsCode() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.register_btn);
        // started gives back the Intent and not a running screen, so the test opens
        // RegisterActivity itself.
        assertEquals(RegisterActivity.class.getName(), started(login).getComponent().getClassName());

        RegisterActivity reg = open(RegisterActivity.class);
        // This number has 10 digits, one short of a full phone number, so the phone check rejects
        // it before any password or code check.
        type(reg, R.id.re_user, "1380000000");
        click(reg, R.id.re_login);
        assertEquals("请输入正确手机号", toast());
        TextView send = reg.findViewById(R.id.re_send);
        type(reg, R.id.re_user, PHONE);
        click(send);
        // Sending to a number that is already registered is refused, but the countdown still
        // begins and the send button is disabled.
        assertEquals("该手机号已注册", toast());
        assertEquals("60秒后重发", send.getText().toString());
        assertFalse(send.isEnabled());
        // Moving the main looper's clock forward 60 seconds runs the countdown to its end, so the
        // button's label comes back and it is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());

        type(reg, R.id.re_user, NEW_PHONE);
        // A 5-digit password fails the length rule. The next steps then fail the match check and
        // the empty-code check, which shows the order in which the fields are checked.
        type(reg, R.id.re_pwd, "12345");
        click(reg, R.id.re_login);
        assertEquals("请输入6位密码", toast());
        type(reg, R.id.re_pwd, "654321");
        type(reg, R.id.re_pwdd, "654320");
        click(reg, R.id.re_login);
        assertEquals("两次密码输入不同", toast());
        type(reg, R.id.re_pwdd, "654321");
        click(reg, R.id.re_login);
        assertEquals("验证码不能为空", toast());
        // This second send is allowed only because the 60-second wait has already passed.
        click(send);
        assertEquals("发送成功", toast());

        // The code is read after the send, since only then has it been issued for NEW_PHONE under
        // the reg tag.
        String code = BackendServer.sms(NEW_PHONE, "reg");
        type(reg, R.id.re_ma, wrong(code));
        click(reg, R.id.re_login);
        assertEquals("验证码错误", toast());
        type(reg, R.id.re_ma, code);
        click(reg, R.id.re_login);
        assertEquals("注册成功", toast());
        assertTrue(reg.isFinishing());
        // A successful registration closes the login screen as well as itself. assertLogsIn then
        // proves the account accepts the new password.
        assertTrue(login.isFinishing());
        assertEquals(NEW_PHONE, pref("user_phone"));
        assertLogsIn(NEW_PHONE, "654321");
    }

    @Test
    public void aCodeTextedBeforeTheScreenWasOpenedAgainIsTaken() {
        RegisterActivity reg = open(RegisterActivity.class);
        type(reg, R.id.re_user, NEW_PHONE);
        click(reg, R.id.re_send);
        reg = open(RegisterActivity.class);
        type(reg, R.id.re_user, NEW_PHONE);
        type(reg, R.id.re_pwd, "654321");
        type(reg, R.id.re_pwdd, "654321");
        type(reg, R.id.re_ma, BackendServer.sms(NEW_PHONE, "reg"));
        click(reg, R.id.re_login);
        assertEquals("注册成功", toast());

        // type "2" with a wechat_id is the same extra pair that BindTelActivity's old-user link
        // passes, as the later binding test shows.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), OldUserActivity.class).putExtra("wechat_id", "wx-2").putExtra("type", "2");
        OldUserActivity user = open(OldUserActivity.class, bind);
        type(user, R.id.re_user, PHONE);
        click(user, R.id.re_send);
        user = open(OldUserActivity.class, bind);
        type(user, R.id.re_user, PHONE);
        type(user, R.id.re_ma, BackendServer.sms(PHONE, "reg2"));
        click(user, R.id.re_login);
        assertEquals("绑定成功", toast());
    }

    @Test
    public void resetAForgottenPassword() {
        LoginActivity login = open(LoginActivity.class);
        // The forgot-password link only starts ForgetActivity, which the test then opens itself.
        click(login, R.id.forget_text);
        assertEquals(ForgetActivity.class.getName(), started(login).getComponent().getClassName());

        ForgetActivity forget = open(ForgetActivity.class);
        type(forget, R.id.re_user, NEW_PHONE);
        click(forget, R.id.re_send);
        // An unregistered number is refused. The 60-second idle that follows lets the send button
        // unlock before the registered number is tried.
        assertEquals("该手机号未注册", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        type(forget, R.id.re_user, PHONE);
        click(forget, R.id.re_send);
        assertEquals("发送成功", toast());
        // The 5-digit new password is rejected before the code is checked.
        type(forget, R.id.re_pwd, "65432");
        click(forget, R.id.re_login);
        assertEquals("请输入6位密码", toast());

        // The reset code is issued under the pwd tag, which is separate from the reg tag used for
        // registration.
        String code = BackendServer.sms(PHONE, "pwd");
        type(forget, R.id.re_pwd, "654321");
        type(forget, R.id.re_ma, wrong(code));
        click(forget, R.id.re_login);
        assertEquals("验证码错误", toast());
        type(forget, R.id.re_ma, code);
        click(forget, R.id.re_login);
        // A successful reset logs the user in and closes both the reset and login screens.
        // assertLogsIn then confirms the new password.
        assertEquals("登录成功", toast());
        assertTrue(forget.isFinishing());
        assertTrue(login.isFinishing());
        assertLogsIn(PHONE, "654321");
    }

    @Test
    public void changeThePasswordFromTheMineTab() {
        MainActivity main = mineTab();
        // On the mine tab, img_set opens ChangePwdActivity.
        click(main, R.id.img_set);
        assertEquals(ChangePwdActivity.class.getName(), started(main).getComponent().getClassName());

        ChangePwdActivity change = open(ChangePwdActivity.class);
        // 10 digits beginning with 2 fail the phone check before any password check.
        type(change, R.id.re_user, "2380000000");
        click(change, R.id.re_login);
        assertEquals("请输入正确手机号", toast());
        type(change, R.id.re_user, PHONE);
        // re_pwd holds the old password, re_pwdd the new one and re_pwddd its confirmation. A
        // mismatch between the last two is caught before the old password is sent.
        type(change, R.id.re_pwd, "123456");
        type(change, R.id.re_pwdd, "654321");
        type(change, R.id.re_pwddd, "654322");
        click(change, R.id.re_login);
        assertEquals("两次新密码不同请重新输入", toast());
        // The new password and its confirmation now match, so the failure comes from the wrong old
        // password.
        type(change, R.id.re_pwd, "111111");
        type(change, R.id.re_pwddd, "654321");
        click(change, R.id.re_login);
        assertEquals("原密码错误", toast());
        // With the right old password the change goes through and the screen closes. assertLogsIn
        // proves the new password now works.
        type(change, R.id.re_pwd, "123456");
        click(change, R.id.re_login);
        assertEquals("修改成功", toast());
        assertTrue(change.isFinishing());
        assertLogsIn(PHONE, "654321");
    }

    @Test
    public void weChatSignInOfANewUserRegistersAPhoneThenLogsIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.wechat_logo);
        // The first tap shows a failure toast because WeChat is not installed under Robolectric.
        // The test then calls the sign-in listener directly to go on.
        assertEquals("失败：未安装该应用", toast());
        signIn("wx-1");
        // An unknown uid is sent to BindTelActivity with its wechat_id, and the login screen
        // closes.
        Intent bind = started(login);
        assertEquals(BindTelActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("wx-1", bind.getStringExtra("wechat_id"));
        assertTrue(login.isFinishing());

        BindTelActivity tel = open(BindTelActivity.class, bind);
        type(tel, R.id.re_user, NEW_PHONE);
        type(tel, R.id.re_pwd, "654321");
        type(tel, R.id.re_pwdd, "654321");
        click(tel, R.id.re_send);
        type(tel, R.id.re_ma, BackendServer.sms(NEW_PHONE, "reg"));
        click(tel, R.id.re_login);
        assertEquals("绑定成功", toast());
        assertTrue(tel.isFinishing());
        assertEquals(NEW_PHONE, pref("user_phone"));
        // Binding a new phone stores it, and it also sets isWechat so later screens treat the user
        // as a WeChat user.
        assertEquals(true, SPUtils.get(RuntimeEnvironment.getApplication(), "isWechat", false));

        // Clearing preferences logs the user out. Signing in again with the same uid now goes
        // straight to a successful login on the bound phone, with no bind screen.
        SPUtils.clear(RuntimeEnvironment.getApplication());
        login = open(LoginActivity.class);
        click(login, R.id.wechat_logo);
        signIn("wx-1");
        assertEquals("登陆成功", toast());
        assertTrue(login.isFinishing());
        assertEquals(NEW_PHONE, pref("user_phone"));
        assertEquals("小明", pref("name"));
        assertLogsIn(NEW_PHONE, "654321");
    }

    @Test
    public void oldUserBindsWeChatToItsAccountThenMovesItToAnotherPhone() {
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), BindTelActivity.class).putExtra("wechat_id", "wx-2")
                .putExtra("wechat_name", "小明").putExtra("wechat_iconurl", "");
        BindTelActivity tel = open(BindTelActivity.class, bind);
        click(tel, R.id.old_user);
        Intent old = started(tel);
        assertEquals(OldUserActivity.class.getName(), old.getComponent().getClassName());
        // The old-user link passes type "2", and OldUserActivity shows its old-user title for that
        // value.
        assertEquals("2", old.getStringExtra("type"));

        OldUserActivity user = open(OldUserActivity.class, old);
        assertEquals("老用户绑定", text(user, R.id.tittle_text));
        type(user, R.id.re_user, PHONE);
        click(user, R.id.re_login);
        // The code is checked for emptiness before any request is made.
        assertEquals("验证码不能为空", toast());
        click(user, R.id.re_send);
        String code = BackendServer.sms(PHONE, "reg2");
        type(user, R.id.re_ma, wrong(code));
        click(user, R.id.re_login);
        assertEquals("验证码错误", toast());
        type(user, R.id.re_ma, code);
        click(user, R.id.re_login);
        assertEquals("绑定成功", toast());
        assertEquals(PHONE, pref("user_phone"));

        MainActivity main = mineTab();
        assertEquals("小明", text(main, R.id.text_name));
        assertEquals("已绑定手机" + PHONE, text(main, R.id.bind_tel_text));
        // Binding WeChat to an existing account by this path leaves the score at 0 points.
        assertEquals("0分", text(main, R.id.score_text));
        click(main, R.id.bind_tel_ll);
        // answer(true) confirms the dialog and returns its message. Confirming starts
        // OldUserActivity with type "1" and the same wechat_id, which makes it a change of phone.
        assertEquals("是否要更换绑定手机号码，再次绑定不会增加积分？", answer(true));
        Intent change = started(main);
        assertEquals("1", change.getStringExtra("type"));
        assertEquals("wx-2", change.getStringExtra("wechat_id"));

        user = open(OldUserActivity.class, change);
        assertEquals("更换手机号", text(user, R.id.tittle_text));
        type(user, R.id.re_user, NEW_PHONE);
        click(user, R.id.re_send);
        type(user, R.id.re_ma, BackendServer.sms(NEW_PHONE, "reg2"));
        click(user, R.id.re_login);
        assertEquals("绑定成功", toast());

        // After clearing preferences, signing in with wx-2 lands on NEW_PHONE, which shows the
        // binding moved off PHONE.
        SPUtils.clear(RuntimeEnvironment.getApplication());
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.wechat_logo);
        signIn("wx-2");
        assertEquals(NEW_PHONE, pref("user_phone"));
    }

    @Test
    public void bindWeChatFromTheMineTabForPointsAndSeeTheSummary() {
        logIn(PHONE);
        MainActivity main = mineTab();
        assertEquals(PHONE, text(main, R.id.text_name));
        // These values come from PHONE's account data after login: one coupon, a balance of 200.00
        // and no points.
        assertEquals("1张", text(main, R.id.coupon_num));
        assertEquals("200.00", text(main, R.id.user_balance));
        assertEquals("1张", text(main, R.id.user_coupon));
        assertEquals("0分", text(main, R.id.score_text));
        assertEquals("绑定微信+100积分", text(main, R.id.bind_wechat_text));

        click(main, R.id.bind_wechat_ll);
        // Binding from the mine tab adds 100 points, marks the row as bound and makes it no longer
        // clickable.
        signIn("wx-3");
        assertEquals("绑定成功", toast());
        assertEquals("已绑定微信", text(main, R.id.bind_wechat_text));
        assertFalse(main.findViewById(R.id.bind_wechat_ll).isClickable());
        assertEquals("100分", text(main, R.id.score_text));

        // After logging out, signing in with wx-3 reaches PHONE, which proves the binding was
        // stored on the account.
        SPUtils.clear(RuntimeEnvironment.getApplication());
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.wechat_logo);
        signIn("wx-3");
        assertEquals(PHONE, pref("user_phone"));
    }

    @Test
    public void answersReachingTheMineTabAfterItsScreenClosedAreDropped() {
        logIn(PHONE);
        // The first instance goes through pause, resume and destroy before settle, so any replies
        // still pending reach a destroyed screen. The test fails if that throws.
        ActivityController<MainActivity> main = mineTab(Robolectric.buildActivity(MainActivity.class).setup());
        main.pause().resume();
        main.pause().stop().destroy();
        settle();

        main = mineTab(Robolectric.buildActivity(MainActivity.class).setup());
        click(main.get(), R.id.bind_wechat_ll);
        // The bind is started and the screen is destroyed before its reply is handled. A fresh
        // MainActivity still shows the bind and 100 points, so the binding finished even though
        // its screen was gone.
        UMShareAPI.get(RuntimeEnvironment.getApplication()).signInListener().onComplete(SHARE_MEDIA.WEIXIN, 0, weChat("wx-3"));
        main.pause().stop().destroy();
        settle();
        MainActivity after = mineTab();
        assertEquals("已绑定微信", text(after, R.id.bind_wechat_text));
        assertEquals("100分", text(after, R.id.score_text));
    }

    @Test
    public void logOutFromTheMineTabAsWeChatOrPhoneUser() {
        logIn(PHONE);
        // Setting isWechat and name makes the mine tab show the WeChat name and not the phone.
        SPUtils.put(RuntimeEnvironment.getApplication(), "isWechat", true);
        SPUtils.put(RuntimeEnvironment.getApplication(), "name", "小明");
        MainActivity main = mineTab();
        assertEquals("小明", text(main, R.id.text_name));
        click(main, R.id.text_info);
        // Cancelling the dialog keeps the user logged in.
        assertEquals("是否退出登录？", answer(false));
        assertEquals(PHONE, pref("user_phone"));

        click(main, R.id.text_info);
        answer(true);
        // Confirming clears user_phone. The mine tab then shows the logged-out name, and text_info
        // turns into a register link that starts RegisterActivity.
        assertEquals("", pref("user_phone"));
        assertEquals("未登录", text(main, R.id.text_name));
        assertEquals("立即注册", text(main, R.id.text_info));
        click(main, R.id.text_info);
        assertEquals(RegisterActivity.class.getName(), started(main).getComponent().getClassName());

        // After logging in again, the name shows the phone, so the WeChat name set earlier no
        // longer applies, and logging out works the same way.
        logIn(PHONE);
        main = mineTab();
        assertEquals(PHONE, text(main, R.id.text_name));
        click(main, R.id.text_info);
        answer(true);
        assertEquals("", pref("user_phone"));
        assertEquals("立即注册", text(main, R.id.text_info));
    }

    /** MainActivity on its mine tab. */
    private static MainActivity mineTab() {
        // setup takes the activity through its lifecycle to resumed before the mine tab is
        // selected.
        return mineTab(Robolectric.buildActivity(MainActivity.class).setup()).get();
    }

    private static ActivityController<MainActivity> mineTab(ActivityController<MainActivity> main) {
        // settle runs before the click so that the startup work has finished first. Child 4 is the
        // fifth bottom-bar button, which AppStartTest's TABS maps to MineFragment.
        settle();
        click(((ViewGroup) main.get().findViewById(R.id.main_bottom_bar_pl)).getChildAt(4));
        return main;
    }

    /** Hands the app's auth listener what a WeChat sign-in gives, as the Umeng service would. */
    private static void signIn(String uid) {
        UMShareAPI.get(RuntimeEnvironment.getApplication()).signInListener().onComplete(SHARE_MEDIA.WEIXIN, 0, weChat(uid));
        // settle lets the app's replies to the sign-in arrive before the caller's asserts.
        settle();
    }

    /**
     * Builds the map a WeChat sign-in hands the listener: the given uid, a fixed name and an empty
     * icon URL. Every simulated user therefore carries the same name.
     */
    private static Map<String, String> weChat(String uid) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", "小明");
        data.put("iconurl", "");
        return data;
    }

    /** Answers the dialog on screen and returns its message. */
    static String answer(boolean yes) {
        // The message is read before the click, because the click dismisses the dialog.
        String message = dialogMessage();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        return message;
    }

    private static void assertLogsIn(String phone, String password) {
        // Clearing preferences first makes the login start from a logged-out state, so success can
        // only come from the backend accepting this phone and password.
        SPUtils.clear(RuntimeEnvironment.getApplication());
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.user_edit, phone);
        type(login, R.id.pwd_edit, password);
        click(login, R.id.login_btn);
        assertEquals("登陆成功", toast());
    }

    private static String pref(String key) {
        // A missing key gives "" through the default, and toString turns stored non-String values
        // into text.
        return SPUtils.get(RuntimeEnvironment.getApplication(), key, "").toString();
    }

    private static String wrong(String code) {
        // Returns a six-digit code that is never equal to the given one. For example, "482913"
        // gives "000000" and "000000" gives "111111".
        return code.equals("000000") ? "111111" : "000000";
    }
}
