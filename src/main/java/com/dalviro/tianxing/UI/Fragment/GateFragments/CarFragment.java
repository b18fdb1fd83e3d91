/*
 * Runs a charter-car booking screen: the user picks a vehicle, a one-way or round-trip charter,
 * start and end places and times, then submits the request to the server. The car entry from the
 * arguments is turned in onCreate into the vehicle name array and the date, hour and minute lists
 * behind the wheel pickers; onActivityCreated then sizes the layout, builds the time dialog and
 * sets defaults, in that order. Places arrive as CarStartEvent and CarEndEvent over EventBus, and
 * each chosen time is kept both as display text and as a full string in a field. All clicks go
 * through onViewClicked, where the next button validates the fields in turn and calls GetCar; a
 * successful response opens CarAddOrderActivity with the returned order.
 */
package com.dalviro.tianxing.UI.Fragment.GateFragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.android.volley.VolleyError;
import com.dalviro.tianxing.Bean.TypeListBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.CarEndEvent;
import com.dalviro.tianxing.Events.CarStartEvent;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.UI.Activity.CarAddOrderActivity;
import com.dalviro.tianxing.UI.Activity.H5Activity;
import com.dalviro.tianxing.UI.Activity.LoginActivity;
import com.dalviro.tianxing.UI.Activity.MapActivity;
import com.dalviro.tianxing.Utils.DateUtils;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.LogUtil;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 包车页面
 */

public class CarFragment extends Fragment {

    /**
     * Source of the vehicle list and of the mindate/maxdate and mintime/maxtime bounds used by the
     * time lists; set only in onCreate from the arguments.
     */
    private TypeListBean.DataBean.CarListBean carListBean;
    private String cityName;
    @Bind(R.id.car_main)
    PercentLinearLayout carMain;
    @Bind(R.id.car_check_img)
    ImageView carCheckImg;
    @Bind(R.id.car_rule_text)
    TextView carRuleText;
    @Bind(R.id.start_pos_img)
    ImageView startPosImg;
    @Bind(R.id.car_next_btn)
    Button carNextBtn;
    @Bind(R.id.end_pos_img)
    ImageView endPosImg;
    @Bind(R.id.arrow_1)
    ImageView arrow1;
    @Bind(R.id.arrow_2)
    ImageView arrow2;
    @Bind(R.id.car_type_text)
    TextView carTypeText;
    @Bind(R.id.arrow_3)
    ImageView arrow3;
    @Bind(R.id.time_choose_text)
    TextView timeChooseText;
    @Bind(R.id.line_type_big_text)
    TextView lineTypeBigText;
    @Bind(R.id.arrow_4)
    ImageView arrow4;
    @Bind(R.id.type_prl)
    PercentLinearLayout typePrl;
    @Bind(R.id.type_big_prl)
    PercentLinearLayout typeBigPrl;
    @Bind(R.id.line_type_text)
    TextView lineTypeText;
    @Bind(R.id.time_pll)
    PercentLinearLayout timePll;
    @Bind(R.id.start_wt)
    TextView startWt;
    @Bind(R.id.end_ym)
    TextView endYm;
    @Bind(R.id.end_wt)
    TextView endWt;
    @Bind(R.id.time_big_pll)
    PercentLinearLayout timeBigPll;
    @Bind(R.id.start_pos)
    TextView startPos;
    @Bind(R.id.end_pos)
    TextView endPos;
    @Bind(R.id.start_ym)
    TextView startYm;
    @Bind(R.id.driver_eat)
    ImageView driverEat;
    private String[] carArr;
    private Dialog bottomDialog;
    private WindowManager wm;
    /**
     * Index 0 is one-way and index 1 round trip; alertList compares the chosen text against these
     * exact strings.
     */
    private String[] typeArr = {"单程", "往返"};
    /**
     * Filled once in onCreate. The one-way picker and the round-trip start picker both read it,
     * and initView takes its first entry as the default time.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    /**
     * Replaced with new lists every time the return picker opens, counted from the chosen start
     * date.
     */
    private List<String> returnDateList = new ArrayList<>();
    private List<String> returnHourList = new ArrayList<>();
    private List<String> returnMinuteList = new ArrayList<>();
    /**
     * Selects what the shared bottomDialog OK button writes: 0 for the one-way time text, 1 for
     * the round-trip start; 2 is set when the return picker opens.
     */
    private int timeType = 0;
    /**
     * "0" for one-way and "1" for round trip; it decides both the next-button checks and which
     * date fields GetCar sends.
     */
    private String car_type;
    /**
     * Distance from CarEndEvent, sent to the server as mileage.
     */
    private String loadLong;
    private LatLonPoint startLatLonPoint;
    private LatLonPoint endLatLonPoint;
    /**
     * Captured from timeChooseText at the moment a one-way request is submitted.
     */
    private String oneLineTime;
    /**
     * Stays null until a vehicle is picked from the list.
     */
    private String car_id;
    private String go_date;
    private String back_date;
    private Dialog returnDialog;
    private String startAddress;
    private String driver_price;
    private String mileage;
    private String endAddress;
    /**
     * Full year-month-day hour:minute strings built by the picker OK handlers and null until
     * picked; initReturnTimeList parses the date part of startTime.
     */
    private String startTime;
    private String endTime;
    private String startStr;
    private String endStr;


    /**
     * Passes the car entry and the city through arguments so they survive the fragment being
     * recreated. The city String is stored with putSerializable and read back the same way in
     * onCreate.
     */
    public static CarFragment newInstance(TypeListBean.DataBean.CarListBean carListBean, String cityName) {
        CarFragment carFragment = new CarFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("carListBean", carListBean);
        bundle.putSerializable("cityName", cityName);
        carFragment.setArguments(bundle);
        return carFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The fragment must be created through newInstance: initView reads the first entries of
        // dateList and hourList, and only this branch fills them.
        if (bundle != null) {
            carListBean = (TypeListBean.DataBean.CarListBean) bundle.getSerializable("carListBean");
            cityName = (String) bundle.getSerializable("cityName");
            // carArr keeps the order of info_list, so the index chosen in alertList also selects
            // the matching car_id.
            carArr = new String[carListBean.getInfo_list().size()];
            for (int i = 0; i < carArr.length; i++) {
                carArr[i] = carListBean.getInfo_list().get(i).getCar_name();
            }
            // Runs here, before any view exists, because initView and initDialog read these lists.
            initTimeList();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car, container, false);
        // Must happen before onActivityCreated, whose init methods read the bound views.
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView. CarStartEvent and CarEndEvent arrive through
        // this registration.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: initView creates bottomDialog and returnDialog, which initDialog then
        // fills, and initView also sets the default time from the lists built in onCreate.
        super.onActivityCreated(savedInstanceState);
        initView();
        initDialog();
        initAdapter();
        initData();
        initCtrl();
    }

    /**
     * Builds the outbound picker entries. Dates run from offset mindate up to but not including
     * maxdate, each offset passed with today's year/month/day to DateUtils.getYMDbyNum; mindate
     * "1" and maxdate "8" give seven entries. Hours run from mintime to maxtime - 1 with a leading
     * zero below 10, so 6 and 20 give "06" through "19". Minutes always run "00" to "59".
     */
    private void initTimeList() {
        for (int i = Integer.parseInt(carListBean.getMindate()); i < Integer.parseInt(carListBean.getMaxdate()); i++) {
            String arr[] = DateUtils.getYMDbyNum(DateUtils.getNowYear() + "/" + DateUtils.getNowMonth() +
                    "/" + DateUtils.getNowDay(), i).split("/");
            int m;
            // The getYMDbyNum result is split on "/" into year, month and day. A leading zero is
            // dropped by reading the second digit alone, so "07" becomes 7 while "12" stays 12,
            // before the weekday lookup.
            if ("0".equals(arr[1].substring(0, 1))) {
                m = Integer.parseInt(arr[1].substring(1, 2));
            } else {
                m = Integer.parseInt(arr[1]);
            }
            int d;
            if ("0".equals(arr[2].substring(0, 1))) {
                d = Integer.parseInt(arr[2].substring(1, 2));
            } else {
                d = Integer.parseInt(arr[2]);
            }
            // Two spaces separate the date from the weekday; every reader takes split(" ")[0],
            // which is the date part either way.
            String date = arr[0] + "-" + arr[1] + "-" + arr[2] + "  周"
                    + DateUtils.Week(DateUtils.getWeek(Integer.parseInt(arr[0]), m, d));
            dateList.add(date);
        }
        for (int i = Integer.parseInt(carListBean.getMintime()); i < Integer.parseInt(carListBean.getMaxtime()); i++) {
            String hour;
            if (i < 10) {
                hour = "0" + i;
            } else {
                hour = i + "";
            }
            hourList.add(hour);
        }
        for (int i = 0; i < 60; i++) {
            String minute;
            if (i < 10) {
                minute = "0" + i;
            } else {
                minute = i + "";
            }
            minuteList.add(minute);
        }
    }

    /**
     * Works like initTimeList but counts from the chosen start date: minData and maxData are
     * offsets from the date part of startTime, so startTime must already be set. New lists replace
     * the old ones on each call, so reopening the picker after changing the start date shows dates
     * from the new start.
     */
    private void initReturnTimeList(int minData, int maxData) {
        returnDateList = new ArrayList<>();
        returnHourList = new ArrayList<>();
        returnMinuteList = new ArrayList<>();
        for (int i = minData; i < maxData; i++) {
            // The "Y-M-D" date part of startTime is rejoined with "/" to match the form given to
            // getYMDbyNum in initTimeList.
            String arr[] = DateUtils.getYMDbyNum(startTime.split(" ")[0].split("-")[0] + "/" +
                    startTime.split(" ")[0].split("-")[1] +
                    "/" + startTime.split(" ")[0].split("-")[2], i).split("/");
            int m;
            if ("0".equals(arr[1].substring(0, 1))) {
                m = Integer.parseInt(arr[1].substring(1, 2));
            } else {
                m = Integer.parseInt(arr[1]);
            }
            int d;
            if ("0".equals(arr[2].substring(0, 1))) {
                d = Integer.parseInt(arr[2].substring(1, 2));
            } else {
                d = Integer.parseInt(arr[2]);
            }
            String date = arr[0] + "-" + arr[1] + "-" + arr[2] + "  周"
                    + DateUtils.Week(DateUtils.getWeek(Integer.parseInt(arr[0]), m, d));
            returnDateList.add(date);
        }
        // Hours and minutes use the same bounds as the outbound lists.
        for (int i = Integer.parseInt(carListBean.getMintime()); i < Integer.parseInt(carListBean.getMaxtime()); i++) {
            String hour;
            if (i < 10) {
                hour = "0" + i;
            } else {
                hour = i + "";
            }
            returnHourList.add(hour);
        }
        for (int i = 0; i < 60; i++) {
            String minute;
            if (i < 10) {
                minute = "0" + i;
            } else {
                minute = i + "";
            }
            returnMinuteList.add(minute);
        }
    }

    /**
     * Rebuilds the return picker on every opening: it recomputes the lists, inflates a new content
     * view into returnDialog and wires new wheels, so the wheels always show the current
     * returnDateList. returnDialog must already exist, which initView ensures.
     */
    private void initReturnDialog(int minData, int maxData) {
        initReturnTimeList(minData, maxData);
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content_normal, null);
        returnDialog.setContentView(bottomView);
        ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
        // setContentView comes first because it gives bottomView the layout params read here. The
        // sheet spans the full screen width and 36% of the screen height, e.g. 1920 px tall gives
        // 691 px, and sits at the bottom with the slide animation style.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.36);
        bottomView.setLayoutParams(layoutParams);
        returnDialog.getWindow().setGravity(Gravity.BOTTOM);
        returnDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        final WheelView date_wheel = bottomView.findViewById(R.id.date_wheel);
        final WheelView hour_wheel = bottomView.findViewById(R.id.hour_wheel);
        final WheelView minute_wheel = bottomView.findViewById(R.id.minute_wheel);
        TextView cancel_text = bottomView.findViewById(R.id.cancel_text);
        TextView ok_text = bottomView.findViewById(R.id.ok_text);
        date_wheel.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        hour_wheel.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        minute_wheel.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        date_wheel.setSkin(WheelView.Skin.Holo);
        hour_wheel.setSkin(WheelView.Skin.Holo);
        minute_wheel.setSkin(WheelView.Skin.Holo);
        date_wheel.setWheelData(returnDateList);
        hour_wheel.setWheelData(returnHourList);
        minute_wheel.setWheelData(returnMinuteList);
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnDialog.dismiss();
            }
        });
        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps the three wheel positions to list entries, drops the weekday suffix and
                // splits the date into year, month and day. The buttons show month-day and
                // hour:minute, while endTime holds the full string that the next button compares
                // with startTime.
                String arr[] = returnDateList.get(date_wheel.getCurrentPosition()).split(" ")[0].split("-");
                endYm.setText(arr[1] + "-" + arr[2]);
                endWt.setText(returnHourList.get(hour_wheel.getCurrentPosition()) + ":" + returnMinuteList.get(minute_wheel.getCurrentPosition()));
                endTime = arr[0] + "-" + arr[1] + "-" + arr[2] + " " + returnHourList.get(hour_wheel.getCurrentPosition()) + ":" + returnMinuteList.get(minute_wheel.getCurrentPosition());
                returnDialog.dismiss();
            }
        });
    }

    /**
     * Builds the one outbound picker, shared by the one-way time and the round-trip start; the
     * timeType set before show() decides where OK writes.
     */
    private void initDialog() {
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content_normal, null);
        bottomDialog.setContentView(bottomView);
        ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.36);
        bottomView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        final WheelView date_wheel = bottomView.findViewById(R.id.date_wheel);
        final WheelView hour_wheel = bottomView.findViewById(R.id.hour_wheel);
        final WheelView minute_wheel = bottomView.findViewById(R.id.minute_wheel);
        TextView cancel_text = bottomView.findViewById(R.id.cancel_text);
        TextView ok_text = bottomView.findViewById(R.id.ok_text);
        date_wheel.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        hour_wheel.setWheelAdapter(new ArrayWheelAdapter(getContext()));
        minute_wheel.setWheelAdapter(new ArrayWheelAdapter(getContext()));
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
                // The same wheel readings go to different targets depending on timeType. One-way
                // only updates timeChooseText, whose text is later read as the departure time.
                String arr[] = dateList.get(date_wheel.getCurrentPosition()).split(" ")[0].split("-");
                switch (timeType) {
                    case 0:
                        timeChooseText.setText(arr[0] + "-" + arr[1] + "-" + arr[2] + " " + hourList.get(hour_wheel.getCurrentPosition()) + ":" + minuteList.get(minute_wheel.getCurrentPosition()));
                        break;
                    case 1:
                        startYm.setText(arr[1] + "-" + arr[2]);
                        startWt.setText(hourList.get(hour_wheel.getCurrentPosition()) + ":" + minuteList.get(minute_wheel.getCurrentPosition()));
                        // The round-trip start keeps the full string in startTime, which gates
                        // opening the return picker and is compared with endTime.
                        startTime = arr[0] + "-" + arr[1] + "-" + arr[2] + " " + hourList.get(hour_wheel.getCurrentPosition()) + ":" + minuteList.get(minute_wheel.getCurrentPosition());
                        break;
                    case 2:
                        endYm.setText(arr[1] + "-" + arr[2]);
                        endWt.setText(hourList.get(hour_wheel.getCurrentPosition()) + ":" + minuteList.get(minute_wheel.getCurrentPosition()));
                        endTime = arr[0] + "-" + arr[1] + "-" + arr[2] + " " + hourList.get(hour_wheel.getCurrentPosition()) + ":" + minuteList.get(minute_wheel.getCurrentPosition());
                        break;

                }

                bottomDialog.dismiss();
            }
        });
    }

    private void initView() {
        // Sets carMain to 66% of the screen width, e.g. 1080 px gives 712 px; alertList switches
        // between this and 96% when the trip type changes.
        wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) carMain.getLayoutParams();
        linearParams.height = (int) (wm.getDefaultDisplay().getWidth() * 0.66);
        carMain.setLayoutParams(linearParams);
        // Both dialogs are created here with only a style; initDialog and initReturnDialog set
        // their content.
        bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
        returnDialog = new Dialog(getContext(), R.style.BottomDialog);
        // Pre-fills the one-way time with the first date, hour and minute, so a one-way submit
        // always has a departure value.
        timeChooseText.setText(dateList.get(0).split(" ")[0] + " " + hourList.get(0) + ":" + minuteList.get(0));
    }

    private void initAdapter() {
        ImageAdapter.scaleViewSize(carCheckImg, getActivity());
        ImageAdapter.scaleViewSize(startPosImg, getActivity());
        ImageAdapter.scaleViewSize(endPosImg, getActivity());
        ImageAdapter.scaleViewSize(arrow1, getActivity());
        ImageAdapter.scaleViewSize(arrow2, getActivity());
        ImageAdapter.scaleViewSize(arrow3, getActivity());
        ImageAdapter.scaleViewSize(arrow4, getActivity());
        ImageAdapter.scaleViewSize(driverEat, getActivity());
    }

    private void initData() {
        // Defaults are one-way and driver_price "0" until driverEat is toggled.
        car_type = "0";
        driver_price = "0";
    }

    private void initCtrl() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every bound click lands here and is dispatched by view id; each id is wired both by this
     * annotation and by the binder.
     */
    @OnClick({R.id.end_ym, R.id.start_wt, R.id.line_type_big_text, R.id.end_wt,
            R.id.car_type_text, R.id.end_pos, R.id.start_ym, R.id.start_pos,
            R.id.time_choose_text, R.id.line_type_text, R.id.car_rule_text,
            R.id.car_check_img, R.id.car_next_btn, R.id.driver_eat})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.car_type_text:
                // The three list selectors share alertList, which uses the TextView's id to decide
                // what the choice changes.
                alertList(carTypeText, "选择车辆类型", carArr);
                break;
            case R.id.line_type_big_text:
                alertList(lineTypeBigText, "选择包车类型", typeArr);
                break;
            case R.id.line_type_text:
                alertList(lineTypeText, "选择包车类型", typeArr);
                break;
            case R.id.start_pos:
                // Started without a result request; the fragment learns the picked place only
                // through the CarStartEvent and CarEndEvent subscribers below.
                intent = new Intent(getActivity(), MapActivity.class);
                intent.putExtra("isStart", true);
                intent.putExtra("cityName", cityName);
                getContext().startActivity(intent);
                break;
            case R.id.end_pos:
                // The end place can be chosen only after the start point exists, and that point is
                // passed to the map screen.
                if (startLatLonPoint != null) {
                    intent = new Intent(getActivity(), MapActivity.class);
                    intent.putExtra("isStart", false);
                    intent.putExtra("startLatLonPoint", startLatLonPoint);
                    intent.putExtra("cityName", cityName);
                    getContext().startActivity(intent);
                } else {
                    ToastUtil.showShort(getContext(), "请先选择出发地");
                }
                break;
            case R.id.time_choose_text:
                timeType = 0;
                bottomDialog.show();
                break;
            case R.id.start_ym:
            case R.id.start_wt:
                // Either half of the round-trip start opens the shared outbound picker in start
                // mode.
                timeType = 1;
                bottomDialog.show();
                break;
            case R.id.end_ym:
            case R.id.end_wt:
                // The return picker is offered only once a start time exists, and it covers
                // offsets 0 to 6 from the start date.
                if (startTime != null) {
                    timeType = 2;
                    initReturnDialog(0, 7);
                    returnDialog.show();
                } else {
                    ToastUtil.showShort(getActivity(), "请选择出发时间");
                }
                break;
            case R.id.car_rule_text:
                Intent intentH5 = new Intent(getActivity(), H5Activity.class);
                intentH5.putExtra("tittle", "包车规则");
                intentH5.putExtra("url", Constant.MAIN_H5_URL + "car_gz");
                startActivity(intentH5);
                break;
            case R.id.car_check_img:
                // Toggles the check image. When selected, the next button gets register_shape and
                // is made unclickable; when deselected, it gets ticket_button_shape back and can
                // be clicked again.
                carCheckImg.setSelected(!carCheckImg.isSelected());
                if (!carCheckImg.isSelected()) {
                    carNextBtn.setBackground(getResources().getDrawable(R.drawable.ticket_button_shape));
                    carNextBtn.setClickable(true);
                } else {
                    carNextBtn.setBackground(getResources().getDrawable(R.drawable.register_shape));
                    carNextBtn.setClickable(false);
                }
                break;
            case R.id.car_next_btn:
                // Checks run in a fixed order and the first failure shows its toast: start place,
                // end place, then a vehicle chosen (the text no longer equals the prompt), then
                // the trip-type rules. One-way only needs a logged-in user; round trip also needs
                // both times, with the start before the end.
                if (startLatLonPoint != null) {
                    if (endLatLonPoint != null) {
                        if (!"请选择车辆类型".equals(carTypeText.getText().toString())) {
                            if ("0".equals(car_type)) {
                                oneLineTime = timeChooseText.getText().toString();
                                // An empty stored user_phone means no one is logged in, so the
                                // login screen opens instead of submitting.
                                if (!"".equals(SPUtils.get(getContext(), "user_phone", "").toString())) {
                                    GetCar();
                                } else {
                                    intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                if (startTime != null) {
                                    if (endTime != null) {
                                        // Plain string comparison, which orders the two times
                                        // correctly only while both follow the same zero-padded
                                        // year-month-day hour:minute layout.
                                        if (startTime.compareTo(endTime) < 0) {
                                            if (!"".equals(SPUtils.get(getContext(), "user_phone", "").toString())) {
                                                GetCar();
                                            } else {
                                                intent = new Intent(getActivity(), LoginActivity.class);
                                                startActivity(intent);
                                            }
                                        } else {
                                            ToastUtil.showShort(getContext(), "出发时间应当早于返程时间");
                                        }
                                    } else {
                                        ToastUtil.showShort(getContext(), "请选择返程时间");
                                    }
                                } else {
                                    ToastUtil.showShort(getContext(), "请选择出发时间");
                                }
                            }
                        } else {
                            ToastUtil.showShort(getContext(), "请选择车辆类型");
                        }
                    } else {
                        ToastUtil.showShort(getContext(), "请输入目的地");
                    }
                } else {
                    ToastUtil.showShort(getContext(), "请输入出发地");
                }
                break;
            case R.id.driver_eat:
                // driver_price follows the selection, "1" when selected and "0" otherwise; GetCar
                // sends it only for round trips.
                if (driverEat.isSelected()) {
                    driver_price = "0";
                    driverEat.setSelected(false);
                } else {
                    driver_price = "1";
                    driverEat.setSelected(true);
                }
        }
    }

    /**
     * Shows arr as a titled list and applies the chosen index to whichever selector was passed. On
     * a trip-type selector, choosing the other type copies the choice to the other layout's
     * selector, swaps the one-way and round-trip rows and resizes carMain; choosing the current
     * type only resets car_type.
     */
    private void alertList(final TextView textView, String title, final String[] arr) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setItems(arr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (textView.getId()) {
                    case R.id.car_type_text:
                        carTypeText.setText(arr[which]);
                        // Relies on carArr being built in info_list order.
                        car_id = carListBean.getInfo_list().get(which).getCar_id();
                        break;
                    case R.id.line_type_text:
                        // switching to round trip shows the round-trip layout, whose selector then reads "往返"
                        if ("往返".equals(arr[which])) {
                            lineTypeBigText.setText(arr[which]);
                            typePrl.setVisibility(View.GONE);
                            timePll.setVisibility(View.GONE);
                            typeBigPrl.setVisibility(View.VISIBLE);
                            timeBigPll.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) carMain.getLayoutParams();
                            linearParams.height = (int) (wm.getDefaultDisplay().getWidth() * 0.96);
                            carMain.setLayoutParams(linearParams);
                            car_type = "1";
                        } else {
                            car_type = "0";
                        }
                        break;
                    case R.id.line_type_big_text:
                        // Mirror of the round-trip case: returns to the one-way rows and the 66%
                        // height.
                        if ("单程".equals(arr[which])) {
                            lineTypeText.setText(arr[which]);
                            typeBigPrl.setVisibility(View.GONE);
                            timeBigPll.setVisibility(View.GONE);
                            typePrl.setVisibility(View.VISIBLE);
                            timePll.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) carMain.getLayoutParams();
                            linearParams.height = (int) (wm.getDefaultDisplay().getWidth() * 0.66);
                            carMain.setLayoutParams(linearParams);
                            car_type = "0";
                        } else {
                            car_type = "1";
                        }
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Posts the booking to Constant.GET_CAR. Vehicle, trip type, mileage, both addresses and
     * user_phone are always sent. One-way adds go_date from oneLineTime; round trip adds go_date,
     * back_date and driver_price from startTime, endTime and the driverEat toggle.
     */
    private void GetCar() {
        HashMap<String, String> map = new HashMap<>();
        map.put("car_id", car_id);
        map.put("car_type", car_type);
        map.put("mileage", loadLong);
        map.put("start", startAddress);
        map.put("end", endAddress);
        map.put("user_phone", SPUtils.get(getContext(), "user_phone", "").toString());
        if ("0".equals(car_type)) {
            map.put("go_date", oneLineTime);
        } else {
            map.put("go_date", startTime);
            map.put("back_date", endTime);
            map.put("driver_price", driver_price);
            LogUtil.e("ceshi", "???--->" + driver_price);
        }
        VolleyRequest.RequestPost(getActivity(), Constant.GET_CAR, "GET_CAR", map
                , new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Status "100" means the order was created, and its id, prices and
                            // coupon count are handed to CarAddOrderActivity. Any other status
                            // shows the server's message, while a missing key or malformed JSON
                            // ends in the generic failure toast.
                            if ("100".equals(jsonObject.getString("status"))) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                Intent intentCar = new Intent(getActivity(), CarAddOrderActivity.class);
                                intentCar.putExtra("type", "car");
                                intentCar.putExtra("order_id", data.getString("order_id"));
                                intentCar.putExtra("order_price", data.getString("order_price"));
                                intentCar.putExtra("market_price", data.getString("market_price"));
                                intentCar.putExtra("coupon_num", data.getString("coupon_num"));
                                intentCar.putExtra("rule", "car");
                                startActivity(intentCar);
                            } else {
                                ToastUtil.showShort(getContext(), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShort(getContext(), "获取数据失败");
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        ToastUtil.showShort(getContext(), "获取数据失败");
                    }
                });

    }

    /**
     * Delivered on the main thread, so the view can be updated here. Stores the start point
     * checked by the next button and the end-place picker, plus the address sent as start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CarStartEvent(CarStartEvent carStartEvent) {
        startPos.setText(carStartEvent.getName());
        startLatLonPoint = carStartEvent.getLatLonPoint();
        startAddress = carStartEvent.getAddress();
    }

    /**
     * Stores the end point, the distance sent as mileage and the address sent as end; the next
     * button requires endLatLonPoint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CarEndEvent(CarEndEvent carEndEvent) {
        endPos.setText(carEndEvent.getName());
        endLatLonPoint = carEndEvent.getLatLonPoint();
        loadLong = carEndEvent.getLoadLong();
        endAddress = carEndEvent.getAddress();
        LogUtil.e("ceshi", "--->" + loadLong);
    }
}
