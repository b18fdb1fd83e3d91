/*
 * Lists the coupons offered in a campaign and lets the user claim them. GetCoupon posts the stored
 * phone number, and JsonResult switches between the list and a no-data image. On a request error
 * the refresh panel appears, and pull-to-refresh and that panel both call GetCoupon again. Tapping
 * an unclaimed item either opens login when no phone is stored or sends a claim through
 * GetActivityCou; a successful claim reloads the list so its flags update. Claim results appear in
 * an alert dialog, and the jump text opens CouponsActivity.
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
import com.dalviro.tianxing.Adapter.GetCouponAdapter;
import com.dalviro.tianxing.Bean.GetCouBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名称：  领取优惠券
 */
public class GetCouponActivity extends BaseNoTitleActivity implements OnRefreshListener, OnItemClickListener {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    /**
     * Created in initData before the first request; JsonResult calls into it, so it must exist
     * before any GetCoupon response is handled.
     */
    private GetCouponAdapter adapter;
    /**
     * The latest parsed list; onItemClick and GetActivityCou both index its data by the tapped
     * position, so it must be set before an item can be tapped.
     */
    private GetCouBean getCouBean;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    @Bind(R.id.no_data)
    ImageView noData;
    @Bind(R.id.no_internet)
    ImageView noInternet;
    @Bind(R.id.refresh_btn)
    ImageView refreshBtn;
    @Bind(R.id.refresh_pll)
    PercentLinearLayout refreshPll;
    @Bind(R.id.jumpToCoupon)
    TextView jumpToCoupon;

    @Override
    protected int setLayout() {
        return R.layout.activity_get_coupon;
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
        // The adapter is built before GetCoupon is called, so it exists when the first success
        // callback reaches JsonResult.
        adapter = new GetCouponAdapter(this);
        GetCoupon();

    }

    /**
     * 获取活动列表优惠券
     */
    private void GetCoupon() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", SPUtils.get(this, "user_phone", "").toString());
        VolleyRequest.RequestPost(this, Constant.GETCOULIST, "GETCOULIST", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JsonResult(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body only stops the refresh indicator; every visibility stays as
                    // it was.
                    recyclerView.refreshComplete(1);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // On network failure, the refresh panel and the no-internet image are shown
                // together. Tapping the panel requests the list again.
                recyclerView.setVisibility(View.GONE);
                noData.setVisibility(View.GONE);
                refreshPll.setVisibility(View.VISIBLE);
                noInternet.setVisibility(View.VISIBLE);
                recyclerView.refreshComplete(1);
            }
        });

    }

    /**
     * 设置刷新监听
     */
    private void initRecyclerLoad() {
        recyclerView.setOnRefreshListener(this);
    }

    /**
     * 获取优惠券返回的数据处理
     *
     * @param result 返回的数据
     * @throws JSONException
     */
    private void JsonResult(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        // Status "100" is success and any other value shows the no-data image; both branches hide
        // the refresh panel that a previous network error may have shown.
        if ("100".equals(jsonObject.getString("status"))) {
            recyclerView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            refreshPll.setVisibility(View.GONE);
            recyclerView.refreshComplete(1);
            Gson gson = new Gson();
            getCouBean = gson.fromJson(result, GetCouBean.class);
            adapter.setGetCouBean(getCouBean);
            // A new wrapper is made on every reload, including the one after a claim, so the
            // item-click listener is set on it again.
            lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            lRecyclerViewAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(lRecyclerViewAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            noInternet.setVisibility(View.GONE);
            refreshPll.setVisibility(View.GONE);
            recyclerView.refreshComplete(1);
        }
    }

    @Override
    protected void initCtrl() {
        refreshPll.setOnClickListener(new View.OnClickListener() { //刷新
            @Override
            public void onClick(View view) {
                // Runs the same request as the first load; the panel becomes visible in onMyError
                // and is hidden again by JsonResult.
                GetCoupon();
            }
        });
        jumpToCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GetCouponActivity.this,CouponsActivity.class);
                // "state" is passed as the string "0", not an int, so the receiving screen must
                // read it with getStringExtra.
                intent.putExtra("state","0");
                startActivity(intent);
            }
        });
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
        GetCoupon();
    }

    /**
     * item被点击时
     *
     * @param view
     * @param position 第几个item
     */
    @Override
    public void onItemClick(View view, final int position) {
        // An isflag of "0" marks a coupon not yet claimed; any other value, e.g. "1", shows the
        // already-claimed dialog without any network call.
        if ("0".equals(getCouBean.getData().get(position).getIsflag())) {
            // An empty stored phone sends the user to LoginActivity instead of claiming; nothing
            // retries afterwards, so the coupon must be tapped again after logging in.
            if ("".equals(SPUtils.get(this, "user_phone", "").toString())) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            } else {
                //进入领取优惠券方法
                GetActivityCou(position);
            }


        } else {
            dialog("您已领取过");

        }
    }

    /**
     * 获取活动优惠券
     *
     * @param position 条目中的位置
     */
    private void GetActivityCou(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", SPUtils.get(this, "user_phone", "").toString());
        // coupon_id is read from the same position that was tapped, so getCouBean must still match
        // the rows on screen.
        map.put("coupon_id", getCouBean.getData().get(position).getCoupon_id());
        VolleyRequest.RequestPost(this, Constant.GETACTIVITYCOU, "GETACTIVITYCOU", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("100".equals(jsonObject.getString("status"))) {
                        // Reloads the list so the claimed item's isflag is refreshed, then shows
                        // the success dialog.
                        GetCoupon();
                        dialog("领取成功");
                    } else {
                        // For any status other than "100", the server's own message text is shown
                        // as it is.
                        dialog(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // A failed claim only shows a short toast; the list and its views are left
                // unchanged.
                ToastUtil.showShort(GetCouponActivity.this, "网络加载失败");

            }
        });
    }

    /**
     * 展示dialog
     *
     * @param message
     */
    protected void dialog(String message) {
        // A single-button alert whose OK handler is empty, because an AlertDialog button dismisses
        // the dialog on its own.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
}
