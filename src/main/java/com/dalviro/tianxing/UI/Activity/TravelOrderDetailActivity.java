/*
 * Shows one travel order: initData reads the order state, ids and travel day from the launching
 * intent, styles the header and action button for that state, then posts the order id to the
 * detail endpoint. A response with status "100" is parsed with Gson into a bean that fills every
 * text field and wires the action button. Other statuses show a no-data image, and network errors
 * show a no-internet image. The button's text decides whether a tap opens payment or asks to
 * refund, and a confirmed refund posts to a second endpoint and closes the screen on success.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Bean.TravelOrderDetailBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.CloseTravelOrderDetailEvent;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.DateUtils;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.google.gson.Gson;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelOrderDetailActivity extends BaseNoTitleActivity {

    @Bind(R.id.tittle)
    TextView tittle;
    @Bind(R.id.no_data)
    ImageView noData;
    @Bind(R.id.no_internet)
    ImageView noInternet;
    @Bind(R.id.btn)
    TextView btn;
    @Bind(R.id.order_id)
    TextView orderId;
    @Bind(R.id.order_price)
    TextView orderPrice;
    @Bind(R.id.order_num)
    TextView orderNum;
    @Bind(R.id.children_num)
    TextView childrenNum;
    @Bind(R.id.moto_date)
    TextView motoDate;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_phone)
    TextView userPhone;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.detail_time)
    ImageView detailTime;
    @Bind(R.id.info_pll)
    PercentLinearLayout infoPll;
    @Bind(R.id.time_pll)
    PercentLinearLayout timePll;
    @Bind(R.id.detail_rule)
    ImageView detailRule;
    @Bind(R.id.rule_pll)
    PercentLinearLayout rulePll;
    @Bind(R.id.createtime)
    TextView createtime;
    @Bind(R.id.order_paytype)
    TextView orderPaytype;
    @Bind(R.id.order_coupon)
    TextView orderCoupon;
    /**
     * Holds the parsed detail response; the pay handler reads price, name and ccb values from it,
     * which works because the button listener is attached only after this is assigned in
     * JsonResult.
     */
    private TravelOrderDetailBean travelOrderDetailBean;
    /**
     * Order state from the caller: 0, 1 and 2 pick the header image and button in initData, and 2
     * also makes JsonResult show the refunded amount; any other value skips the switch and leaves
     * the layout's defaults.
     */
    private int flag;
    private Intent intent;
    private String order_id;
    private String pro_id;
    /**
     * Travel day in yyyy-MM-dd form, parsed only when flag is 1 to decide whether a refund may
     * still be requested.
     */
    private String travelday;

    @Override
    protected int setLayout() {
        return R.layout.activity_travel_order_detail;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(imgBack, TravelOrderDetailActivity.this);
        ImageAdapter.scaleViewSize(detailTime, TravelOrderDetailActivity.this);
        ImageAdapter.scaleViewSize(detailRule, TravelOrderDetailActivity.this);
    }

    @Override
    protected void initCtrl() {

    }

    @Override
    protected void initData() {
        intent = getIntent();
        // A missing flag defaults to 0, so a caller that passes only order_id gets the
        // pending-payment styling and the 去支付 button.
        flag = intent.getIntExtra("flag", 0);
        order_id = intent.getStringExtra("order_id");
        pro_id=intent.getStringExtra("pro_id");
        travelday=intent.getStringExtra("travelday");
        switch (flag) {
//            待付款
            case 0:
                infoPll.setBackground(getResources().getDrawable(R.mipmap.detail_wei));
                btn.setBackground(getResources().getDrawable(R.drawable.ticket_button_shape));
                btn.setTextColor(getResources().getColor(R.color.white));
                btn.setText("去支付");
                break;
//            待出发
            case 1:
                infoPll.setBackground(getResources().getDrawable(R.mipmap.detail_yi));
                btn.setBackground(getResources().getDrawable(R.drawable.ticket_order_tui_shape));
                btn.setTextColor(getResources().getColor(R.color.white));
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // Both dates go through the same day-only pattern, so times don't matter;
                    // refund is offered only when today is strictly before the travel day, e.g.
                    // travel tomorrow gives 申请退款, while travel today or earlier gives 不予退款.
                    Date date_trayelday = formatter.parse(travelday);
                    Date date_toDay = formatter.parse(DateUtils.getToday());
                    if (date_toDay.before(date_trayelday))//当前日期早于出行日期 可以退款
                    {
                        btn.setText("申请退款");
                    } else {
                        btn.setText("不予退款");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
//            已退款
            case 2:
                infoPll.setBackground(getResources().getDrawable(R.mipmap.detail_tui));
                btn.setBackgroundColor(getResources().getColor(R.color.textQGray));
                btn.setTextColor(getResources().getColor(R.color.red));
                btn.setText("已退款0元");
                break;
        }
        // Runs after the state styling, so the header and button are already set when the response
        // fills in the text fields.
        GetOrderDetail();
    }

    //  获取订单信息
    private void GetOrderDetail() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_id", order_id);
        // Posts order_id to the travel order detail endpoint; success hands the raw body to
        // JsonResult, and a network failure hides the content and shows only the no-internet
        // image.
        VolleyRequest.RequestPost(TravelOrderDetailActivity.this, Constant.TRAVEL_ORDER_DETAIL, "TRAVEL_ORDER_DETAIL", params, new VolleyInterface(TravelOrderDetailActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    // A body that isn't JSON or lacks status throws here and is only printed,
                    // leaving the screen as it was.
                    JsonResult(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                GoneView();
                noData.setVisibility(View.GONE);
                noInternet.setVisibility(View.VISIBLE);
            }
        });
    }

    private void JsonResult(String result) throws JSONException {
        // Only status "100" counts as success; the body is read once for the status and again by
        // Gson into the bean for all fields. Any other status hides the content and shows only the
        // no-data image.
        if ("100".equals(new JSONObject(result).getString("status"))) {
            VisibleView();
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            Gson gson = new Gson();
            travelOrderDetailBean = gson.fromJson(result, TravelOrderDetailBean.class);
            tittle.setText(travelOrderDetailBean.getData().getPro_name());
            motoDate.setText(travelOrderDetailBean.getData().getMoto_date() + " " + travelOrderDetailBean.getData().getMoto_week());
            orderPrice.setText(travelOrderDetailBean.getData().getOrder_price());
            orderNum.setText(travelOrderDetailBean.getData().getOrder_num());
            orderCoupon.setText("￥" + travelOrderDetailBean.getData().getCoupon_price());
            childrenNum.setText(travelOrderDetailBean.getData().getChildren_num());
            userName.setText(travelOrderDetailBean.getData().getUser_name());
            userPhone.setText(travelOrderDetailBean.getData().getUser_phone());
            createtime.setText(travelOrderDetailBean.getData().getCreatetime());
            orderId.setText(travelOrderDetailBean.getData().getOrder_id());
            orderId.setSelected(true);//跑马灯效果
            createtime.setSelected(true);
            if ("".equals(travelOrderDetailBean.getData().getOrder_paytype())) {
                orderPaytype.setText("未支付");
            } else {
                orderPaytype.setText(travelOrderDetailBean.getData().getOrder_paytype());
            }
            //判断是否退款并且显示多少钱
            if (flag == 2)//已退款
            {
                // Replaces the text set in initData with the amount from the response, e.g. a
                // refund_price of 50 gives 已退款50元.
                btn.setText("已退款" + travelOrderDetailBean.getData().getRefund_price() + "元");
            }
            // The button's current text selects the action: 去支付 opens payment, 申请退款 asks for
            // confirmation before refunding, and any other text, such as 不予退款 or a refunded label,
            // does nothing. Each successful response sets a new listener in place of the previous
            // one.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("去支付".equals(btn.getText().toString()))
                    {
                        //                        跳转支付界面
                        Intent intent = new Intent(TravelOrderDetailActivity.this, PayActivity.class);
                        intent.putExtra("order_id", order_id);
                        intent.putExtra("order_price", travelOrderDetailBean.getData().getOrder_price());
                        intent.putExtra("isCity", "2");
                        intent.putExtra("tittle", travelOrderDetailBean.getData().getPro_name());
                        intent.putExtra("ccb_flag", travelOrderDetailBean.getData().getCcb_flag());
                        intent.putExtra("ccb_msg", travelOrderDetailBean.getData().getCcb_msg());
                        // PayActivity receives the order id and the price, product name and ccb
                        // values taken straight from the response.
                        startActivity(intent);
                    } else if ("申请退款".equals(btn.getText().toString()))//退款
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(TravelOrderDetailActivity.this);
                        builder.setMessage("是否退款，退款可能会收取相应的违约金和手续费，详情查看'退款规则'");
                        builder.setTitle("提示");
                        builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button sends the refund request; the negative
                                // one just closes the dialog.
                                Refund();
                            }

                        });
                        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }
            });
        } else {
            GoneView();
            noData.setVisibility(View.VISIBLE);
            noInternet.setVisibility(View.GONE);
        }
    }

    // 申请退款
    private void Refund() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_id", order_id);
        // Posts the same order_id to the refund endpoint. Status "100" toasts success and closes
        // this screen; any other status or a network error only toasts and stays, so the user can
        // tap the button again.
        VolleyRequest.RequestPost(TravelOrderDetailActivity.this, Constant.TRAVEL_REFUND, "TRAVEL_REFUND", params, new VolleyInterface(TravelOrderDetailActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    if ("100".equals(new JSONObject(result).getString("status"))) {
                        ToastUtil.showShort(TravelOrderDetailActivity.this, "退款成功");
                        finish();
                    } else {
                        ToastUtil.showShort(TravelOrderDetailActivity.this, "退款失败请重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                ToastUtil.showShort(TravelOrderDetailActivity.this, "网络加载失败");
            }
        });
    }

    /**
     * Shows the title, the three sections and the button together; GoneView hides the same five
     * views, and each caller toggles the two empty-state images itself.
     */
    private void VisibleView() {
        tittle.setVisibility(View.VISIBLE);
        infoPll.setVisibility(View.VISIBLE);
        timePll.setVisibility(View.VISIBLE);
        rulePll.setVisibility(View.VISIBLE);
        btn.setVisibility(View.VISIBLE);
    }

    private void GoneView() {
        tittle.setVisibility(View.GONE);
        infoPll.setVisibility(View.GONE);
        timePll.setVisibility(View.GONE);
        rulePll.setVisibility(View.GONE);
        btn.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound right after the base onCreate; the EventBus registration made here is
        // undone in onDestroy, so the subscription lasts exactly as long as the activity.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //接收订单详细内容页退出
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishActivity(CloseTravelOrderDetailEvent closeTravelOrderDetailEvent) {
        finish();
    }

    @OnClick({R.id.img_back, R.id.rule_pll,R.id.tittle})
    public void onViewClicked(View view) {
        // Handles the three views given listeners in bind: back closes the screen, the rule row
        // opens H5Activity with a title and Constant.TGGZ, and the title opens
        // TravelDetailsActivity for the pro_id from the launching intent.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rule_pll:
                Intent intent_rule = new Intent(TravelOrderDetailActivity.this, H5Activity.class);
                intent_rule.putExtra("tittle", "退改签规则");
                intent_rule.putExtra("url", Constant.TGGZ);
                startActivity(intent_rule);
                break;
            case R.id.tittle:
                Intent intent=new Intent(TravelOrderDetailActivity.this,TravelDetailsActivity.class);
                intent.putExtra("pro_id",pro_id);
                startActivity(intent);
        }
    }
}
