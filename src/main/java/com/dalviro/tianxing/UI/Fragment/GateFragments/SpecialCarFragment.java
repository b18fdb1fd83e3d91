/*
 * Runs the airport pickup and drop-off car booking screen. The user picks a mode, enters a flight,
 * chooses a map place, a car type and a time, then sends them to the server; on success the order
 * screen opens. onCreate reads the arguments, a car-type bean and a city, and builds the car names
 * and the date, hour and minute lists behind both the time label and a bottom wheel dialog. Flight
 * and map choices come back from other activities as EventBus events, which fill the start or end
 * address and coordinates according to isJie. The next button checks these fields in a fixed order
 * and then calls GetCar, which posts them.
 */
package com.dalviro.tianxing.UI.Fragment.GateFragments;

import android.app.Dialog;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.android.volley.VolleyError;
import com.dalviro.tianxing.Bean.TypeListBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.AirSpecialEvent;
import com.dalviro.tianxing.Events.SpecialCarMapEvent;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.UI.Activity.AirNumActivity;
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

public class SpecialCarFragment extends Fragment {


    @Bind(R.id.jie_pll)
    PercentLinearLayout jiePll;
    @Bind(R.id.song_pll)
    PercentLinearLayout songPll;
    @Bind(R.id.air_num_img)
    ImageView airNumImg;
    @Bind(R.id.start_time_img)
    ImageView startTimeImg;
    @Bind(R.id.time_choose_text)
    TextView timeChooseText;
    @Bind(R.id.start_pos_img)
    ImageView startPosImg;
    @Bind(R.id.start_text)
    TextView startText;
    @Bind(R.id.arrow_1)
    ImageView arrow1;
    @Bind(R.id.start_pos_text)
    TextView startPosText;
    @Bind(R.id.type_prl)
    PercentLinearLayout typePrl;
    @Bind(R.id.line_type_big_text)
    TextView lineTypeBigText;
    @Bind(R.id.arrow_4)
    ImageView arrow4;
    @Bind(R.id.type_big_prl)
    PercentLinearLayout typeBigPrl;
    @Bind(R.id.end_pos_img)
    ImageView endPosImg;
    @Bind(R.id.end_text)
    TextView endText;
    @Bind(R.id.arrow_2)
    ImageView arrow2;
    @Bind(R.id.end_pos_text)
    TextView endPosText;
    @Bind(R.id.type_img)
    ImageView typeImg;
    @Bind(R.id.arrow_3)
    ImageView arrow3;
    @Bind(R.id.time_pll)
    PercentLinearLayout timePll;
    @Bind(R.id.start_ym)
    TextView startYm;
    @Bind(R.id.start_wt)
    TextView startWt;
    @Bind(R.id.end_ym)
    TextView endYm;
    @Bind(R.id.end_wt)
    TextView endWt;
    @Bind(R.id.time_big_pll)
    PercentLinearLayout timeBigPll;
    @Bind(R.id.specialcar_main)
    PercentLinearLayout specialcarMain;
    @Bind(R.id.specialcar_check_img)
    ImageView specialcarCheckImg;
    @Bind(R.id.specialcar_rule_text)
    TextView specialcarRuleText;
    @Bind(R.id.specialcar_next_btn)
    Button specialcarNextBtn;
    @Bind(R.id.air_text)
    TextView airText;
    @Bind(R.id.car_type_text)
    TextView carTypeText;
    @Bind(R.id.air_time_text)
    TextView airTimeText;

    /**
     * Read from the arguments. It supplies the car names and ids (info_list), the day-offset range
     * (mindate/maxdate) and the service hours (mintime/maxtime).
     */
    private TypeListBean.DataBean.CarListBean carListBean;
    private Dialog bottomDialog;
    private WheelView date_wheel;
    private WheelView hour_wheel;
    private WheelView minute_wheel;
    /**
     * Built once in onCreate. Each wheel's position is used directly as an index into its list.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    /**
     * Car names in info_list order, so an index picked in the dialog also gives the matching
     * car_id.
     */
    private String carArr[];
    /**
     * true means pickup, where the airport is the start; false means drop-off, where the airport
     * is the end. Each event handler uses it to decide whether to fill the start side or the end
     * side.
     */
    private boolean isJie = true;
    /**
     * Taken from the latest map event and sent as mileage. It stays null until a map place has
     * been chosen.
     */
    private String loadLong;
    /**
     * Copied from the time label when Next passes its checks, and sent as go_date.
     */
    private String oneLineTime;
    private String cityName;
    /**
     * Set from the flight's airport or from a map place. Next needs both to be non-null, and both
     * are reset to null on every mode switch.
     */
    private LatLonPoint startLatLonPoint;
    private LatLonPoint endLatLonPoint;
    private String startAddress;
    private String endAddress;
    /**
     * Set only when an item is chosen in the car-type dialog.
     */
    private String car_id;

    public SpecialCarFragment() {

    }

    /**
     * Both values travel as Serializable arguments, so they are restored when the system
     * re-creates the fragment.
     */
    public static SpecialCarFragment newInstance(
            TypeListBean.DataBean.CarListBean carListBean, String cityName) {
        SpecialCarFragment specialCarFragment = new SpecialCarFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("carListBean", carListBean);
        bundle.putSerializable("cityName", cityName);
        specialCarFragment.setArguments(bundle);
        return specialCarFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments none of the lists is filled, yet initView reads index 0 of them, so
        // the fragment has to be created through newInstance.
        if (bundle != null) {
            carListBean = (TypeListBean.DataBean.CarListBean) bundle.getSerializable("carListBean");
            cityName = (String) bundle.getSerializable("cityName");
            carArr = new String[carListBean.getInfo_list().size()];
            for (int i = 0; i < carArr.length; i++) {
                carArr[i] = carListBean.getInfo_list().get(i).getCar_name();
            }
            // This must run here, before onActivityCreated, because initView and initDialog both
            // read the lists it fills.
            initTimeList();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_car, container, false);
        ButterKnife.bind(this, view);
        // Registration follows the view's lifetime because both subscribers write into bound
        // views. onDestroyView undoes it.
        EventBus.getDefault().register(this);
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The call order matters: initView creates bottomDialog and initDialog then fills it. Both
        // rely on the lists prepared in onCreate.
        super.onActivityCreated(savedInstanceState);
        initView();
        initDialog();
        initAdapter();
        initData();
        initCtrl();
    }

    private void initAdapter() {
        ImageAdapter.scaleViewSize(arrow1, getContext());
        ImageAdapter.scaleViewSize(arrow2, getContext());
        ImageAdapter.scaleViewSize(arrow3, getContext());
        ImageAdapter.scaleViewSize(arrow4, getContext());
        ImageAdapter.scaleViewSize(specialcarCheckImg, getContext());
        ImageAdapter.scaleViewSize(airNumImg, getContext());
        ImageAdapter.scaleViewSize(startTimeImg, getContext());
        ImageAdapter.scaleViewSize(startPosImg, getContext());
        ImageAdapter.scaleViewSize(endPosImg, getContext());
        ImageAdapter.scaleViewSize(typeImg, getContext());
    }

    private void initView() {
        bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
        // The default time is the first date, the first service hour and minute "00". split("
        // ")[0] keeps only the year-month-day part of the date label and drops the weekday. With
        // hours starting at "07", the label shows the first date followed by " 07:00".
        timeChooseText.setText(dateList.get(0).split(" ")[0] + " " + hourList.get(0) + ":" + minuteList.get(0));
    }


    private void initTimeList() {
        // Each day offset from mindate up to, but not including, maxdate is added to today through
        // DateUtils.getYMDbyNum. Its result is split on "/" into year, month and day. For example,
        // mindate 0 and maxdate 3 give three entries.
        for (int date = Integer.parseInt(carListBean.getMindate()); date < Integer.parseInt(carListBean.getMaxdate()); date++) {
            int month;
            int day;
            String dateStr = DateUtils.getYMDbyNum(DateUtils.getNowYear() + "/"
                    + DateUtils.getNowMonth() + "/" + DateUtils.getNowDay(), date);
            String[] strings = dateStr.split("/");
            // A leading "0" is removed before parsing, so "09" becomes 9. The month and day ints
            // go to getWeek to get the weekday name.
            if ("0".equals(strings[1].substring(0, 1))) {
                month = Integer.parseInt(strings[1].substring(1, 2));
            } else {
                month = Integer.parseInt(strings[1]);
            }
            if ("0".equals(strings[2].substring(0, 1))) {
                day = Integer.parseInt(strings[2].substring(1, 2));
            } else {
                day = Integer.parseInt(strings[2]);
            }
            // Each label is year-month-day, two spaces, then 周 and the weekday name.
            // resetDialogData matches the first 10 characters and ok_text splits on the space, so
            // this layout must stay fixed.
            String backDate = strings[0] + "-" + strings[1]
                    + "-" + strings[2] + "  周"
                    + DateUtils.Week(DateUtils.getWeek(Integer.parseInt(strings[0]), month, day));
            dateList.add(backDate);
        }
        String hour;
        // Hours run from mintime up to maxtime, exclusive, padded to two digits. mintime 7 and
        // maxtime 22 give "07" through "21". The padding makes string comparison of hours match
        // numeric order.
        for (int i = Integer.parseInt(carListBean.getMintime());
             i < Integer.parseInt(carListBean.getMaxtime()); i++
                ) {
            if (i < 10) {
                hour = "0" + i;
            } else {
                hour = i + "";
            }
            hourList.add(hour);
        }
        String minute;
        // All 60 minutes, "00" through "59".
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minute = "0" + i;
            } else {
                minute = i + "";
            }
            minuteList.add(minute);
        }
    }

    private void initDialog() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content_normal, null);
        bottomDialog.setContentView(contentView);
        // The layout params are read after setContentView has attached the view to the dialog
        // window.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // The dialog spans the full screen width and 36% of its height; a 1920-pixel-tall screen
        // gives (int) 691.2 = 691 pixels.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.36);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        date_wheel = contentView.findViewById(R.id.date_wheel);
        hour_wheel = contentView.findViewById(R.id.hour_wheel);
        minute_wheel = contentView.findViewById(R.id.minute_wheel);
        TextView cancel_text = contentView.findViewById(R.id.cancel_text);
        TextView ok_text = contentView.findViewById(R.id.ok_text);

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
                // Rebuilds "yyyy-MM-dd HH:mm" from the three wheel positions; splitting the label
                // on a space drops the weekday. Positions 0, 1 and 30, with hours starting at
                // "07", give the first date followed by " 08:30".
                String dateStr = dateList.get(date_wheel.getCurrentPosition());
                String[] strings = dateStr.split(" ")[0].split("-");
                String date = strings[0] + "-" + strings[1] + "-" + strings[2]
                        + " " + hourList.get(hour_wheel.getCurrentPosition())
                        + ":" + minuteList.get(minute_wheel.getCurrentPosition());
                // The label is the single store for the chosen time. Next copies it into
                // oneLineTime, and resetDialogData parses it back into wheel positions.
                timeChooseText.setText(date);
                bottomDialog.dismiss();
            }
        });

    }

    private void initData() {
    }

    private void initCtrl() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields, and unregistering stops events that would otherwise
        // write into them.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.car_type_text, R.id.jie_pll, R.id.song_pll, R.id.specialcar_check_img,
            R.id.specialcar_rule_text, R.id.specialcar_next_btn, R.id.time_choose_text,
            R.id.end_pos_text, R.id.start_pos_text, R.id.air_text, R.id.air_time_text})
    public void onViewClicked(View view) {
        // Each id in the @OnClick list arrives here. The switch has no default branch.
        switch (view.getId()) {
            case R.id.car_type_text:
                // Opens the list of car names. Choosing one sets the label and car_id together.
                alertList(carTypeText, "选择车辆类型", carArr);
                break;
            case R.id.jie_pll:
                // Switching to pickup clears everything tied to the previous flight: both points,
                // the flight label, the visible flight time and the check image. Next is enabled
                // again and isJie becomes true.
                airTimeText.setVisibility(View.GONE);
                startPosImg.setSelected(false);
                endPosImg.setSelected(false);
                ((TextView) jiePll.getChildAt(0)).setTextColor(getResources().getColor(R.color.theme_blue));
                ((TextView) songPll.getChildAt(0)).setTextColor(getResources().getColor(R.color.textGray));
                // The second child of a tab is shown only on the active tab, and the active tab's
                // first child is coloured theme_blue.
                jiePll.getChildAt(1).setVisibility(View.VISIBLE);
                songPll.getChildAt(1).setVisibility(View.GONE);
                startText.setText("出发机场");
                endText.setText("目的地");
                endPosText.setText("请选择目的地");
                startPosText.setText("");

                arrow1.setVisibility(View.VISIBLE);
                arrow2.setVisibility(View.GONE);
                specialcarNextBtn.setBackground(getResources().getDrawable(R.drawable.ticket_button_shape));
                specialcarNextBtn.setClickable(true);
                specialcarCheckImg.setSelected(false);
                isJie = true;
                startLatLonPoint = null;
                endLatLonPoint = null;
                airText.setText("请输入航班号");

                break;
            case R.id.song_pll:
                // Drop-off repeats the same resets as pickup, with the start and end labels
                // swapped and isJie false.
                airTimeText.setVisibility(View.GONE);
                startPosImg.setSelected(true);
                endPosImg.setSelected(true);
                ((TextView) songPll.getChildAt(0)).setTextColor(getResources().getColor(R.color.theme_blue));
                ((TextView) jiePll.getChildAt(0)).setTextColor(getResources().getColor(R.color.textGray));
                songPll.getChildAt(1).setVisibility(View.VISIBLE);
                jiePll.getChildAt(1).setVisibility(View.GONE);
                startText.setText("出发地");
                endText.setText("目的机场");
                endPosText.setText("");
                startPosText.setText("请选择出发地");
                arrow2.setVisibility(View.VISIBLE);
                arrow1.setVisibility(View.GONE);
                specialcarNextBtn.setBackground(getResources().getDrawable(R.drawable.ticket_button_shape));
                specialcarNextBtn.setClickable(true);
                specialcarCheckImg.setSelected(false);
                isJie = false;
                startLatLonPoint = null;
                endLatLonPoint = null;
                airText.setText("请输入航班号");
                break;
            case R.id.specialcar_check_img:
                // Selecting the check image disables Next and swaps its background to
                // register_shape. Deselecting restores the normal background and enables it.
                specialcarCheckImg.setSelected(!specialcarCheckImg.isSelected());
                if (!specialcarCheckImg.isSelected()) {
                    specialcarNextBtn.setBackground(getResources().getDrawable(R.drawable.ticket_button_shape));
                    specialcarNextBtn.setClickable(true);
                } else {
                    specialcarNextBtn.setBackground(getResources().getDrawable(R.drawable.register_shape));
                    specialcarNextBtn.setClickable(false);
                }
                break;
            case R.id.specialcar_rule_text:
                Intent toH5Intent = new Intent(getActivity(), H5Activity.class);
                toH5Intent.putExtra("tittle", "接送机规则");
                // The rule page URL is MAIN_H5_URL with "airport_gz" appended. The title goes
                // under the extra key "tittle".
                toH5Intent.putExtra("url", Constant.MAIN_H5_URL + "airport_gz");
                startActivity(toH5Intent);

                break;
            case R.id.specialcar_next_btn:
                // Checks run in a fixed order: start point, end point, car type, login, then the
                // time in drop-off mode. The first failure shows one toast and stops. The wording
                // depends on the mode, since the missing point comes either from the flight (the
                // airport) or from the map.
                if (startLatLonPoint != null) {
                    if (endLatLonPoint != null) {
                        // If the car label still shows its placeholder text, no car type has been
                        // chosen.
                        if (!"请选择车辆类型".equals(carTypeText.getText().toString())) {
                            oneLineTime = timeChooseText.getText().toString();

                            // An empty stored phone number means the user is not logged in.
                            // LoginActivity opens instead and no request is sent.
                            if ("".equals(SPUtils.get(getContext(), "user_phone", "").toString())) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            } else {
                                // Pickup sends the request at once. Drop-off first removes the
                                // last two characters, the 起飞 suffix, from the flight label. It
                                // then compares the two "yyyy-MM-dd HH:mm" strings, and with
                                // fixed-width fields the string order is the time order. A chosen
                                // 09:30 against an 11:05 flight on the same day passes.
                                if (isJie) {
                                    GetCar();
                                } else {
                                    // drop-off time must be earlier than the flight's departure time
                                    if (oneLineTime.compareTo(airTimeText.getText().toString()
                                            .substring(0, airTimeText.getText().toString().length() - 2)) < 0) {
                                        GetCar();
                                    } else {
                                        ToastUtil.showShort(getContext(), "送机时间应小于飞机起飞时间");
                                    }
                                }
                            }


                        } else {
                            ToastUtil.showShort(getContext(), "请选择车辆类型");
                        }
                    } else {
                        if (isJie) {
                            ToastUtil.showShort(getContext(), "请选择目的地");
                        } else {
                            ToastUtil.showShort(getContext(), "请输入航班号");
                        }
                    }
                } else {
                    if (isJie) {
                        ToastUtil.showShort(getContext(), "请输入航班号");
                    } else {
                        if (endLatLonPoint != null) {
                            ToastUtil.showShort(getContext(), "请输入出发地");
                        } else {
                            ToastUtil.showShort(getContext(), "请输入航班号");
                        }
                    }
                }

                break;
            case R.id.time_choose_text:
                // Shows the wheel dialog built in initDialog. If a flight set the time,
                // resetDialogData has already moved the wheels to it.
                bottomDialog.show();
                break;
            case R.id.end_pos_text:
                // The destination can be chosen on the map only in pickup mode, and only after a
                // flight has set the airport point, which is passed along. In drop-off mode this
                // click does nothing.
                if (isJie) {
                    if (startLatLonPoint != null) {
                        Intent endIntent = new Intent(getActivity(), MapActivity.class);
                        endIntent.putExtra("isStart", false);
                        endIntent.putExtra("type", "专车");
                        endIntent.putExtra("isJie", isJie);
                        endIntent.putExtra("cityName", cityName);
                        endIntent.putExtra("startLatLonPoint", startLatLonPoint);
                        startActivity(endIntent);
                    } else {
                        ToastUtil.showShort(getContext(), "请在顶部输入航班号");
                    }
                }
                break;
            case R.id.start_pos_text:
                // In drop-off mode the airport coordinates are held in endLatLonPoint. They are
                // sent under the same "startLatLonPoint" key that pickup uses.
                if (!isJie) {
                    if (endLatLonPoint != null) {
                        Intent startIntent = new Intent(getActivity(), MapActivity.class);
                        startIntent.putExtra("isStart", false);
                        startIntent.putExtra("type", "专车");
                        startIntent.putExtra("isJie", isJie);
                        startIntent.putExtra("cityName", cityName);
                        startIntent.putExtra("startLatLonPoint", endLatLonPoint);
                        startActivity(startIntent);
                    } else {
                        ToastUtil.showShort(getContext(), "请在顶部输入航班号");
                    }
                }
                break;
            case R.id.air_time_text:
                // Both flight views open the flight screen with the current mode and the car bean.
                // Its result comes back as an AirSpecialEvent.
                Intent toAirNumIntent1 = new Intent(getActivity(), AirNumActivity.class);
                toAirNumIntent1.putExtra("type", "专车接送");
                toAirNumIntent1.putExtra("isJie", isJie);
                toAirNumIntent1.putExtra("carListBean", carListBean);
                startActivity(toAirNumIntent1);

                break;
            case R.id.air_text:
                Intent toAirNumIntent2 = new Intent(getActivity(), AirNumActivity.class);
                toAirNumIntent2.putExtra("type", "专车接送");
                toAirNumIntent2.putExtra("isJie", isJie);
                toAirNumIntent2.putExtra("carListBean", carListBean);
                startActivity(toAirNumIntent2);
                break;
        }
    }

    /**
     * Builds a plain list dialog from arr. The chosen index sets carTypeText and car_id, which
     * relies on arr being in info_list order.
     */
    private void alertList(final TextView textView, String tittle, final String[] arr) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(tittle);
        builder.setItems(arr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                carTypeText.setText(arr[which]);
                car_id = carListBean.getInfo_list().get(which).getCar_id();
            }
        });
        builder.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AirSpecialEvent(AirSpecialEvent airSpecialEvent) {
        // Runs on the main thread. The flight number is shown and the flight time made visible. In
        // pickup mode the arrival airport becomes the start; otherwise the departure airport
        // becomes the end.
        airText.setText(airSpecialEvent.getNum());
        airTimeText.setVisibility(View.VISIBLE);
        if (isJie) {
            startPosText.setText(airSpecialEvent.getDataBean().getArrPort());
            // The scheduled time loses its last three characters and gets an arrival suffix. The
            // rest is read as the date at 0–10, the hour at 11–13 and the minute at 14–16.
            airTimeText.setText(airSpecialEvent.getDataBean().getArrScheduled()
                    .substring(0, airSpecialEvent.getDataBean().getArrScheduled().length() - 3) + "到达");
            // airport_gps is split on a comma. The first part becomes the point's latitude and the
            // second its longitude.
            startLatLonPoint = new LatLonPoint(Double.parseDouble(airSpecialEvent.getDataBean()
                    .getAirport_gps().split(",")[0]), Double.parseDouble(airSpecialEvent.getDataBean()
                    .getAirport_gps().split(",")[1]));
            startAddress = airSpecialEvent.getDataBean().getArrPort();
            // only take over the flight time when its hour lies inside the service hours
            if (hourList.get(0).compareTo(
                    airSpecialEvent.getDataBean().getArrScheduled()
                            .substring(0, airSpecialEvent.getDataBean().getArrScheduled().length() - 3).substring(11, 13)) < 0
                    && hourList.get(hourList.size() - 1).compareTo(
                            airSpecialEvent.getDataBean().getArrScheduled()
                                    .substring(0, airSpecialEvent.getDataBean().getArrScheduled().length() - 3).substring(11, 13)) > 0) {
                // Reached only when the flight's hour is strictly between the first and last
                // hourList entries. With "07" to "21", hours "07" and "21" fail; only "08" to "20"
                // replace the chosen time.
                timeChooseText.setText(airSpecialEvent.getDataBean().getArrScheduled()
                        .substring(0, airSpecialEvent.getDataBean().getArrScheduled().length() - 3));
                // Moves the wheels to the new time, so the dialog opens there next time.
                resetDialogData();
            } else {
                // When the hour is out of range, the chosen time stays as it was and a notice is
                // shown. Its only button just closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("此航班起飞/到达时间不在我司出车服务范围内，如仍需接送服务，" +
                        "\n请选择提前出车时间段，具体等时费用，请参照《接送机规则》");
                builder.setTitle("提示");
                // 添加按钮
                builder.setPositiveButton("了解", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                builder.show();
            }
        } else {
            endAddress = airSpecialEvent.getDataBean().getDepPort();
            endPosText.setText(airSpecialEvent.getDataBean().getDepPort());
            airTimeText.setText(airSpecialEvent.getDataBean().getDepScheduled()
                    .substring(0, airSpecialEvent.getDataBean().getDepScheduled().length() - 3) + "起飞");
            endLatLonPoint = new LatLonPoint(Double.parseDouble(airSpecialEvent.getDataBean()
                    .getAirport_gps().split(",")[0]), Double.parseDouble(airSpecialEvent.getDataBean()
                    .getAirport_gps().split(",")[1]));
            // The departure time goes through the same strict hour test. If it fails, only a toast
            // is shown and the time label keeps its old value.
            if (hourList.get(0).compareTo(
                    airSpecialEvent.getDataBean().getDepScheduled()
                            .substring(0, airSpecialEvent.getDataBean().getDepScheduled().length() - 3).substring(11, 13)) < 0
                    && hourList.get(hourList.size() - 1).compareTo(
                            airSpecialEvent.getDataBean().getDepScheduled()
                                    .substring(0, airSpecialEvent.getDataBean().getDepScheduled().length() - 3).substring(11, 13)) > 0) {
                timeChooseText.setText(airSpecialEvent.getDataBean().getDepScheduled()
                        .substring(0, airSpecialEvent.getDataBean().getDepScheduled().length() - 3));
                resetDialogData();
            } else {
                ToastUtil.showShort(getActivity(), "不在服务时间内");
            }

        }
    }


    private void resetDialogData() {
        // Each loop selects the first matching entry; if none matches, that wheel keeps its
        // position. Dates match on the first 10 characters of the label, hours on characters 11–13
        // and minutes on 14–16.
        for (int i = 0; i < dateList.size(); i++) {
            if (timeChooseText.getText().toString().substring(0, 10).equals(dateList.get(i).substring(0, 10))) {
                date_wheel.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < hourList.size(); i++) {
            if (timeChooseText.getText().toString().substring(11, 13).equals(hourList.get(i))) {
                hour_wheel.setSelection(i);
                break;
            }
        }
        for (int i = 0; i < minuteList.size(); i++) {
            if (timeChooseText.getText().toString().substring(14, 16).equals(minuteList.get(i))) {
                minute_wheel.setSelection(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AirBusEvent(SpecialCarMapEvent specialCarMapEvent) {
        // Comes from the map screen. The chosen place fills the non-airport side: the end in
        // pickup mode, the start in drop-off mode. loadLong is kept for the request's mileage.
        loadLong = specialCarMapEvent.getLoadLong();
        if (isJie) {
            endAddress = specialCarMapEvent.getAddress();
            endPosText.setText(specialCarMapEvent.getName());
            endLatLonPoint = specialCarMapEvent.getLatLonPoint();
        } else {
            startAddress = specialCarMapEvent.getAddress();
            startPosText.setText(specialCarMapEvent.getName());
            startLatLonPoint = specialCarMapEvent.getLatLonPoint();
        }
    }

    private void GetCar() {
        // Each value comes from a different step: car_id from the car dialog, loadLong and one
        // address from the map event, and the other address from the flight event. oneLineTime is
        // set when Next is pressed, and the flight number is read from the label.
        HashMap<String, String> map = new HashMap<>();
        map.put("car_id", car_id);
        map.put("user_phone", SPUtils.get(getContext(), "user_phone", "").toString());
        map.put("mileage", loadLong);
        map.put("start", startAddress);
        map.put("go_date", oneLineTime);
        map.put("end", endAddress);
        map.put("flight_id", airText.getText().toString());
        LogUtil.e("ceshi", car_id + "-" + SPUtils.get(getContext(), "user_phone", "").toString()
                + "-" + loadLong + "-" + startAddress + "-" + endAddress + "-" + airText.getText().toString() + "-" + oneLineTime);
        // The request is posted with the tag "GET_AIRPORT". onMySuccess receives the raw response
        // body.
        VolleyRequest.RequestPost(getActivity(), Constant.GET_AIRPORT, "GET_AIRPORT", map, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status "100" opens the order screen, passing the returned fields with
                    // type "airport" and rule "air". Any other status shows the server's message.
                    // A JSON parse failure is only printed.
                    if ("100".equals(jsonObject.getString("status"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        Intent toCarAddOrderIntent = new Intent(getActivity(), CarAddOrderActivity.class);
                        toCarAddOrderIntent.putExtra("type", "airport");
                        toCarAddOrderIntent.putExtra("order_id", data.getString("order_id"));
                        toCarAddOrderIntent.putExtra("order_price", data.getString("order_price"));
                        toCarAddOrderIntent.putExtra("market_price", data.getString("market_price"));
                        toCarAddOrderIntent.putExtra("coupon_num", data.getString("coupon_num"));
                        toCarAddOrderIntent.putExtra("rule", "air");
                        startActivity(toCarAddOrderIntent);
                    } else {
                        ToastUtil.showShort(getContext(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                // A request failure shows a fixed toast and changes no state, so Next can be
                // pressed again.
                ToastUtil.showShort(getContext(), "获取数据失败");
            }
        });

    }
}
