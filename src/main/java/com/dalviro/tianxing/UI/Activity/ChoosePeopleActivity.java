/*
 * Lets the user pick riders from a server list tied to the phone stored in SPUtils, and returns
 * the selection through the EventBus. ShowRider sends the request, and JsonShowRider turns each
 * returned entry into a PeopleBean, marked chosen when its card is in chooseList, then hands the
 * list to the adapter. The adapter's callback replaces peopleList, and the confirm click posts the
 * list held at that moment in a ChoosePeopleEvent. The list is fetched in initData and again in
 * every onResume, so it reloads after returning from AddPeopleActivity.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Adapter.ChoosePeopleAdapter;
import com.dalviro.tianxing.Bean.PeopleBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.ChoosePeopleEvent;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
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

public class ChoosePeopleActivity extends BaseNoTitleActivity {


    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.cs_ok)
    TextView csOk;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.cs_add_img)
    ImageView csAddImg;
    @Bind(R.id.cs_add)
    PercentLinearLayout csAdd;


    /**
     * Holds the list sent on confirm. Each ShowRider call rebuilds it empty, and the adapter's
     * callback replaces it.
     */
    private List<PeopleBean> peopleList = new ArrayList<>();

    /**
     * Cards of riders already chosen. It starts empty and initData replaces it with the intent's
     * chooseList extra.
     */
    private List<String> chooseList = new ArrayList<>();

    private Intent intent;

    /**
     * Receives a list from the adapter and makes it the one posted when the user confirms.
     */
    private ChoosePeopleAdapter.OnItemClickListener listener = new ChoosePeopleAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(List<PeopleBean> list) {
            peopleList = list;
        }
    };

    /**
     * Built during field initialisation with this activity as context, so it exists before
     * onCreate runs. setList gives it data later.
     */
    private ChoosePeopleAdapter adapter = new ChoosePeopleAdapter(this,listener);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_choose;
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


        // The request goes out before chooseList is read from the intent. The marking in
        // JsonShowRider uses whatever chooseList holds when the response arrives.
        ShowRider();

        intent = getIntent();

        chooseList = intent.getStringArrayListExtra("chooseList");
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
        ShowRider();
    }

    @OnClick({R.id.img_back, R.id.cs_ok, R.id.cs_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.cs_ok:
                // Posts peopleList with each entry's choose flag. Entries are not filtered here.
                EventBus.getDefault().post(new ChoosePeopleEvent(peopleList));
                finish();
                break;
            case R.id.cs_add:
                Intent addIntent = new Intent(ChoosePeopleActivity.this,AddPeopleActivity.class);
                startActivity(addIntent);
                break;
        }
    }

    private void ShowRider(){
        // A fresh list is created before each request so a reload does not append to earlier rows.
        // The adapter keeps its old list until the response calls setList.
        peopleList = new ArrayList<>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("user_phone", SPUtils.get(this, "user_phone", "").toString());
        VolleyRequest.RequestPost(ChoosePeopleActivity.this, Constant.SHOW_RIDER, "TrainListActivity", map, new VolleyInterface(ChoosePeopleActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JsonShowRider(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(ChoosePeopleActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void JsonShowRider(String result) throws JSONException {
        JSONObject js = new JSONObject(result);
        // getString throws JSONException when status is missing. The success callback in ShowRider
        // catches it and only prints the trace.
        String status = js.getString("status");
        if ("100".equals(status)) {
            JSONArray data = js.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);

                PeopleBean peopleBean = new PeopleBean();


                peopleBean.setRider_card(obj.getString("rider_card"));
                peopleBean.setRider_id(obj.getString("rider_id"));
                peopleBean.setRider_name(obj.getString("rider_name"));
                peopleBean.setRider_phone(obj.getString("rider_phone"));

                // mark riders that were already chosen before opening this screen
                boolean chosen = false;
                // Scans chooseList comparing by rider_card. For example, with chooseList
                // ["A","B"], a rider whose card is "B" is marked chosen and one with "C" is not.
                for(String chosenCard : chooseList){
                    if(chosenCard.equals(obj.getString("rider_card"))){
                        chosen = true;
                        break;
                    }
                }
                peopleBean.setChoose(chosen);



                peopleList.add(peopleBean);

            }
            // The adapter and a new vertical layout manager are set on every successful response,
            // not only the first.
            adapter.setList(peopleList);
            recyclerView.setAdapter(adapter);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);

        } else {
            // For any status other than "100", the server's message is shown and the list view is
            // left unchanged.
            ToastUtil.showShort(this, js.getString("message"));
        }
    }
}
