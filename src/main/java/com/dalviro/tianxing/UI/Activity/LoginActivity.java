/*
 * Runs the login screen with two routes to a signed-in state. For phone login, onViewClicked
 * rejects empty fields, CheckUser posts the phone and an MD5Util digest of the password to
 * CHECK_USER, and JsonCheckUser saves the phone to SPUtils and closes the screen on a status of
 * "100". For WeChat, the logo click deletes the WEIXIN authorization, and exitAuthListener then
 * requests platform info with authListener. WxLogin posts the returned uid as openid and either
 * opens BindTelActivity when the server's user_phone is empty or saves the profile. The activity
 * listens on the default EventBus between onCreate and onDestroy so that a
 * FinishLoginActivityEvent can close it.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity{

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call and
     * after unbind.
     */
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.title_rl)
    PercentRelativeLayout titleRl;
    @Bind(R.id.user_img)
    ImageView userImg;
    @Bind(R.id.user_edit)
    EditText userEdit;
    @Bind(R.id.pwd_img)
    ImageView pwdImg;
    @Bind(R.id.pwd_edit)
    EditText pwdEdit;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.register_btn)
    Button registerBtn;
    @Bind(R.id.wechat_logo)
    ImageView wechatLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration is undone in onDestroy; without it FinishActivity would never receive a
        // FinishLoginActivityEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // The cast requires titleRl's parent to be a LinearLayout, otherwise it throws
        // ClassCastException; the top margin becomes the status bar height and the other three
        // margins become zero.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)titleRl.getLayoutParams();
        lp.setMargins(0, UiUtils.getStatusBarHeight(),0,0);
        titleRl.setLayoutParams(lp);
    }

    @Override
    protected void initAdapter() {
        // Each icon is resized through ImageAdapter with this activity as the context.
        ImageAdapter.scaleViewSize(imgBack,this);
        ImageAdapter.scaleViewSize(userImg,this);
        ImageAdapter.scaleViewSize(pwdImg,this);
        ImageAdapter.scaleViewSize(wechatLogo,this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initCtrl() {

    }

    /**
     * Left empty: clicks on this screen go through onViewClicked, which is bound by id.
     */
    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.forget_text, R.id.img_back, R.id.login_btn,
            R.id.register_btn, R.id.wechat_logo})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.forget_text:
                Intent forgetIntent = new Intent(this,ForgetActivity.class);
                startActivity(forgetIntent);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.login_btn:
                // Only an exactly empty field is rejected; a field holding spaces passes, so a
                // password of " " goes on to CheckUser.
                if("".equals(userEdit.getText().toString())||"".equals(pwdEdit.getText().toString())){
                    ToastUtil.showShort(this,"用户名或密码不能为空");
                }else{
                    CheckUser();
                }
                break;
            case R.id.register_btn:
                intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.wechat_logo:
                // Deleting the existing authorization first makes each tap start a fresh WEIXIN
                // authorization, which continues in exitAuthListener.
                UMShareAPI.get(this).deleteOauth(LoginActivity.this,SHARE_MEDIA.WEIXIN,exitAuthListener);
                break;
        }
    }

    /**
     * 授权完成,获取到用户信息,进行登录操作
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // data carries the keys uid, name and iconurl that WxLogin reads.
            WxLogin(data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(LoginActivity.this,"失败：" + t.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(LoginActivity.this,"取消了",Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 解除绑定后,微信重新登录授权
     */
    UMAuthListener exitAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Runs only after the old authorization has been removed; the user info then arrives
            // in authListener.onComplete.
            UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, authListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(LoginActivity.this,"网络连接失败",Toast.LENGTH_SHORT).show();
        }

        // A cancel ends the flow silently, with no toast.
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * 微信登录
     */
    private void WxLogin(final Map<String, String> data) {
        Map<String,String> map = new HashMap<>();
        // The platform's uid is sent to the server as openid.
        map.put("openid",data.get("uid"));
        VolleyRequest.RequestPost(this, Constant.WX_LOGIN,"WX_LOGIN",map,new VolleyInterface(this,VolleyInterface.mListener,VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Status is compared as text, so only exactly "100" counts as success, and any
                    // other status shows the server's message. A missing key throws JSONException,
                    // which is only printed.
                    if("100".equals(object.getString("status"))){
                        JSONObject dataObject = object.getJSONObject("data");
                        //判断数据库是否存在用户,
                        if("".equals(dataObject.getString("user_phone"))){
                            //不存在,进行绑定手机号
                            Intent intent = new Intent(LoginActivity.this,BindTelActivity.class);
                            // BindTelActivity receives the WeChat uid, name and icon URL, since
                            // this activity finishes right after and keeps none of them.
                            intent.putExtra("wechat_id",data.get("uid"));
                            intent.putExtra("wechat_name",data.get("name"));
                            intent.putExtra("wechat_iconurl",data.get("iconurl"));
                            startActivity(intent);
                            finish();
                        }else{
                            //查看数据库存在用户信息,登录成功
                            SPUtils.put(LoginActivity.this,"uid",data.get("uid"));
                            SPUtils.put(LoginActivity.this,"name",data.get("name"));
                            SPUtils.put(LoginActivity.this,"iconurl",data.get("iconurl"));
                            // Marks the saved session as a WeChat login; the phone path in
                            // JsonCheckUser stores only user_phone.
                            SPUtils.put(LoginActivity.this,"isWechat",true);
                            SPUtils.put(LoginActivity.this,"user_phone",dataObject.getString("user_phone"));
                            ToastUtil.showShort(LoginActivity.this,"登陆成功");
                            finish();
                        }
                    }else{
                        ToastUtil.showShort(LoginActivity.this,object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(LoginActivity.this,"网络连接失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 登陆
     */
    private void CheckUser() {
        Map<String,String> map = new HashMap<>();
        map.put("user_phone",userEdit.getText().toString());
        // The password is sent only as the MD5Util digest of what was typed, never as plain text.
        map.put("user_password", MD5Util.getMD5(pwdEdit.getText().toString()));
        VolleyRequest.RequestPost(this,Constant.CHECK_USER,"TrainListActivity",map,new VolleyInterface(this,VolleyInterface.mListener,VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JsonCheckUser(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // A network failure only shows a toast; the screen stays open for another try.
                Toast.makeText(LoginActivity.this,"网络连接失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses the CHECK_USER response; a JSONException from bad or incomplete JSON is passed to the
     * caller, which only prints it.
     */
    private void JsonCheckUser(String result) throws JSONException {
        JSONObject object = new JSONObject(result);
        if("100".equals(object.getString("status"))){
            // The phone is read from userEdit again when the response arrives, not taken from the
            // request, so an edit made while waiting is what gets saved.
            SPUtils.put(this,"user_phone",userEdit.getText().toString());
            ToastUtil.showShort(LoginActivity.this,"登陆成功");
            finish();
        }else{
            ToastUtil.showShort(LoginActivity.this,object.getString("message"));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the default EventBus from holding this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers the event on the main thread, so finish runs there whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)   //收到FinishLoginActivityEvent时关闭登录页
    public void FinishActivity(FinishLoginActivityEvent finishLoginActivityEvent){
        finish();
    }
}
