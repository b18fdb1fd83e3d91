/*
 * Runs the phone-number registration screen. Taps reach onViewClicked. For the send button it
 * checks the phone number, starts a 60-second countdown on that button and posts an SMS-code
 * request. For the register button it checks number, password, confirmation and code in turn, then
 * posts the account data. Both requests go through VolleyRequest and read a JSON reply in which
 * status "100" means success. A successful registration stores the phone, posts a
 * FinishLoginActivityEvent and closes the screen, and the countdown timer, the only state kept
 * between taps, is cancelled in onDestroy.
 */
package com.dalviro.tianxing.UI.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.FinishLoginActivityEvent;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.CountDownTimerUtils;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.MD5Util;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.UiUtils;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ 用户注册页面
 */

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.title_rl)
    PercentRelativeLayout titleRl;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.re_user)
    EditText reUser;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.re_pwd)
    EditText rePwd;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.re_pwdd)
    EditText rePwdd;
    @Bind(R.id.img4)
    ImageView img4;
    @Bind(R.id.re_ma)
    EditText reMa;
    @Bind(R.id.re_send)
    TextView reSend;
    @Bind(R.id.re_login)
    Button reLogin;
    @Bind(R.id.img5)
    ImageView img5;
    @Bind(R.id.re_invitation)
    EditText reInvitation;
    /**
     * Null until the first send tap with a valid number; each such tap replaces it with a new
     * timer.
     */
    CountDownTimerUtils countDownTimerUtils;

    @Override
    protected int setLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        // The cast requires the title bar's parent to be a LinearLayout; the status bar height as
        // top margin moves the bar below the status bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleRl.getLayoutParams();
        lp.setMargins(0, UiUtils.getStatusBarHeight(), 0, 0);
        titleRl.setLayoutParams(lp);
    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(img1, this);
        ImageAdapter.scaleViewSize(img2, this);
        ImageAdapter.scaleViewSize(img3, this);
        ImageAdapter.scaleViewSize(img4, this);
        ImageAdapter.scaleViewSize(img5, this);
        ImageAdapter.scaleViewSize(imgBack, this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initCtrl() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife finds views in the activity's content view, so this needs the layout in
        // place once super.onCreate returns; before this call the bound fields are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.re_login, R.id.re_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Checks run in a fixed order and only the first failure is reported: phone format, a
            // password of exactly six characters, an identical confirmation, then a non-empty
            // code. The invitation code is not checked. Example: phone 13812345678 with password
            // 12345 stops at the six-character toast.
            case R.id.re_login:
                // 注册
                if (isMobileNO(reUser.getText().toString())) {
                    // Length counts characters, so any six characters pass, letters included.
                    if (rePwd.getText().toString().length() == 6) {
                        if (rePwd.getText().toString().equals(rePwdd.getText().toString())) {
                            // Only an empty code is rejected; the text is not trimmed, so spaces
                            // pass.
                            if ("".equals(reMa.getText().toString())) {
                                ToastUtil.showShort(this, "验证码不能为空");
                                return;
                            }
                            RegUser();
                        } else {
                            ToastUtil.showShort(this, "两次密码输入不同");
                        }
                    } else {
                        ToastUtil.showShort(this, "请输入6位密码");
                    }
                } else {
                    ToastUtil.showShort(this, "请输入正确手机号");
                }
                break;
            case R.id.re_send:
                // With an invalid number the tap does nothing and shows no message.
                if (isMobileNO(reUser.getText().toString())) {
                    // The countdown runs on reSend for 60000 ms in 1000 ms steps and starts before
                    // the request is sent, whatever its outcome.
                    countDownTimerUtils = new CountDownTimerUtils(reSend, 60000, 1000);
                    countDownTimerUtils.start();
                    SendSms();
                }
                break;
        }
    }

    /**
     * 验证手机格式
     */
    public boolean isMobileNO(String mobiles) {
        // String.matches must cover the whole string, so exactly 11 digits are needed: 13800138000
        // passes, while 10800138000 (second digit 0) and the 10-digit 1380013800 fail.
        String telRegex = "[1][123456789]\\d{9}";//第1位为1，第2位为1~9中的一个，后面是9位0~9的数字
        // A null or empty string is rejected before matching.
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    /**
     * 发送验证码
     */
    private void SendSms() {
        HashMap<String, String> map = new HashMap<>();
        // The phone is read at send time and goes with type "reg" to the SEND_SMS endpoint.
        map.put("user_phone", reUser.getText().toString());
        map.put("type", "reg");
        VolleyRequest.RequestPost(this, Constant.SEND_SMS, "RegisterActivity", map, new VolleyInterface(this,
                VolleyInterface.mListener,VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // getString returns the status as text even when the reply holds a number, so
                    // both 100 and "100" count as success; any other status shows the reply's
                    // message field.
                    if ("100".equals(object.getString("status"))) {
                        Toast.makeText(RegisterActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RegisterActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks the key read in its branch, ends here
                    // with no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // Every Volley error, timeouts included, shows the same network-failure toast.
                Toast.makeText(RegisterActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 注册
     */
    private void RegUser() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", reUser.getText().toString());
        //加密
        String pas = MD5Util.getMD5(rePwd.getText().toString());
        // The password travels only as the hash from MD5Util, not as typed.
        map.put("user_password", pas);
        map.put("code", reMa.getText().toString());
        // The invitation code is sent as typed and may be empty.
        map.put("invite_code",reInvitation.getText().toString()); // 邀请码

        VolleyRequest.RequestPost(this, Constant.REG_USER, "RegisterActivity", map, new VolleyInterface(this,
                VolleyInterface.mListener,VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if ("100".equals(object.getString("status"))) {
                        // The phone is read again from the field when the reply arrives, so an
                        // edit made while the request was in flight is what gets stored under
                        // "user_phone".
                        SPUtils.put(RegisterActivity.this, "user_phone", reUser.getText().toString());
                        Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                        // The event goes out on the default EventBus before finish(), so
                        // subscribers registered there receive it while this screen is closing.
                        EventBus.getDefault().post(new FinishLoginActivityEvent());
                        finish();
                    } else {
                        Toast.makeText(RegisterActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(RegisterActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recent timer is cancelled; the field is null if no code was ever
        // requested.
        if (countDownTimerUtils != null) countDownTimerUtils.cancel();
    }
}
