/*
 * Shows a user's coupons in a pull-to-refresh list, with one of three states visible: the list, a
 * no-data image or a no-connection image. initData registers the refresh listener, creates the
 * CouponAdapter and requests the coupons. Each pull to refresh repeats the same request through
 * onRefresh. A reply with status "100" is parsed with Gson into the adapter and shown, any other
 * status shows the no-data image, and a network error shows the no-connection image. Each of these
 * three outcomes ends the refresh indicator.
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
import com.dalviro.tianxing.Adapter.CouponAdapter;
import com.dalviro.tianxing.Bean.CouponBean;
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

public class CouponHisActivity extends BaseNoTitleActivity implements OnItemClickListener, OnRefreshListener {


    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    @Bind(R.id.no_data)
    ImageView noData;
    @Bind(R.id.no_internet)
    ImageView noInternet;
    private String type = "";
    private CouponAdapter adapter;
    private CouponBean couponBean;
    /**
     * Sent to the server as "state" and also passed to CouponAdapter, so both use the same value,
     * "1".
     */
    private String state = "1";
    private LRecyclerViewAdapter lrAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_coupon_his;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(imgBack, this);
        ImageAdapter.scaleViewSize(noData, this);
        ImageAdapter.scaleViewSize(noInternet, this);
    }

    @Override
    protected void initData() {
        initRecyclerLoad();
        // Must exist before the first reply arrives, since JsonResult hands the parsed bean to it.
        adapter = new CouponAdapter(this,state);
        GetCoupon();
    }

    private void initRecyclerLoad() {
        recyclerView.setOnRefreshListener(this);
    }

    private void GetCoupon() {
        HashMap<String, String> map = new HashMap<>();
        // The phone number is read from SPUtils under "user_phone", with "" when none is stored.
        map.put("user_phone", SPUtils.get(this, "user_phone", "").toString());
        map.put("state", state);
        VolleyRequest.RequestPost(this, Constant.GET_COUPON, "GET_COUPON", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JsonResult(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // Shows only the no-connection image and ends the refresh indicator, so the list
                // can be pulled again to retry.
                noInternet.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                noData.setVisibility(View.GONE);
                recyclerView.refreshComplete(1);
            }
        });
    }

    private void JsonResult(String result) throws JSONException {
        // A reply that is not JSON, or that lacks "status", throws here; onMySuccess only prints
        // the trace, so the views keep their previous state.
        JSONObject object = new JSONObject(result);
        if ("100".equals(object.getString("status"))) {
            noInternet.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            // Ends the pull-to-refresh indicator, as the other two branches do.
            recyclerView.refreshComplete(1);
            Gson gson = new Gson();
            couponBean = gson.fromJson(result, CouponBean.class);
            adapter.setCouponBean(couponBean);
            // Each successful load wraps the same CouponAdapter in a new LRecyclerViewAdapter and
            // installs a new layout manager, so a refresh replaces both.
            lrAdapter = new LRecyclerViewAdapter(adapter);
            lrAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(lrAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            // Any status other than "100" is shown as the no-data state, whatever message the
            // reply carries.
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
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and the back button's click handler.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onRefresh() {
        // Repeats the same request with the same phone number and state, and the reply decides
        // which view is shown.
        GetCoupon();
    }
}
