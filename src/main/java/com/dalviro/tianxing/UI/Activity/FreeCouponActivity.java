/*
 * Shows the current user's free coupons in a pull-to-refresh list. GetCou posts the stored phone
 * number, on the first load from initData and again on every pull, through the refresh listener
 * registered in initRecyclerLoad. A successful response goes to JsonResult, which shows exactly
 * one of the list or the no-data image. A request error shows only the no-internet image. Both the
 * error path and JsonResult call refreshComplete on the list.
 */
package com.dalviro.tianxing.UI.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Adapter.FreeCouponAdapter;
import com.dalviro.tianxing.Bean.FreeCouBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名称:  免费优惠券界面
 */
public class FreeCouponActivity extends BaseNoTitleActivity implements OnItemClickListener, OnRefreshListener {


    @Bind(R.id.img_back)
    ImageView imgBack;
    /**
     * Built once with the activity as context and reused across refreshes; each successful
     * response hands it new data and wraps it in a fresh LRecyclerViewAdapter.
     */
    private FreeCouponAdapter adapter = new FreeCouponAdapter(this);
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    @Bind(R.id.no_data)
    ImageView noData;
    @Bind(R.id.no_internet)
    ImageView noInternet;
    /**
     * Holds the last parsed response and is replaced on each successful load.
     */
    private FreeCouBean freeCouBean;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_free_coupon;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(imgBack, this);
        ImageAdapter.scaleViewSize(noData, this);
        ImageAdapter.scaleViewSize(noInternet, this);
        initRecyclerLoad();

    }

    @Override
    protected void initData() {
        GetCou();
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

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // A pull repeats the same request; the old rows stay on screen until JsonResult installs
        // the new adapter.
        GetCou();
    }

    /**
     * 当item被点击时方法调用
     *
     * @param view
     * @param position item位置
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * 设置刷新监听
     */
    private void initRecyclerLoad() {
        recyclerView.setOnRefreshListener(this);

    }

    /**
     * 获取免费优惠券
     */
    private void GetCou() {
        HashMap<String, String> map = new HashMap<>();
        // The phone number comes from SPUtils with "" as the default passed here, so a missing
        // value is still sent and the server's status decides what shows.
        map.put("user_phone", SPUtils.get(this, "user_phone", "").toString());
        VolleyRequest.RequestPost(this, Constant.GET_COU, "GET_COU", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    // A body that is not JSON or has no "status" throws here and is only printed,
                    // so no visibility changes on that path.
                    JsonResult(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // On request failure the list and the no-data image are hidden so that only the
                // no-internet image is visible.
                recyclerView.setVisibility(View.GONE);
                noData.setVisibility(View.GONE);
                noInternet.setVisibility(View.VISIBLE);
                recyclerView.refreshComplete(1);
            }
        });

    }

    /**
     * 获取优惠券返回数据
     *
     * @param result 返回的数据
     * @throws JSONException
     */
    private void JsonResult(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        // Only the string "100" counts as success; any other status, e.g. "101", takes the else
        // branch and shows the no-data image.
        if ("100".equals(jsonObject.getString("status"))) {
            recyclerView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            recyclerView.refreshComplete(1);
            Gson gson = new Gson();
            // The whole response body is mapped onto FreeCouBean, not just one field of it.
            freeCouBean = gson.fromJson(result, FreeCouBean.class);
            adapter.setFreeCouBean(freeCouBean);
            // A new wrapper is created on every success, so the item-click listener and the
            // vertical layout manager are attached again on each refresh.
            lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            lRecyclerViewAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(lRecyclerViewAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            noInternet.setVisibility(View.GONE);
            recyclerView.refreshComplete(1);
        }
    }
}
