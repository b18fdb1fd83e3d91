/*
 * Shows the user's stored-value balance, coupon count and a promoted top-up amount, lets the user
 * pick an amount, and starts a top-up order. Recharge posts the phone number kept in SPUtils, and
 * JsonResult fills the labels and hotPrice; Recharge runs from initData and again on every
 * onResume. Picking a preset label in couponPricePll, or the promoted row, writes the amount into
 * price, with ResBg clearing the previous highlight first. Pressing ok checks price and the
 * agreement icon, then AddRecharge creates the order and JsonAddResult opens PayActivity with the
 * returned id and price.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StoredActivity extends BaseNoTitleActivity {


    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.warning)
    ImageView warning;
    @Bind(R.id.bill)
    ImageView bill;
    @Bind(R.id.more_img)
    ImageView moreImg;
    @Bind(R.id.more_pll)
    PercentLinearLayout morePll;
    @Bind(R.id.user_balance)
    TextView userBalance;
    @Bind(R.id.user_coupon)
    TextView userCoupon;
    @Bind(R.id.activity_price)
    TextView activityPrice;
    @Bind(R.id.coupon_price_pll)
    PercentLinearLayout couponPricePll;
    @Bind(R.id.price_pll)
    PercentLinearLayout pricePll;
    @Bind(R.id.hot)
    ImageView hot;
    @Bind(R.id.coupon)
    ImageView coupon;
    @Bind(R.id.ok)
    TextView ok;
    @Bind(R.id.yhxy_img)
    ImageView yhxyImg;
    @Bind(R.id.yhxy_text)
    TextView yhxyText;
    /**
     * The amount sent as recharge_price. An empty value means nothing has been chosen, and ok
     * refuses to continue. Only the preset listeners in initCtrl and the promoted-row case set it,
     * and ResBg never clears it.
     */
    private String price = "";
    /**
     * Holds the bare activity_price from the last successful Recharge response, without the
     * wording wrapped around it in activityPrice; empty until that response arrives.
     */
    private String hotPrice = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this runs, every @Bind field is null; it finds the views in whatever content view
        // the activity has at that moment.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_stored;
    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(warning, this);
        ImageAdapter.scaleViewSize(bill, this);
        ImageAdapter.scaleViewSize(imgBack, this);
        ImageAdapter.scaleViewSize(hot, this);
        ImageAdapter.scaleViewSize(coupon, this);
        ImageAdapter.scaleViewSize(yhxyImg, this);
    }

    @Override
    protected void initData() {
        Recharge();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on each resume refreshes the balance and coupon count when the user comes
        // back from another screen such as PayActivity. This fetch is in addition to the one in
        // initData.
        Recharge();
    }

    private void Recharge() {
        HashMap<String, String> map = new HashMap<>();
        // The phone number saved in SPUtils identifies the user; when none is saved, the request
        // carries an empty string.
        map.put("user_phone", SPUtils.get(this, "user_phone", "").toString());
        VolleyRequest.RequestPost(this, Constant.Recharge, "Recharge", map, new VolleyInterface(StoredActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JsonResult(result);
                } catch (JSONException e) {
                    // A malformed or incomplete response is only logged, and the labels keep their
                    // previous text.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    private void JsonResult(String result) throws JSONException {
        JSONObject object = new JSONObject(result);

        // Only status "100" counts as success. Any other status shows the server's message and
        // leaves the labels and hotPrice unchanged.
        if ("100".equals(object.getString("status"))) {
            JSONObject data = object.getJSONObject("data");

            userBalance.setText(data.getString("user_balance"));
            userCoupon.setText(data.getString("user_coupon") + "张");
            // Example: activity_price "100" places the server value inside the fixed wording of
            // the label, while hotPrice keeps just "100" for use as price.
            activityPrice.setText("热门活动：充值" + data.getString("activity_price") + "送免乘券一张");
            // Assigned after the label. If activity_price is missing, getString throws on the line
            // above and hotPrice keeps its earlier value.
            hotPrice = data.getString("activity_price");

        } else {
            ToastUtil.showShort(this, object.getString("message"));
        }

    }

    private void AddRecharge() {
        HashMap<String, String> map = new HashMap<>();
        // price must be non-empty here; onViewClicked calls this only after checking that.
        map.put("recharge_price", price);
        map.put("user_phone", SPUtils.get(this, "user_phone", "").toString());
        VolleyRequest.RequestPost(this, Constant.AddRecharge, "AddRecharge", map, new VolleyInterface(StoredActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JsonAddResult(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // Unlike Recharge, a failed order request tells the user that the connection
                // failed.
                ToastUtil.showShort(StoredActivity.this, "网络连接失败");
            }
        });
    }

    private void JsonAddResult(String result) throws JSONException {
        JSONObject object = new JSONObject(result);
        if ("100".equals(object.getString("status"))) {
            JSONObject data = object.getJSONObject("data");

            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("order_id", data.getString("order_id"));
            intent.putExtra("order_price", data.getString("order_price"));
            // isCity goes out as the fixed string "3", next to the order id and price the server
            // returned.
            intent.putExtra("isCity", "3");
            startActivity(intent);

        } else {
            Toast.makeText(this, object.getString("message"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initCtrl() {

        // Each preset child must be a TextView, because the listener casts it. finalI copies the
        // loop index because the anonymous listener can only capture a final local.
        for (int i = 0; i < couponPricePll.getChildCount(); i++) {
            final int finalI = i;
            couponPricePll.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    ResBg();
                    couponPricePll.getChildAt(finalI).setSelected(true);
                    ((TextView) couponPricePll.getChildAt(finalI)).setTextColor(getResources().getColor(R.color.theme_blue));
                    // The label's displayed text becomes price unchanged, so a child showing "50"
                    // sends recharge_price "50".
                    price = ((TextView) couponPricePll.getChildAt(finalI)).getText().toString();
                }
            });
        }
    }

    /**
     * Clicks arrive through onViewClicked instead; this override is empty.
     */
    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.img_back, R.id.bill, R.id.more_pll, R.id.coupon_price_pll, R.id.yhxy_text, R.id.price_pll, R.id.yhxy_img, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.bill:
                Intent intent = new Intent(this, StoredHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.more_pll:
                Intent intent_free = new Intent(this, FreeCouponActivity.class);
                startActivity(intent_free);
                break;
            case R.id.price_pll:
                ResBg();
                pricePll.setSelected(true);
                activityPrice.setTextColor(getResources().getColor(R.color.theme_blue));
                // If Recharge has not succeeded yet, hotPrice is empty, so pressing ok afterwards
                // shows the choose-an-amount toast instead of placing an order.
                price = hotPrice;
                break;
            case R.id.ok:
                // The order request goes out only when an amount has been chosen and the agreement
                // icon is not selected.
                if (!"".equals(price)) {

                    // a selected agreement icon means the agreement is not accepted
                    if(yhxyImg.isSelected()){
                       ToastUtil.showShort(this, "您未同意用户协议，请勾选");
                    }else{
                        AddRecharge();
                    }

                } else {
                    ToastUtil.showShort(this, "请选择充值金额");
                }

                break;
            case R.id.yhxy_img:
                // Each tap flips the icon's selected state, which the ok case reads.
                if (yhxyImg.isSelected()) {
                    yhxyImg.setSelected(false);
                } else {
                    yhxyImg.setSelected(true);
                }
                break;
            case R.id.yhxy_text:
                Intent h5Intent = new Intent(this, H5Activity.class);
                // Opens the agreement page at Constant.CJ_YHXY with a fixed title passed under the
                // key "tittle".
                h5Intent.putExtra("tittle", "用户充值协议");
                h5Intent.putExtra("url", Constant.CJ_YHXY);
                startActivity(h5Intent);
                break;
        }
    }

    /**
     * Returns every amount option to its unselected look: the promoted row is deselected and its
     * text turns gray, and each preset child is deselected and grayed. Callers then highlight one
     * option, so at most one appears chosen.
     */
    private void ResBg() {
        pricePll.setSelected(false);
        activityPrice.setTextColor(getResources().getColor(R.color.textGray));
        for (int i = 0; i < couponPricePll.getChildCount(); i++) {
            couponPricePll.getChildAt(i).setSelected(false);
            ((TextView) couponPricePll.getChildAt(i)).setTextColor(getResources().getColor(R.color.textQGray));
        }

    }


}
