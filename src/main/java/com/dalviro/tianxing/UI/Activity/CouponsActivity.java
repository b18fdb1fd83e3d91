/*
 * Lists the user's coupons in a pull-to-refresh list, redeems a typed code for a new coupon, and,
 * when opened with a type, hands the tapped coupon back over EventBus. initData reads type, state
 * and model_id from the launching Intent, and GetCoupon posts them with the stored phone number.
 * JsonResult parses a successful reply into couponBean, which both the adapter and onItemClick
 * index by position. Pull-to-refresh and a successful exchange both call GetCoupon again, and each
 * success rebuilds the list adapter wrapper.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Adapter.CouponAdapter;
import com.dalviro.tianxing.Bean.CouponBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.CheckCarCouponEvent;
import com.dalviro.tianxing.Events.CheckCouponEvent;
import com.dalviro.tianxing.Events.CheckTicketCouponEvent;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponsActivity extends BaseNoTitleActivity implements OnItemClickListener, OnRefreshListener {

	@Bind(R.id.img_back)
	ImageView imgBack;
	@Bind(R.id.history)
	ImageView history;
	@Bind(R.id.recyclerView)
	LRecyclerView recyclerView;
	@Bind(R.id.no_data)
	ImageView noData;
	@Bind(R.id.no_internet)
	ImageView noInternet;
	@Bind(R.id.coupon_num)
	EditText couponNum;
	@Bind(R.id.get_coupon_btn)
	Button getCouponBtn;
	@Bind(R.id.get_coupon_pll)
	PercentLinearLayout getCouponPll;
	private Intent intent;
	/**
	 * Selection mode: null means browsing, otherwise a booking kind that onItemClick maps to an
	 * event; initData overwrites this default with the extra, which can be null.
	 */
	private String type = "";
	/**
	 * Sent as the request's state and given to CouponAdapter; "0" shows the redeem panel and "2"
	 * allows model_id to be sent.
	 */
	private String state = "0";
	private LRecyclerViewAdapter lrAdapter;
	private CouponAdapter adapter;
	/**
	 * Holds the last reply with status 100; it stays null until such a reply arrives.
	 */
	private CouponBean couponBean;
	private String model_id = "";

	@Override
	protected int setLayout() {
		return R.layout.activity_coupons;
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initAdapter() {
		ImageAdapter.scaleViewSize(imgBack, this);
		ImageAdapter.scaleViewSize(history, this);
		ImageAdapter.scaleViewSize(noData, this);
		ImageAdapter.scaleViewSize(noInternet, this);
	}

	@Override
	protected void initData() {
		// getStringExtra returns null for an absent extra, replacing the defaults; the equals
		// calls are written as constant.equals(value), so a null state just matches nothing.
		intent = getIntent();
		type = intent.getStringExtra("type");
		state = intent.getStringExtra("state");
		model_id = intent.getStringExtra("model_id");
		if ("0".equals(state)) {
			getCouponPll.setVisibility(View.VISIBLE);
		}

		initRecyclerLoad();
		// The adapter exists before the first request, so JsonResult can always hand it the parsed
		// bean.
		adapter = new CouponAdapter(CouponsActivity.this, state);

		GetCoupon();
	}

	private void initRecyclerLoad() {
		recyclerView.setOnRefreshListener(this);
	}

	/*
	 * 获取优惠券
	 */
	private void GetCoupon() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("user_phone", SPUtils.get(CouponsActivity.this, "user_phone", "").toString());
		// A missing type is sent as an empty string rather than left out.
		if (type != null)
			map.put("type", type);
		else
			map.put("type", "");
		map.put("state", state);
		// model_id goes into the request only when state is "2" and model_id is non-empty.
		if ("2".equals(state)) {
			if (!"".equals(model_id) && model_id != null)
				map.put("model_id", model_id);
		}
		VolleyRequest.RequestPost(CouponsActivity.this, Constant.GET_COUPON, "GET_COUPON", map, new VolleyInterface(CouponsActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
			@Override
			public void onMySuccess(String result) {
				try {
					JsonResult(result);
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that is not JSON or has no status still ends the refresh.
					recyclerView.refreshComplete(1);
				}
			}

			@Override
			public void onMyError(VolleyError error) {
				// A request failure shows only the no-internet image and hides the list.
				noInternet.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
				noData.setVisibility(View.GONE);
				recyclerView.refreshComplete(1);
			}
		});
	}

	private void JsonResult(String result) throws JSONException {
		JSONObject object = new JSONObject(result);
		// "100" is the success status here and in CouponExchange; any other status shows the
		// no-data image.
		if ("100".equals(object.getString("status"))) {
			noInternet.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
			noData.setVisibility(View.GONE);

			recyclerView.refreshComplete(1);
			Gson gson = new Gson();
			// Gson maps the whole reply into CouponBean; its data list is what onItemClick reads
			// by the tapped position.
			couponBean = gson.fromJson(result, CouponBean.class);
			adapter.setCouponBean(couponBean);
			// A new wrapper and layout manager are set on every successful load, so the item click
			// listener is attached again each time.
			lrAdapter = new LRecyclerViewAdapter(adapter);
			lrAdapter.setOnItemClickListener(this);
			recyclerView.setAdapter(lrAdapter);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
			recyclerView.setLayoutManager(linearLayoutManager);
		} else {
			noInternet.setVisibility(View.GONE);
			recyclerView.setVisibility(View.GONE);
			noData.setVisibility(View.VISIBLE);
			recyclerView.refreshComplete(1);
		}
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

	@OnClick({ R.id.get_coupon_btn, R.id.history, R.id.img_back })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.history:
			Intent intent = new Intent(this, CouponHisActivity.class);
			startActivity(intent);
			break;
		case R.id.get_coupon_btn:
			// An empty code shows a toast and sends nothing; any non-empty text, spaces included,
			// is sent as it is.
			if ("".equals(couponNum.getText().toString()))
				ToastUtil.showShort(CouponsActivity.this, "请输入优惠码");
			else
				CouponExchange();
			break;
		}
	}

	/*
	 * 优惠券兑换
	 */
	private void CouponExchange() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("user_phone", SPUtils.get(CouponsActivity.this, "user_phone", "").toString());
		map.put("code", couponNum.getText().toString());
		VolleyRequest.RequestPost(CouponsActivity.this, Constant.COUPON_EXCHANGE, "COUPON_EXCHANGE", map, new VolleyInterface(CouponsActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
			@Override
			public void onMySuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					// Only a successful exchange reloads the list, but the server's message
					// appears in a dialog either way, and its button only closes it.
					if ("100".equals(object.getString("status"))) {
						GetCoupon();
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(CouponsActivity.this);
					builder.setMessage(object.getString("message"));
					builder.setTitle("提示");
					builder.setPositiveButton("好", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

						}
					});
					builder.show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onMyError(VolleyError error) {
				// A failed request shows a toast and leaves the list unchanged.
				ToastUtil.showShort(CouponsActivity.this, "数据获取出错");
			}
		});
	}

	@Override
	public void onItemClick(View view, int position) {
		// With a type set, the tap picks this coupon for the caller: travel posts
		// CheckCouponEvent, car and airport post CheckCarCouponEvent, intercity_bus and
		// general_bus post CheckTicketCouponEvent, and ticket posts nothing. The activity finishes
		// for every type, including one that matches no case.
		if (type != null) {
			switch (type) {
			case "travel":
				EventBus.getDefault().post(new CheckCouponEvent(couponBean.getData().get(position).getCoupon_id(), couponBean.getData().get(position).getCoupon_price()));
				break;
			case "ticket":
				break;
			case "car":
				EventBus.getDefault().post(new CheckCarCouponEvent(couponBean.getData().get(position).getCoupon_id(), couponBean.getData().get(position).getCoupon_price()));
				break;
			case "airport":
				EventBus.getDefault().post(new CheckCarCouponEvent(couponBean.getData().get(position).getCoupon_id(), couponBean.getData().get(position).getCoupon_price()));
				break;
			case "intercity_bus":
				EventBus.getDefault().post(new CheckTicketCouponEvent(couponBean.getData().get(position).getCoupon_id(), couponBean.getData().get(position).getCoupon_price()));
				break;
			case "general_bus":
				EventBus.getDefault().post(new CheckTicketCouponEvent(couponBean.getData().get(position).getCoupon_id(), couponBean.getData().get(position).getCoupon_price()));
				break;
			}
			finish();
		} else {
			// In browsing mode only coupons of type travel_part open TravelPartActivity, with
			// their id; taps on other coupons do nothing.
			if ("travel_part".equals(couponBean.getData().get(position).getCoupon_type())) {
				Intent intent = new Intent(this, TravelPartActivity.class);
				intent.putExtra("coupon_id", couponBean.getData().get(position).getCoupon_id());
				startActivity(intent);
			}
		}
	}

	@Override
	public void onRefresh() {
		// A refresh repeats the request with the extras read in initData.
		GetCoupon();
	}
}
