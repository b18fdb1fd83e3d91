/*
 * Lets the user enter a flight number and a date, look up matching flights on the server, and pass
 * the chosen flight on through EventBus before closing. initData reads the trip type, the pick-up
 * flag and a car bean from the Intent, builds the selectable dates from that bean, and shows
 * previously searched numbers from a local table. The search button records the number in that
 * history table, which is kept at six entries once it reaches six. It then calls findAirport,
 * which posts number, date and direction and fills listView. A row tap picks the flight from
 * findAirportBean by position. airdate and findAirportBean are the state shared by the date
 * dialog, the search and the row click.
 */
package com.dalviro.tianxing.UI.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Bean.FindAirportBean;
import com.dalviro.tianxing.Bean.FlightNum;
import com.dalviro.tianxing.Bean.TypeListBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.AirBusEvent;
import com.dalviro.tianxing.Events.AirSpecialEvent;
import com.dalviro.tianxing.MyView.LoadingDialog;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.DatabaseUtils;
import com.dalviro.tianxing.Utils.DateUtils;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.google.gson.Gson;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 航班号页面
 *
 */
public class AirNumActivity extends BaseNoTitleActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.air_img)
    ImageView airImg;
    @Bind(R.id.air_text)
    EditText airText;
    @Bind(R.id.time_img)
    ImageView timeImg;
    @Bind(R.id.time_choose_text)
    TextView timeChooseText;
    @Bind(R.id.his_text)
    TextView hisText;
    @Bind(R.id.his_pll1)
    PercentLinearLayout hisPll1;
    @Bind(R.id.his_pll2)
    PercentLinearLayout hisPll2;
    @Bind(R.id.search_btn)
    Button searchBtn;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.no_data)
    ImageView noData;
    @Bind(R.id.no_internet)
    ImageView noInternet;

    /**
     * Created in initView, filled with the wheel layout in initDialog and shown when
     * time_choose_text is tapped.
     */
    private Dialog bottomDialog;

    private Intent intent;
    /**
     * 是否是接机
     */
    private boolean isJie = true;
    /**
     * 出行类型
     */
    private String type = "";

    /**
     * Supplies the day-offset range (getMindate to getMaxdate) and hour range (getMintime to
     * getMaxtime) as numeric strings; initTimeList parses them, so the Intent must carry this
     * bean.
     */
    private TypeListBean.DataBean.CarListBean carListBean;

    /**
     * Entries look like "yyyy-MM-dd  周X"; everywhere the text before the first space is taken as
     * the date.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();


    private LoadingDialog loadingDialog;

    /**
     * Result of the last successful search; row i of listView was built from getData().get(i), so
     * the row click relies on both sharing that order. Null until a search succeeds.
     */
    private FindAirportBean findAirportBean;

    private List<HashMap<String,String>> listString;

    /**
     * Date sent with the search; starts as the first dateList entry and changes only when the
     * dialog's OK is pressed.
     */
    private String airdate;

    @Override
    protected int setLayout() {
        return R.layout.activity_air_num;
    }

    @Override
    protected void initView() {
        //底部弹出的不规则弹窗
        bottomDialog = new Dialog(this, R.style.BottomDialog);
    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(imgBack, this);
        ImageAdapter.scaleViewSize(airImg, this);
        ImageAdapter.scaleViewSize(timeImg, this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        loadingDialog = new LoadingDialog(this);
        type = intent.getStringExtra("type");
        isJie = intent.getBooleanExtra("isJie", true);
        carListBean = (TypeListBean.DataBean.CarListBean) intent.getSerializableExtra("carListBean");
        initTimeList();
        initDialog();

        // dateList must hold at least one entry, which needs mindate below maxdate; otherwise
        // get(0) throws.
        timeChooseText.setText(dateList.get(0).split(" ")[0]);

        airdate = dateList.get(0).split(" ")[0];
        //创建数据库
        DatabaseUtils.initHelper(this, "test3.db");
        setHisPll();
    }

    /**
     * 设置历史航班号
     */
    private void setHisPll() {
        // Stored numbers fill the first three children of hisPll1, then the children of hisPll2.
        // Example: five saved numbers make all three of hisPll1 and the first two of hisPll2
        // visible. Children past the count keep whatever visibility they already had.
        List<FlightNum> list = DatabaseUtils.getHelper().queryAll(FlightNum.class);
        if (list != null) {
            if (list.size() != 0) {
                hisText.setVisibility(View.VISIBLE);
                if (list.size() <= 3) {
                    hisPll1.setVisibility(View.VISIBLE);
                    for (int i = 0; i < list.size(); i++) {
                        hisPll1.getChildAt(i).setVisibility(View.VISIBLE);
                        ((TextView) hisPll1.getChildAt(i)).setText(list.get(i).getNum());
                    }
                }
                if (list.size() > 3) {
                    hisPll1.setVisibility(View.VISIBLE);
                    hisPll2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 3; i++) {
                        hisPll1.getChildAt(i).setVisibility(View.VISIBLE);
                        ((TextView) hisPll1.getChildAt(i)).setText(list.get(i).getNum());
                    }
                    // Entry j + 3 goes to child j of hisPll2, so hisPll2 needs as many children as
                    // there are entries beyond the third.
                    for (int j = 0; j < (list.size() - 3); j++) {
                        hisPll2.getChildAt(j).setVisibility(View.VISIBLE);
                        ((TextView) hisPll2.getChildAt(j)).setText(list.get(j + 3).getNum());
                    }
                }
            } else {
                hisText.setVisibility(View.GONE);
                hisPll1.setVisibility(View.GONE);
                hisPll1.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void initCtrl() {

        airText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the field hides the last results and redraws the history rows from the
                // table.
                if (charSequence.length() == 0) {
                    listView.setVisibility(View.GONE);
                    setHisPll();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The bound comes from hisPll1 but also indexes hisPll2, so hisPll2 must have at least as
        // many children. Tapping a history entry only copies its text into the field; the search
        // still needs the button.
        for (int i = 0; i < hisPll1.getChildCount(); i++) {
            hisPll1.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    airText.setText(((TextView) view).getText().toString());
                }
            });
            hisPll2.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    airText.setText(((TextView) view).getText().toString());
                }
            });
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Null means no search has succeeded yet, so taps are ignored.
                if (findAirportBean != null) {
                    // Only this exact type string posts AirBusEvent; any other value, including
                    // null, posts AirSpecialEvent.
                    if ("巴士接送".equals(type)) {
                        EventBus.getDefault().post(new AirBusEvent(findAirportBean.getData().get(i), airText.getText().toString()));
                        finish();
                    } else {
                        EventBus.getDefault().post(new AirSpecialEvent(findAirportBean.getData().get(i), airText.getText().toString()));
                        finish();
                    }
                }

            }
        });
    }


    @Override
    public void onClick(View view) {
    }


    /**
     * 初始化时间的数据
     */
    private void initTimeList() {
        //01:日期
        for (int i = Integer.parseInt(carListBean.getMindate()); i < Integer.parseInt(carListBean.getMaxdate()); i++) {
            // Each i is a day offset from today passed to getYMDbyNum, whose result is split on
            // "/" into year, month and day.
            String[] dateArr;
            dateArr = DateUtils.getYMDbyNum(DateUtils.getNowYear() + "/" + DateUtils.getNowMonth() + "/" + DateUtils.getNowDay(), i).split("/");
            int month;
            // A single leading zero is dropped before parsing, so "05" gives 5 while "12" is
            // parsed whole; getWeek then receives plain numbers.
            if ("0".equals(dateArr[1].substring(0, 1))) {
                month = Integer.parseInt(dateArr[1].substring(1, 2));
            } else {
                month = Integer.parseInt(dateArr[1]);
            }
            int day;
            if ("0".equals(dateArr[2].substring(0, 1))) {
                day = Integer.parseInt(dateArr[2].substring(1, 2));
            } else {
                day = Integer.parseInt(dateArr[2]);
            }

            // Two spaces sit before 周, but split(" ")[0] still yields only the date part.
            String date = dateArr[0] + "-" + dateArr[1] + "-" + dateArr[2] + "  周" + DateUtils.Week(DateUtils.getWeek(Integer.parseInt(dateArr[0]), month, day));

            dateList.add(date);
        }
        //02:时间分钟

        for (int j = Integer.parseInt(carListBean.getMintime()); j < Integer.parseInt(carListBean.getMaxtime()); j++) {
            // Hours run from mintime up to but not including maxtime, zero-padded: 7 gives "07",
            // 14 gives "14".
            String hour;
            if (j < 10) {
                hour = "0" + j;
            } else {
                hour = j + "";
            }
            hourList.add(hour);
        }

        for (int k = 0; k <= 60; k++) {
            String minute;
            // Minutes are padded the same way, so 5 gives "05".
            if (k < 10) {
                minute = "0" + k;
            } else {
                minute = k + "";
            }
            minuteList.add(minute);
        }
    }

    /**
     * 初始化时间弹窗
     */
    private void initDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_normal, null);
        bottomDialog.setContentView(contentView);

        // Relies on setContentView having attached the view so its layout params exist; width
        // spans the screen and height is 36 percent of it, e.g. 2000 px tall gives 720.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.36);
        contentView.setLayoutParams(layoutParams);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        // Declared final so the OK listener can read the selected position.
        final WheelView date_wheel = (WheelView) contentView.findViewById(R.id.date_wheel);
        WheelView hour_wheel = (WheelView) contentView.findViewById(R.id.hour_wheel);
        WheelView minute_wheel = (WheelView) contentView.findViewById(R.id.minute_wheel);
        final TextView cancel_text = (TextView) contentView.findViewById(R.id.cancel_text);
        final TextView ok_text = (TextView) contentView.findViewById(R.id.ok_text);
        date_wheel.setWheelAdapter(new ArrayWheelAdapter(this));
        hour_wheel.setWheelAdapter(new ArrayWheelAdapter(this));
        minute_wheel.setWheelAdapter(new ArrayWheelAdapter(this));
        date_wheel.setSkin(WheelView.Skin.Holo);
        hour_wheel.setSkin(WheelView.Skin.Holo);
        minute_wheel.setSkin(WheelView.Skin.Holo);
        date_wheel.setWheelData(dateList);
        hour_wheel.setWheelData(hourList);
        minute_wheel.setWheelData(minuteList);

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });

        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds the date from the selected entry's text before the first space, so the
                // label and airdate both get "yyyy-MM-dd" without the weekday.
                String[] dateArr = dateList.get(date_wheel.getCurrentPosition()).split(" ")[0].split("-");
                timeChooseText.setText(dateArr[0] + "-" + dateArr[1] + "-" + dateArr[2]);
                airdate = dateArr[0] + "-" + dateArr[1] + "-" + dateArr[2];
                bottomDialog.dismiss();
            }
        });
        // Only the date wheel is shown; the hour and minute lists are loaded but hidden, so
        // airdate never carries a time.
        hour_wheel.setVisibility(View.GONE);
        minute_wheel.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick handler through
        // AirNumActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.search_btn, R.id.time_choose_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.time_choose_text:
                bottomDialog.show();
                break;
            case R.id.search_btn:
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                // The loading dialog is shown even when the field is empty; the empty branch
                // dismisses it again.
                if (!"".equals(airText.getText().toString())) {
                    // Rewrites the history table on every non-empty search so the typed number
                    // ends up in it at most once.
                    List<FlightNum> oldList = DatabaseUtils.getHelper().queryAll(FlightNum.class);
                    if (oldList != null) {
                        // The table is emptied and oldList written back whole, so the order of
                        // oldList becomes the stored order.
                        DatabaseUtils.getHelper().clear(FlightNum.class);
                        int matches = 0;
                        for (int i = 0; i < oldList.size(); i++) {
                            if (oldList.get(i).getNum().equals(airText.getText().toString())) {
                                matches++;
                            }
                        }

                        // A number already in history leaves the list unchanged; it is saved back
                        // as it was and only the search runs.
                        if (matches > 0) {
                            DatabaseUtils.getHelper().saveAll(oldList);
                            findAirport();
                        } else {
                            // At six entries the new number is appended and index 0 removed, so
                            // six become seven and then six again.
                            if (oldList.size() == 6) {
                                oldList.add(new FlightNum(airText.getText().toString()));
                                oldList.remove(0);
                            } else {
                                oldList.add(new FlightNum(airText.getText().toString()));
                            }
                            DatabaseUtils.getHelper().saveAll(oldList);
                            findAirport();
                        }
                        setHisPll();
                    } else {
                        // A null result from queryAll is treated as an empty table and the number
                        // is saved as the first entry.
                        DatabaseUtils.getHelper().save(new FlightNum(airText.getText().toString()));
                        setHisPll();
                        findAirport();
                    }
                } else {
                    loadingDialog.dismiss();
                    ToastUtil.showShort(this, "请填写航班号");
                }
                break;
        }
    }

    /**
     * 查询结果
     */
    private void findAirport() {
        HashMap<String, String> map = new HashMap<>();
        map.put("flightNo", airText.getText().toString());
        map.put("date", airdate);
        // The direction sent depends on isJie: "receive" for pick-up, otherwise "send".
        if (isJie) {
            map.put("type", "receive");
        } else {
            map.put("type", "send");
        }
        VolleyRequest.RequestPost(this, Constant.FIND_AIRPORT, "FIND_AIRPORT", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    loadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status "100" is treated as a result list; any other status shows the
                    // server's message with the no-data image.
                    if ("100".equals(jsonObject.getString("status"))) {
                        listView.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                        noInternet.setVisibility(View.GONE);
                        // History rows are hidden while results are shown; clearing the field
                        // brings them back.
                        hisText.setVisibility(View.GONE);
                        hisPll1.setVisibility(View.GONE);
                        hisPll2.setVisibility(View.GONE);

                        Gson airNumGson = new Gson();
                        findAirportBean = airNumGson.fromJson(result, FindAirportBean.class);
                        listString = new ArrayList<>();
                        for (int i = 0; i < findAirportBean.getData().size(); i++) {
                            HashMap<String, String> map = new HashMap<>();
                            // Each row's address joins the cities with 至, e.g. departure A and
                            // arrival B give "A至B".
                            map.put("address", findAirportBean.getData().get(i).getDepCity() + "至" + findAirportBean.getData().get(i).getArrCity());
                            // Pick-up rows show the scheduled arrival time marked 降落; otherwise
                            // the scheduled departure marked 起飞.
                            if (isJie) {
                                // The scheduled value is split on a space; part 0 is the date and
                                // part 1 the time.
                                map.put("date", findAirportBean.getData().get(i).getArrScheduled().split(" ")[0]);
                                map.put("time", findAirportBean.getData().get(i).getArrScheduled().split(" ")[1] + "降落");
                            } else {
                                map.put("date", findAirportBean.getData().get(i).getDepScheduled().split(" ")[0]);
                                map.put("time", findAirportBean.getData().get(i).getDepScheduled().split(" ")[1] + "起飞");
                            }
                            listString.add(map);
                        }

                        // The keys "address", "date" and "time" map in order onto the views
                        // R.id.address, R.id.date and R.id.time in airnum_item.
                        SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), listString,
                                R.layout.airnum_item, new String[]{"address", "date", "time"},
                                new int[]{R.id.address, R.id.date, R.id.time});
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                    } else {
                        loadingDialog.dismiss();
                        noData.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        ToastUtil.showShort(AirNumActivity.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    // The loading dialog was already dismissed at the top of onMySuccess, so a
                    // parse failure only shows a toast.
                    e.printStackTrace();
                    ToastUtil.showShort(AirNumActivity.this, "获取数据失败");
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                // A request failure shows the no-internet image instead of the no-data one and
                // hides the result list.
                loadingDialog.dismiss();
                ToastUtil.showShort(AirNumActivity.this, "获取数据失败");
                noData.setVisibility(View.GONE);
                noInternet.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        });
    }
}
