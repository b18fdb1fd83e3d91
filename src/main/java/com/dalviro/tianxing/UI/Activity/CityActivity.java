/*
 * Lets the user pick a station, reports the choice through EventBus and then closes. initData
 * reads whether cities are wanted, and GetCity posts that flag to the server. JsonCity turns a
 * successful reply into a grouped RecyclerView, wires the side index to scroll it and builds the
 * first-letter list; only then does it start listening to the search box. Typing swaps the grouped
 * list and index for a ListView of matches built by onTextChanged, and clearing the text swaps
 * them back. Every pick, whether from the adapter's callbacks or from a search result, posts a
 * StartEvent or an EndEvent chosen by the "isStart" extra, then finishes.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Adapter.CitiesAdapter;
import com.dalviro.tianxing.Adapter.CitySearchAdapter;
import com.dalviro.tianxing.Bean.CitiesBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.EndEvent;
import com.dalviro.tianxing.Events.StartEvent;
import com.dalviro.tianxing.MyView.QuickIndexView;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CityActivity extends BaseNoTitleActivity implements TextWatcher {

    @Bind(R.id.city_back)
    ImageView cityBack;
    @Bind(R.id.city_search_img)
    ImageView citySearchImg;
    @Bind(R.id.city_search)
    EditText citySearch;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.quickIndexView)
    QuickIndexView quickIndexView;
    @Bind(R.id.city_search_list)
    ListView citySearchList;
    /**
     * Kept from initData so that later picks can read the "isStart" extra; it is null until
     * initData runs.
     */
    private Intent intent;
    private CitiesAdapter adapter;
    private CitiesBean citiesBean;
    /**
     * Rebuilt on every text change; the result click handler reads searchList.get(i) at click
     * time, so it always reflects the latest keystroke.
     */
    private List<String> searchList = new ArrayList<String>();
    List<String> firstLetterList = new ArrayList<>();
    private CitySearchAdapter citySearchAdapter = new CitySearchAdapter(this);

    @Override
    protected int setLayout() {
        return R.layout.activity_city;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(cityBack,this);
        ImageAdapter.scaleViewSize(citySearchImg,this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // Any value other than the exact string "1", including a missing extra, gives isCity 0.
        if ("1".equals(intent.getStringExtra("isCity"))) {
            isCity = 1;
        } else {
            isCity = 0;
        }
        GetCity();
    }

    private void GetCity() {
        Log.e("ceshi", "----------->");
        HashMap<String, String> map = new HashMap<>();
        // The flag is sent as its decimal text, "0" or "1", under the key "iscity".
        map.put("iscity", isCity + "");
        VolleyRequest.RequestPost(this, Constant.StationList, "City", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JsonCity(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // On failure only a toast is shown; the lists stay empty and the search box gets
                // no listener, since both are set up in JsonCity.
                Toast.makeText(CityActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void JsonCity(String result) throws JSONException {
        // new JSONObject or getString throws JSONException on a malformed or status-less reply;
        // onMySuccess catches it and prints the trace, which leaves the screen empty.
        JSONObject object = new JSONObject(result);
        // Only a status string of exactly "100" counts as success; anything else shows the reply's
        // "message" field as a toast.
        if ("100".equals(object.getString("status"))) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            Gson citiesGson = new Gson();
            citiesBean = citiesGson.fromJson(result, CitiesBean.class);
            // The adapter receives the groups, the hot stations and btnClick, which handles the
            // picks made inside the list.
            adapter = new CitiesAdapter(this, citiesBean.getData().getGroup(), citiesBean.getData().getHot_station(), btnClick);
            recyclerView.setAdapter(adapter);
            // initEvent reads adapter.getData(), so it must run after the adapter is created.
            initEvent();
            // firstLetterList must keep the same order and length as station_list. onTextChanged maps
            // index x in one list to the station at index x in the other.
            for (int i = 0; i < citiesBean.getData().getStation_list().size(); i++) {
                firstLetterList.add(citiesBean.getData().getStation_list().get(i).getFirst_letter().toUpperCase());
            }
            // Attached last so that onTextChanged, which reads citiesBean and firstLetterList, can
            // never run before both are filled.
            citySearch.addTextChangedListener(this);
        } else {
            ToastUtil.showShort(this, object.getString("message"));

        }
    }

    private void initEvent() {
        quickIndexView.setOnIndexChangeListener(new QuickIndexView.OnIndexChangeListener() {
            @Override
            public void onIndexChange(String words) {
                // Either of these two labels scrolls back to the top row, position 0, instead of
                // to a letter group.
                if (words.equals("当") || words.equals("热")) {
                    LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    llm.scrollToPositionWithOffset(0, 0);
                    return;
                }

                // Row positions are counted as if one row sits before the groups and each group
                // takes one header row plus one row per address. For group A with 3 addresses and
                // group B with 2, touching "B" skips A with count 0 + 3 + 1 = 4 and scrolls to
                // position 5. A letter with no matching group does not scroll.
                List<CitiesBean.DataBean.GroupBean> datas = adapter.getData();
                if (datas == null || datas.size() <= 0) {
                    return;
                }
                int count = 0;
                for (int i = 0; i < datas.size(); i++) {
                    CitiesBean.DataBean.GroupBean datasBean = datas.get(i);
                    if (datasBean.getAlifName().equals(words)) {
                        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        llm.scrollToPositionWithOffset(count + 1, 0);
                        break;
                    } else {
                        count = count + datasBean.getAddressList().size() + 1;
                    }
                }
            }
        });


    }

    @Override
    protected void initCtrl() {

    }

    @Override
    public void onClick(View view) {
    }

    private CitiesAdapter.BtnClick btnClick = new CitiesAdapter.BtnClick() {

        @Override
        public void ClickBtn(String station) {
            // A missing "isStart" extra counts as true, so the station is posted as a StartEvent.
            if (intent.getBooleanExtra("isStart", true)) {
                EventBus.getDefault().post(new StartEvent(station));
                finish();
            } else {
                EventBus.getDefault().post(new EndEvent(station));
                finish();
            }
        }

        // Behaves the same as ClickBtn: the station is posted and the screen closes.
        @Override
        public void ItemClick(String station) {
            if (intent.getBooleanExtra("isStart", true)) {
                EventBus.getDefault().post(new StartEvent(station));
                finish();
            } else {
                EventBus.getDefault().post(new EndEvent(station));
                finish();
            }
        }
    };
    /**
     * Declared here but assigned in initData before GetCity reads it.
     */
    private int isCity = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and the @OnClick handler from this activity's layout.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.city_back, R.id.city_search_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.city_back:
                finish();
                break;
            case R.id.city_search_img:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text hides the grouped list and the index and shows the result list.
        if (s.length() != 0) {
            recyclerView.setVisibility(View.GONE);
            quickIndexView.setVisibility(View.GONE);
            citySearchList.setVisibility(View.VISIBLE);
            String suoXie;
            // Cleared first so that each keystroke rebuilds the results from scratch for the whole
            // current text.
            searchList.clear();
            // First pass: a station matches when its uppercased first-letter code begins with the
            // uppercased input, so typing "sh" or "SH" gives the same matches. Results are
            // appended in the order of the three passes.
            for (int x = 0; x < firstLetterList.size(); x++) {
                suoXie = firstLetterList.get(x);
                if (suoXie.startsWith(s.toString().toUpperCase())) {
                    searchList.add(citiesBean.getData().getStation_list().get(x).getName());
                }
            }
            // Second pass: full_piyin must equal the uppercased input exactly, not just start with
            // it.
            for (int x = 0; x < citiesBean.getData().getStation_list().size(); x++) {
                if (citiesBean.getData().getStation_list().get(x).getFull_piyin().equals(s.toString().toUpperCase())) {
                    searchList.add(citiesBean.getData().getStation_list().get(x).getName());
                }
            }
            // Third pass: the name is compared with the input as typed, without changing case.
            for (int x = 0; x < citiesBean.getData().getStation_list().size(); x++) {
                if (citiesBean.getData().getStation_list().get(x).getName().startsWith(s.toString())) {
                    searchList.add(citiesBean.getData().getStation_list().get(x).getName());
                }
            }
            citySearchAdapter.setData(searchList);
            citySearchList.setAdapter(citySearchAdapter);
            // The listener is set again on each change; position i maps to searchList entry i as
            // it stands at click time.
            citySearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (intent.getBooleanExtra("isStart", true)) {
                        EventBus.getDefault().post(new StartEvent(searchList.get(i)));
                        finish();
                    } else {
                        EventBus.getDefault().post(new EndEvent(searchList.get(i)));
                        finish();
                    }
                }
            });
        } else {
            // Empty text clears the results, and the grouped views come back only if an earlier
            // keystroke had hidden them.
            searchList.clear();
            citySearchAdapter.setData(searchList);
            citySearchList.setAdapter(citySearchAdapter);
            if (recyclerView.getVisibility() == View.GONE) {
                citySearchList.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                quickIndexView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
