/*
 * Runs a car-rental order form: it shows the price the caller passed in, lets the user pick a
 * contact and a coupon and optionally request an invoice, then posts the order and opens payment.
 * Prices and ids arrive as Intent string extras in initData. The contact, the coupon and a close
 * request arrive later as EventBus events, so the activity registers in onCreate and unregisters
 * in onDestroy. The coupon event handler updates price, coupon_price and coupon_id, and AddOrder
 * reads them to build the request.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.CarChoosePeopleEvent;
import com.dalviro.tianxing.Events.CheckCarCouponEvent;
import com.dalviro.tianxing.Events.CloseCarOrderEvent;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.LogUtil;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CarAddOrderActivity extends BaseNoTitleActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.text1)
    TextView text1;
    @Bind(R.id.order_price_text)
    TextView orderPriceText;
    @Bind(R.id.market_price_text)
    TextView marketPriceText;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.coupon_price_text)
    TextView couponPriceText;
    @Bind(R.id.arrow_right)
    ImageView arrowRight;
    @Bind(R.id.choose_coupon_pll)
    PercentLinearLayout chooseCouponPll;
    @Bind(R.id.check_img1)
    ImageView checkImg1;
    @Bind(R.id.check_img2)
    ImageView checkImg2;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.topay)
    TextView topay;
    @Bind(R.id.person_pll)
    PercentLinearLayout personPll;
    @Bind(R.id.noPerson_pll)
    LinearLayout noPersonPll;
    @Bind(R.id.invoice_tittle)
    PercentLinearLayout invoiceTittle;
    @Bind(R.id.pro_name_edit)
    EditText proNameEdit;
    @Bind(R.id.pro_num_edit)
    EditText proNumEdit;
    @Bind(R.id.pro_pll)
    PercentLinearLayout proPll;
    @Bind(R.id.add_people_pll)
    PercentLinearLayout addPeoplePll;
    @Bind(R.id.isOpen_img)
    ImageView isOpenImg;
    @Bind(R.id.add_text_text)
    TextView addTextText;
    @Bind(R.id.name_text)
    TextView nameText;
    @Bind(R.id.tel_text)
    TextView telText;
    @Bind(R.id.people_info_pll)
    PercentLinearLayout peopleInfoPll;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.addorder_scrollview)
    ScrollView addorderScrollview;
    private Intent intent;
    /**
     * initData fills all of these from extras except coupon_price and coupon_id, which stay null
     * until a coupon event arrives. AddOrder uses that null to decide whether to send coupon
     * fields at all.
     */
    private String type, order_id, rule, order_price, coupon_price, market_price,
            coupon_num, coupon_id;
    /**
     * The payable amount: order_price minus the chosen coupon, or order_price alone before a
     * coupon is picked. It can reach zero or below, and both the display and the request then
     * replace it with 0.01.
     */
    private Double price;
    /**
     * At least one integer digit and exactly two decimals, e.g. 0.5 gives "0.50" and 12 gives
     * "12.00".
     */
    DecimalFormat df = new DecimalFormat("#######0.00");


//需要的参数：order_id,order_price, coupon_price, coupon_id,
// rider_name, rider_phone,invoice_flag, invoice_title, invoice_code


    @Override
    protected int setLayout() {
        return R.layout.activity_car_add_order;
    }

    @Override
    protected void initView() {
        // setFlags replaces every paint flag, including anti-aliasing, so the next line turns
        // anti-aliasing back on after the strike-through is set.
        marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        marketPriceText.getPaint().setAntiAlias(true);
    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(addImg, this);
        ImageAdapter.scaleViewSize(arrowRight, this);
        ImageAdapter.scaleViewSize(checkImg1, this);
        ImageAdapter.scaleViewSize(checkImg2, this);
        ImageAdapter.scaleViewSize(isOpenImg, this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        type = intent.getStringExtra("type");
        order_id = intent.getStringExtra("order_id");
        rule = intent.getStringExtra("rule");
        order_price = intent.getStringExtra("order_price");
        // order_price must be a parseable decimal string. A missing extra makes parseDouble throw
        // NullPointerException and non-numeric text throws NumberFormatException, both before any
        // view below is filled.
        price = Double.parseDouble(order_price);
        market_price = intent.getStringExtra("market_price");
        coupon_num = intent.getStringExtra("coupon_num");
        orderPriceText.setText(order_price + "元");
        marketPriceText.setText("原价:" + market_price);
        // When coupon_num is "0" the row keeps its layout text; otherwise it shows the count, e.g.
        // "3" becomes 可用优惠券3张.
        if (!"0".equals(coupon_num))
            couponPriceText.setText("可用优惠券" + coupon_num + "张");
        // No coupon is applied yet, so 0.01 appears here only when the caller passes zero or less.
        // The display uses Double's own string form, e.g. 88 shows as ￥88.0, while AddOrder sends
        // the two-decimal form.
        if (price <= 0) {
            money.setText("0.01");
        } else
            money.setText("￥" + price);


        String url = Constant.MAIN_H5_URL;
        // "car" appends car_xz to the H5 base URL; any other rule, including null, appends
        // airport_xz.
        if ("car".equals(rule)) {
            url = url + "car_xz";
        } else
            url = url + "airport_xz";
        webview.loadUrl(url);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书无效时不加载页面
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from the contact or coupon screens, so
        // the form always reopens scrolled to the top.
        addorderScrollview.smoothScrollTo(0, 0);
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
        ButterKnife.bind(this);
        // Events from the contact and coupon screens are delivered only while the activity is
        // registered. Unregistering in onDestroy stops EventBus from keeping the finished
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.add_people_pll, R.id.person_pll, R.id.choose_coupon_pll,
            R.id.noPerson_pll, R.id.topay, R.id.img_back, R.id.isOpen_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_people_pll:
                Intent intentToAddPeople = new Intent(CarAddOrderActivity.this,
                        TravelAddPeopleActivity.class);
                intentToAddPeople.putExtra("isTravel", true);
                startActivity(intentToAddPeople);
                break;

            case R.id.isOpen_img:
                // Turning the invoice toggle on always resets the type to company (checkImg2) and
                // shows the title row and proPll. Turning it off hides both and leaves the type
                // selection as it was, which AddOrder ignores while the toggle is off.
                isOpenImg.setSelected(!isOpenImg.isSelected());
                if (isOpenImg.isSelected()) {
                    invoiceTittle.setVisibility(View.VISIBLE);
                    proPll.setVisibility(View.VISIBLE);
                    checkImg2.setSelected(true);
                    checkImg1.setSelected(false);
                } else {
                    invoiceTittle.setVisibility(View.GONE);
                    proPll.setVisibility(View.GONE);
                }


                break;

            case R.id.person_pll:
                // checkImg1 and checkImg2 behave as a two-way choice: the person row hides the
                // company name and number fields, and the other row shows them.
                checkImg1.setSelected(true);
                checkImg2.setSelected(false);
                proPll.setVisibility(View.GONE);
                break;

            case R.id.noPerson_pll:
                checkImg1.setSelected(false);
                checkImg2.setSelected(true);
                proPll.setVisibility(View.VISIBLE);
                break;

            case R.id.topay:
                // A contact must be chosen first. After that, only a company invoice request needs
                // both edit fields filled. E.g. with the invoice on, company selected and the
                // number blank, a toast appears and no request is sent; with the invoice off,
                // AddOrder runs with no invoice fields.
                if(!"".equals(nameText.getText().toString())){
                    if(isOpenImg.isSelected()){
                        if(checkImg2.isSelected()){
                            if(!"".equals(proNameEdit.getText().toString())&&!"".equals(proNumEdit.getText().toString())){
                                AddOrder();
                            }else ToastUtil.showShort(this,"请填写完整的发票信息");
                        }else AddOrder();
                    }else AddOrder();
                }else ToastUtil.showShort(this,"请选择联系人");

                break;

            case R.id.choose_coupon_pll:
                Intent intent_coupon = new Intent(CarAddOrderActivity.this, CouponsActivity.class);
                // The chosen coupon comes back only through the CheckCarCouponEvent handler below,
                // not as an activity result.
                intent_coupon.putExtra("type", type);
                intent_coupon.putExtra("state", "2");
                startActivity(intent_coupon);
                break;

            case R.id.img_back:
                finish();
                break;

        }
    }

    private void AddOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        // The payable amount sent never drops below 0.01: a coupon worth the whole order or more
        // sends "0.01". Otherwise df gives two decimals, e.g. 45.67 stays "45.67" and 70 becomes
        // "70.00".
        if (price <= 0) {
            map.put("order_price", "0.01");
        } else
            map.put("order_price", df.format(price));

        // Without a coupon event neither coupon field is sent; with one, both go as the event
        // supplied them.
        if (coupon_price!=null) {
            map.put("coupon_price", coupon_price);
            map.put("coupon_id", coupon_id);
            LogUtil.e("ceshi","coupon_id-->"+coupon_id);
            LogUtil.e("ceshi","coupon_price-->"+coupon_price);
        }


        map.put("rider_name", nameText.getText().toString());
        map.put("rider_phone", telText.getText().toString());

        if (isOpenImg.isSelected()) {
            if (checkImg1.isSelected()) {
                //个人
                map.put("invoice_flag", "个人");

            } else {

                map.put("invoice_flag", "单位");
                map.put("invoice_title", proNameEdit.getText().toString());
                map.put("invoice_code", proNumEdit.getText().toString());
            }

        }
        // A "100" status opens PayActivity with the server's order_id and order_price rather than
        // the local values; any other status shows the server's message. A reply that fails to
        // parse is only printed, so the user sees nothing.
        VolleyRequest.RequestPost(this, Constant.CAR_ADD_ORDER, "CAR_ADD_ORDER", map,
                new VolleyInterface(CarAddOrderActivity.this, VolleyInterface.mListener,
                        VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if ("100".equals(jsonObject.getString("status"))) {
                                JSONObject data = jsonObject.getJSONObject("data");

                                Intent intent = new Intent(CarAddOrderActivity.this, PayActivity.class);
                                intent.putExtra("order_id", data.getString("order_id"));
                                intent.putExtra("order_price", data.getString("order_price"));
                                intent.putExtra("isCity", "4");
                                intent.putExtra("tittle", "汽车租赁");
                                CarAddOrderActivity.this.startActivity(intent);
                            } else ToastUtil.showShort
                                    (CarAddOrderActivity.this, jsonObject.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        ToastUtil.showShort(CarAddOrderActivity.this, "获取数据失败");
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CarEndEvent(CarChoosePeopleEvent carChoosePeopleEvent) {
        addTextText.setVisibility(View.GONE);
        addImg.setVisibility(View.GONE);
        peopleInfoPll.setVisibility(View.VISIBLE);
        // A non-empty nameText is what lets the pay button go ahead; a later event simply
        // overwrites the previous contact.
        nameText.setText(carChoosePeopleEvent.getPeopleBean().getRider_name());
        telText.setText(carChoosePeopleEvent.getPeopleBean().getRider_phone());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CarEndEvent(CheckCarCouponEvent checkCarCouponEvent) {
        couponPriceText.setText(checkCarCouponEvent.getCoupon_price() + "元");
        coupon_price = checkCarCouponEvent.getCoupon_price();
        coupon_id = checkCarCouponEvent.getCoupon_id();

        // The discount is recomputed from order_price each time, so a new coupon replaces the old
        // one instead of stacking: order 80 with coupon 20 gives 60.0, and then coupon 30 gives
        // 50.0. A coupon of 100 gives -20, which is shown and sent as 0.01.
        price = Double.parseDouble(order_price) - Double.parseDouble(coupon_price);
        if (price <= 0) {
            money.setText("0.01");
        } else
            money.setText("￥" + price);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CloseCarOrder(CloseCarOrderEvent closeCarOrderEvent) {
        // Lets any screen that posts CloseCarOrderEvent close this form without holding a
        // reference to it.
        finish();
    }

}
