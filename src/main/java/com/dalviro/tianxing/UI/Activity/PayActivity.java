/*
 * initData shows the order and the optional payment ways from the extras, and the pay button acts
 * on the checked radio. WeChat, Alipay and CCB first ask the server for payment data. Balance and
 * free-ride ticket first check the password at CHECK_PASSWARD, then call their own endpoint. Every
 * reply goes through payRequest's success handler, which branches on url and way. The activity
 * stays registered with EventBus from onCreate to onDestroy, so a ClosePayEvent finishes it.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.ClooseTicketOrderEvent;
import com.dalviro.tianxing.Events.ClosePayEvent;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.MD5Util;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付页面. "isCity" picks the order kind: "2" travel, "3" recharge, "4" car, anything else a bus
 * ticket ("0", "1", and "5" for the direct-bus pages). CCB, balance and free-ride ticket payment
 * are offered only when their "ccb_flag", "balance_flag" and "coupon_flag" extras are "1"; tour and
 * car orders, whose screens pass no balance flag, may always be paid from the balance.
 */
public class PayActivity extends BaseNoTitleActivity {

    /**
     * The same id goes to createWXAPI, registerApp and the PayReq, so all three match.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private TextView titleBack, payName, payOrderId, payPrice, payCcbMsg, payTips, payBtn;
    private RadioGroup payGroup;
    private RadioButton payCcb, payBalance, payCoupon;
    private Intent intent;
    private String order_id;
    /**
     * Order kind from the "isCity" extra. It chooses the endpoints and is passed on to the result
     * screens.
     */
    private String isCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, once the init steps have run. The @Subscribe method at
        // the end depends on it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops the bus's reference to this screen, so no more events are delivered
        // to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        titleBack = (TextView) findViewById(R.id.title_back);
        payName = (TextView) findViewById(R.id.pay_name);
        payOrderId = (TextView) findViewById(R.id.pay_order_id);
        payPrice = (TextView) findViewById(R.id.pay_price);
        payCcbMsg = (TextView) findViewById(R.id.pay_ccb_msg);
        payTips = (TextView) findViewById(R.id.pay_tips);
        payBtn = (TextView) findViewById(R.id.pay_btn);
        payGroup = (RadioGroup) findViewById(R.id.pay_group);
        payCcb = (RadioButton) findViewById(R.id.pay_ccb);
        payBalance = (RadioButton) findViewById(R.id.pay_balance);
        payCoupon = (RadioButton) findViewById(R.id.pay_coupon);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initData() {
        intent = getIntent();
        order_id = intent.getStringExtra("order_id");
        isCity = intent.getStringExtra("isCity");
        String tittle = intent.getStringExtra("tittle");
        // With no title extra the name row is hidden.
        if (tittle == null) {
            payName.setVisibility(View.GONE);
        } else {
            payName.setText(tittle);
        }
        payOrderId.setText("订单编号：" + order_id);
        // The price extra is shown as given, after a yuan sign.
        payPrice.setText("¥" + intent.getStringExtra("order_price"));
        if ("1".equals(intent.getStringExtra("ccb_flag"))) {
            payCcb.setVisibility(View.VISIBLE);
            String ccb_msg = intent.getStringExtra("ccb_msg");
            // The CCB note is shown only when it is present and not empty.
            if (ccb_msg != null && !"".equals(ccb_msg)) {
                payCcbMsg.setText(ccb_msg);
                payCcbMsg.setVisibility(View.VISIBLE);
            }
        }
        if ("1".equals(intent.getStringExtra("balance_flag")) || "2".equals(isCity) || "4".equals(isCity)) {
            payBalance.setVisibility(View.VISIBLE);
            // The payment notes link appears whenever the balance or ticket option is shown.
            payTips.setVisibility(View.VISIBLE);
        }
        if ("1".equals(intent.getStringExtra("coupon_flag"))) {
            payCoupon.setVisibility(View.VISIBLE);
            payTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initCtrl() {
        titleBack.setOnClickListener(this);
        payTips.setOnClickListener(this);
        payBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.pay_tips:
                Intent h5Intent = new Intent(this, H5Activity.class);
                h5Intent.putExtra("tittle", "支付说明");
                h5Intent.putExtra("url", Constant.cp_zfts);
                startActivity(h5Intent);
                break;
            case R.id.pay_btn:
                // way is the checked button's id. If nothing is checked it is -1, which matches no
                // case, so the click does nothing.
                int way = payGroup.getCheckedRadioButtonId();
                switch (way) {
                    case R.id.pay_wx:
                        // kindUrl chooses the endpoint for the order kind. With WeChat, isCity "4"
                        // gives CAR_Wxpay and "0" gives WXPAY.
                        payRequest(kindUrl(Constant.TravelPay_Wx, Constant.Recharge_Wx, Constant.CAR_Wxpay, Constant.WXPAY), orderParams(), way);
                        break;
                    case R.id.pay_ali:
                        payRequest(kindUrl(Constant.TravelPay_Ali, Constant.Recharge_Ali, Constant.CAR_Alipay, Constant.ZFB), orderParams(), way);
                        break;
                    case R.id.pay_ccb:
                        // CCB has only two endpoints: JHLY for travel orders and JH for every
                        // other kind.
                        payRequest("2".equals(isCity) ? Constant.JHLY : Constant.JH, orderParams(), way);
                        break;
                    case R.id.pay_balance:
                    case R.id.pay_coupon:
                        // Both go through the password dialog before any payment call.
                        passwordDialog(way);
                        break;
                }
                break;
        }
    }

    /**
     * Arguments follow the isCity codes "2", "3" and "4". Null or any other value gets the ticket
     * endpoint.
     */
    private String kindUrl(String travel, String recharge, String car, String ticket) {
        if ("2".equals(isCity)) {
            return travel;
        } else if ("3".equals(isCity)) {
            return recharge;
        } else if ("4".equals(isCity)) {
            return car;
        }
        return ticket;
    }

    private HashMap<String, String> orderParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        // The phone number saved in SharedPreferences, or "" when none is stored.
        map.put("user_phone", SPUtils.get(this, "user_phone", "").toString());
        return map;
    }

    /**
     * Balance and free-ride ticket payment first check the account password.
     */
    private void passwordDialog(final int way) {
        final EditText pwdEdit = new EditText(this);
        pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请输入登录密码");
        builder.setView(pwdEdit);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                HashMap<String, String> map = new HashMap<>();
                map.put("user_phone", SPUtils.get(PayActivity.this, "user_phone", "").toString());
                // The password is sent as MD5Util's hash of the typed text, not as typed.
                map.put("user_password", MD5Util.getMD5(pwdEdit.getText().toString()));
                // way travels with the check, so its reply knows whether to pay by balance or by
                // ticket.
                payRequest(Constant.CHECK_PASSWARD, map, way);
            }
        });
        // Cancel only closes the dialog, and no request is sent.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void payRequest(final String url, HashMap<String, String> map, final int way) {
        VolleyRequest.RequestPost(this, url, "PayActivity", map,
                new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // Status "100" is success. Any other status shows the server's message
                            // and stops the flow.
                            if (!"100".equals(object.getString("status"))) {
                                ToastUtil.showShort(PayActivity.this, object.getString("message"));
                            } else if (url.equals(Constant.CHECK_PASSWARD)) {
                                // Second request after a passed check. Its reply returns here with
                                // a different url, and since way is balance or ticket it reaches
                                // the final branch.
                                payRequest(way == R.id.pay_balance ? Constant.BALANCE_PAY : Constant.COUPON_PAY, orderParams(), way);
                            } else if (way == R.id.pay_wx) {
                                // The "data" object carries the signed fields that wxPay copies
                                // into the PayReq.
                                wxPay(object.getJSONObject("data"));
                            } else if (way == R.id.pay_ali) {
                                // For Alipay, the server returns a ready order string in
                                // data.order_info.
                                aliPay(object.getJSONObject("data").getString("order_info"));
                            } else if (way == R.id.pay_ccb) {
                                // CCB payment goes on in the bank's page inside H5Activity, and
                                // this screen stays open underneath.
                                Intent h5Intent = new Intent(PayActivity.this, H5Activity.class);
                                h5Intent.putExtra("tittle", "建设银行支付");
                                h5Intent.putExtra("url", object.getJSONObject("data").getString("url"));
                                startActivity(h5Intent);
                            } else {
                                // Balance or ticket: the server has already charged, so the
                                // success screen opens directly.
                                closeTicketOrder();
                                payResult(true);
                            }
                        } catch (JSONException e) {
                            // A reply missing an expected field is only logged, and no screen
                            // opens.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // Any network failure shows the same generic toast.
                        ToastUtil.showShort(PayActivity.this, "网络加载失败");
                    }
                });
    }

    /**
     * WXPayEntryActivity shows the result and routes by MyApplication.isCity.
     */
    private void wxPay(JSONObject data) throws JSONException {
        IWXAPI api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        api.registerApp(WX_APP_ID);
        PayReq req = new PayReq();
        req.appId = WX_APP_ID;
        req.partnerId = data.getString("partnerid");
        req.prepayId = data.getString("prepayid");
        req.packageValue = data.getString("package");
        req.nonceStr = data.getString("noncestr");
        req.timeStamp = data.getString("timestamp");
        req.sign = data.getString("sign");
        // Stored in a static field because the result is handled by another activity, which reads
        // it to choose where to go.
        MyApplication.isCity = isCity;
        // If sendReq returns false, the ticket order list stays open and the toast is shown.
        if (api.sendReq(req)) {
            closeTicketOrder();
        } else {
            ToastUtil.showShort(this, "请先安装微信");
        }
    }

    /**
     * The Alipay SDK must be called off the main thread; its result opens AliPayOkActivity.
     */
    private void aliPay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user finishes in Alipay. true shows Alipay's loading
                // indicator meanwhile.
                final Map<String, String> result = new PayTask(PayActivity.this).payV2(orderInfo, true);
                // Back on the main thread to post the event and open the result screen.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeTicketOrder();
                        // "9000" is Alipay's success status. Cancel and every other status open
                        // the failure result.
                        payResult("9000".equals(result.get("resultStatus")));
                    }
                });
            }
        }).start();
    }

    private void payResult(boolean flag) {
        // AliPayOkActivity shows the result for Alipay, balance and ticket payments alike, with
        // isCity so it can route afterwards.
        Intent okIntent = new Intent(this, AliPayOkActivity.class);
        okIntent.putExtra("flag", flag);
        okIntent.putExtra("isCity", isCity);
        startActivity(okIntent);
    }

    /**
     * The result screens open a new ticket order list, so the one this payment came from closes.
     */
    private void closeTicketOrder() {
        // Only kinds "0" and "1" post the event. Kind "5" and every other kind leave their screen
        // open.
        if ("0".equals(isCity) || "1".equals(isCity)) {
            EventBus.getDefault().post(new ClooseTicketOrderEvent());
        }
    }

    /**
     * Finishes when another screen posts ClosePayEvent. MAIN mode runs it on the main thread
     * whichever thread posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishActivity(ClosePayEvent closePayEvent) {
        finish();
    }
}
