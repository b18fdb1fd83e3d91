/*
 * Links a phone number to a WeChat account whose id, name, icon URL and type arrive as intent
 * extras. The user enters a phone number and taps send, which requests an SMS code and starts a
 * countdown on the send text. Tapping login then posts the phone, code, openid and type to the
 * binding endpoint. On a "100" status the phone and WeChat details are saved through SPUtils with
 * isWechat set to true and the screen closes; any other status shows the server's message.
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
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.UiUtils;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OldUserActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.title_rl)
    PercentRelativeLayout titleRl;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.re_user)
    EditText  reUser;
    @Bind(R.id.img4)
    ImageView img4;
    @Bind(R.id.re_ma)
    EditText  reMa;
    @Bind(R.id.re_send)
    TextView  reSend;
    @Bind(R.id.re_login)
    Button    reLogin;
    @Bind(R.id.tittle_text)
    TextView tittleText;
    /**
     * Kept as a field so onDestroy can cancel a countdown that is still running. A new timer
     * replaces it on each send tap with a valid number.
     */
    CountDownTimerUtils countDownTimerUtils;

    private Intent intent;

    /**
     * initData overwrites these empty defaults with getStringExtra, which returns null for a
     * missing extra. They may therefore be null when BindWx puts them in the form.
     */
    private String uid       = "";
    private String name      = "";
    private String iconurl   = "";
    private String type   = "";


    @Override
    protected int setLayout() {
        return R.layout.activity_old_user;
    }


    @Override
    protected void initView() {


        // Pushes the title bar down by the status-bar height. The cast requires titleRl's parent
        // to be a LinearLayout; otherwise it throws ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleRl.getLayoutParams();
        lp.setMargins(0, UiUtils.getStatusBarHeight(), 0, 0);
        titleRl.setLayoutParams(lp);
    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(img1, this);
        ImageAdapter.scaleViewSize(img4, this);

        ImageAdapter.scaleViewSize(imgBack, this);
    }

    @Override
    protected void initData() {

        intent = getIntent();
         // uid is sent as the openid in BindWx and saved under "uid" after a successful bind.
         uid = intent.getStringExtra("wechat_id");
         name  = intent.getStringExtra("wechat_name");
         iconurl  = intent.getStringExtra("wechat_iconurl");
         // type is passed unchanged to the binding request, while SendSms always sends the fixed
         // type "reg2".
         type = intent.getStringExtra("type");
        tittleText.setText(intent.getStringExtra("tittle"));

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
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimerUtils != null) countDownTimerUtils.cancel();
    }

    @OnClick({R.id.img_back, R.id.re_send, R.id.re_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.re_send:

                // With an invalid number this branch does nothing and shows no toast. The
                // countdown and the SMS request run only for a number that isMobileNO accepts.
                if (isMobileNO(reUser.getText().toString())) {
                    countDownTimerUtils = new CountDownTimerUtils(reSend, 60000, 1000);
                    countDownTimerUtils.start();

                    SendSms();
                }


                break;
            case R.id.re_login:


                if (isMobileNO(reUser.getText().toString())) {

                    // Only an exactly empty code is rejected; a code made of spaces passes and is
                    // sent as typed.
                    if ("".equals(reMa.getText().toString())) {

                        ToastUtil.showShort(OldUserActivity.this, "验证码不能为空");
                    } else {
                        BindWx();
                    }


                } else {

                    ToastUtil.showShort(OldUserActivity.this, "请输入正确手机号");
                }

                break;
        }
    }


    /**
     * 手机号验证
     * @param mobiles
     * @return
     */

    public boolean isMobileNO(String mobiles) {
        // The whole string must match. "13812345678" passes (1, then 3, then nine digits),
        // "10812345678" fails on the second digit, and a 10- or 12-digit string fails on length.
        String telRegex = "[1][123456789]\\d{9}";//"[1]"代表第1位为数字1，"[123456789]"代表第二位可以为1～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }


    private void SendSms() {


        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", reUser.getText().toString());
        // Any status other than "100" in the reply counts as failure and shows the server's
        // message.
        map.put("type", "reg2");

        VolleyRequest.RequestPost(this, Constant.SEND_SMS, "RegisterActivity", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    if ("100".equals(status)) {
                        Toast.makeText(OldUserActivity.this, "发送成功", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(OldUserActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A malformed body or a missing status only logs the stack trace; the user
                    // sees no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(OldUserActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void BindWx() {


        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", reUser.getText().toString());
        map.put("code", reMa.getText().toString());
        map.put("openid", uid);
        map.put("type", type);

        // Form keys: user_phone and code come from the inputs, openid from uid, and type from the
        // intent extra.
        VolleyRequest.RequestPost(this, Constant.BINDING_WX, "RegisterActivity", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    if ("100".equals(status)) {

                        //保存登录信息
                        SPUtils.put(OldUserActivity.this, "user_phone", reUser.getText().toString());
                        // Saved only after status "100". The phone is re-read from the input when
                        // the reply arrives, so it holds whatever the field contains at that
                        // moment.
                        SPUtils.put(OldUserActivity.this, "uid", uid);
                        SPUtils.put(OldUserActivity.this, "name", name);
                        SPUtils.put(OldUserActivity.this, "iconurl", iconurl);
                        SPUtils.put(OldUserActivity.this, "isWechat", true);


                        Toast.makeText(OldUserActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                        // Closes after saving, so the stored login details are already in place
                        // when the previous screen resumes.
                        finish();

                    } else {
                        Toast.makeText(OldUserActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(OldUserActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
