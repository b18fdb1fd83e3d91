/*
 * Shows a pull-to-refresh list of news items and opens the chosen item in H5Activity. initData and
 * each pull-down call GetNewList, which posts an empty form to the news-list endpoint. On a "100"
 * status the JSON body is parsed into newsBean, handed to the shared NewsAdapter and shown through
 * a freshly built LRecyclerViewAdapter. Item clicks read from whatever newsBean the latest
 * successful load stored.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Adapter.NewsAdapter;
import com.dalviro.tianxing.Bean.NewsBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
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

public class NewsMoreActivity extends BaseNoTitleActivity implements OnRefreshListener {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.recyclerView)
    LRecyclerView  recyclerView;
    /**
     * Created at field initialisation with this activity as context and reused across refreshes.
     * Only its data and the wrapping adapter change on each load.
     */
    private NewsAdapter adapter = new NewsAdapter(this);
    private NewsBean newsBean;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_news_more;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(imgBack, this);
    }

    @Override
    protected void initData() {
        //请求新闻列表数据
        GetNewList();
    }

    /**
     * Success, a non-100 status, a JSONException and a network error each call refreshComplete(1),
     * so the refresh header is closed in each of those cases.
     */
    private void  GetNewList(){


        HashMap<String, String> map = new HashMap<>();


        VolleyRequest.RequestPost(this, Constant.GETNEWLIST, "GETNEWLIST", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {

                try {
                    JSONObject object = new JSONObject(result);
                    String status = object.getString("status");
                    if ("100".equals(status)) {
                        Gson gson = new Gson();
                        // The whole response body is mapped onto NewsBean, so the bean's fields
                        // must match the top-level JSON keys.
                        newsBean = gson.fromJson(result, NewsBean.class);
                        adapter.setNewsBean(newsBean);
                        // A new wrapper is built and attached on every successful load, so the
                        // item click listener below is also installed again each time.
                        lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
                        recyclerView.setAdapter(lRecyclerViewAdapter);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewsMoreActivity.this, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.refreshComplete(1);



                        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(NewsMoreActivity.this,H5Activity.class);
                                // position indexes newsBean.getData() directly. For an item whose
                                // news_id is 42, the page loaded is Constant.GET_NES +
                                // "news_id/42", and the title extra is a fixed "news details"
                                // string.
                                intent.putExtra("url", Constant.GET_NES+"news_id/"+newsBean.getData().get(position).getNews_id());
                                intent.putExtra("tittle", "新闻详情");
                                startActivity(intent);
                            }
                        });


                    } else {
                        recyclerView.refreshComplete(1);
                        // For a non-success status the server's message field is shown as a toast.
                        // getString throws JSONException if that field is missing, and control
                        // then lands in the catch below.
                        Toast.makeText(NewsMoreActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    recyclerView.refreshComplete(1);
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                recyclerView.refreshComplete(1);
                Toast.makeText(NewsMoreActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initCtrl() {
        recyclerView.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 初始化ButterKnife
     * @param savedInstanceState
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the click handler once the superclass onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Each refresh repeats the same request with no page parameter.
        GetNewList();
    }
}
