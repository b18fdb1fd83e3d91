/*
 * Screen that lists the user's saved riders, fetched from the server by phone number, and hands
 * the tapped rider back to the screen that opened it. The isTravel intent extra decides whether
 * the choice is posted as a CarChoosePeopleEvent or a TravelChooseEvent, and the screen then
 * closes. The add row opens AddPeopleActivity. Because the list is reloaded in onResume, a rider
 * added there shows up on return.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Adapter.TravelChoosePeopleAdapter;
import com.dalviro.tianxing.Bean.PeopleBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.CarChoosePeopleEvent;
import com.dalviro.tianxing.Events.TravelChooseEvent;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.LogUtil;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelAddPeopleActivity extends BaseNoTitleActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.cs_add_img)
    ImageView csAddImg;
    @Bind(R.id.cs_add)
    PercentLinearLayout csAdd;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private Intent intent;
    private List<PeopleBean> peopleList = new ArrayList<>();
    private boolean isTravel = false;

    /**
     * Both branches finish the screen, so a rider can be picked only once per visit.
     */
    private TravelChoosePeopleAdapter.OnItemClickListener listener = new TravelChoosePeopleAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(PeopleBean peopleBean) {
            LogUtil.e("ceshi", "--->" + isTravel);
            if (isTravel) {
                CarChoosePeopleEvent chooseEvent = new CarChoosePeopleEvent(peopleBean);
                EventBus.getDefault().post(chooseEvent);
                finish();
            } else {
                TravelChooseEvent chooseEvent = new TravelChooseEvent();
                chooseEvent.setPeopleBean(peopleBean);
                EventBus.getDefault().post(chooseEvent);
                finish();
            }
        }
    };
    /**
     * This field must stay below listener, because field initializers run in order and a reversed
     * order would pass a null listener to the adapter.
     */
    private TravelChoosePeopleAdapter adapter = new TravelChoosePeopleAdapter(this, listener);

    @Override
    protected int setLayout() {
        return R.layout.activity_travel_add_people;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(imgBack, this);
        ImageAdapter.scaleViewSize(csAddImg, this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // A missing extra defaults to false, so callers that don't set it get a TravelChooseEvent.
        isTravel = intent.getBooleanExtra("isTravel", false);
        ShowRider();
    }

    @Override
    protected void initCtrl() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, in addition to the load in initData.
        ShowRider();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated ViewBinder, which fills the @Bind fields and wires the clicks to
        // onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.cs_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.cs_add:
                Intent intent = new Intent(this, AddPeopleActivity.class);
                // isticket is sent as false for this entry point.
                intent.putExtra("isticket", false);
                startActivity(intent);
                break;
        }
    }

    //=========================================乘车人管理==============================================================

    private void ShowRider() {
        // A fresh list on each load keeps repeated loads from appending to the riders of an
        // earlier response.
        peopleList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        // The saved phone number defaults to an empty string when none is stored, and it is still
        // sent.
        map.put("user_phone", SPUtils.get(TravelAddPeopleActivity.this, "user_phone", "").toString());
        VolleyRequest.RequestPost(TravelAddPeopleActivity.this, Constant.SHOW_RIDER, "TrainListActivity", map, new VolleyInterface(TravelAddPeopleActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {

                try {
                    // A malformed response is only logged, and the list shown before it stays as
                    // it was.
                    JsonShowRider(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(TravelAddPeopleActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void JsonShowRider(String result) throws JSONException {
        JSONObject jobj = new JSONObject(result);
        // Only status "100" counts as success. Any other status shows the server's message field
        // instead.
        if ("100".equals(jobj.getString("status"))) {
            JSONArray array = jobj.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                PeopleBean peopleBean = new PeopleBean();
                // getString throws when any of the four keys is missing, which ends the loop and
                // skips the adapter update for the whole response.
                peopleBean.setRider_card(obj.getString("rider_card"));
                peopleBean.setRider_id(obj.getString("rider_id"));
                peopleBean.setRider_name(obj.getString("rider_name"));
                peopleBean.setRider_phone(obj.getString("rider_phone"));
                peopleBean.setChoose(false);
                peopleList.add(peopleBean);
            }
            // The adapter and a vertical LinearLayoutManager are set again after every successful
            // load, so a reload replaces the displayed rows.
            adapter.setList(peopleList);
            recyclerView.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TravelAddPeopleActivity.this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            ToastUtil.showShort(TravelAddPeopleActivity.this, jobj.getString("message"));
        }
    }
}
