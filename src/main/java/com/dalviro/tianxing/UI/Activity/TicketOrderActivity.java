/*
 * Shows the ticket orders for the user phone stored in SPUtils, for one month and one of three
 * states: pending payment, paid or refunded. The orders come from the server and appear in a
 * grouped list. The flag field plus the year and month fields form the query; tab clicks change
 * flag, the month popup changes year and month, and every change calls ShowOrder. JsonResult
 * parses the reply into ticketOrderBean and builds an adapter for the current state. Adapter
 * callbacks index back into that same bean by group and child position to pay, cancel or refund,
 * so the positions must match the list last given to the adapter.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Adapter.TicketOrderAdapter;
import com.dalviro.tianxing.Adapter.TicketOrderTuiAdapter;
import com.dalviro.tianxing.Adapter.TicketOrderZhiFuAdapter;
import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Bean.TicketOrderBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.ClooseTicketOrderEvent;
import com.dalviro.tianxing.MyView.LoadingDialog;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.DateUtils;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单
 */
public class TicketOrderActivity extends BaseNoTitleActivity {

    /**
     * The fields bound by id are filled by ButterKnife.bind in onCreate through
     * TicketOrderActivity$$ViewBinder.
     */
    @Bind(R.id.img_back)
    ImageView imgBack;  //返回
    @Bind(R.id.order_expandableListView)
    ExpandableListView orderExpandableListView; //订单详情
    /**
     * Each child is a PercentLinearLayout with a TextView at index 0 and an underline view at
     * index 1. Tab indexes 0, 1 and 2 map to flag "0", "1" and "2".
     */
    @Bind(R.id.order_flag)
    PercentLinearLayout orderFlag;  //订单标志
    @Bind(R.id.order_pop)
    TextView orderPop;  //弹出框
    @Bind(R.id.no_data)
    ImageView noData;   //无数据提示
    @Bind(R.id.no_internet)
    ImageView noInternet;   //网络
    @Bind(R.id.refresh_btn)
    ImageView refreshBtn;   //刷新
    @Bind(R.id.refresh_pll)
    PercentLinearLayout refreshPll; //刷新点击事件
    /**
     * Sent to the server as order_flag and used as the switch key in JsonResult; this class only
     * ever sets it to "0", "1" or "2".
     */
    private String flag = "0";  //状态标志位
    /**
     * Holds the last reply that parsed with status "100". Refund and DelOrder change its data list
     * in place, and the callbacks read order ids from it by position.
     */
    private TicketOrderBean ticketOrderBean;    //订单详情
    /**
     * The month being queried, sent as user_date. Month is treated as 1 to 12, because the popup
     * maps viewArr index i to month i + 1.
     */
    private int year = DateUtils.getNowYear();  //年
    /**
     * Pending choice while the month popup is open. It is copied into year and month only when ok
     * is pressed, so closing the popup any other way leaves the query unchanged.
     */
    private int popYear = DateUtils.getNowYear();
    private int month = DateUtils.getNowMonth();    //月
    private int popMonth = DateUtils.getNowMonth();
    /**
     * A new instance is created before most requests, and callbacks dismiss whichever instance the
     * field holds when they run.
     */
    private LoadingDialog loadingDialog;        //加载进度框
    private PopupWindow popwindow;          //PopupWindow
    private View popupWindowView;           //PopupWindow的View
    private TicketOrderAdapter ticketOrderAdapter;      //待支付适配器
    private TicketOrderZhiFuAdapter ticketOrderZhiFuAdapter;    //已支付适配器
    private TicketOrderTuiAdapter ticketOrderTuiAdapter;    //退款适配器
    private Intent intent;  //意图
    /**
     * Read from the "flagNum" extra; 0, which is also the default when the extra is absent, opens
     * the pending tab, and any other value opens the paid tab.
     */
    private int flagNum = 0;    //初始选中的标签页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);  //引用butterknife
        // Pairs with unregister in onDestroy; FinishActivity receives events only between these
        // two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the pending tab is refetched each time the screen comes back to the front, for
        // example after returning from PayActivity. The paid and refunded tabs keep the list they
        // already show.
        if ("0".equals(flag)) {
            ShowOrder();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_ticket_order;
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        //添加popuwindow
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // This popup is the one that gets the dismiss listener in initCtrl; onViewClicked inflates
        // and builds a separate popup each time the trigger is tapped.
        popupWindowView = inflater.inflate(R.layout.order_popview, null);

        // Full width and content height; focusable true makes the popup take key focus, so the
        // back key dismisses it.
        popwindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

    }

    /**
     * 初始化适配
     */
    @Override
    protected void initAdapter() {
        //自适应
        ImageAdapter.scaleViewSize(imgBack, this);
        ImageAdapter.scaleViewSize(refreshBtn, this);
    }

    /**
     * 初始化Data
     */
    @Override
    protected void initData() {
        intent = getIntent();
        // Reading the extra here decides which tab is highlighted and which flag the first request
        // uses.
        flagNum = intent.getIntExtra("flagNum", 0);
        if (flagNum == 0) {
            flag = "0";
            // initReFlag first paints every tab black with a white underline; only then is the
            // chosen tab painted theme blue, so exactly one tab looks selected.
            initReFlag();
            ((TextView) ((PercentLinearLayout) orderFlag.getChildAt(0)).getChildAt(0))
                    .setTextColor(getResources().getColor(R.color.theme_blue));
            ((PercentLinearLayout) orderFlag.getChildAt(0)).getChildAt(1)
                    .setBackgroundColor(getResources().getColor(R.color.theme_blue));
            // Hides the empty-state and error views so only the loading dialog shows until
            // ShowOrder's reply sets visibility again.
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            refreshPll.setVisibility(View.GONE);
            loadingDialog = new LoadingDialog(TicketOrderActivity.this);
            loadingDialog.show();
            ShowOrder();
        } else {
            // Any flagNum other than 0, including 2, lands here, so the refunded tab cannot be
            // opened from the intent.
            flag = "1";
            initReFlag();
            ((TextView) ((PercentLinearLayout) orderFlag.getChildAt(1)).getChildAt(0))
                    .setTextColor(getResources().getColor(R.color.theme_blue));
            ((PercentLinearLayout) orderFlag.getChildAt(1)).getChildAt(1)
                    .setBackgroundColor(getResources().getColor(R.color.theme_blue));
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            refreshPll.setVisibility(View.GONE);
            loadingDialog = new LoadingDialog(TicketOrderActivity.this);
            loadingDialog.show();
            ShowOrder();
        }
    }

    /**
     * 显示订单
     */
    private void ShowOrder() {
        // Request params: user_phone from SPUtils, which is an empty string when nothing is
        // stored; user_date as year-MM; and order_flag as the current flag.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", SPUtils.get(TicketOrderActivity.this, "user_phone", "").toString());
        String monthStr;
        // Zero-pads the month to two digits: month 3 becomes "03" and month 11 stays "11". A year
        // Y and month 3 are therefore sent as "Y-03".
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = month + "";
        }
        map.put("user_date", year + "-" + monthStr);
        map.put("order_flag", flag);
        // The tag "TicketOderActivity" must match the one passed to cancelRequestsByTag in onDestroy.
        // That call cancels this page's requests when it closes.
        VolleyRequest.RequestPost(TicketOrderActivity.this, Constant.SHOW_ORDER,
                "TicketOderActivity", map, new VolleyInterface(TicketOrderActivity.this, VolleyInterface.mListener,
                        VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            // A reply that is not valid JSON, or that lacks "status", throws
                            // JSONException; the exception is only printed, and the views are left
                            // as they were.
                            JsonResult(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // Network or server error: hides the list and the no-data image, then
                        // shows the no-network image and the refresh area, whose click in initCtrl
                        // sends the same query again.
                        orderExpandableListView.setVisibility(View.GONE);
                        noData.setVisibility(View.GONE);
                        noInternet.setVisibility(View.VISIBLE);
                        refreshPll.setVisibility(View.VISIBLE);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 解析json
     *
     * @param result json
     * @throws JSONException 抛出异常
     */
    private void JsonResult(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        // Only status "100" fills the list; any other status hides the list and shows the no-data
        // image instead.
        if ("100".equals(jsonObject.getString("status"))) {
            orderExpandableListView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            refreshPll.setVisibility(View.GONE);
            Gson ticketOrderGson = new Gson();
            // The whole reply is deserialized with Gson and stored in the field, so later
            // callbacks can look up orders by position.
            ticketOrderBean = ticketOrderGson.fromJson(result, TicketOrderBean.class);
            // Each state gets a brand-new adapter over the same bean. Pending gets the pay and
            // cancel callbacks, paid gets the refund callback, and refunded gets no callback.
            switch (flag) {
                //待支付
                case "0":
                    ticketOrderAdapter = new TicketOrderAdapter(TicketOrderActivity.this, ticketOrderInterf);
                    ticketOrderAdapter.setTicketOrderBean(ticketOrderBean);
                    orderExpandableListView.setAdapter(ticketOrderAdapter);
                    break;
                //已支付
                case "1":
                    ticketOrderZhiFuAdapter = new TicketOrderZhiFuAdapter(TicketOrderActivity.this, ticketOrderZhiFuInterf);
                    ticketOrderZhiFuAdapter.setTicketOrderBean(ticketOrderBean);
                    orderExpandableListView.setAdapter(ticketOrderZhiFuAdapter);
                    break;
                //已退款
                case "2":
                    ticketOrderTuiAdapter = new TicketOrderTuiAdapter(TicketOrderActivity.this);
                    ticketOrderTuiAdapter.setTicketOrderBean(ticketOrderBean);
                    orderExpandableListView.setAdapter(ticketOrderTuiAdapter);
                    break;
            }

        } else {
            orderExpandableListView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            noInternet.setVisibility(View.GONE);
            refreshPll.setVisibility(View.GONE);
        }
        // Reached on both status branches, so the dialog closes whenever the reply parses as JSON.
        loadingDialog.dismiss(); //关闭进程框
    }

    /**
     * 初始化控件事件
     */
    @Override
    protected void initCtrl() {
        // A retry uses whatever flag, year and month are current when the refresh area is clicked.
        refreshPll.setOnClickListener(new View.OnClickListener() { //刷新
            @Override
            public void onClick(View view) {
                loadingDialog = new LoadingDialog(TicketOrderActivity.this); //显示加载进程框
                loadingDialog.show();
                ShowOrder(); //刷新
            }
        });

        // Attached to the popup built in initView; when that popup closes, the whole window goes
        // back to full opacity.
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() { //设置background的透明度
            @Override
            public void onDismiss() {
                darkenBackgroud(1f);
            }
        });

        // One listener per tab. finalI is a final copy of the loop index so the anonymous listener
        // can capture it.
        for (int i = 0; i < orderFlag.getChildCount(); i++) {
            final int finalI = i;
            orderFlag.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initReFlag();
                    ((TextView) ((PercentLinearLayout) orderFlag.getChildAt(finalI)).getChildAt(0))
                            .setTextColor(getResources().getColor(R.color.theme_blue));
                    ((PercentLinearLayout) orderFlag.getChildAt(finalI)).getChildAt(1)
                            .setBackgroundColor(getResources().getColor(R.color.theme_blue));
                    // Tab index maps to flag as follows: 0 is pending, 1 is paid, 2 is refunded.
                    // Each case hides the empty views, shows a new loading dialog and reloads. A
                    // child past index 2 would only be highlighted, with no reload.
                    switch (finalI) {
                        case 0: //待支付
                            flag = "0";
                            noData.setVisibility(View.GONE);
                            noInternet.setVisibility(View.GONE);
                            refreshPll.setVisibility(View.GONE);
                            loadingDialog = new LoadingDialog(TicketOrderActivity.this);
                            loadingDialog.show();
                            ShowOrder();
                            break;
                        case 1: //已支付
                            flag = "1";
                            noData.setVisibility(View.GONE);
                            noInternet.setVisibility(View.GONE);
                            refreshPll.setVisibility(View.GONE);
                            loadingDialog = new LoadingDialog(TicketOrderActivity.this);
                            loadingDialog.show();
                            ShowOrder();
                            break;
                        case 2: //退款
                            flag = "2";
                            noData.setVisibility(View.GONE);
                            noInternet.setVisibility(View.GONE);
                            refreshPll.setVisibility(View.GONE);
                            loadingDialog = new LoadingDialog(TicketOrderActivity.this);
                            loadingDialog.show();
                            ShowOrder();
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁此页面的网络请求
        MyApplication.cancelRequestsByTag("TicketOderActivity");
        // Must run before the activity is gone, or EventBus keeps a reference to it and can still
        // deliver FinishActivity.
        EventBus.getDefault().unregister(this);
    }


    //控件点击事件
    @OnClick({R.id.img_back, R.id.order_flag, R.id.order_pop})
    public void onViewClicked(View view) {
        // order_flag is bound to this method but has no case, so a tap on the bar outside its
        // children does nothing. Tab taps reach the child listeners set in initCtrl.
        switch (view.getId()) {
            case R.id.img_back:  //返回键
                finish();
                break;
            case R.id.order_pop: {   //弹出框
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                // The popup is rebuilt on each opening, so highlights from an earlier opening are
                // not carried over.
                popupWindowView = inflater.inflate(R.layout.order_popview, null);

                popwindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                // Drops below the orderPop trigger, shifted 36 pixels down.
                popwindow.showAsDropDown(orderPop, 0, 36);


                final TextView year1 = (TextView) popupWindowView.findViewById(R.id.year1);
                final TextView year2 = (TextView) popupWindowView.findViewById(R.id.year2);
                final TextView month1 = (TextView) popupWindowView.findViewById(R.id.month1);
                final TextView month2 = (TextView) popupWindowView.findViewById(R.id.month2);
                final TextView month3 = (TextView) popupWindowView.findViewById(R.id.month3);
                final TextView month4 = (TextView) popupWindowView.findViewById(R.id.month4);
                final TextView month5 = (TextView) popupWindowView.findViewById(R.id.month5);
                final TextView month6 = (TextView) popupWindowView.findViewById(R.id.month6);
                final TextView month7 = (TextView) popupWindowView.findViewById(R.id.month7);
                final TextView month8 = (TextView) popupWindowView.findViewById(R.id.month8);
                final TextView month9 = (TextView) popupWindowView.findViewById(R.id.month9);
                final TextView month10 = (TextView) popupWindowView.findViewById(R.id.month10);
                final TextView month11 = (TextView) popupWindowView.findViewById(R.id.month11);
                final TextView month12 = (TextView) popupWindowView.findViewById(R.id.month12);
                final TextView ok = (TextView) popupWindowView.findViewById(R.id.ok);
                // The year choice starts at the current year. popMonth starts at the month the
                // list is already showing, so pressing ok without changes keeps that month.
                year2.setSelected(true);
                year2.setTextColor(getResources().getColor(R.color.white));
                popYear = DateUtils.getNowYear();
                popMonth = month;
                // Index i in this array stands for month i + 1, and the click handlers below rely
                // on that order.
                final TextView[] viewArr = new TextView[]{month1, month2, month3, month4, month5, month6, month7,
                        month8, month9, month10, month11, month12};
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Commits the popup choice to the query fields and reloads with the
                        // current tab's flag before the popup closes.
                        year = popYear;
                        month = popMonth;
                        loadingDialog = new LoadingDialog(TicketOrderActivity.this);
                        loadingDialog.show();
                        ShowOrder();
                        popwindow.dismiss();
                    }
                });
                year1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        year1.setSelected(true);
                        year2.setSelected(false);
                        year1.setTextColor(getResources().getColor(R.color.white));
                        year2.setTextColor(getResources().getColor(R.color.textGray));
                        // year1 stands for the year before the current one; year2 stands for the
                        // current year.
                        popYear = DateUtils.getNowYear() - 1;
                    }
                });
                year2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        year2.setSelected(true);
                        year1.setSelected(false);
                        year2.setTextColor(getResources().getColor(R.color.white));
                        year1.setTextColor(getResources().getColor(R.color.textGray));
                        popYear = DateUtils.getNowYear();
                    }
                });
                for (int i = 0; i < viewArr.length; i++) {
                    final TextView textView = viewArr[i];
                    final int finalI = i;
                    // Highlights the month currently queried: month 5 highlights viewArr[4].
                    if (i + 1 == month) {
                        textView.setTextColor(getResources().getColor(R.color.white));
                        textView.setSelected(true);
                    }
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clears every month first, so only the tapped one stays highlighted.
                            for (int j = 0; j < viewArr.length; j++) {
                                viewArr[j].setTextColor(getResources().getColor(R.color.textGray));
                                viewArr[j].setSelected(false);
                            }
                            textView.setTextColor(getResources().getColor(R.color.white));
                            textView.setSelected(true);
                            // Stores the 1-based month: tapping index 0 sets popMonth to 1.
                            popMonth = finalI + 1;
                        }
                    });
                }
            }
            break;
        }
    }
    //支付与取消订单
    private TicketOrderAdapter.TicketOrderInterf ticketOrderInterf = new TicketOrderAdapter.TicketOrderInterf() {
        @Override
        public void GoPay(int parentPosition) { //去支付
            // Iscity is compared as text after string concatenation. The value "1" goes through
            // IntercityPayFlag, which also passes balance_flag and coupon_flag from the server.
            // Any other value opens PayActivity at once with the order id, price and ccb extras.
            if("1".equals(""+ticketOrderBean.getData().get(parentPosition).getIscity())){
                IntercityPayFlag(parentPosition);
            }else {
                Intent intent = new Intent(TicketOrderActivity.this, PayActivity.class);
                intent.putExtra("isCity", "" + ticketOrderBean.getData().get(parentPosition).getIscity());
                intent.putExtra("order_id", ticketOrderBean.getData().get(parentPosition).getOrder_id());
                intent.putExtra("order_price", ticketOrderBean.getData().get(parentPosition).getOrder_price());
                intent.putExtra("ccb_flag",ticketOrderBean.getData().get(parentPosition).getCcb_flag());
                intent.putExtra("ccb_msg",ticketOrderBean.getData().get(parentPosition).getCcb_msg());
                startActivity(intent);
            }
        }

        @Override
        public void CannleOrder(int parentPosition) {   //取消订单
            // Nothing is sent yet; only the dialog's positive button calls DelOrder.
            dialogCancle(parentPosition);
        }
    };
    //退款
    private TicketOrderZhiFuAdapter.TicketOrderZhiFuInterf ticketOrderZhiFuInterf = new TicketOrderZhiFuAdapter.TicketOrderZhiFuInterf() {
        @Override
        public void tuikuan(int parentPosition, int ChildPosition) {
            // Asks the server for the refund message first; the refund is sent only if the user
            // confirms it in dialogTui.
            ServiceCharge(parentPosition, ChildPosition);
        }
    };

    //获取退款金额
    private void ServiceCharge(final int parentPosition, final int ChildPosition) {
        // icode is read from child ChildPosition of group parentPosition in the current bean; no
        // status field of the reply is checked before the message is shown.
        OkGo.<String>post(Constant.CONFIRM_REFUND).params("icode", ticketOrderBean.getData()
                .get(parentPosition).getList().get(ChildPosition).getIcode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The server's message text becomes the body of the confirm dialog as
                            // it is.
                            dialogTui(parentPosition, ChildPosition, jsonObject.get("message").toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Reuses the current dialog if one exists, otherwise creates one; onFinish
                        // dismisses it after success or failure.
                        if (null != loadingDialog) {
                            loadingDialog.show();
                        } else {
                            loadingDialog = new LoadingDialog(TicketOrderActivity.this);
                            loadingDialog.show();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();
                    }
                });


    }

    //退款
    private void Refund(final int parentPosition, final int ChildPosition) {
        HashMap<String, String> map = new HashMap<>();
        // Both order_id and icode come from the child entry, not from the group.
        map.put("order_id", ticketOrderBean.getData().get(parentPosition).getList().get(ChildPosition).getOrder_id());
        map.put("icode", ticketOrderBean.getData().get(parentPosition).getList().get(ChildPosition).getIcode());
        VolleyRequest.RequestPost(TicketOrderActivity.this, Constant.REFUND,
                "TicketOderActivity", map, new VolleyInterface(TicketOrderActivity.this, VolleyInterface.mListener,
                        VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if ("100".equals(jsonObject.getString("status"))) {
                                // Marks this child as refunded locally before counting, so the
                                // count below includes it.
                                ticketOrderBean.getData().get(parentPosition).getList().get(ChildPosition).setOrder_flag("2");
                                // Counts the refunded children in this group. If all of them are
                                // refunded, the group is removed. Example: a group of 3 with 2
                                // already at "2" reaches reNum 3 and is removed when the third
                                // refund succeeds.
                                int reNum = 0;
                                for (int i = 0; i < ticketOrderBean.getData().get(parentPosition).getList().size(); i++) {
                                    if ("2".equals(ticketOrderBean.getData().get(parentPosition).getList().get(i).getOrder_flag())) {
                                        reNum++;
                                    }
                                }
                                if (reNum == ticketOrderBean.getData().get(parentPosition).getList().size()) {
                                    ticketOrderBean.getData().remove(parentPosition);
                                }
                                // Rebuilds the paid adapter over the changed bean so the result
                                // shows at once; ShowOrder then refetches, and its reply replaces
                                // this list.
                                ticketOrderZhiFuAdapter = new TicketOrderZhiFuAdapter(TicketOrderActivity.this,
                                        ticketOrderZhiFuInterf);
                                ticketOrderZhiFuAdapter.setTicketOrderBean(ticketOrderBean);
                                orderExpandableListView.setAdapter(ticketOrderZhiFuAdapter);
                                ToastUtil.showShort(TicketOrderActivity.this, "退款成功");
                                ShowOrder();
                            } else {
                                ToastUtil.showShort(TicketOrderActivity.this, jsonObject.getString("message"));
                            }
                            // Dismisses the dialog that dialogTui opened for this request; this
                            // runs for both status outcomes.
                            loadingDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        ToastUtil.showShort(TicketOrderActivity.this, "网络加载失败");
                        loadingDialog.dismiss();
                    }
                });
    }

    //删除订单
    private void DelOrder(final int position) {
        HashMap<String, String> map = new HashMap<>();
        // On status "100", the group at position is removed locally and the pending adapter is
        // rebuilt; no refetch follows.
        map.put("order_id", ticketOrderBean.getData().get(position).getOrder_id());
        VolleyRequest.RequestPost(TicketOrderActivity.this, Constant.DEL_ORDER,
                "TicketOderActivity", map, new VolleyInterface(TicketOrderActivity.this, VolleyInterface.mListener,
                        VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if ("100".equals(jsonObject.getString("status"))) {
                                ticketOrderBean.getData().remove(position);
                                ticketOrderAdapter = new TicketOrderAdapter(TicketOrderActivity.this,
                                        ticketOrderInterf);
                                ticketOrderAdapter.setTicketOrderBean(ticketOrderBean);
                                orderExpandableListView.setAdapter(ticketOrderAdapter);
                            } else {
                                ToastUtil.showShort(TicketOrderActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        ToastUtil.showShort(TicketOrderActivity.this, "网络加载失败");
                    }
                });
    }

    /**
     * 城际订单支付前查询支付选项
     *
     * @param position 位置
     */
    private void IntercityPayFlag(final int position) {
        HashMap<String, String> map = new HashMap<>();
        // Only order_id is sent, and the reply decides which payment options PayActivity receives.
        map.put("order_id", ticketOrderBean.getData().get(position).getOrder_id());
        VolleyRequest.RequestPost(TicketOrderActivity.this, Constant.INTERCITY_PAY_FLAG,
                "INTERCITY_PAY_FLAG", map, new VolleyInterface(TicketOrderActivity.this, VolleyInterface.mListener,
                        VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if ("100".equals(jsonObject.getString("status"))) {
                                // data must contain the string keys balance_flag and coupon_flag;
                                // if one is missing, JSONException is thrown and caught below, and
                                // PayActivity does not open.
                                JSONObject data = jsonObject.getJSONObject("data");

                                Intent intent = new Intent(TicketOrderActivity.this,
                                        PayActivity.class);
                                intent.putExtra("isCity", "" + ticketOrderBean.getData().get(position).getIscity());
                                intent.putExtra("order_id", ticketOrderBean.getData().get(position).getOrder_id());
                                intent.putExtra("order_price", ticketOrderBean.getData().get(position).getOrder_price());
                                intent.putExtra("balance_flag", data.getString("balance_flag"));
                                intent.putExtra("coupon_flag", data.getString("coupon_flag"));
                                intent.putExtra("ccb_flag",ticketOrderBean.getData().get(position).getCcb_flag());
                                intent.putExtra("ccb_msg",ticketOrderBean.getData().get(position).getCcb_msg());
                                startActivity(intent);
                            } else {
                                ToastUtil.showShort(TicketOrderActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        ToastUtil.showShort(TicketOrderActivity.this, "网络加载失败");
                    }
                });
    }

    //退款
    protected void dialogTui(final int parentPosition, final int ChildPosition, String Mes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(TicketOrderActivity.this);
        builder.setMessage(Mes);
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Refund is started first, then a new loading dialog is shown; Refund's callbacks
                // dismiss the dialog held in the field.
                Refund(parentPosition, ChildPosition);
                loadingDialog = new LoadingDialog(TicketOrderActivity.this);
                loadingDialog.show();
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

    //取消订单
    protected void dialogCancle(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(TicketOrderActivity.this);
        builder.setMessage("是否取消订单？");
        builder.setTitle("提示");
        builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Deletes by the group position captured when the dialog was opened.
                DelOrder(position);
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

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgcolor 透明度
     */
    private void darkenBackgroud(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // alpha applies to the whole window; 1f is fully opaque.
        lp.alpha = bgcolor;
        // FLAG_DIM_BEHIND is added on every call and never cleared in this class.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    //初始化标志位
    private void initReFlag() {
        // Precondition: every child of orderFlag is a PercentLinearLayout whose child 0 is a
        // TextView; any other layout makes these casts throw ClassCastException.
        for (int i = 0; i < orderFlag.getChildCount(); i++) {
            ((TextView) ((PercentLinearLayout) orderFlag.getChildAt(i)).getChildAt(0))
                    .setTextColor(TicketOrderActivity.this.getResources().getColor(R.color.textBlack));
            ((PercentLinearLayout) orderFlag.getChildAt(i)).getChildAt(1)
                    .setBackgroundColor(TicketOrderActivity.this.getResources().getColor(R.color.white));
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread whichever thread posted it. Any
     * ClooseTicketOrderEvent posted while this page is registered closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishActivity(ClooseTicketOrderEvent clooseTicketOrderEvent) {
        finish();
    }
}
