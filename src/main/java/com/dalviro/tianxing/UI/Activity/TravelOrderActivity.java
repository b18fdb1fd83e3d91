/*
 * Shows the travel orders of the user whose phone is stored under user_phone, split into three
 * tabs that fetch with order_flag 0, 1 or 2, matching the tab's child index in orderFlag. initData
 * picks the starting tab from the flagNum extra. Tab clicks, the refresh area and onResume all
 * call ShowOrder. ShowOrder posts the phone and flag, and JsonResult turns a status-100 reply into
 * travelOrderBean for the adapter, or shows the no-data image otherwise. Row callbacks index
 * travelOrderBean by position to open payment or detail screens, or to confirm and post a cancel
 * or refund, and each reloads the list on success.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Adapter.TravelOrderAdapter;
import com.dalviro.tianxing.Bean.TravelOrderBean;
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

public class TravelOrderActivity extends BaseNoTitleActivity {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.order_flag)
    PercentLinearLayout orderFlag;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.no_data)
    ImageView noData;
    @Bind(R.id.no_internet)
    ImageView noInternet;
    @Bind(R.id.refresh_btn)
    ImageView refreshBtn;
    @Bind(R.id.refresh_pll)
    PercentLinearLayout refreshPll;

    /**
     * Holds the last successful list reply. Every row callback indexes getData() with the adapter
     * position, so a row can only be acted on after a load has filled this. Each reload replaces
     * it.
     */
    private TravelOrderBean travelOrderBean;
    /**
     * Tracks the selected tab, which is also the order_flag value sent to the server: 0, 1 or 2.
     */
    private int flag = 0;
    private LoadingDialog loadingDialog;
    private Intent intent;
    /**
     * Starting tab requested by the caller. 0 selects tab 0 and any other value selects tab 1, so
     * the intent can never open tab 2.
     */
    private int flagNum=0;

    @Override
    protected int setLayout() {
        return R.layout.activity_travel_order;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(imgBack, this);
        ImageAdapter.scaleViewSize(refreshBtn, this);
    }

    @Override
    protected void initData() {
        intent=getIntent();
        flagNum=intent.getIntExtra("flagNum",0);
        loadingDialog = new LoadingDialog(this);
        if (flagNum == 0) {
            flag = 0;
            // Resets every tab first so that only the chosen one ends up highlighted. The next two
            // lines colour child 0's text and child 1's bar of tab 0.
            initReFlag();
            ((TextView)((PercentLinearLayout)orderFlag.getChildAt(0)).getChildAt(0)).setTextColor(getResources().getColor(R.color.theme_blue));
            ((PercentLinearLayout)orderFlag.getChildAt(0)).getChildAt(1).setBackgroundColor(getResources().getColor(R.color.theme_blue));
            loadingDialog = new LoadingDialog(this);
            // Hides the no-data image, the no-internet image and the retry area before loading, so
            // a previous error state does not show while the new request runs.
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            refreshPll.setVisibility(View.GONE);
            ShowOrder();
        } else {
            flag = 1;
            initReFlag();
            ((TextView)((PercentLinearLayout)orderFlag.getChildAt(1)).getChildAt(0)).setTextColor(getResources().getColor(R.color.theme_blue));
            ((PercentLinearLayout)orderFlag.getChildAt(1)).getChildAt(1).setBackgroundColor(getResources().getColor(R.color.theme_blue));
            loadingDialog = new LoadingDialog(this);
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            refreshPll.setVisibility(View.GONE);
            ShowOrder();
        }

    }

    @Override
    protected void initCtrl() {
        // Retry re-runs ShowOrder with the current flag, so it reloads whichever tab is selected.
        refreshPll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowOrder();
            }
        });
        for(int i=0;i<orderFlag.getChildCount();i++)
        {
            // A copy of the loop index is needed because the anonymous listener can only capture
            // an effectively final local.
            final int finalI = i;
            orderFlag.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initReFlag();
                    ((TextView)((PercentLinearLayout)orderFlag.getChildAt(finalI)).getChildAt(0)).setTextColor(getResources().getColor(R.color.theme_blue));
                    ((PercentLinearLayout)orderFlag.getChildAt(finalI)).getChildAt(1).setBackgroundColor(getResources().getColor(R.color.theme_blue));
                    // The cases differ only in the flag they set. For example, tapping the third
                    // child sets flag 2 and sends order_flag "2". Any child past index 2 only
                    // changes the highlight and does not fetch.
                    switch (finalI)
                    {
                        case 0:
                            flag=0;
                            loadingDialog = new LoadingDialog(TravelOrderActivity.this);
                            noData.setVisibility(View.GONE);
                            noInternet.setVisibility(View.GONE);
                            refreshPll.setVisibility(View.GONE);
                            ShowOrder();
                            break;
                        case 1:
                            flag=1;
                            loadingDialog = new LoadingDialog(TravelOrderActivity.this);
                            noData.setVisibility(View.GONE);
                            noInternet.setVisibility(View.GONE);
                            refreshPll.setVisibility(View.GONE);
                            ShowOrder();
                            break;
                        case 2:
                            flag=2;
                            loadingDialog = new LoadingDialog(TravelOrderActivity.this);
                            noData.setVisibility(View.GONE);
                            noInternet.setVisibility(View.GONE);
                            refreshPll.setVisibility(View.GONE);
                            ShowOrder();
                            break;
                    }
                }
            });
        }
    }

    private void ShowOrder() {
        // The dialog is shown before the request, and each handled outcome (error, success,
        // non-100 status) dismisses it.
        loadingDialog.show();
        HashMap<String,String> map=new HashMap<>();
        map.put("user_phone",SPUtils.get(TravelOrderActivity.this,"user_phone","").toString());
        // Map values are strings, so flag is turned into text by concatenation: flag 1 becomes
        // "1".
        map.put("order_flag","" + flag);
        VolleyRequest.RequestPost(this, Constant.TRAVEL_ORDER_LIST, "TRAVEL_ORDER_LIST", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    // A reply that is not JSON, or that lacks status, throws JSONException here.
                    // The exception is only printed.
                    JsonResult(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // On a network failure the list is hidden and the no-internet image appears with
                // refreshPll, whose click listener retries the same tab.
                recyclerView.setVisibility(View.GONE);
                noData.setVisibility(View.GONE);
                noInternet.setVisibility(View.VISIBLE);
                refreshPll.setVisibility(View.VISIBLE);
                loadingDialog.dismiss();
            }
        });
    }

    private void JsonResult(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        // getString throws JSONException when the status key is absent, and that exception
        // propagates to onMySuccess.
        String status=jsonObject.getString("status");
        // "100" is the only status treated as success. Any other value, including a numeric 100
        // that getString returns as "100", is handled by the status text alone.
        if ("100".equals(status))
        {
            recyclerView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            refreshPll.setVisibility(View.GONE);
            Gson bokingGson = new Gson();
            // The whole reply, not just a data node, is mapped onto TravelOrderBean by Gson.
            travelOrderBean = bokingGson.fromJson(result, TravelOrderBean.class);
            // The adapter receives both the parsed orders and the tab that produced them.
            adapter.setData(travelOrderBean, flag);
            recyclerView.setAdapter(adapter);
            // A new vertical LinearLayoutManager is attached on every successful load.
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
            recyclerView.setLayoutManager(linearLayoutManager);
            loadingDialog.dismiss();
        }
        else {
            recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            noInternet.setVisibility(View.GONE);
            refreshPll.setVisibility(View.GONE);
            loadingDialog.dismiss();
        }
    }

    /**
     * Declared above the adapter field because field initializers run in textual order. This way
     * myTravelListener is already set when the adapter is constructed with it.
     */
    private TravelOrderAdapter.MyTravelListener myTravelListener = new TravelOrderAdapter.MyTravelListener() {
        @Override
        public void toPay(int positon) {

            // Pulls the row's order fields from travelOrderBean at the clicked position. isCity is
            // always sent as the fixed text "2".
            Intent intent = new Intent(TravelOrderActivity.this, PayActivity.class);
            intent.putExtra("order_id", travelOrderBean.getData().get(positon).getOrder_id());
            intent.putExtra("order_price", travelOrderBean.getData().get(positon).getOrder_price());
            intent.putExtra("isCity", "2");
            intent.putExtra("tittle", travelOrderBean.getData().get(positon).getPro_name());
            intent.putExtra("ccb_flag",travelOrderBean.getData().get(positon).getCcb_flag());
            intent.putExtra("ccb_msg",travelOrderBean.getData().get(positon).getCcb_msg());
            startActivity(intent);
        }

        @Override
        public void toCancle(int positon) {
            // Cancelling never posts directly. It goes through a confirmation dialog first.
            dialogCancle(positon);
        }

        @Override
        public void toTui(int positon) {
            AlertDialog.Builder builder = new AlertDialog.Builder(TravelOrderActivity.this);
            builder.setMessage("是否退款，退款可能会收取相应的违约金和手续费，详情查看'退款规则'");
            builder.setTitle("提示");
            builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The refund request is sent only from the positive button. The negative
                    // button just closes the dialog.
                    Refund(positon);
                }
            });
            builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }

        @Override
        public void itemClick(int position) {
            Intent intent = new Intent(TravelOrderActivity.this, TravelOrderDetailActivity.class);
            intent.putExtra("order_id",travelOrderBean.getData().get(position).getOrder_id());
            // Forwards the current tab flag, and turns moto_date into text by concatenation, so
            // the detail screen receives travelday as a String extra.
            intent.putExtra("flag", flag);
            intent.putExtra("pro_id",travelOrderBean.getData().get(position).getPro_id());
            intent.putExtra("travelday","" + travelOrderBean.getData().get(position).getMoto_date());
            startActivity(intent);
        }
    };

    /**
     * The adapter is built during field initialization and so exists before initData or any load
     * runs. JsonResult later only feeds it data through setData.
     */
    private TravelOrderAdapter adapter = new TravelOrderAdapter(this, myTravelListener);

    /**
     * DelOrder runs only if the user confirms. Dismissing the dialog leaves the order untouched.
     */
    protected void dialogCancle(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否取消订单？");
        builder.setTitle("提示");
        builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DelOrder(position);
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void DelOrder(int position) {
        HashMap<String,String> map=new HashMap<>();
        // Sends the order id of the row at position together with the stored phone. Position must
        // still match the currently loaded travelOrderBean.
        map.put("order_id", travelOrderBean.getData().get(position).getOrder_id());
        map.put("user_phone",SPUtils.get(this,"user_phone","").toString());
        VolleyRequest.RequestPost(this, Constant.TRAVEL_DELORDER, "DEL_ORDER", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status=jsonObject.getString("status");
                    // On success the current tab is reloaded so the removed order disappears.
                    // Otherwise the server's message is toasted, and a missing message key throws
                    // JSONException, which is caught below.
                    if ("100".equals(status))
                    {
                        ShowOrder();
                        ToastUtil.showShort(TravelOrderActivity.this,"订单已删除");
                    }
                    else {
                        ToastUtil.showShort(TravelOrderActivity.this,jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                ToastUtil.showShort(TravelOrderActivity.this,"网络加载失败");
            }
        });
    }

    private void Refund(final int position)
    {
        HashMap<String,String> map=new HashMap<>();
        // Only the order id is posted. Unlike DelOrder, the phone is not included.
        map.put("order_id", travelOrderBean.getData().get(position).getOrder_id());
        VolleyRequest.RequestPost(this, Constant.TRAVEL_REFUND, "TRAVEL_REFUND", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status=jsonObject.getString("status");
                    if ("100".equals(status))
                    {
                        // After a successful refund the current tab is fetched again so the row
                        // reflects the new state.
                        ShowOrder();
                        ToastUtil.showShort(TravelOrderActivity.this,"退款成功");
                    }
                    else
                    {
                        ToastUtil.showShort(TravelOrderActivity.this,jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                ToastUtil.showShort(TravelOrderActivity.this,"网络加载失败");
            }
        });
    }

    private void initReFlag() {
        // Every tab child must be a PercentLinearLayout whose child 0 is a TextView, otherwise
        // these casts throw ClassCastException. Child 1 acts as the underline bar that turns white
        // here.
        for (int i=0;i<orderFlag.getChildCount();i++)
        {
            ((TextView)((PercentLinearLayout)orderFlag.getChildAt(i)).getChildAt(0)).setTextColor(getResources().getColor(R.color.textBlack));
            ((PercentLinearLayout)orderFlag.getChildAt(i)).getChildAt(1).setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @Bind fields and attaches the debounced back-icon listener through the
        // ViewBinder.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        // Only img_back is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again each time the screen returns to the foreground, for example
        // after PayActivity or the detail screen closes.
        ShowOrder();
    }
}
