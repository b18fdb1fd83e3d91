/*
 * Finishes a WeChat sign-in by registering a phone number for the WeChat account passed in the
 * launching intent. initData reads the WeChat id, name and icon url. The send button starts a
 * countdown and requests an SMS code. The login button validates the phone, the password, its
 * repeat and the code before RegUser posts them together with the WeChat id. A "100" status saves
 * the phone and WeChat details through SPUtils and closes the screen. The old-user link instead
 * hands the same WeChat extras to OldUserActivity.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Intent;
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
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.CountDownTimerUtils;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.LogUtil;
import com.dalviro.tianxing.Utils.MD5Util;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.UiUtils;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录绑定手机号码
 */
public class BindTelActivity extends BaseActivity {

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
     * Kept in a field so onDestroy can cancel it. It is assigned only when send is tapped with a
     * valid phone number.
     */
    CountDownTimerUtils countDownTimerUtils;

    /**
     * initData overwrites these defaults with getStringExtra, which returns null for a missing
     * extra.
     */
    private String uid = "";
    private String name = "";
    private String iconurl = "";
    private Intent intent;

    @Override
    protected int setLayout() {
        return R.layout.activity_bind_tel;
    }

    @Override
    protected void initView() {
        // 内容页根据状态栏所占用的高度来设置间距，防止界面上移
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleRl.getLayoutParams();
        // The top margin equals the status bar height, so the title row sits below the status bar.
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

        intent = getIntent();
        uid = intent.getStringExtra("wechat_id");
        name = intent.getStringExtra("wechat_name");
        iconurl = intent.getStringExtra("wechat_iconurl");
    }

    @Override
    protected void initCtrl() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @Bind stay null until this call fills them in.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates reSend after the screen is gone. The field
        // is null if send was never tapped with a valid number.
        if (countDownTimerUtils != null) countDownTimerUtils.cancel();
    }

    @OnClick({R.id.img_back, R.id.old_user, R.id.re_login, R.id.re_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.old_user:
                // This local intent shadows the field of the same name. It forwards the three
                // WeChat extras unchanged.
                Intent intent = new Intent(this, OldUserActivity.class);
                intent.putExtra("wechat_id", uid);
                intent.putExtra("wechat_name", name);
                intent.putExtra("wechat_iconurl", iconurl);
                intent.putExtra("type", "2");
                intent.putExtra("tittle", "老用户绑定");
                startActivity(intent);
                finish();
                break;
            case R.id.re_login:

                // Checks run in order and stop at the first failure, so only one toast appears.
                // For example, a valid phone with password "12345" gets the six-digit toast. Only
                // the password's length is checked, not its characters.
                if (!isMobileNO(reUser.getText().toString())) {
                    ToastUtil.showShort(this, "请输入正确手机号");
                } else if (rePwd.getText().toString().length() != 6) {
                    ToastUtil.showShort(this, "请输入6位密码");
                } else if (!rePwd.getText().toString().equals(rePwdd.getText().toString())) {
                    ToastUtil.showShort(this, "两次密码输入不同");
                } else if ("".equals(reMa.getText().toString())) {
                    ToastUtil.showShort(this, "验证码不能为空");
                } else {
                    RegUser();
                }

                break;
            case R.id.re_send:
                // An invalid number is ignored without a toast, and no timer or request is
                // started.
                if (isMobileNO(reUser.getText().toString())) {
                    // The countdown starts before the request and runs whatever the request's
                    // result.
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
        // Worked example: "13912345678" passes with '1', then '3', then nine more digits, eleven
        // in all. "10912345678" fails on the second digit. String.matches needs the whole string
        // to match, so a twelfth digit also fails.
        String telRegex = "[1][123456789]\\d{9}";//"[1]"代表第1位为数字1，"[123456789]"代表第二位可以为1-9，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // Empty or null input returns false before the regex is tried.
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    private void SendSms() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", reUser.getText().toString());
        map.put("type", "reg");//  注册时候type>>"reg"

        VolleyRequest.RequestPost(BindTelActivity.this, Constant.SEND_SMS, "RegisterActivity", map, new VolleyInterface(BindTelActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Status is compared as the string "100". Any other status shows the server's
                    // message. A missing key throws JSONException, which is only printed and shows
                    // no toast.
                    if ("100".equals(object.getString("status"))) {
                        Toast.makeText(BindTelActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BindTelActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(BindTelActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void RegUser() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", reUser.getText().toString());
        // The password is sent as an MD5 digest from MD5Util. rePwdd is used only for the local
        // match check.
        map.put("user_password", MD5Util.getMD5(rePwd.getText().toString()));
        map.put("code", reMa.getText().toString());
        // openid carries the WeChat id from the intent. The invite code is sent even when left
        // empty.
        map.put("openid", uid);
        map.put("invite_code", reInvitation.getText().toString());

        VolleyRequest.RequestPost(BindTelActivity.this, Constant.REG_USER, "RegisterActivity", map, new VolleyInterface(BindTelActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {

                    JSONObject object = new JSONObject(result);
                    if ("100".equals(object.getString("status"))) {

                        // "user_phone" is the same key AliPayOkActivity reads to build its train
                        // order URL.
                        SPUtils.put(BindTelActivity.this, "user_phone", reUser.getText().toString());
                        SPUtils.put(BindTelActivity.this, "uid", uid);
                        SPUtils.put(BindTelActivity.this, "name", name);
                        SPUtils.put(BindTelActivity.this, "iconurl", iconurl);
                        SPUtils.put(BindTelActivity.this, "isWechat", true);
                        Toast.makeText(BindTelActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(BindTelActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(BindTelActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                LogUtil.e("ceshi", error.toString());
            }
        });

    }
}
