/*
 * Shows the outcome of a payment, read from the launching intent's "flag" extra. A tap then sends
 * the user onward according to the "isCity" extra. initData reads both extras, sets the icon's
 * selected state and the status text, and records flagNum. ToCarOrder, ToTravelOrder and
 * ToTicketOrder pass flagNum to the order screen they open. Most routes also post EventBus close
 * events so that subscribed screens elsewhere can finish themselves before this one closes.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.CloseCarOrderEvent;
import com.dalviro.tianxing.Events.ClosePayEvent;
import com.dalviro.tianxing.Events.CloseTravelOrderDetailEvent;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.SPUtils;
import com.zhy.android.percent.support.PercentLinearLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付完成页面
 */
public class AliPayOkActivity extends BaseNoTitleActivity{

    private PercentLinearLayout details_pl;
    private ImageView details_back, pay_success;
    private TextView pay_text, pay_ok;
    private Intent intent;
    /**
     * Route code from the "isCity" extra, compared with "2" to "5" in initCtrl. Null or any other
     * value falls through to ToTicketOrder.
     */
    private String isCity;
    private boolean flag;//支付宝支付是否成功
    /**
     * Set to 1 only after a successful payment and otherwise left at 0. It is forwarded as the
     * "flagNum" extra to whichever order list is opened.
     */
    private int flagNum = 0;//跳转页面订单状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_ali_pay_ok;
    }

    @Override
    protected void initView() {
        details_pl = (PercentLinearLayout) findViewById(R.id.details_pl);
        details_back = (ImageView) findViewById(R.id.details_back);
        pay_success = (ImageView) findViewById(R.id.pay_success);
        pay_text = (TextView) findViewById(R.id.pay_text);
        pay_ok = (TextView) findViewById(R.id.pay_ok);
    }

    @Override
    protected void initAdapter() {

        ImageAdapter.scaleViewSize(details_back, this);
        ImageAdapter.scaleViewSize(pay_success, this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // A missing "flag" extra defaults to false, so the failure branch is shown.
        flag = intent.getBooleanExtra("flag", false);
        isCity = intent.getStringExtra("isCity");

        // Both branches make the same two views visible. Only the selected state of pay_success,
        // the status text and flagNum differ.
        if (flag) {
            pay_success.setVisibility(View.VISIBLE);
            pay_ok.setVisibility(View.VISIBLE);
            pay_success.setSelected(true);
            pay_text.setText("支付成功");
            pay_ok.setText("完成");
            pay_text.setText("支付成功");
            flagNum = 1;
        } else {
            pay_success.setVisibility(View.VISIBLE);
            pay_ok.setVisibility(View.VISIBLE);
            pay_success.setSelected(false);
            pay_text.setText("支付失败");
            pay_ok.setText("完成");
            pay_text.setText("支付失败");
        }

    }

    @Override
    protected void initCtrl() {

        // Tapping anywhere in details_pl takes the same routes as pay_ok, except for "5", where it
        // only closes this screen and opens no order page.
        details_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling equals on the literal means a null isCity does not throw. For example,
                // with no "isCity" extra every test fails and ToTicketOrder runs.
                if ("2".equals(isCity)) {
                    ToTravelOrder();
                } else if ("3".equals(isCity)) {
                    EventBus.getDefault().post(new ClosePayEvent());
                    finish();
                } else if ("4".equals(isCity)) {
                    ToCarOrder();
                } else if ("5".equals(isCity)) {
                    finish();
                } else {
                    ToTicketOrder();
                }
            }
        });

        pay_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("2".equals(isCity)) {
                    ToTravelOrder();
                } else if ("3".equals(isCity)) {
                    EventBus.getDefault().post(new ClosePayEvent());
                    finish();
                } else if ("4".equals(isCity)) {
                    ToCarOrder();
                } else if ("5".equals(isCity)) {
                    // finish only marks the activity to close, so the lines after it still run and
                    // start the order page.
                    finish();
                    String user_phone = SPUtils.get(AliPayOkActivity.this, "user_phone", "").toString();
                    Intent orderIntent = new Intent(AliPayOkActivity.this, OrderH5Activity.class);
                    orderIntent.putExtra("tittle", "订单列表");
                    // The stored phone is Base64 encoded without line breaks, then '+' and '/' are
                    // swapped for '-' and '_' so it can sit in the query string. Any '=' padding
                    // is kept as is.
                    String url = Constant.TRAIN_ORDER + "?user_phone=" + Base64.encodeToString(user_phone.getBytes(), Base64.NO_WRAP).replace('+', '-').replace('/', '_');
                    orderIntent.putExtra("url", url);
                    startActivity(orderIntent);

                } else {
                    ToTicketOrder();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 跳转汽车票订单
     */
    private void ToCarOrder() {
        // Opens the car order list carrying flagNum, posts ClosePayEvent and CloseCarOrderEvent
        // for any subscribed screens, then closes this one.
        Intent intent = new Intent(this, CarOrderActivity.class);
        intent.putExtra("flagNum",flagNum);
        startActivity(intent);

        EventBus.getDefault().post(new ClosePayEvent());
        EventBus.getDefault().post(new CloseCarOrderEvent());
        finish();
    }

    /**
     * 跳转旅游订单
     */
    private void ToTravelOrder() {
        // Same sequence as ToCarOrder, but it opens the travel order list and posts
        // CloseTravelOrderDetailEvent.
        Intent intent = new Intent(this, TravelOrderActivity.class);
        intent.putExtra("flagNum",flagNum);
        startActivity(intent);

        EventBus.getDefault().post(new ClosePayEvent());
        EventBus.getDefault().post(new CloseTravelOrderDetailEvent());
        finish();
    }

    /**
     * 跳转车票订单
     */
    private void ToTicketOrder() {
        // Opens the ticket order list and posts the same two events as ToTravelOrder.
        Intent intent = new Intent(this, TicketOrderActivity.class);
        intent.putExtra("flagNum",flagNum);
        startActivity(intent);

        EventBus.getDefault().post(new ClosePayEvent());
        EventBus.getDefault().post(new CloseTravelOrderDetailEvent());
        finish();
    }
}
