/*
 * Shows one car-hire order, lets the user pay for it or ask for a refund, and opens the
 * refund-rule page. initData reads the order id, type name and status flag from the launching
 * Intent, styles the header and action button from them, shows a loading dialog and posts the id
 * to the order-detail endpoint. The success callback fills the views from the parsed bean and only
 * then attaches the action button's listener, which either opens PayActivity or starts the refund
 * chain. That chain runs CheckRefund, which shows the fee and refund amount for confirmation, then
 * CarRefund, which closes the activity on success. The loadingDialog field is shared across these
 * callbacks and replaced before each refund check.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Bean.CarOrderDetailBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.MyView.LoadingDialog;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.google.gson.Gson;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets its layout id and init hooks called through BaseNoTitleActivity; view fields are filled by
 * the generated ViewBinder.
 */
public class CarOrderDetailActivity extends BaseNoTitleActivity {


    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.detail_time)
    ImageView detailTime;
    @Bind(R.id.order_id)
    TextView orderId;
    @Bind(R.id.order_price)
    TextView orderPrice;
    @Bind(R.id.order_coupon)
    TextView orderCoupon;
    @Bind(R.id.car_type)
    TextView carType;
    @Bind(R.id.car_type_pll)
    PercentLinearLayout carTypePll;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.start)
    TextView start;
    @Bind(R.id.end_time)
    TextView endTime;
    @Bind(R.id.end_time_pll)
    PercentLinearLayout endTimePll;
    @Bind(R.id.end)
    TextView end;
    @Bind(R.id.info_pll)
    PercentLinearLayout infoPll;
    @Bind(R.id.createtime)
    TextView createtime;
    @Bind(R.id.order_paytype)
    TextView orderPaytype;
    @Bind(R.id.time_pll)
    PercentLinearLayout timePll;
    @Bind(R.id.detail_rule)
    ImageView detailRule;
    @Bind(R.id.rule_pll)
    PercentLinearLayout rulePll;
    @Bind(R.id.btn)
    TextView btn;
    @Bind(R.id.prompt_end)
    TextView promptEnd;
    @Bind(R.id.car_name)
    TextView carName;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_phone)
    TextView userPhone;
    @Bind(R.id.type_pll)
    PercentLinearLayout typePll;
    @Bind(R.id.invoice_flag)
    TextView invoiceFlag;
    @Bind(R.id.invoice_title)
    TextView invoiceTitle;
    @Bind(R.id.invoice_code)
    TextView invoiceCode;

    /**
     * Extras read once in initData; order_flag is also read later by the action button's listener,
     * so it must stay a field.
     */
    private Intent intent;
    private String type_name;
    private String order_id;
    private String car_type;
    private String order_flag;
    /**
     * Set only when the detail request succeeds; the button listener relies on it and is attached
     * in that same callback, so it is never read before it is set.
     */
    private CarOrderDetailBean carOrderDetailBean;
    /**
     * Replaced with a fresh dialog before each refund check, so the dismiss calls in CheckRefund's
     * callbacks act on the dialog shown for that check.
     */
    private LoadingDialog loadingDialog;
    private String refund_rule;
    @Bind(R.id.invoice_pll)
    PercentLinearLayout invoicePll;
    @Bind(R.id.invoice_head_pll)
    PercentLinearLayout invoiceHeadPll;
    @Bind(R.id.invoivce_num_pll)
    PercentLinearLayout invoivceNumPll;

    @Override
    protected int setLayout() {
        return R.layout.activity_car_order_detail;
    }

    @Override
    protected void initView() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) infoPll.getLayoutParams();
        // For a 1080-pixel-wide display this gives 1080 × 0.76 = 820.8, truncated to 820 pixels.
        linearParams.height = (int) (wm.getDefaultDisplay().getWidth() * 0.76);
        infoPll.setLayoutParams(linearParams);
    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(detailRule, this);
        ImageAdapter.scaleViewSize(detailTime, this);
        ImageAdapter.scaleViewSize(imgBack, this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        type_name = intent.getStringExtra("type_name");
        order_id = intent.getStringExtra("order_id");
        car_type = intent.getStringExtra("car_type");
        order_flag = intent.getStringExtra("order_flag");
        // A TextView with marquee ellipsizing only scrolls while selected, so long addresses, the
        // order id and the creation time are marked selected.
        start.setSelected(true);
        end.setSelected(true);
        orderId.setSelected(true);
        createtime.setSelected(true);
        loadingDialog = new LoadingDialog(CarOrderDetailActivity.this);
        loadingDialog.show();
        // A type name of "包车" keeps the full layout with car type and end time; any other type,
        // including a missing one, takes the shorter layout in the else branch.
        if ("包车".equals(type_name)) {
            if (order_flag != null) {

                // "1" gives the refund-request styling and "2" the refunded styling; any other
                // flag leaves the layout's default background and button.
                switch (order_flag) {
                    case "1":
                        infoPll.setBackground(getResources().getDrawable(R.mipmap.detail_yi));
                        btn.setBackground(getResources().getDrawable(R.drawable.ticket_order_tui_shape));
                        btn.setTextColor(getResources().getColor(R.color.white));
                        btn.setText("申请退款");
                        break;
                    case "2":
                        infoPll.setBackground(getResources().getDrawable(R.mipmap.detail_tui));
                        btn.setBackgroundColor(getResources().getColor(R.color.textQGray));
                        btn.setTextColor(getResources().getColor(R.color.red));
                        btn.setText("已退款0元");
                        break;

                }
            }
        } else {
            // Non-"包车" orders have no car type or end time, so those rows are removed from layout
            // and the end label is relabelled.
            carTypePll.setVisibility(View.GONE);
            endTimePll.setVisibility(View.GONE);
            promptEnd.setText("目的地:");
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) infoPll.getLayoutParams();
            // The shorter block uses 0.66 of the width: 1080 × 0.66 = 712.8, stored as 712 pixels.
            linearParams.height = (int) (wm.getDefaultDisplay().getWidth() * 0.66);
            infoPll.setLayoutParams(linearParams);
            // Short default background, which a flag of "1" or "2" below replaces.
            infoPll.setBackground(getResources().getDrawable(R.mipmap.detail_wei_short));
            if(order_flag!=null){
                switch (order_flag){
                    case "1":
                        infoPll.setBackground(getResources().getDrawable(R.mipmap.detail_yi_short));
                        btn.setBackground(getResources().getDrawable(R.drawable.ticket_order_tui_shape));
                        btn.setTextColor(getResources().getColor(R.color.white));
                        btn.setText("申请退款");
                        break;
                    case "2":
                        infoPll.setBackground(getResources().getDrawable(R.mipmap.detail_tui_short));
                        btn.setBackgroundColor(getResources().getColor(R.color.textQGray));
                        btn.setTextColor(getResources().getColor(R.color.red));
                        btn.setText("已退款0元");
                        break;

                }
            }
        }
        // 获取订单详情
        GetCarOrderDetail(order_id);
    }

    /**
     * Posts the order id to the detail endpoint; the anonymous VolleyInterface callbacks run later
     * and write into this activity's views.
     */
    private void GetCarOrderDetail(String order_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        VolleyRequest.RequestPost(this, Constant.CAR_GET_ORDER_DETAIL, "CAR_GET_ORDER_DETAIL", map, new
                VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only status "100" counts as success; any other status dismisses the
                            // dialog and shows the server's message.
                            if ("100".equals(jsonObject.getString("status"))) {
                                loadingDialog.dismiss();
                                Gson gson = new Gson();
                                // The whole response body is parsed into the bean, and each
                                // getData() call below reads its data object.
                                carOrderDetailBean = gson.fromJson(result, CarOrderDetailBean.class);
                                orderId.setText(carOrderDetailBean.getData().getOrder_id());
                                orderPrice.setText(carOrderDetailBean.getData().getOrder_price());
                                orderCoupon.setText(carOrderDetailBean.getData().getCoupon_price());
                                start.setText(carOrderDetailBean.getData().getStart());
                                startTime.setText(carOrderDetailBean.getData().getStart_time());
                                end.setText(carOrderDetailBean.getData().getEnd());
                                endTime.setText(carOrderDetailBean.getData().getEnd_time());
                                carName.setText(carOrderDetailBean.getData().getCar_name());
                                userName.setText(carOrderDetailBean.getData().getUser_name());
                                userPhone.setText(carOrderDetailBean.getData().getUser_phone());

                                createtime.setText(carOrderDetailBean.getData().getCreatetime());
                                // When refund_rule is "0" the button shows the expired, no-refund
                                // text, but its click action still follows order_flag.
                                if(!"".equals(carOrderDetailBean.getData().getRefund_rule())&&"0".equals(carOrderDetailBean.getData().getRefund_rule())){
                                    btn.setText("已过期，不予退款");
                                }
                                // 设置是否有发票
                                if (carOrderDetailBean.getData().getInvoice_flag() != null) {
                                    // 设置发票的显示
                                    invoicePll.setVisibility(View.VISIBLE);

                                    // 是否显示发票抬头和发票单号
                                    if ("单位".equals(carOrderDetailBean.getData().getInvoice_flag())) {
                                        // "单位" invoices also show the title and code rows, so the
                                        // invoice block is made taller than for other invoice
                                        // types.
                                        invoiceHeadPll.setVisibility(View.VISIBLE);
                                        invoivceNumPll.setVisibility(View.VISIBLE);
                                        invoiceFlag.setText(carOrderDetailBean.getData().getInvoice_flag());
                                        invoiceTitle.setText(carOrderDetailBean.getData().getInvoice_title());
                                        invoiceCode.setText(carOrderDetailBean.getData().getInvoice_code());

                                        // 设置pll的高度
                                        WindowManager wm = (WindowManager) CarOrderDetailActivity.this
                                                .getSystemService(Context.WINDOW_SERVICE);
                                        LinearLayout.LayoutParams linearParams =
                                                (LinearLayout.LayoutParams) invoicePll.getLayoutParams();
                                        // 1080 × 0.261 = 281.88, so the block becomes 281 pixels
                                        // tall.
                                        linearParams.height = (int) (wm.getDefaultDisplay().getWidth() * 0.261);
                                        invoicePll.setLayoutParams(linearParams);
                                    } else {
                                        // Other invoice types show only the type row, so the title
                                        // and code stay hidden.
                                        invoiceFlag.setText(carOrderDetailBean.getData().getInvoice_flag());
                                        // 设置pll的高度
                                        WindowManager wm = (WindowManager) CarOrderDetailActivity.this
                                                .getSystemService(Context.WINDOW_SERVICE);
                                        LinearLayout.LayoutParams linearParams =
                                                (LinearLayout.LayoutParams) invoicePll.getLayoutParams();
                                        // 1080 × 0.087 = 93.96, so the single-row block becomes 93
                                        // pixels tall.
                                        linearParams.height = (int) (wm.getDefaultDisplay().getWidth() * 0.087);
                                        invoicePll.setLayoutParams(linearParams);
                                    }
                                }
                                // A null pay type means the order has not been paid and gets the
                                // "暂未支付" placeholder.
                                if (carOrderDetailBean.getData().getOrder_paytype() == null) {
                                    orderPaytype.setText("暂未支付");
                                } else {
                                    orderPaytype.setText(carOrderDetailBean.getData().getOrder_paytype());
                                }
                                // Codes "0", "1" and "5" map to one-way, round-trip and
                                // airport-transfer labels; any other code leaves the car type text
                                // as the layout sets it.
                                if ("0".equals(carOrderDetailBean.getData().getCar_type())) {
                                    carType.setText("单程");
                                } else if("1".equals(carOrderDetailBean.getData().getCar_type())){
                                    carType.setText("往返");
                                }else  if("5".equals(carOrderDetailBean.getData().getCar_type())) {
                                    carType.setText("接送机");
                                }
                                // 付款或申请退款
                                btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Dispatches on the flag from the Intent, not on anything
                                        // in the response. A missing flag, "2" and other values do
                                        // nothing.
                                        if (order_flag == null) return;
                                        switch (order_flag) {
                                            // Pays for the order: PayActivity gets the id and
                                            // price from the loaded bean along with fixed "isCity"
                                            // and "tittle" extras.
                                            case "0":
                                                //付款
                                                Intent intent = new Intent(CarOrderDetailActivity.this, PayActivity.class);
                                                intent.putExtra("order_id", carOrderDetailBean.getData().getOrder_id());
                                                intent.putExtra("order_price", carOrderDetailBean.getData().getOrder_price());
                                                intent.putExtra("isCity", "4");
                                                intent.putExtra("tittle", "汽车租赁");
                                                startActivity(intent);
                                                break;
                                            case "1":
                                                // A new dialog is shown for the refund check, and
                                                // CheckRefund's callbacks dismiss it through the
                                                // shared field.
                                                loadingDialog = new LoadingDialog(CarOrderDetailActivity.this);
                                                loadingDialog.show();
                                                CheckRefund(carOrderDetailBean.getData().getOrder_id());
                                                break;
                                        }
                                    }
                                });
                            } else {
                                // Non-success status: stop the spinner and show the server's
                                // message instead of filling the views.
                                loadingDialog.dismiss();
                                ToastUtil.showShort(CarOrderDetailActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // Network or HTTP failure: the spinner is dismissed and a generic
                        // load-failed toast is shown; the button gets no listener.
                        loadingDialog.dismiss();
                        ToastUtil.showShort(CarOrderDetailActivity.this, "获取数据失败");
                    }
                });
    }

    /**
     * 查询退款金额和手续费接口
     *
     * @param order_id
     */
    private void CheckRefund(String order_id) {
        // First step of a refund: the server returns the handling fee and the amount refunded, and
        // the user confirms before CarRefund is called.
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        VolleyRequest.RequestPost(this, Constant.CHECK_REFUND, "CHECK_REFUND", map, new
                VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The dialog is dismissed only on status "100" or on a non-success
                            // status; the confirmation dialog appears only on success.
                            if ("100".equals(jsonObject.getString("status"))) {
                                loadingDialog.dismiss();
                                JSONObject data = jsonObject.getJSONObject("data");
                                AlertDialog.Builder builder = new AlertDialog.Builder(CarOrderDetailActivity.this);
                                // Both amounts are read as strings from the data object and placed
                                // straight into the message, so they appear as the server formats
                                // them.
                                builder.setMessage("退款将扣取相应费用" + data.getString("handling_charge") + "元，返回本金" + data.getString("refund_price") + "元,是否继续退款？");
                                builder.setTitle("提示");
                                builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The phone number is read from SPUtils with "" as the
                                        // default, and the order id is this method's parameter,
                                        // which the callback captures.
                                        CarRefund(SPUtils.get(CarOrderDetailActivity.this, "user_phone", "").toString(), order_id);
                                    }
                                });

                                // Declining only closes the dialog; nothing is sent.
                                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            } else {
                                loadingDialog.dismiss();
                                ToastUtil.showShort(CarOrderDetailActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        loadingDialog.dismiss();
                        ToastUtil.showShort(CarOrderDetailActivity.this, "获取数据失败");
                    }
                });
    }

    @Override
    protected void initCtrl() {

    }

    /**
     * Left empty; clicks go through onViewClicked and the listener set on btn.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound after super.onCreate returns.
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires onViewClicked through the generated
        // CarOrderDetailActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    /**
     * Shared click handler for the back image and the refund-rule row, told apart by view id.
     */
    @OnClick({R.id.img_back, R.id.rule_pll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Opens the refund-rule page in H5Activity, built as Constant.MAIN_H5_URL followed by
            // "car_refund".
            case R.id.rule_pll:
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("tittle", "退改规则");
                intent.putExtra("url", Constant.MAIN_H5_URL + "car_refund");
                startActivity(intent);
                break;
        }
    }

    /**
     * 功能：申请退款
     *
     * @param user_phone
     * @param order_id
     */
    private void CarRefund(String user_phone, String order_id) {
        // Last step of a refund, run only from the confirmation dialog; no loading dialog is shown
        // for this request.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", user_phone);
        map.put("order_id", order_id);
        VolleyRequest.RequestPost(this, Constant.CAR_REFUND, "CAR_REFUND", map, new
                VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // On status "100" the user sees a success toast and the activity
                            // closes.
                            if ("100".equals(jsonObject.getString("status"))) {
                                ToastUtil.showShort(CarOrderDetailActivity.this, "退款成功");
                                finish();
                            } else {
                                // Any other status keeps the activity open and shows the server's
                                // message.
                                ToastUtil.showShort(CarOrderDetailActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // A network or HTTP failure only shows a toast; the activity stays open.
                    @Override
                    public void onMyError(VolleyError error) {
                        ToastUtil.showShort(CarOrderDetailActivity.this, "获取数据失败");
                    }
                });
    }
}
