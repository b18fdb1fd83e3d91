/*
 * Shows the result of a WeChat Pay request, then sends the user on to an order screen. onCreate
 * and onNewIntent pass the incoming intent to the WeChat API, which calls back onResp. onResp
 * binds the views, fills in success, failure or cancel text, and wires taps to CloseActivity.
 * CloseActivity chooses the next screen from the shared MyApplication.isCity value, posts EventBus
 * events so other screens can close themselves, and passes on flagNum.
 */
package com.dalviro.tianxing.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.CloseCarOrderEvent;
import com.dalviro.tianxing.Events.ClosePayEvent;
import com.dalviro.tianxing.Events.CloseTrainH5Event;
import com.dalviro.tianxing.Events.CloseTravelOrderDetailEvent;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.UI.Activity.CarOrderActivity;
import com.dalviro.tianxing.UI.Activity.OrderH5Activity;
import com.dalviro.tianxing.UI.Activity.TicketOrderActivity;
import com.dalviro.tianxing.UI.Activity.TravelOrderActivity;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.SPUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.android.percent.support.PercentLinearLayout;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;
	private PercentLinearLayout details_pl;
	private ImageView details_back,pay_success;
	private TextView pay_ok,pay_text;
	/**
	 * Starts at 0 and is set to 1 only by a successful pay response; it is forwarded as the
	 * flagNum extra to the order screens.
	 */
	private int flagNum = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_entry);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// handleIntent parses the intent delivered by WeChat and calls onReq or onResp on this
		// activity.
		api.handleIntent(getIntent(), this);
	}

	/*
	 * 初始化View
	 * */
	private void initView() {
		// Views are looked up here rather than in onCreate because onResp calls this before
		// touching them; each response rebinds the same views.
		details_pl = findViewById(R.id.details_pl);
		details_back = findViewById(R.id.details_back);
		pay_success = findViewById(R.id.pay_success);
		pay_ok = findViewById(R.id.pay_ok);
		pay_text = findViewById(R.id.pay_text);
	}

	/*
	 * 适配
	 * */
	private void initAdapter() {
		ImageAdapter.scaleViewSize(details_back, WXPayEntryActivity.this);
		ImageAdapter.scaleViewSize(pay_success, WXPayEntryActivity.this);
	}

	/*
	 * 初始化数据
	 * */
	private void initData() {
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent keeps getIntent current, so a later read sees this payment's intent rather
		// than the one that started the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req)
	{
	}

	@Override
	public void onResp(BaseResp resp)
	{
		// Must run first: every view field used below is null until initView assigns it.
		initView();
		initAdapter();
		initData();

		// Only pay responses change the screen; any other response type leaves the layout as
		// inflated, with no click handlers.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
		{
			if (resp.errCode == BaseResp.ErrCode.ERR_OK)
			{
				pay_success.setVisibility(View.VISIBLE);
				pay_ok.setVisibility(View.VISIBLE);
				pay_success.setSelected(true);
				pay_text.setText("支付成功");
				pay_ok.setText("完成");
				// Only the success branch sets the flag, so failure and cancel leave it at its
				// current value.
				flagNum = 1;
				pay_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					   CloseActivity();
					}
		        });
			}
			else if(resp.errCode == BaseResp.ErrCode.ERR_COMM)
			{
				pay_success.setVisibility(View.VISIBLE);
				pay_ok.setVisibility(View.VISIBLE);
				pay_success.setSelected(false);
				pay_text.setText("支付失败");
				pay_ok.setText("完成");

				pay_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					    CloseActivity();
					}
				});
			}
			else {
				// Any code other than ERR_OK and ERR_COMM lands here and is shown as a
				// cancellation with a back button.
				pay_success.setVisibility(View.VISIBLE);
				pay_ok.setVisibility(View.VISIBLE);
				pay_ok.setText("返回");
				pay_text.setText("您取消了");
				pay_success.setSelected(false);

				pay_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					    CloseActivity();
					}
				});
			}
			// In every pay outcome, a tap anywhere on the outer layout also closes the screen.
			details_pl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				   CloseActivity();
				}
		     });
		}
	}
	
	private void CloseActivity() {
		// The literal is the receiver of equals, so a null isCity fails each test and reaches the
		// final branch.
		if ("2".equals(MyApplication.isCity)) {
			Intent intent = new Intent(this, TravelOrderActivity.class);
			intent.putExtra("flagNum",flagNum);
			startActivity(intent);
			EventBus.getDefault().post(new ClosePayEvent());
			EventBus.getDefault().post(new CloseTravelOrderDetailEvent());
			finish();
	    }else if ("3".equals(MyApplication.isCity)) {
			// Only closes, without opening an order screen or posting events.
			finish();
	    }else if ("4".equals(MyApplication.isCity)) {//包车
	    	Intent intent = new Intent(this, CarOrderActivity.class);
			intent.putExtra("flagNum",flagNum);
			startActivity(intent);
			EventBus.getDefault().post(new ClosePayEvent());
			EventBus.getDefault().post(new CloseCarOrderEvent());
			finish();
	    }else if ("5".equals(MyApplication.isCity)) {//火车票
	    	EventBus.getDefault().post(new CloseTrainH5Event());
	    	// finish only marks the activity to close, so the lines after it still run and the
	    	// order list is still opened.
	    	finish();
	    	 // The phone number is read with "" as the default, and an empty phone encodes to
	    	 // nothing, which leaves the query as "user_phone=".
	    	 String user_phone = SPUtils.get(this, "user_phone", "").toString();
		     Intent orderIntent = new Intent(this, OrderH5Activity.class);
		     orderIntent.putExtra("tittle", "订单列表");
		     // The replaces make the output URL-safe; '=' padding stays, so an 11-byte phone gives 16
		     // characters ending in one '='.
		     orderIntent.putExtra("url", Constant.TRAIN_ORDER+"?user_phone="+Base64.encodeToString(user_phone.getBytes(),Base64.NO_WRAP).replace('+','-').replace('/','_'));
		     startActivity(orderIntent);
	    }else {						  //机票
		     Intent intent = new Intent(this, TicketOrderActivity.class);
			 intent.putExtra("flagNum",flagNum);
			 startActivity(intent);
			 EventBus.getDefault().post(new ClosePayEvent());
			 EventBus.getDefault().post(new CloseTravelOrderDetailEvent());
			 finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
