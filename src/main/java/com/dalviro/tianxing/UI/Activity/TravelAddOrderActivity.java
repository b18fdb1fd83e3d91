/*
 * Shows the booking form for one departure of a travel product, lets the user change adult and
 * child counts and choose a contact and a coupon, then submits the order and moves on to payment.
 * initData reads the product and departure from the launching intent, fills the labels and starts
 * the coupon-count request. Each count change rebuilds the total from the departure's unit prices.
 * The chosen contact and coupon come back from other screens as EventBus events, and the coupon
 * discount is applied in onResume, guarded by isDel so it is subtracted once per selection.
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
import com.dalviro.tianxing.Bean.CouponBean;
import com.dalviro.tianxing.Bean.TravelDetailsBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.CheckCouponEvent;
import com.dalviro.tianxing.Events.TravelChooseEvent;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.google.gson.Gson;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelAddOrderActivity extends BaseNoTitleActivity {


    /**
     * Fields are package-private so the ButterKnife binder can assign them directly.
     */
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.pro_name)
    TextView proName;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.moto_price)
    TextView motoPrice;
    @Bind(R.id.del)
    ImageView del;
    @Bind(R.id.edit)
    TextView edit;
    @Bind(R.id.add)
    ImageView add;
    @Bind(R.id.moto_cprice)
    TextView motoCprice;
    @Bind(R.id.cdel)
    ImageView cdel;
    @Bind(R.id.cedit)
    TextView cedit;
    @Bind(R.id.cadd)
    ImageView cadd;
    @Bind(R.id.arrow_right)
    ImageView arrowRight;
    @Bind(R.id.coupon_pll)
    PercentLinearLayout couponPll;
    @Bind(R.id.arrow_right2)
    ImageView arrowRight2;
    @Bind(R.id.people1_pll)
    PercentLinearLayout people1Pll;
    @Bind(R.id.people2_pll)
    PercentLinearLayout people2Pll;
    @Bind(R.id.allPrice)
    TextView allPrice;
    @Bind(R.id.add_order)
    TextView addOrder;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.tel_num)
    TextView telNum;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.yhxy_img)
    ImageView yhxyImg;
    @Bind(R.id.yhxy_text)
    TextView yhxyText;
    @Bind(R.id.coupon_num)
    TextView couponNum;

    /**
     * Payable total after any coupon. It can reach zero or go below, and in that case both the
     * display and the submitted order_price use 0.01 instead.
     */
    private double price = 0;
    /**
     * Total before the coupon is taken off. It is kept so that a newly chosen coupon is applied to
     * the undiscounted amount rather than to an already discounted one.
     */
    private double couponDelPrice = 0;
    /**
     * Adult count, kept in step with the edit label. It starts at 1 to match the single adult that
     * the initial total assumes.
     */
    private int order_num = 1;
    /**
     * Mirrors the cedit label; adult and child counts together are checked against the departure's
     * stock.
     */
    private int children_num = 0; //儿童数
    private TravelDetailsBean travelDetailsBean;
    private TravelDetailsBean.DataBean.MotoListBean motoListBean;
    private Intent intent;
    /**
     * An empty value is sent as is when no coupon has been chosen.
     */
    private String coupon_id = ""; //优惠券id
    /**
     * Coupon amount as a string. Empty means no coupon; otherwise it must parse as a double
     * wherever it is subtracted.
     */
    private String coupon_price = "";
    private CouponBean couponBean;
    /**
     * Index into the product's moto_list that picks the departure. It defaults to 0 when the
     * intent carries no value.
     */
    private int timePosition; //点击时间
    private String pro_id = "";
    /**
     * True while a chosen coupon still has to be subtracted in onResume. It starts true, but
     * nothing happens until coupon_price becomes non-empty.
     */
    private boolean isDel = true;

    @Override
    protected int setLayout() {
        return R.layout.activity_travel_add_order;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(imgBack, this);
        ImageAdapter.scaleViewSize(del, this);
        ImageAdapter.scaleViewSize(cdel, this);
        ImageAdapter.scaleViewSize(add, this);
        ImageAdapter.scaleViewSize(cadd, this);
        ImageAdapter.scaleViewSize(arrowRight, this);
        ImageAdapter.scaleViewSize(arrowRight2, this);
        ImageAdapter.scaleViewSize(yhxyImg, this);
    }

    @Override
    protected void initData() {
        // The launching intent must carry travelDetailsBean, and timePosition must be a valid
        // index into its moto_list; otherwise the dereferences below fail.
        intent = getIntent();
        travelDetailsBean = (TravelDetailsBean) intent.getSerializableExtra("travelDetailsBean");
        timePosition = intent.getIntExtra("timePosition", 0);
        pro_id = intent.getStringExtra("pro_id");
        motoListBean = travelDetailsBean.getData().getMoto_list().get(timePosition);
        // The coupon request is asynchronous, so its reply updates couponNum later through
        // JsonResult.
        GetCoupon();
        proName.setText(travelDetailsBean.getData().getInfo().getPro_name());
        time.setText("出团日期：" + motoListBean.getMoto_y() + "-" + motoListBean.getMoto_m() + "-" + motoListBean.getMoto_d()+" "+motoListBean.getMoto_week());
        motoPrice.setText("成人 单价： ￥" + motoListBean.getMoto_price());
        motoCprice.setText("儿童 单价： ￥" + motoListBean.getMoto_cprice());
        // The initial total assumes one adult and no children, so it equals the adult unit price.
        // moto_price must be a whole-number string or parseInt throws. For example, "300" gives
        // price 300.0, which is shown as "300.0".
        price = Integer.parseInt(motoListBean.getMoto_price());
        couponDelPrice = price;
        // A zero or negative total is shown as 0.01, the same floor that TravelOrder submits.
        if (price<=0){
            allPrice.setText("0.01");
        }else {
            allPrice.setText(""+price);
        }
        // A coupon flag of "0" marks the product as taking no coupons. The count label then says
        // so, and the coupon row's clickable flag is turned off.
        if ("0".equals(travelDetailsBean.getData().getInfo().getPro_coupon_flag())){
            couponNum.setText("此产品不可用");
            couponPll.setClickable(false);
        }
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
        EventBus.getDefault().register(this);
    }

    /**
     * Asks the server for the user's coupons that are valid for this product. It uses the same
     * type, state and model_id that the coupon_pll click passes to CouponsActivity.
     */
    private void GetCoupon(){
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", SPUtils.get(this, "user_phone", "").toString());
        map.put("type", "travel");
        map.put("state", "2");
        map.put("model_id", pro_id);

        VolleyRequest.RequestPost(this, Constant.GET_COUPON, "GET_COUPON", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                // A malformed reply or a missing status key raises JSONException, which is only
                // printed, and couponNum keeps its previous text.
                try {
                    JsonResult(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                ToastUtil.showShort(TravelAddOrderActivity.this,"网络加载失败");
            }
        });
    }

    /**
     * The product flag is checked again so the unavailable text wins even when the reply arrives
     * after initData. Otherwise status "100" counts the entries in data, so three coupons show
     * 可用3张, and any other status shows zero.
     */
    private void JsonResult(String result)throws JSONException{
        JSONObject object = new JSONObject(result);
        if ("0".equals(travelDetailsBean.getData().getInfo().getPro_coupon_flag())){
            couponNum.setText("此产品不可用");
            couponPll.setClickable(false);
        }else {
            if ("100".equals(object.getString("status"))){
                Gson gson = new Gson();
                couponBean = gson.fromJson(result,CouponBean.class);
                couponNum.setText("可用"+couponBean.getData().size()+"张");
            }else {
                couponNum.setText("可用0张");
            }
        }

    }

    @OnClick({R.id.img_back, R.id.del, R.id.add, R.id.cdel, R.id.cadd,R.id.people2_pll,R.id.people1_pll, R.id.add_order
                ,R.id.coupon_pll,R.id.yhxy_img,R.id.yhxy_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.del:
                // Removes an adult only if at least one adult exists and the order would still
                // hold one traveller. For example, 1 adult with 0 children is refused silently,
                // while 1 adult with 1 child goes to 0 adults.
                if (Integer.parseInt(edit.getText().toString()) > 0&&(Integer.parseInt(edit.getText().toString())+Integer.parseInt(cedit.getText().toString()))>1) {
                    edit.setText("" + (Integer.parseInt(edit.getText().toString()) - 1));
                    // The total is rebuilt from both counts and both unit prices, then the coupon
                    // is subtracted again. For example, 2 adults at 300 and 1 child at 150 give
                    // 750, and a coupon of "50" leaves 700.0.
                    price = Integer.parseInt(edit.getText().toString())*Integer.parseInt(motoListBean.getMoto_price()) + Integer.parseInt(cedit.getText().toString())*Integer.parseInt(motoListBean.getMoto_cprice());
                    couponDelPrice = price;
                    if (!"".equals(coupon_price)){
                        price = price - Double.parseDouble(coupon_price);
                    }
                    if (price<=0){
                        allPrice.setText("0.01");
                    }else {
                        allPrice.setText("" + price);
                    }
                    // order_num must change together with the edit text, because the stock checks
                    // and the submitted order read the counter, not the label.
                    order_num--;
                }
                break;
            case R.id.add:
                // Stock is compared with adults plus children before adding. With stock 3 and 2
                // adults plus 1 child, the add is refused and a toast is shown.
                if (order_num+children_num<Integer.parseInt(motoListBean.getMoto_stock())){
                    edit.setText("" + (Integer.parseInt(edit.getText().toString()) + 1));
                    price = Integer.parseInt(edit.getText().toString())*Integer.parseInt(motoListBean.getMoto_price()) + Integer.parseInt(cedit.getText().toString())*Integer.parseInt(motoListBean.getMoto_cprice());
                    couponDelPrice = price;
                    if (!"".equals(coupon_price)){
                        price = price - Double.parseDouble(coupon_price);
                    }
                    if (price<=0){
                        allPrice.setText("0.01");
                    }else {
                        allPrice.setText("" + price);
                    }
                    order_num++;
                }else {
                    ToastUtil.showShort(this,"库存剩余不足");


                }
                break;
            case R.id.cdel:
                // Same guard as for adults: a child is removed only if one exists and at least one
                // other traveller stays.
                if (Integer.parseInt(cedit.getText().toString()) > 0&&(Integer.parseInt(edit.getText().toString())+Integer.parseInt(cedit.getText().toString()))>1) {
                    cedit.setText("" + (Integer.parseInt(cedit.getText().toString()) - 1));
                    price = Integer.parseInt(edit.getText().toString())*Integer.parseInt(motoListBean.getMoto_price()) + Integer.parseInt(cedit.getText().toString())*Integer.parseInt(motoListBean.getMoto_cprice());
                    couponDelPrice = price;
                    if (!"".equals(coupon_price)){
                        price = price - Double.parseDouble(coupon_price);
                    }
                    if (price<=0){
                        allPrice.setText("0.01");
                    }else {
                        allPrice.setText("" + price);
                    }
                    children_num--;
                }
                break;
            case R.id.cadd:
                if (order_num+children_num<Integer.parseInt(motoListBean.getMoto_stock())){
                    // A children flag of "0" means the departure takes no children, and the click
                    // is then ignored without any message.
                    if (!"0".equals(motoListBean.getMoto_children_flag())){
                        cedit.setText("" + (Integer.parseInt(cedit.getText().toString()) + 1));
                        price = Integer.parseInt(edit.getText().toString())*Integer.parseInt(motoListBean.getMoto_price()) + Integer.parseInt(cedit.getText().toString())*Integer.parseInt(motoListBean.getMoto_cprice());
                        couponDelPrice = price;
                        if (!"".equals(coupon_price)){
                            price = price - Double.parseDouble(coupon_price);
                        }
                        if (price<=0){
                            allPrice.setText("0.01");
                        }else {
                            allPrice.setText("" + price);
                        }
                        children_num++;
                    }
                }else {
                    ToastUtil.showShort(this,"库存剩余不足");
                }
                break;
            case R.id.people1_pll:
                ToAddPeople();
                break;
            case R.id.people2_pll:
                ToAddPeople();
                break;
            case R.id.add_order:
                // 未选择 is treated as the placeholder meaning no contact has been chosen yet;
                // ChooseEvent replaces it.
                if ("未选择".equals(name.getText().toString())){
                    ToastUtil.showShort(this,"请选择联系人");
                }else {
                    // Stock is checked again at submit time with a strict greater-than, so a
                    // traveller total equal to the stock is accepted.
                    if (order_num+children_num>Integer.parseInt(travelDetailsBean.getData().getMoto_list().get(timePosition).getMoto_stock())){
                        ToastUtil.showShort(this,"库存不足");
                    }else {
                        // Submission goes ahead only when yhxyImg is not selected; the selected
                        // state is what brings up the agreement prompt.
                        if (yhxyImg.isSelected()){
                            ToastUtil.showShort(this,"您未同意用户协议，请勾选");
                        }else {
                            TravelOrder();
                        }
                    }
                }
                break;
            case R.id.coupon_pll:
                // An empty stored user_phone is treated as logged out and leads to LoginActivity
                // instead of the coupon list. A chosen coupon comes back later as a
                // CheckCouponEvent.
                if ("".equals(SPUtils.get(this, "user_phone", "").toString())) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    this.startActivity(intent);
                } else {
                    Intent intent_coupon = new Intent(this, CouponsActivity.class);
                    intent_coupon.putExtra("type","travel");
                    intent_coupon.putExtra("state","2");
                    intent_coupon.putExtra("model_id",pro_id);
                    this.startActivity(intent_coupon);
                }
                break;
            case R.id.yhxy_img:
                // Toggles the selected state that the add_order branch checks.
                if (yhxyImg.isSelected()){
                    yhxyImg.setSelected(false);
                }else {
                    yhxyImg.setSelected(true);
                }
                break;
            case R.id.yhxy_text:
                // Opens the user agreement page in H5Activity, built from Constant.GET_HTML plus a
                // fixed path.
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("tittle", "用户协议");
                intent.putExtra("url", Constant.GET_HTML + "/tag/yhxy");
                startActivity(intent);
                break;
        }
    }

    //提交订单
    private void TravelOrder() {
        // Sends the current counts, the departure id, the chosen coupon and the contact.
        // order_price uses the same 0.01 floor as the display, so a coupon larger than the total
        // still submits 0.01.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", SPUtils.get(this, "user_phone", "").toString());
        map.put("moto_id", travelDetailsBean.getData().getMoto_list().get(timePosition).getMoto_id());
        map.put("order_num", "" + order_num);
        map.put("children_num", ""+children_num);
        if (price<= 0){
            map.put("order_price", "0.01");
        }else {
            map.put("order_price", ""+price);
        }
        map.put("coupon_id",coupon_id);
        // The contact name and phone are read from the labels that ChooseEvent fills.
        map.put("rider_name", name.getText().toString());
        map.put("rider_phone", telNum.getText().toString());

        // On a network error only a toast is shown, and the form is left unchanged so the user can
        // submit again.
        VolleyRequest.RequestPost(this, Constant.TRAVEL_ORDER, "TravelDetails", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JsonTravelOrderDetails(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                ToastUtil.showShort(TravelAddOrderActivity.this,"网络加载失败");
            }
        });
    }

    // 下单成功
    private void JsonTravelOrderDetails(String result) throws JSONException {
        // Status "100" means the order was created. The server's order_id and order_price, not the
        // local total, go to PayActivity together with the ccb fields, and isCity is always "2"
        // here. A key missing from data raises JSONException, which TravelOrder's callback only
        // prints. Any other status shows the server's message.
        JSONObject object = new JSONObject(result);
        if ("100".equals(object.getString("status"))) {
            JSONObject data = object.getJSONObject("data");
            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("order_id", data.getString("order_id"));
            intent.putExtra("order_price", data.getString("order_price"));
            intent.putExtra("isCity", "2");
            intent.putExtra("ccb_flag", data.getString("ccb_flag"));
            intent.putExtra("ccb_msg", data.getString("ccb_msg"));
            intent.putExtra("tittle",travelDetailsBean.getData().getInfo().getPro_name());
            startActivity(intent);
        } else {
            Toast.makeText(this, object.getString("message"), Toast.LENGTH_SHORT).show();
        }
    }
    //联系人
    private void ToAddPeople(){
        // Both contact rows lead here. Without a stored user_phone the user is sent to log in
        // first; otherwise the chosen contact returns as a TravelChooseEvent.
        if ("".equals(SPUtils.get(this, "user_phone", "").toString())){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intentToAddPeople = new Intent(this, TravelAddPeopleActivity.class);
            startActivity(intentToAddPeople);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in onCreate, so the bus stops delivering events
        // to the finished activity.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread, so the labels can be set directly. The name and phone set here
     * are what TravelOrder sends and what the add_order placeholder check reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChooseEvent (TravelChooseEvent travelChooseEvent){
        name.setText(travelChooseEvent.getPeopleBean().getRider_name());
        telNum.setText(travelChooseEvent.getPeopleBean().getRider_phone());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetCouponInfo(CheckCouponEvent checkCouponEvent){
        coupon_id = checkCouponEvent.getCoupon_id();
        coupon_price = checkCouponEvent.getCoupon_price();
        price = couponDelPrice;
        isDel = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies a pending coupon once. For example, an undiscounted 600 with coupon "100" gives
        // 500.0 and the label 已抵用100元. isDel is then cleared, so later resumes without a new event
        // leave the total alone.
        if (isDel) {
            if (!"".equals(coupon_price)) {
                price = price - Double.parseDouble(coupon_price);
                if (price <= 0) {
                    allPrice.setText("0.01");
                } else {
                    allPrice.setText("" + price);
                }
                couponNum.setText("已抵用"+coupon_price+"元");
                isDel = false;
            }
        }

    }
}
