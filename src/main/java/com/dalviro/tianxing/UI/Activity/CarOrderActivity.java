/*
 * Shows the signed-in user's car rental orders in a paged list with three tabs, and lets the user
 * pay, cancel or ask for a refund. Every load goes through GetCarOrder. It posts the stored phone,
 * the current tab's order_flag and a page number, appends the returned rows to the shared list,
 * and rebuilds the list adapter for that tab. Tab clicks, the retry panel, pull-to-refresh and
 * onResume all reset list, pageNum and recyclerNum before calling it, while onLoadMore advances
 * the page instead. Cancel and refund requests start from adapter callbacks, and on success they
 * trigger a list refresh.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Adapter.CarNoPayAdapter;
import com.dalviro.tianxing.Adapter.CarPayedAdapter;
import com.dalviro.tianxing.Adapter.CarPayingAdapter;
import com.dalviro.tianxing.Bean.CarOrderBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.MyView.LoadingDialog;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity implements the list's load-more, refresh and item-click listeners itself, so
 * GetCarOrder can register it on each new adapter it builds.
 */
public class CarOrderActivity extends BaseNoTitleActivity implements OnLoadMoreListener, OnRefreshListener,
        OnItemClickListener {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.order_pll)
    PercentLinearLayout orderPll;
    private LoadingDialog loadingDialog;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    @Bind(R.id.no_data)
    ImageView noData;
    @Bind(R.id.no_internet)
    ImageView noInternet;
    @Bind(R.id.refresh_btn)
    ImageView refreshBtn;
    @Bind(R.id.refresh_pll)
    PercentLinearLayout refreshPll;

    /**
     * A 1-based page index sent as page_num. It is reset to 1 for every fresh load and only
     * onLoadMore increments it.
     */
    private int pageNum = 1;
    /**
     * Row index to scroll to after the adapter is rebuilt. It is 0 for a fresh load, or the
     * previous list size on load-more, so with ten rows loaded the view lands on row 10, the first
     * row of page two.
     */
    private int recyclerNum = 0;
    /**
     * Besides being sent to the server, this value picks which of the three adapters GetCarOrder
     * puts the rows into; the third tab uses "2".
     */
    private String order_flag = "0";//0 未支付  1 已支付
    private CarNoPayAdapter carNoPayAdapter;
    private CarPayedAdapter carPayedAdapter;
    private CarPayingAdapter carPayingAdapter;
    /**
     * Rows accumulated across pages for the current tab. Resets replace it with a new list rather
     * than clearing it, and the adapter callbacks index into it by position.
     */
    private List<CarOrderBean.DataBean> list = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_car_order;
    }

    @Override
    protected void initView() {
        // Clearing isFirst here makes every later onResume reload the list from page one.
        isFirst = false;
    }

    private void initRecyclerLoad() {
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setOnRefreshListener(this);
    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(imgBack, this);
        ImageAdapter.scaleViewSize(refreshBtn, this);
    }

    @Override
    protected void initData() {
        // The three adapters are built once and reused; each load only changes their list and the
        // LRecyclerViewAdapter that wraps them.
        loadingDialog = new LoadingDialog(this);
        carNoPayAdapter = new CarNoPayAdapter(this, payBtnClickInter);
        carPayedAdapter = new CarPayedAdapter(this, payedInter);
        carPayingAdapter = new CarPayingAdapter(this);
        // This dialog is dismissed by GetCarOrder's success or error callback.
        loadingDialog.show();
        GetCarOrder();
    }

    @Override
    protected void initCtrl() {
        initRecyclerLoad();
        refreshPll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after a network error uses the same reset as a tab change but keeps the
                // current tab.
                list = new ArrayList<>();
                recyclerNum = 0;
                pageNum = 1;
                loadingDialog = new LoadingDialog(CarOrderActivity.this);
                loadingDialog.show();
                GetCarOrder();
            }
        });
        // Each child of orderPll is a tab, and its index becomes order_flag, so tab 0 sends "0"
        // and tab 2 sends "2". The casts assume each tab is a PercentLinearLayout whose first
        // child is a TextView and whose second child is the underline view.
        for (int i = 0; i < orderPll.getChildCount(); i++) {
            final int finalI = i;
            orderPll.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unhighlights every tab before colouring the clicked tab's text and underline
                    // blue.
                    resetOrderPll();
                    ((TextView) ((PercentLinearLayout) v).getChildAt(0)).setTextColor(getResources().getColor(R.color.theme_blue));
                    ((PercentLinearLayout) v).getChildAt(1).setBackgroundColor(getResources().getColor(R.color.theme_blue));
                    switch (finalI) {
                        case 0:
                            order_flag = "0";
                            break;

                        case 1:
                            order_flag = "1";
                            break;

                        case 2:
                            order_flag = "2";
                            break;
                    }
                    // Switching tabs starts a fresh list at page 1, so rows from the previous tab
                    // are not mixed in.
                    list = new ArrayList<>();
                    recyclerNum = 0;
                    pageNum = 1;
                    loadingDialog = new LoadingDialog(CarOrderActivity.this);
                    loadingDialog.show();
                    GetCarOrder();
                }
            });
        }
    }

    /**
     * Restores every tab to black text with a white underline, relying on the same child layout as
     * the click handler.
     */
    private void resetOrderPll() {
        for (int i = 0; i < orderPll.getChildCount(); i++) {
            ((TextView) ((PercentLinearLayout) orderPll.getChildAt(i)).getChildAt(0)).setTextColor(getResources().getColor(R.color.textBlack));
            ((PercentLinearLayout) orderPll.getChildAt(i)).getChildAt(1).setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取车辆订单
     */
    private void GetCarOrder() {
        // Asks for page pageNum in pages of ten rows, for the phone stored in SPUtils (empty
        // string if none) and the current tab.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", SPUtils.get(this, "user_phone", "").toString());
        map.put("order_flag", order_flag);
        map.put("page_size", "10");
        map.put("page_num", pageNum + "");
        VolleyRequest.RequestPost(this, Constant.CAR_GET_ORDER, "CAR_GET_ORDER", map,
                new VolleyInterface(CarOrderActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            // The loading state is cleared and the list made visible before
                            // parsing begins, so these views change even if the JSON then fails to
                            // parse.
                            loadingDialog.dismiss();
                            recyclerView.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);
                            noInternet.setVisibility(View.GONE);
                            refreshPll.setVisibility(View.GONE);
                            JSONObject jsonObject = new JSONObject(result);
                            // A status of "100" is treated as success. The whole body is then
                            // mapped onto CarOrderBean and its data rows are appended to list.
                            if ("100".equals(jsonObject.getString("status"))) {
                                Gson orderGson = new Gson();
                                CarOrderBean orderBean = orderGson.fromJson(result, CarOrderBean.class);
                                for (int i = 0; i < orderBean.getData().size(); i++) {
                                    list.add(orderBean.getData().get(i));
                                }
                                // Ends the list's pending refresh or load-more indicator.
                                recyclerView.refreshComplete(pageNum);
                                // Each successful load sets a new LRecyclerViewAdapter wrapping
                                // the tab's adapter, plus a new layout manager. Because the
                                // adapter holds the full accumulated list,
                                // scrollToPosition(recyclerNum) keeps the user at the start of the
                                // newly loaded page instead of jumping to the top.
                                switch (order_flag) {
                                    case "0":
                                        carNoPayAdapter.setList(list);
                                        lRecyclerViewAdapter = new LRecyclerViewAdapter(carNoPayAdapter);
                                        break;
                                    case "1":
                                        carPayedAdapter.setList(list);
                                        lRecyclerViewAdapter = new LRecyclerViewAdapter(carPayedAdapter);
                                        break;
                                    case "2":
                                        carPayingAdapter.setList(list);
                                        lRecyclerViewAdapter = new LRecyclerViewAdapter(carPayingAdapter);
                                        break;
                                }
                                lRecyclerViewAdapter.setOnItemClickListener(CarOrderActivity.this);
                                recyclerView.setAdapter(lRecyclerViewAdapter);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CarOrderActivity.this, LinearLayoutManager.VERTICAL, false);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.scrollToPosition(recyclerNum);
                            } else {
                                // Any non-success status ends paging via setNoMore. The empty-data
                                // image appears only if nothing was loaded yet, so a failing later
                                // page keeps the rows already shown.
                                if (list.size() == 0) {
                                    loadingDialog.dismiss();
                                    recyclerView.setVisibility(View.GONE);
                                    noData.setVisibility(View.VISIBLE);
                                    noInternet.setVisibility(View.GONE);
                                    refreshPll.setVisibility(View.GONE);
                                }
                                recyclerView.setNoMore(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        loadingDialog.dismiss();
                        recyclerView.setVisibility(View.GONE);
                        noData.setVisibility(View.GONE);
                        noInternet.setVisibility(View.VISIBLE);
                        refreshPll.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 删除订单
     */
    private void DeleteOrder(String user_phone, String order_id) {
        // Cancels an unpaid order using the phone and the row's order id passed in by the confirm
        // dialog.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", user_phone);
        map.put("order_id", order_id);
        VolleyRequest.RequestPost(this, Constant.CAR_DELETE_ORDER, "CAR_DELETE_ORDER", map,
                new VolleyInterface(CarOrderActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if ("100".equals(jsonObject.getString("status"))) {
                                ToastUtil.showShort(CarOrderActivity.this, "订单取消成功");
                                // Starts the list's refresh, which calls back onRefresh and
                                // reloads page one so the cancelled order is updated.
                                recyclerView.refresh();
                            } else {
                                ToastUtil.showShort(CarOrderActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        ToastUtil.showShort(CarOrderActivity.this, "获取数据失败");
                    }
                });
    }

    /**
     * 查询订单是否可退款
     */
    private void CheckRefund(final String order_id) {
        // Asks the server what a refund would cost before committing to it. On success the dialog
        // shows the handling charge and refund amount from data, and CarRefund runs only if the
        // user confirms.
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        VolleyRequest.RequestPost(this, Constant.CHECK_REFUND, "CHECK_REFUND", map,
                new VolleyInterface(CarOrderActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if ("100".equals(jsonObject.getString("status"))) {
                                loadingDialog.dismiss();
                                final JSONObject data = jsonObject.getJSONObject("data");
                                AlertDialog.Builder builder = new AlertDialog.Builder(CarOrderActivity.this);
                                builder.setMessage("退款将扣取相应费用" + data.getString("handling_charge") + "元，返回本金" + data.getString("refund_price") + "元,是否继续退款？");
                                builder.setTitle("提示");
                                builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // order_id is final so this listener can reuse it, and the
                                        // phone is read again from SPUtils when the user confirms.
                                        CarRefund(SPUtils.get(CarOrderActivity.this, "user_phone", "").toString(), order_id);
                                    }
                                });
                                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            } else {
                                loadingDialog.dismiss();
                                ToastUtil.showShort(CarOrderActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        loadingDialog.dismiss();
                        ToastUtil.showShort(CarOrderActivity.this, "获取数据失败");
                    }
                });
    }

    /**
     * 车辆退款
     */
    private void CarRefund(String user_phone, String order_id) {
        // Performs the refund confirmed in CheckRefund's dialog. Success refreshes the list, and a
        // non-success status shows the server's message.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", user_phone);
        map.put("order_id", order_id);
        VolleyRequest.RequestPost(this, Constant.CAR_REFUND, "CAR_REFUND", map,
                new VolleyInterface(CarOrderActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if ("100".equals(jsonObject.getString("status"))) {
                                ToastUtil.showShort(CarOrderActivity.this, "退款成功");
                                recyclerView.refresh();
                            } else {
                                ToastUtil.showShort(CarOrderActivity.this, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        ToastUtil.showShort(CarOrderActivity.this, "获取数据失败");
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the onViewClicked listeners through the generated
        // ViewBinder.
        ButterKnife.bind(this);
    }

    /**
     * Clicks arrive through the ViewBinder's debounced listeners. The back image closes the
     * activity, while a click on the tab row container does nothing, because tab changes are
     * handled by the listeners initCtrl sets on its children.
     */
    @OnClick({R.id.img_back, R.id.order_pll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.order_pll:
                break;
        }
    }

    /**
     * Callbacks from the unpaid-order adapter. position indexes into list, which is the same list
     * object GetCarOrder hands to that adapter.
     */
    private CarNoPayAdapter.PayBtnClickInter payBtnClickInter = new CarNoPayAdapter.PayBtnClickInter() {
        @Override
        public void toPay(int position) {
            Intent intent = new Intent(CarOrderActivity.this, PayActivity.class);
            intent.putExtra("order_id", list.get(position).getOrder_id());
            intent.putExtra("order_price", list.get(position).getOrder_price());
            // isCity and tittle are fixed values for this screen; only the order id and price vary
            // per row.
            intent.putExtra("isCity", "4");
            intent.putExtra("tittle", "汽车租赁");
            startActivity(intent);
        }

        @Override
        public void cancelPay(final int position) {
            // Cancelling asks for confirmation first, and only the positive button sends
            // DeleteOrder.
            AlertDialog.Builder builder = new AlertDialog.Builder(CarOrderActivity.this);
            builder.setMessage("是否取消订单");
            builder.setTitle("提示");
            builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DeleteOrder(SPUtils.get(CarOrderActivity.this, "user_phone", "").toString(), list.get(position).getOrder_id());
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
    };

    @Override
    public void onItemClick(View view, int position) {
        // Passes the row's type name, id and car type, plus the current tab's order_flag, so the
        // detail screen knows which tab the order came from.
        Intent intent = new Intent(CarOrderActivity.this, CarOrderDetailActivity.class);
        intent.putExtra("type_name", list.get(position).getType_name());
        intent.putExtra("order_id", list.get(position).getOrder_id());
        intent.putExtra("car_type", list.get(position).getCar_type());
        intent.putExtra("order_flag", order_flag);
        startActivity(intent);
    }

    /**
     * Callback from the paid-order adapter. It shows a loading dialog, which CheckRefund's
     * callbacks dismiss, and starts the refund check for the row's order.
     */
    private CarPayedAdapter.PayedInter payedInter = new CarPayedAdapter.PayedInter() {
        @Override
        public void PayCancel(int position) {
            loadingDialog = new LoadingDialog(CarOrderActivity.this);
            loadingDialog.show();
            CheckRefund(list.get(position).getOrder_id());
        }
    };
    /**
     * Starts true and is cleared in initView; while it is true, onResume does not reload.
     */
    boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page one, without a loading dialog, each time the activity returns to the
        // foreground, so orders changed on other screens show their current state.
        if (!isFirst) {
            list = new ArrayList<>();
            recyclerNum = 0;
            pageNum = 1;
            GetCarOrder();
        }
    }

    @Override
    public void onLoadMore() {
        // After page 1 with ten rows, pageNum becomes 2 and recyclerNum becomes 10, so the rebuilt
        // list scrolls to the first row of the new page.
        pageNum++;
        recyclerNum = list.size();
        GetCarOrder();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh discards the loaded rows and restarts at page one. The list's own
        // indicator is ended later by refreshComplete.
        list = new ArrayList<>();
        recyclerNum = 0;
        pageNum = 1;
        GetCarOrder();
    }
}
