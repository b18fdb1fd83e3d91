/*
 * Shows the tour-group products for a coupon id passed in the launching intent, fetched ten at a
 * time by POST. initData reads the id, registers the refresh and load-more listeners, and asks for
 * the first page. Travel sends the request, and JsonTravel appends each page's rows to the shared
 * list, rebuilds the adapter wrapper and scrolls back to recyclerNum. onLoadMore advances pageNum.
 * onRefresh resets pageNum and the list first. Tapping a row opens TravelDetailsActivity with that
 * product's pro_id.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Adapter.TravelAdapter;
import com.dalviro.tianxing.Bean.TravelBean;
import com.dalviro.tianxing.Bean.TravelBodyBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Interf.TravelInterf;
import com.dalviro.tianxing.MyView.LoadingDialog;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelPartActivity extends BaseNoTitleActivity implements OnLoadMoreListener,OnRefreshListener,OnItemClickListener {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    @Bind(R.id.no_data)
    ImageView noData;
    @Bind(R.id.no_internet)
    ImageView noInternet;

    private Intent intent;//意图
    /**
     * Read once in initData and sent with every page request; it is null if the intent carried no
     * such extra.
     */
    private String coupon_id;//卡券 id

    private LoadingDialog loadingDialog; // 加载框

    //分页接口必备参数
    private int pageNum = 1;

    private TravelAdapter travelAdapter;//跟团游列表适配器
    /**
     * Holds the rows of every page loaded so far. Each successful page is appended here, and only
     * initRecyclerView swaps it for a new empty list.
     */
    private List<TravelInterf> list = new ArrayList<>();
    /**
     * Row count taken before a request, used as the scroll target once the new page is shown. For
     * example, after two pages of 10 rows, loading page 3 scrolls to 20.
     */
    private int recyclerNum = 0;

    private TravelBean travelBean;//跟团映射bean
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    //跟团游列表接口回调
    private TravelAdapter.MyListener myListener = new TravelAdapter.MyListener() {
        // Given to TravelAdapter in initData; it opens the details page for the product id the
        // adapter reports.
        @Override
        public void returnProId(String proid) {
            Intent intent = new Intent(TravelPartActivity.this,TravelDetailsActivity.class);
            intent.putExtra("pro_id",proid);
            startActivity(intent);
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_tavel_part;
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(imgBack, this);
    }

    @Override
    protected void initData() {
        //适配器意图
        travelAdapter = new TravelAdapter(TravelPartActivity.this, myListener);
        intent = getIntent();
        coupon_id = intent.getStringExtra("coupon_id");
        // The listeners are registered before the first request so that later pull and scroll
        // gestures reach onRefresh and onLoadMore.
        initRecyclerLoad();
        loadingDialog = new LoadingDialog(this);
        // Only the first load shows the dialog. Later pages go through Travel without it, and its
        // callbacks dismiss it either way.
        loadingDialog.show();
        Travel();
    }

    /**
     * Posts one page request with pageNum as page_num and a fixed page_size of 10. A success goes
     * to JsonTravel; a failure hides the list and shows the no-internet image.
     */
    private void Travel() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page_num", "" + pageNum);
        map.put("page_size", "10");
        map.put("coupon_id", coupon_id);
        VolleyRequest.RequestPost(TravelPartActivity.this, Constant.COUPON_PRO, "COUPON_PRO", map, new VolleyInterface(TravelPartActivity.this,
                VolleyInterface.mListener,VolleyInterface.mErrorListener) {

            //接口请求成功回调
            @Override
            public void onMySuccess(String result) {
                try {
                    JsonTravel(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // JsonTravel has already dismissed the dialog before parsing, so this only
                    // ends the refresh or load indicator for this page.
                    recyclerView.refreshComplete(pageNum);
                }
            }
            @Override
            public void onMyError(VolleyError error) {
                loadingDialog.dismiss();
                recyclerView.setVisibility(View.GONE);
                noData.setVisibility(View.GONE);
                noInternet.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only status "100" is treated as success. Any other status hides the list and shows the
     * no-data image, even if rows from earlier pages are still in list.
     */
    private void JsonTravel(String result) throws JSONException {
        loadingDialog.dismiss();
        String status = new JSONObject(result).getString("status");
        if ("100".equals(status)) {
            if (recyclerView!=null){recyclerView.setVisibility(View.VISIBLE);}
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            Gson travelGson = new Gson();
            travelBean = travelGson.fromJson(result, TravelBean.class);
            // A non-empty page is appended, then the adapter is wrapped again and the list
            // scrolled to recyclerNum, because setting a new adapter puts the view back at the
            // top.
            if (travelBean.getData().getList().size() != 0) {
                for (int i = 0; i < travelBean.getData().getList().size(); i++) {
                    TravelBodyBean travelBodyBean = new TravelBodyBean();
                    travelBodyBean.setListBean(travelBean.getData().getList().get(i));
                    list.add(travelBodyBean);
                }
                recyclerView.refreshComplete(pageNum);
                travelAdapter.setList(list);
                lRecyclerViewAdapter = new LRecyclerViewAdapter(travelAdapter);
                lRecyclerViewAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(lRecyclerViewAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.scrollToPosition(recyclerNum);
            } else {
                // An empty page marks the end. The no-data image appears only when nothing has
                // been loaded at all; otherwise existing rows stay and setNoMore stops further
                // load-more calls.
                if (list.size() == 0){
                    recyclerView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                    noInternet.setVisibility(View.GONE);
                }
                recyclerView.refreshComplete(pageNum);
                recyclerView.setNoMore(true);
            }

        } else {
            recyclerView.refreshComplete(pageNum);
            recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            noInternet.setVisibility(View.GONE);
        }

    }

    private void initRecyclerLoad() {
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setOnRefreshListener(this);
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
    }

    /**
     * Reached through the binder's debounced listener; the back icon closes the activity.
     */
    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
    //列表加载更多
    @Override
    public void onLoadMore() {
        // With 10 rows loaded, pageNum goes from 1 to 2 and recyclerNum becomes 10 before the
        // request is sent.
        pageNum++;
        recyclerNum = list.size();
        Travel();
    }
    //列表零值刷新
    @Override
    public void onRefresh() {
        // initRecyclerView empties list first, so recyclerNum becomes 0 and the reloaded page 1 is
        // shown from the top.
        initRecyclerView();
        recyclerNum = list.size();
        Travel();
    }

    //列表初始化
    private void initRecyclerView() {
        //重置page页码
        pageNum = 1;
        //重置列表数据源
        list = new ArrayList<>();
        //适配器设置重置数据源
        travelAdapter.setList(list);
        // A new wrapper around the same adapter shows the cleared list at once and attaches the
        // item-click listener again.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(travelAdapter);
        lRecyclerViewAdapter.setOnItemClickListener(this);
        //列表设置重置数据源
        recyclerView.setAdapter(lRecyclerViewAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(TravelPartActivity.this, TravelDetailsActivity.class);
        // position indexes list directly. Every row JsonTravel adds is a TravelBodyBean, so the
        // cast holds for those rows.
        intent.putExtra("pro_id", ((TravelBodyBean) list.get(position)).getListBean().getPro_id());
        startActivity(intent);
    }
}
