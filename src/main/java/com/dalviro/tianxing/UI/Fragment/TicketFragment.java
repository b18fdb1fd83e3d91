/*
 * Shows a ticket search form: the user picks one of two travel modes, start and end stations and a
 * date, then TrainListActivity opens with those values as intent extras. Past searches and
 * recommended trips are fetched by Volley POST requests; history rows fill a list whose taps copy
 * the stations back into the form, and recommendations fill a two-column grid whose taps open
 * TravelDetailsActivity. Station names arrive as EventBus StartEvent and EndEvent, and the date
 * arrives through the MyTimeDialog listener. isCity and cYear, cMonth and cDay hold the form state
 * read when the search button is pressed.
 */
package com.dalviro.tianxing.UI.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Adapter.TravelCommendAdapter;
import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Bean.TravelCommendBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.EndEvent;
import com.dalviro.tianxing.Events.StartEvent;
import com.dalviro.tianxing.MyView.ListViewForScrollView;
import com.dalviro.tianxing.MyView.MyScrollView;
import com.dalviro.tianxing.MyView.MyTimeDialog;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.UI.Activity.CityActivity;
import com.dalviro.tianxing.UI.Activity.TrainListActivity;
import com.dalviro.tianxing.UI.Activity.TravelDetailsActivity;
import com.dalviro.tianxing.Utils.DateUtils;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.ListHighUtils;
import com.dalviro.tianxing.Utils.LogUtil;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.google.gson.Gson;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketFragment extends BaseFragment {
    /**
     * The bound fields are filled by ButterKnife in onCreateView and nulled in onDestroyView; they
     * are package-visible because the binder writes them directly.
     */
    @Bind(R.id.ticket_bus_pl)
    PercentLinearLayout ticketBusPl;
    @Bind(R.id.triangle_img)
    ImageView triangleImg;
    @Bind(R.id.ticket_car_pl)
    PercentLinearLayout ticketCarPl;
    @Bind(R.id.ticket_point_pl)
    PercentLinearLayout ticketPointPl;
    @Bind(R.id.ticket_start_text)
    TextView ticketStartText;
    @Bind(R.id.ticket_end_text)
    TextView ticketEndText;
    @Bind(R.id.ticket_change_img)
    ImageView ticketChangeImg;
    @Bind(R.id.ticket_time_pl)
    PercentLinearLayout ticketTimePl;
    @Bind(R.id.ticket_arrow_selector)
    ImageView ticketArrowSelector;
    @Bind(R.id.ticket_listshow_pl)
    PercentLinearLayout ticketListshowPl;
    @Bind(R.id.ticket_time_text)
    TextView ticketTimeText;
    @Bind(R.id.ticket_find_btn)
    Button ticketFindBtn;
    @Bind(R.id.ticket_list)
    ListViewForScrollView ticketList;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.hot_img)
    ImageView hotImg;
    @Bind(R.id.bus_text)
    TextView busText;
    @Bind(R.id.city_text)
    TextView cityText;
    @Bind(R.id.myscrollview)
    MyScrollView myscrollview;
    /**
     * Rows in "start-end" form; GetRecard replaces the whole list on each successful response, and
     * the history item listener indexes it by position, so it has to stay the list the adapter
     * shows.
     */
    private List<String> historyList = new ArrayList<>();
    private ArrayAdapter arrayAdapter;
    /**
     * 0 while the ticket_bus_pl tab is active, 1 while ticket_car_pl is; other screens receive it
     * as the string "0" or "1".
     */
    private int isCity = 0;
    /**
     * The builder and dialog are created once in onCreateView, and every tap on the date label
     * reuses the same dialog.
     */
    private MyTimeDialog.Builder builder;
    private MyTimeDialog myTimeDialog;
    /**
     * The chosen travel date: initData sets it to today and closeDialog overwrites it, storing
     * year, month and day exactly as the dialog reports them.
     */
    private int cYear, cMonth, cDay;
    /**
     * Last parsed recommendation response; myItemListener reads it by position, so it is null
     * until GetTravelCommend first succeeds.
     */
    private TravelCommendBean travelCommendBean;
    private TravelCommendAdapter adapter;
    @Override
    public void onClick(View v) {
    }
    @Override
    protected int setLayout() {
        return R.layout.fragment_ticket;
    }
    /**
     * Field initializers run at construction, before this method, so myItemListener is already set
     * when passed here even though it is declared further down. The text colours start in the
     * ticket_bus_pl tab style.
     */
    @Override
    protected void initView(View view) {
        adapter = new TravelCommendAdapter(getActivity(), myItemListener);
        busText.setTextColor(getResources().getColor(R.color.bus_sel));
        cityText.setTextColor(getResources().getColor(R.color.textBlack));
    }
    /**
     * Runs when the fragment is both hidden and shown. It scrolls back to the top and restores the
     * mode from MyApplication.isZC(), so a tab picked by tapping is replaced whenever visibility
     * changes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        myscrollview.smoothScrollTo(0,0);
        // true gives the ticket_car_pl styling with isCity 1, false the ticket_bus_pl styling with
        // isCity 0; initData and onViewClicked repeat these same colours and must be kept in step.
        if(MyApplication.isZC()){
            ticketBusPl.setBackgroundColor(getResources().getColor(R.color.ticket_bg));
            ticketCarPl.setBackgroundColor(getResources().getColor(R.color.white));
            busText.setTextColor(getResources().getColor(R.color.textBlack));
            cityText.setTextColor(getResources().getColor(R.color.city_sel));
            triangleImg.setSelected(true);
            isCity=1;
        }else{
            ticketBusPl.setBackgroundColor(getResources().getColor(R.color.white));
            ticketCarPl.setBackgroundColor(getResources().getColor(R.color.ticket_bg));
            busText.setTextColor(getResources().getColor(R.color.bus_sel));
            cityText.setTextColor(getResources().getColor(R.color.textBlack));
            triangleImg.setSelected(false);
            isCity=0;
        }
    }
    /**
     * Each getChildAt index depends on the layout's child order; getChildAt returns null for an
     * index past the last child.
     */
    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(ticketBusPl.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(ticketCarPl.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(triangleImg, getActivity());
        ImageAdapter.scaleViewSize(ticketPointPl.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(ticketPointPl.getChildAt(1), getActivity());
        ImageAdapter.scaleViewSize(ticketTimePl.getChildAt(1), getActivity());
        ImageAdapter.scaleViewSize(ticketChangeImg, getActivity());
        ImageAdapter.scaleViewSize(ticketArrowSelector, getActivity());
        ImageAdapter.scaleViewSize(hotImg, getActivity());
    }
    /**
     * 初始化数据
     */
    @Override
        protected void initData() {
        // Both requests only queue network calls; their callbacks fill the history list and the
        // grid later.
        GetRecard();
        GetTravelCommend();
        ListHighUtils.setListViewHeightBasedOnChildren(ticketList);
        // The label reads year, 年, month, 月, day, then two spaces and 今天, the same form
        // closeDialog writes when today is picked.
        ticketTimeText.setText(DateUtils.getNowYear()+"年"+DateUtils.getNowMonth()+"月"+DateUtils.getNowDay() + "  今天");
        // The date fields start at today, so a search made without opening the dialog uses the
        // current date.
        cYear = DateUtils.getNowYear();
        cMonth = DateUtils.getNowMonth();
        cDay = DateUtils.getNowDay();
        // The mode comes from MyApplication.isZC(), as in onHiddenChanged.
        if(MyApplication.isZC()){
            ticketBusPl.setBackgroundColor(getResources().getColor(R.color.ticket_bg));
            ticketCarPl.setBackgroundColor(getResources().getColor(R.color.white));
            busText.setTextColor(getResources().getColor(R.color.textBlack));
            cityText.setTextColor(getResources().getColor(R.color.city_sel));
            triangleImg.setSelected(true);
            isCity=1;
        }else{
            ticketBusPl.setBackgroundColor(getResources().getColor(R.color.white));
            ticketCarPl.setBackgroundColor(getResources().getColor(R.color.ticket_bg));
            busText.setTextColor(getResources().getColor(R.color.bus_sel));
            cityText.setTextColor(getResources().getColor(R.color.textBlack));
            triangleImg.setSelected(false);
            isCity=0;
        }
    }
    /**
     * Scrolls to the top and refetches history on every resume, so the list shows the server's
     * current records each time the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        myscrollview.smoothScrollTo(0,0);
        GetRecard();
    }
    private void GetRecard(){
        // Sends the saved user_phone, or an empty string when none is saved, to GET_RECORD.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", SPUtils.get(getActivity(), "user_phone","").toString());
        VolleyRequest.RequestPost(getActivity(),Constant.GET_RECORD,"GET_RECORD" , map, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Only status "100" rebuilds the list; any other status keeps the old history,
                    // and malformed JSON is only printed.
                    if("100".equals(object.getString("status"))){
                        historyList = new ArrayList<String>();
                        JSONArray dataArr = object.getJSONArray("data");
                        for(int i = 0;i<dataArr.length();i++){
                            JSONObject data = dataArr.getJSONObject(i);
                            // Each record becomes one row; a record with start A and end B gives
                            // "A-B", the form the item listener in initCtrl splits.
                            historyList.add(data.getString("start")+"-"+data.getString("end"));
                        }
                        // With this ArrayAdapter constructor the row layout itself must be a
                        // TextView, because each string is set straight into it.
                        arrayAdapter=new ArrayAdapter<String>(getActivity(),R.layout.ticket_list_item,historyList);
                        ticketList.setAdapter(arrayAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onMyError(VolleyError error) {
                // A failed request only shows a short toast; the list already shown stays.
                Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //热门推荐
    private void GetTravelCommend(){
        LogUtil.e("ceshi","???");
        // Asks GET_TRAVEL_RECOMMEND for recommendations for MyApplication.CITY.
        HashMap<String, String> map = new HashMap<>();
        map.put("city", MyApplication.CITY);
        VolleyRequest.RequestPost(getActivity(), Constant.GET_TRAVEL_RECOMMEND, "GET_TRAVEL_RECOMMEND", map, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    LogUtil.e("ceshi",result);
                    JSONObject object = new JSONObject(result);
                    // org.json checks the status first; only on "100" does Gson map the whole
                    // response onto TravelCommendBean.
                    if("100".equals(object.getString("status"))){
                        Gson gson = new Gson();
                        travelCommendBean= gson.fromJson(result,TravelCommendBean.class);
                        // The bean is handed to the adapter before setAdapter, so the grid has
                        // data at its first layout, and travelCommendBean keeps that same object
                        // for item clicks.
                        adapter.setTravelCommendBean(travelCommendBean);
                        recyclerView.setAdapter(adapter);
                        // Two columns, vertical; canScrollVertically returns false so the grid
                        // never scrolls by itself and drags go to myscrollview. A new manager is
                        // set on every successful response.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),2,GridLayoutManager.VERTICAL,false) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        recyclerView.setLayoutManager(gridLayoutManager);                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * A tapped history row is split on "-": for "A-B", stations[0] is A and stations[1] is B,
     * which fill the start and end labels.
     */
    @Override
    protected void initCtrl() {
        ticketList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String stations[] = historyList.get(position).split("-");
                ticketStartText.setText(stations[0]);
                ticketEndText.setText(stations[1]);
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the root view, so it follows super.onCreateView, and it must come before
        // any bound field is used.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        // Registering here lets StartEventBus and EndEventBus receive events until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // The dialog is built once, with myDialogListener attached before create().
        builder=new MyTimeDialog.Builder(getActivity());
        builder.setMyDialogListener(myDialogListener);
        myTimeDialog=builder.create();
        return rootView;
    }
    @Override
    public void onDestroyView() {
        // Only the view fields are cleared here; EventBus registration lasts until onDestroy.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    /**
     * Handles all eight clickable ids; the binder wraps each in a debouncing listener that calls
     * this method.
     */
    @OnClick({R.id.ticket_bus_pl, R.id.ticket_car_pl, R.id.ticket_start_text, R.id.ticket_end_text, R.id.ticket_change_img, R.id.ticket_listshow_pl, R.id.ticket_time_text, R.id.ticket_find_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This case and the next switch the tab colours and set isCity, 0 here and 1 below.
            case R.id.ticket_bus_pl:
                ticketBusPl.setBackgroundColor(getResources().getColor(R.color.white));
                ticketCarPl.setBackgroundColor(getResources().getColor(R.color.ticket_bg));
                busText.setTextColor(getResources().getColor(R.color.bus_sel));
                cityText.setTextColor(getResources().getColor(R.color.textBlack));
                triangleImg.setSelected(false);
                isCity=0;
                break;
            case R.id.ticket_car_pl:
                ticketBusPl.setBackgroundColor(getResources().getColor(R.color.ticket_bg));
                ticketCarPl.setBackgroundColor(getResources().getColor(R.color.white));
                busText.setTextColor(getResources().getColor(R.color.textBlack));
                cityText.setTextColor(getResources().getColor(R.color.city_sel));
                triangleImg.setSelected(true);
                isCity=1;
                break;
            // isStart tells CityActivity which label the city is for, and isCity goes as a string;
            // this fragment receives the chosen name only through StartEvent or EndEvent, not an
            // activity result.
            case R.id.ticket_start_text:
                Intent startIntent = new Intent(getActivity(), CityActivity.class);
                startIntent.putExtra("isStart", true);
                startIntent.putExtra("isCity",""+isCity);
                startActivity(startIntent);
                break;
            case R.id.ticket_end_text:
                Intent endIntent = new Intent(getActivity(), CityActivity.class);
                endIntent.putExtra("isStart", false);
                endIntent.putExtra("isCity",""+isCity);
                startActivity(endIntent);
                break;
            case R.id.ticket_find_btn:
                // Both labels must differ from the literal 请选择; otherwise a short toast is shown
                // and nothing opens.
                if(!"请选择".equals(ticketStartText.getText().toString())&&!"请选择".equals(ticketEndText.getText().toString())){
                    Intent intent = new Intent(getActivity(), TrainListActivity.class);
                    // year, month and day go as int extras, isCity as a string, and the stations
                    // as the label texts.
                    intent.putExtra("year", cYear);
                    intent.putExtra("month", cMonth);
                    intent.putExtra("day", cDay);
                    intent.putExtra("isCity",""+isCity);
                    intent.putExtra("start",ticketStartText.getText().toString());
                    intent.putExtra("end",ticketEndText.getText().toString());
                    startActivity(intent);
                }else{
                    ToastUtil.showShort(getActivity(),"请选择始发站和终点站");
                }
                break;
            case R.id.ticket_time_text:
                // isShowing keeps the single dialog from being shown twice.
                if (!myTimeDialog.isShowing()) {
                    myTimeDialog.show();
                }
                break;
            case R.id.ticket_change_img:
                // Swaps the two labels: start A and end B become start B and end A; the 请选择 text
                // is swapped like any other.
                String city=ticketEndText.getText().toString();
                ticketEndText.setText(ticketStartText.getText().toString());
                ticketStartText.setText(city);
                break;
            case R.id.ticket_listshow_pl:
                // The third child's selected state records whether history is shown; each tap
                // flips it and ticketList's visibility together, VISIBLE when it becomes selected.
                if(ticketListshowPl.getChildAt(2).isSelected()){
                    ticketList.setVisibility(View.GONE);
                    ticketListshowPl.getChildAt(2).setSelected(false);
                }else{
                    ticketList.setVisibility(View.VISIBLE);
                    ticketListshowPl.getChildAt(2).setSelected(true);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView.
        EventBus.getDefault().unregister(this);
    }
    /**
     * ThreadMode.MAIN delivers on the main thread, where the TextView may be updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StartEventBus(StartEvent startEvent) {
        ticketStartText.setText(startEvent.getStartCity());
    }
    /**
     * The end-station counterpart of StartEventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EndEventBus(EndEvent endEvent) {
        ticketEndText.setText(endEvent.getEndCity());
    }

    /**
     * Dismisses first, then relabels: 今天 is appended only when year, month and day all equal the
     * current date from DateUtils, otherwise the plain date is shown. The c fields update last and
     * feed the next search.
     */
    private MyTimeDialog.Builder.MyDialogListener myDialogListener = new MyTimeDialog.Builder.MyDialogListener() {
        @Override
        public void closeDialog(int year, int month, int day) {
            myTimeDialog.dismiss();
            if (year == DateUtils.getNowYear() && month == DateUtils.getNowMonth() && day == DateUtils.nowDay) {
                ticketTimeText.setText(year+"年"+month+"月"+day + "  今天");
            } else {
                ticketTimeText.setText(year+"年"+month+"月"+day);
            }
            cMonth = month;
            cDay = day;
            cYear = year;
        }
    };
    /**
     * position indexes the data list of travelCommendBean, the same bean given to the adapter, and
     * that item's pro_id goes to TravelDetailsActivity.
     */
    private TravelCommendAdapter.MyItemListener myItemListener = new TravelCommendAdapter.MyItemListener() {
        @Override
        public void onClick(int position) {
            Intent intent = new Intent(getActivity(), TravelDetailsActivity.class);
            intent.putExtra("pro_id", travelCommendBean.getData().get(position).getPro_id());
            startActivity(intent);
        }
    };

}
