/*
 * Screen where the user enters a phone number, a current password and a new password twice, then
 * submits them to the server. onViewClicked checks the phone with isMobileNO and compares the two
 * new-password fields before SavePwd posts MD5 hashes of the old and new passwords. On a success
 * status it stores the phone in SPUtils, posts a FinishLoginActivityEvent on the EventBus and
 * closes the screen. Otherwise it shows the server message, or a network error, in a toast.
 */
package com.dalviro.tianxing.UI.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.FinishLoginActivityEvent;
import com.dalviro.tianxing.R;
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

public class ChangePwdActivity extends BaseActivity {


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
    @Bind(R.id.re_pwddd)
    EditText rePwddd;
    @Bind(R.id.re_login)
    Button reLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field through the generated ViewBinder, and those fields stay null
        // until this runs.
        ButterKnife.bind(this);
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView() {
        // The cast assumes titleRl's parent is a LinearLayout. Under any other parent type this
        // line throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleRl.getLayoutParams();
        // Adds only a top margin equal to the status bar height, keeping the other margins at
        // zero.
        params.setMargins(0, UiUtils.getStatusBarHeight(), 0,0);
        titleRl.setLayoutParams(params);
    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(img1,this);
        ImageAdapter.scaleViewSize(img2,this);
        ImageAdapter.scaleViewSize(img3,this);
        ImageAdapter.scaleViewSize(img4,this);
        ImageAdapter.scaleViewSize(imgBack,this);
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


    @OnClick({R.id.img_back, R.id.re_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.re_login:
                if(isMobileNO(reUser.getText().toString())){
                    // The comparison is exact and case-sensitive, so "abc" and "abc " differ and
                    // show the mismatch toast.
                    if(rePwdd.getText().toString().equals(rePwddd.getText().toString())){
                        SavePwd();
                    }else{
                        ToastUtil.showShort(this,"两次新密码不同请重新输入");
                    }
                }else{

                    ToastUtil.showShort(this,"请输入正确手机号");
                }
                break;
        }
    }

    /**
     * Returns true only for an 11-character string of digits that starts with 1 and has 1 to 9 as
     * its second digit. String.matches needs the whole string to fit, so "12345678901" passes
     * while "10345678901" or a 12-digit string fails. Empty or null input returns false before the
     * regex runs.
     */
    public boolean isMobileNO(String mobiles) {
        String telRegex = "[1][123456789]\\d{9}";//"[1]"代表第1位为数字1，"[123456789]"代表第二位可以为1～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }



    /**
     * Sends the phone together with MD5 hashes of the rePwd text as old_password and the rePwdd
     * text as new_password. rePwddd is used only for the comparison in onViewClicked.
     */
    private void SavePwd(){
        //设置参数
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_phone", reUser.getText().toString());
        map.put("old_password", MD5Util.getMD5(rePwd.getText().toString()));
        map.put("new_password", MD5Util.getMD5(rePwdd.getText().toString()));
        VolleyRequest.RequestPost(this, Constant.SAVE_PWD,"SAVE_PWD", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject response = new JSONObject(result);
                    String status = response.getString("status");
                    // Only the status string "100" counts as success. Any other value shows the
                    // server's message field instead.
                    if ("100".equals(status)) {
                        // Reads the phone from the form again when the response arrives and stores
                        // it under user_phone.
                        SPUtils.put(ChangePwdActivity.this, "user_phone", reUser.getText().toString());
                        Toast.makeText(ChangePwdActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        // Posted on the default EventBus for any subscriber of
                        // FinishLoginActivityEvent, and this screen then closes itself.
                        EventBus.getDefault().post(new FinishLoginActivityEvent());
                        finish();
                    } else {
                        Toast.makeText(ChangePwdActivity.this, response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a missing status or message key, ends here with only a
                    // stack trace, so the user sees no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(ChangePwdActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
