/*
 * Runs an airport bus booking form: the user picks a flight, a pickup point or destination, a car
 * type and a departure time, then sends the order. newInstance stores the car data, onCreate turns
 * it into a car-name array and date, hour and minute lists, and onActivityCreated builds the time
 * wheel dialog and scales images. Flight and map picks come back as EventBus events (AirBusEvent,
 * BusMapEvent), which fill the shared start/end points, addresses, mileage and time text.
 * onViewClicked checks those fields and then calls GetCar, which posts them and opens the order
 * screen on success. The isJie flag decides which side of the trip is the airport.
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
import com.dalviro.tianxing.Events.AirBusEvent;
import com.dalviro.tianxing.Events.BusMapEvent;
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

/**
 * Bound view fields are written by BusFragment$$ViewBinder, so they must stay non-private; the
 * other fields are filled by the arguments, the dialogs and the two event handlers.
 */
public class BusFragment extends Fragment {


    @Bind(R.id.air_img)
    ImageView airImg;
    @Bind(R.id.air_text)
    TextView airText;
    @Bind(R.id.air_time_text)
    TextView airTimeText;
    @Bind(R.id.time_img)
    ImageView timeImg;
    @Bind(R.id.start_text)
    TextView startText;
    @Bind(R.id.arrow_1)
    ImageView arrow1;
    @Bind(R.id.start_pos_text)
    TextView startPosText;
    @Bind(R.id.start_pll)
    PercentLinearLayout startPll;
    @Bind(R.id.end_text)
    TextView endText;
    @Bind(R.id.arrow_2)
    ImageView arrow2;
    @Bind(R.id.end_pos_text)
    TextView endPosText;
    @Bind(R.id.end_pll)
    PercentLinearLayout endPll;
    @Bind(R.id.arrow_3)
    ImageView arrow3;
    @Bind(R.id.car_type_text)
    TextView carTypeText;
    @Bind(R.id.car_main)
    PercentLinearLayout carMain;
    @Bind(R.id.bus_check_img)
    ImageView busCheckImg;
    @Bind(R.id.bus_rule_text)
    TextView busRuleText;
    @Bind(R.id.bus_next_btn)
    Button busNextBtn;

    /**
     * Supplies the car names and ids for the car type dialog, and the mindate/maxdate and
     * mintime/maxtime bounds for the date and hour lists.
     */
    private TypeListBean.DataBean.CarListBean carListBean;
    /**
     * Indexes match carListBean.getInfo_list(), which alertList relies on to turn a chosen row
     * back into a car_id.
     */
    private String[] carArr;
    /**
     * Stays null until a row is picked in the car type dialog; GetCar sends whatever is held here.
     */
    private String car_id;
    /**
     * A null point means that side of the trip is not chosen yet; onViewClicked uses these two
     * nulls to decide whether the next button may proceed and which prompt to show.
     */
    private LatLonPoint startLatLonPoint;
    private LatLonPoint endLatLonPoint;
    private String cityName;
    @Bind(R.id.isJie_img)
    ImageView isJieImg;

    /**
     * The arguments are read back in onCreate under the same two keys; cityName is stored as a
     * Serializable, which is why onCreate casts it back from getSerializable.
     */
    public static BusFragment newInstance(TypeListBean.DataBean.CarListBean carListBean, String cityName) {
        BusFragment busFragment = new BusFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("carListBean", carListBean);
        bundle.putSerializable("cityName", cityName);
        busFragment.setArguments(bundle);
        return busFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments nothing is filled, so the lists stay empty and initView's get(0)
        // throws; the fragment therefore has to be made through newInstance.
        if (bundle != null) {
            carListBean = (TypeListBean.DataBean.CarListBean) bundle.getSerializable("carListBean");
            cityName = (String) bundle.getSerializable("cityName");
            // Copies each car's name in list order, giving the labels for the car type dialog.
            carArr = new String[carListBean.getInfo_list().size()];
            for (int i = 0; i < carArr.length; i++) {
                carArr[i] = carListBean.getInfo_list().get(i).getCar_name();
            }
            // Has to run here, before onActivityCreated, because initView and initDialog read the
            // three lists.
            initTimeList();
        }
    }


    /**
     * Filled once by initTimeList and never changed; the wheel positions index straight into them.
     */
    private List<String> dateList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    /**
     * Starts true and is flipped only by the isJie_img click; when true the airport is the start
     * point and the user picks the end, when false the airport is the end and the user picks the
     * start.
     */
    private boolean isJie = true;

    private WheelView date_wheel;
    private WheelView hour_wheel;
    private WheelView minute_wheel;
    private Dialog bottomDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView keeps the two in pairs; EventBus
        // throws if the same subscriber registers twice.
        View view = inflater.inflate(R.layout.fragment_bus, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: initView creates bottomDialog, which initDialog then fills, and both read
        // the lists built in onCreate.
        super.onActivityCreated(savedInstanceState);
        initView();
        initDialog();
        initAdapter();
        initData();
        initCtrl();
    }

    private void initView() {
        bottomDialog = new Dialog(getContext(), R.style.BottomDialog);
        // Takes the first date's text before its first space, so the field starts as
        // year-month-day, a space, then HH:mm; resetDialogData and the drop-off time check depend
        // on this layout.
        timeChooseText.setText(dateList.get(0).split(" ")[0] + " " + hourList.get(0) + ":" + minuteList.get(0));
    }

    private void initTimeList() {
        // Day offsets run from mindate inclusive to maxdate exclusive, so mindate "1" and maxdate
        // "4" give offsets 1, 2 and 3 and three entries; non-numeric bounds make parseInt throw.
        for (int i = Integer.parseInt(carListBean.getMindate()); i < Integer.parseInt(carListBean.getMaxdate()); i++) {
            String nowYMD = DateUtils.getNowYear() + "/" + DateUtils.getNowMonth() + "/" + DateUtils.getNowDay();
            String[] ymd = DateUtils.getYMDbyNum(nowYMD, i).split("/");
            int m = 1;
            // Drops a leading zero from the month, so "07" becomes 7 and "12" stays 12; the day
            // gets the same handling below.
            if ("0".equals(ymd[1].substring(0, 1))) {
                m = Integer.parseInt(ymd[1].substring(1, 2));
            } else {
                m = Integer.parseInt(ymd[1]);
            }
            int d = 1;
            if ("0".equals(ymd[2].substring(0, 1))) {
                d = Integer.parseInt(ymd[2].substring(1, 2));
            } else {
                d = Integer.parseInt(ymd[2]);
            }

            // The numeric m and d are used only to work out the weekday; the label keeps the
            // original year, month and day strings, joined by dashes and followed by two spaces
            // and the weekday.
            String date = ymd[0] + "-" + ymd[1] + "-" + ymd[2] + "  周" + DateUtils.Week(DateUtils.getWeek(Integer.parseInt(ymd[0]), m, d));
            dateList.add(date);
        }
        // Hours run from mintime inclusive to maxtime exclusive and are zero-padded, so mintime 6
        // and maxtime 22 give "06" through "21".
        for (int i = Integer.parseInt(carListBean.getMintime()); i < Integer.parseInt(carListBean.getMaxtime()); i++) {
            String time = "";
            if (i < 10) {
                time = "0" + i;
            } else {
                time = "" + i;
            }
            hourList.add(time);
        }

        // Always 60 entries, "00" to "59", so the wheel's position equals the minute.
        for (int i = 0; i < 60; i++) {
            String time = "";
            if (i < 10) {
                time = "0" + i;
            } else {
                time = "" + i;
            }
            minuteList.add(time);
        }
    }

    /**
     * Builds the bottom sheet of three wheels; OK writes the chosen date and time into
     * timeChooseText, and cancel only closes the sheet.
     */
    private void initDialog() {
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_content_normal, null);
        bottomDialog.setContentView(contentView);
        // The inflated view has no layout params until setContentView adds it to the dialog
        // window, so this read must come after that call.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // The sheet is as wide as the screen and 36% as tall; on a 2000 px screen that is 720 px.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.36);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        date_wheel = contentView.findViewById(R.id.date_wheel);
        hour_wheel = contentView.findViewById(R.id.hour_wheel);
        minute_wheel = contentView.findViewById(R.id.minute_wheel);
        TextView cancel_text = contentView.findViewById(R.id.cancel_text);
        TextView ok_text = contentView.findViewById(R.id.ok_text);
        date_wheel.setWheelAdapter(new ArrayWheelAdapter(getContext())); // 文本数据源
        hour_wheel.setWheelAdapter(new ArrayWheelAdapter(getContext())); // 文本数据源
        minute_wheel.setWheelAdapter(new ArrayWheelAdapter(getContext())); // 文本数据源
        date_wheel.setSkin(WheelView.Skin.Holo); // Holo皮肤
        hour_wheel.setSkin(WheelView.Skin.Holo); // Holo皮肤
        minute_wheel.setSkin(WheelView.Skin.Holo); // Holo皮肤
        // The wheels show the same list objects, so getCurrentPosition is a direct index into
        // dateList, hourList and minuteList.
        date_wheel.setWheelData(dateList); // 数据集合
        hour_wheel.setWheelData(hourList); // 数据集合
        minute_wheel.setWheelData(minuteList); // 数据集合

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Splitting the entry at its first space drops the weekday, and splitting on
                // dashes and joining again gives the same year-month-day text; the result has the
                // same layout as the text set in initView.
                String[] date = dateList.get(date_wheel.getCurrentPosition()).split(" ")[0].split("-");
                timeChooseText.setText(date[0] + "-" + date[1] + "-" + date[2]
                        + " " + hourList.get(hour_wheel.getCurrentPosition())
                        + ":" + minuteList.get(minute_wheel.getCurrentPosition()));
                bottomDialog.dismiss();
            }
        });
    }


    /**
     * Resizes the arrows and icons with the screen-based scaling in ImageAdapter.
     */
    private void initAdapter() {
        ImageAdapter.scaleViewSize(arrow1, getContext());
        ImageAdapter.scaleViewSize(arrow2, getContext());
        ImageAdapter.scaleViewSize(arrow3, getContext());
        ImageAdapter.scaleViewSize(busCheckImg, getContext());
        ImageAdapter.scaleViewSize(isJieImg, getContext());
        ImageAdapter.scaleViewSize(airImg, getContext());
        ImageAdapter.scaleViewSize(timeImg, getContext());
    }

    private void initData() {
    }

    private void initCtrl() {
    }

    /**
     * Clears the bound views and stops event delivery together, so no event handler can reach a
     * nulled view after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @Bind(R.id.time_choose_text)
    TextView timeChooseText;

    /**
     * The ids here are the same 11 that the binder wires; time_img has no case, so its clicks fall
     * through to default and do nothing.
     */
    @OnClick({
            R.id.bus_check_img, R.id.bus_next_btn,
            R.id.car_type_text, R.id.bus_rule_text,
            R.id.air_text, R.id.time_choose_text,
            R.id.time_img,
            R.id.start_pos_text, R.id.end_pos_text,
            R.id.isJie_img, R.id.air_time_text
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bus_check_img:
                // The selected state is toggled each tap: unselected shows ticket_button_shape and
                // lets the next button be clicked, selected shows register_shape and makes it
                // unclickable.
                busCheckImg.setSelected(!busCheckImg.isSelected());
                if (!busCheckImg.isSelected()) {
                    busNextBtn.setBackground(getResources().getDrawable(R.drawable.ticket_button_shape));
                    busNextBtn.setClickable(true);
                } else {
                    busNextBtn.setBackground(getResources().getDrawable(R.drawable.register_shape));
                    busNextBtn.setClickable(false);
                }
                break;
            case R.id.bus_rule_text:
                Intent toH5Intent = new Intent(getActivity(), H5Activity.class);
                toH5Intent.putExtra("tittle", "接送机规则");
                toH5Intent.putExtra("url", Constant.MAIN_H5_URL + "airport_gz");
                startActivity(toH5Intent);
                break;
            // Checks run in this order: start point, end point, car type text still equal to the
            // placeholder, stored user phone, and then the airport time rule for drop-off; the
            // first failure shows its prompt and stops.
            case R.id.bus_next_btn:
                //下一步
                if (startLatLonPoint != null) {
                    if (endLatLonPoint != null) {
                        if (!"请选择车辆类型".equals(carTypeText.getText().toString())) {
                            // The chosen time is taken here, so GetCar sends the text as it stood
                            // at this tap.
                            oneLineTime = timeChooseText.getText().toString();
                            // An empty stored phone sends the user to LoginActivity and no order
                            // is sent.
                            if (!"".equals(SPUtils.get(getContext(), "user_phone", "").toString())) {
                                //走网络请求，下单
                                if (isJie) {
                                    GetCar();
                                } else {
                                    // Trims the two-character suffix added in AirBusEvent and
                                    // compares the strings; both are year-month-day HH:mm, so on
                                    // the same day 08:30 against 10:15 gives a negative result and
                                    // the order goes ahead.
                                    if (oneLineTime.compareTo(airTimeText.getText().toString().substring(0, airTimeText.getText().toString().length() - 2)) < 0) {
                                        GetCar();
                                    } else {
                                        ToastUtil.showShort(getContext(), "送机时间应小于飞机起飞时间");
                                    }
                                }


                            } else {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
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
                    // Which prompt shows depends on the mode and on whether the airport side is
                    // already set.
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
            case R.id.car_type_text:
                // Picking a row sets both the label and car_id; see alertList.
                alertList(carTypeText, "选择车辆类型", carArr);
                break;
            case R.id.air_text:
                // The flight lookup screen gets the current mode and car data, and its result
                // comes back as an AirBusEvent.
                Intent toAirNumIntent2 = new Intent(getActivity(), AirNumActivity.class);
                toAirNumIntent2.putExtra("type", "巴士接送");
                toAirNumIntent2.putExtra("isJie", isJie);
                toAirNumIntent2.putExtra("carListBean", carListBean);
                startActivity(toAirNumIntent2);
                break;
            case R.id.air_time_text:
                Intent toAirNumIntent1 = new Intent(getActivity(), AirNumActivity.class);
                toAirNumIntent1.putExtra("type", "巴士接送");
                toAirNumIntent1.putExtra("isJie", isJie);
                toAirNumIntent1.putExtra("carListBean", carListBean);
                startActivity(toAirNumIntent1);
                break;
            // The wheels are not synced to the text here, only by resetDialogData after a flight
            // event.
            case R.id.time_choose_text:
                bottomDialog.show();
                break;

            case R.id.start_pos_text:
                // The start can be picked on the map only in drop-off mode after the airport is
                // known; the airport point goes out under the "startLatLonPoint" key, and the
                // choice comes back as a BusMapEvent.
                if (!isJie) {
                    if (endLatLonPoint != null) {
                        Intent startIntent = new Intent(getActivity(), MapActivity.class);
                        startIntent.putExtra("isStart", false);
                        startIntent.putExtra("type", "巴士");
                        startIntent.putExtra("isJie", isJie);
                        startIntent.putExtra("cityName", cityName);
                        startIntent.putExtra("startLatLonPoint", endLatLonPoint);
                        startActivity(startIntent);
                    } else {
                        ToastUtil.showShort(getContext(), "请在顶部输入航班号");
                    }
                }
                break;
            case R.id.isJie_img:
                //是否是接机
                //初始化部分数据
                airTimeText.setVisibility(View.GONE);
                if (!isJieImg.isSelected()) {
                    // A selected image means isJie is false, and an unselected image means it is
                    // true.
                    isJieImg.setSelected(true);
                    startText.setText("出发地");
                    endText.setText("目的机场");
                    endPosText.setText("");
                    startPosText.setText("请选择出发地");
                    arrow2.setVisibility(View.VISIBLE);
                    arrow1.setVisibility(View.GONE);
                    busNextBtn.setClickable(true);
                    busCheckImg.setSelected(false);
                    busNextBtn.setBackground(getResources().getDrawable(R.drawable.ticket_button_shape));
                    isJie = false;

                    startLatLonPoint = null;
                    endLatLonPoint = null;
                    airText.setText("请输入航班号");
                } else {
                    isJieImg.setSelected(false);
                    startText.setText("出发机场");
                    endText.setText("目的地");
                    endPosText.setText("请选择目的地");
                    startPosText.setText("");
                    arrow1.setVisibility(View.VISIBLE);
                    arrow2.setVisibility(View.GONE);
                    busNextBtn.setClickable(true);
                    busCheckImg.setSelected(false);
                    busNextBtn.setBackground(getResources().getDrawable(R.drawable.ticket_button_shape));
                    isJie = true;

                    startLatLonPoint = null;
                    endLatLonPoint = null;
                    airText.setText("请输入航班号");
                }
                break;
            case R.id.end_pos_text:
                // This mirrors start_pos_text: the end can be picked on the map only in pickup
                // mode after the flight has set the airport start.
                if (isJie) {
                    if (startLatLonPoint != null) {
                        Intent endIntent = new Intent(getActivity(), MapActivity.class);
                        endIntent.putExtra("isStart", false);
                        endIntent.putExtra("type", "巴士");
                        endIntent.putExtra("isJie", isJie);
                        endIntent.putExtra("cityName", cityName);
                        endIntent.putExtra("startLatLonPoint", startLatLonPoint);
                        startActivity(endIntent);
                    } else {
                        ToastUtil.showShort(getContext(), "请在顶部输入航班号");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The title and items come from the parameters, but the selected text always goes to
     * carTypeText and not to textView.
     */
    private void alertList(TextView textView, String title, final String[] listString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setItems(listString, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                carTypeText.setText(listString[which]);
                // The row index maps to the car only because carArr was built in info_list order.
                car_id = carListBean.getInfo_list().get(which).getCar_id();
            }
        });
        builder.show();
    }


    /**
     * loadLong is set only by BusMapEvent, and the addresses by both handlers; GetCar sends their
     * current values, null if never set.
     */
    private String loadLong;
    private String startAddress;
    private String endAddress;
    private String oneLineTime;

    /**
     * Delivered on the main thread after a flight lookup; it fills the airport side for the
     * current mode and may move the chosen time to the flight time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AirBusEvent(AirBusEvent airBusEvent) {
        airText.setText(airBusEvent.getNum());
        airTimeText.setVisibility(View.VISIBLE);
        if (isJie) {
            //是接机
            startPosText.setText(airBusEvent.getDataBean().getArrPort());
            //飞机到达时间
            airTimeText.setText(airBusEvent.getDataBean().getArrScheduled().substring(0, airBusEvent.getDataBean().getArrScheduled().length() - 3) + "到达");
            //机场经纬度
            startLatLonPoint = new LatLonPoint(Double.parseDouble(airBusEvent.getDataBean().getAirport_gps().split(",")[0]),
                    Double.parseDouble(airBusEvent.getDataBean().getAirport_gps().split(",")[1]));

            //机场名
            startAddress = airBusEvent.getDataBean().getArrPort();

            // Compares the two-digit hour (characters 11–13) with the first and last entries of
            // hourList, both strictly; with "06" to "21", hour "14" passes while "06" and "21"
            // fail.
            if (hourList.get(0).compareTo(airBusEvent.getDataBean().getArrScheduled().substring(0, airBusEvent.getDataBean().getArrScheduled().length() - 3).substring(11, 13)) < 0
                    && hourList.get(hourList.size() - 1).compareTo(airBusEvent.getDataBean().getArrScheduled().substring(0, airBusEvent.getDataBean().getArrScheduled().length() - 3).substring(11, 13)) > 0) {
                timeChooseText.setText(airBusEvent.getDataBean().getArrScheduled().substring(0, airBusEvent.getDataBean().getArrScheduled().length() - 3));
                // Keeps the wheels on the same date, hour and minute as the new text, so reopening
                // the dialog shows it.
                resetDialogData();
            } else {
                // The time is left as it was, but the airport point and address above are still
                // stored.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("此航班起飞/到达时间不在我司出车服务范围内，如仍需接送服务，\n" +
                        "请选择提前出车时间段，具体等时费用，请参照《接送机规则》");
                builder.setTitle("提示");
                builder.setPositiveButton("了解", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });

                builder.show();
            }
        } else {
            // Drop-off fills the end side with the departure airport, and its time check below
            // uses the same hour bounds.
            endAddress = airBusEvent.getDataBean().getDepPort();
            //送机
            endPosText.setText(airBusEvent.getDataBean().getDepPort());
            //飞机起飞时间
            airTimeText.setText(airBusEvent.getDataBean().getDepScheduled().substring(0, airBusEvent.getDataBean().getDepScheduled().length() - 3) + "起飞");
            endLatLonPoint = new LatLonPoint(Double.parseDouble(airBusEvent.getDataBean().getAirport_gps().split(",")[0]),
                    Double.parseDouble(airBusEvent.getDataBean().getAirport_gps().split(",")[1]));

            if (hourList.get(0).compareTo(airBusEvent.getDataBean().getDepScheduled().substring(0, airBusEvent.getDataBean().getDepScheduled().length() - 3).substring(11, 13)) < 0
                    && hourList.get(hourList.size() - 1).compareTo(airBusEvent.getDataBean().getDepScheduled().substring(0, airBusEvent.getDataBean().getDepScheduled().length() - 3).substring(11, 13)) > 0) {
                timeChooseText.setText(airBusEvent.getDataBean().getDepScheduled().substring(0, airBusEvent.getDataBean().getDepScheduled().length() - 3));
                resetDialogData();
            } else {
                ToastUtil.showShort(getActivity(), "不在服务时间内");
            }
        }
    }

    /**
     * Each loop picks the first entry matching the text (date on its first 10 characters, hour on
     * 11–13, minute on 14–16); if nothing matches, that wheel keeps its position.
     */
    private void resetDialogData() {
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

    /**
     * Same method name as the flight handler, but EventBus dispatches by parameter type, so this
     * one receives only BusMapEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AirBusEvent(BusMapEvent busMapEvent) {
        loadLong = busMapEvent.getLoadLong();
        // The map result fills whichever side is not the airport: the end in pickup mode, the
        // start in drop-off mode.
        if (isJie) {
            endAddress = busMapEvent.getAddress();
            endPosText.setText(busMapEvent.getName());
            endLatLonPoint = busMapEvent.getLatLonPoint();
        } else {
            startAddress = busMapEvent.getAddress();
            startPosText.setText(busMapEvent.getName());
            startLatLonPoint = busMapEvent.getLatLonPoint();
        }
    }

    /**
     * Builds the order from the fields filled by the dialogs and events; it is called only from
     * the next button after its checks pass.
     */
    private void GetCar() {
        HashMap<String, String> param = new HashMap<>();
        param.put("car_id", car_id);
        param.put("user_phone", SPUtils.get(getContext(), "user_phone", "").toString());
        //单程公里数
        param.put("mileage", loadLong);
        //出发地
        param.put("start", startAddress);
        //出发时间
        param.put("go_date", oneLineTime);
        //目的地
        param.put("end", endAddress);
        //航班
        param.put("flight_id", airText.getText().toString());

        LogUtil.e("ceshi", car_id + "-" + SPUtils.get(getContext(), "user_phone", "").toString()
                + "-" + loadLong + "-" + startAddress + "-" + endAddress + "-" + airText.getText().toString() + "-" + oneLineTime);


        // A status of "100" opens CarAddOrderActivity with the order's id, prices and coupon
        // count; any other status shows the server message, bad JSON is only printed, and a
        // network error shows a fixed toast.
        VolleyRequest.RequestPost(getActivity(), Constant.GET_AIRPORT, "GET_AIRPORT", param, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String status = resultJson.getString("status");
                    if ("100".equals(status)) {
                        JSONObject data = resultJson.getJSONObject("data");
                        Intent toCarAddOrderIntent = new Intent(getActivity(), CarAddOrderActivity.class);
                        toCarAddOrderIntent.putExtra("order_id", data.getString("order_id"));
                        toCarAddOrderIntent.putExtra("type", "airport");
                        toCarAddOrderIntent.putExtra("order_price", data.getString("order_price"));
                        toCarAddOrderIntent.putExtra("market_price", data.getString("market_price"));
                        toCarAddOrderIntent.putExtra("coupon_num", data.getString("coupon_num"));
                        toCarAddOrderIntent.putExtra("rule", "air");
                        startActivity(toCarAddOrderIntent);
                    } else {
                        ToastUtil.showShort(getContext(), resultJson.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                ToastUtil.showShort(getContext(), "获取数据失败");
            }
        });
    }
}
