/*
 * Shows one bus trip, lets the user build a passenger list and places the ticket order. initData
 * reads the trip from the intent, fills the header, loads a notice page into the WebView and seeds
 * the list with a single TDH5Bean notice entry. ChooseEvent rebuilds that list from the
 * ChoosePeopleEvent bus event, with passengers first and a new notice entry last, and the price
 * code counts passengers as list.size() - 1. Pickup and drop-off addresses come from a server
 * availability check followed by an address dialog. Each change recounts the flagged passengers
 * and recomputes JSPrice, less any coupon from CheckTicketCouponEvent; AddOrder then posts the
 * order and opens PayActivity.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Adapter.TicketDetailAdapter;
import com.dalviro.tianxing.Adapter.TicketJSAdapter;
import com.dalviro.tianxing.Bean.PeopleBean;
import com.dalviro.tianxing.Bean.SYBean;
import com.dalviro.tianxing.Bean.SendBean;
import com.dalviro.tianxing.Bean.TDH5Bean;
import com.dalviro.tianxing.Bean.TicketListBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.CheckTicketCouponEvent;
import com.dalviro.tianxing.Events.ChoosePeopleEvent;
import com.dalviro.tianxing.Interf.TicketDetailsInterf;
import com.dalviro.tianxing.MyView.MyAddressDialog;
import com.dalviro.tianxing.MyView.MyScrollView;
import com.dalviro.tianxing.MyView.SYAddressDialog;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.AppUtils;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.LogUtil;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.google.gson.Gson;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bus subscriptions are live from onCreate until onDestroy. All price fields below are
 * recomputed on the main thread, in the event handlers and in the dialog and network callbacks.
 */
public class TicketDetailsActivity extends BaseNoTitleActivity {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.dl_start)
    TextView dlStart;
    @Bind(R.id.dl_line)
    ImageView dlLine;
    @Bind(R.id.dl_end)
    TextView dlEnd;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.dl_time)
    TextView dlTime;
    @Bind(R.id.dl_price)
    TextView dlPrice;
    @Bind(R.id.dl_add)
    ImageView dlAdd;
    @Bind(R.id.dl_add_pl)
    PercentLinearLayout dlAddPl;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.topay)
    TextView topay;
    @Bind(R.id.text_info)
    TextView textInfo;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.myscrollview)
    MyScrollView myscrollview;
    @Bind(R.id.dl_morebtn)
    ImageView dlMorebtn;
    //优惠券布局
    @Bind(R.id.dl_coupon_pl)
    PercentLinearLayout dlCouponPl;
    //可用优惠券张数
    @Bind(R.id.dl_coupon_text)
    TextView dlCouponText;

    //优惠券码 及 金额
    private String coupon_price = "";
    /**
     * An empty string means no coupon has been picked. AddOrder adds coupon_id to the request only
     * when it is non-empty.
     */
    private String coupon_id = "";
    /**
     * A value of 0.0 means no coupon. Every total recalculation subtracts it only when it is
     * positive.
     */
    private Double couponPrice = 0.0;

    /**
     * The trip read from the "details" extra. Its full price is the per-ticket fare in every
     * total, and most methods below dereference it without a null check.
     */
    private TicketListBean.DataBean dataBean;
    //不接优惠, 不送优惠, 本期优惠
    private String receive_price;
    private String send_price;
    private String coupons_price;
    private String isCity;
    private Intent intent;
    /**
     * Trip identifier sent with both availability checks and with the order.
     */
    private String moto_id;

    //车票总价
    private Double price;
    //实际金额
    private Double JSPrice;
    /**
     * Always prints two decimals; for example 105 becomes "105.00" and 85.5 becomes "85.50". The
     * same format produces the order_totalprice that AddOrder sends.
     */
    DecimalFormat df = new DecimalFormat("######0.00");

    //已选择乘车人的卡号
    private List<String> chooseList = new ArrayList<>();

    //内容信息
    List<TicketDetailsInterf> list = new ArrayList<>();
    /**
     * The free-text address dialog that is open. dialogListener dismisses it through this field,
     * so the field must be assigned before that listener can fire.
     */
    MyAddressDialog myAddressDialog;
    /**
     * Passengers flagged for pickup (jieNum) and for drop-off (songNum). Most edits recount them
     * from the list, but GetCouponInfo reuses the stored counts without recounting.
     */
    private int jieNum = 0;
    private int songNum = 0;

    /**
     * Tells the shared dialog listeners what the open address dialog is for. true means pickup and
     * is set by IsReceiveAble; false means drop-off and is set by ISSongAble. JSPosition is the
     * list index of the passenger being edited.
     */
    private boolean JOrS;
    private int JSPosition;

    /**
     * The list-choice address dialog that is open; syDialogListener dismisses it through this
     * field.
     */
    SYAddressDialog syAddressDialog;

    /**
     * The scroll is posted rather than run at once, so it happens after the view has processed the
     * list rebinding that the callers perform just before.
     */
    private void ScrollToTop() {
        myscrollview.post(new Runnable() {
            public void run() {
                myscrollview.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * Runs when the user confirms a typed address. It stores the address on the passenger at
     * JSPosition as pickup or drop-off, depending on JOrS. It then rebinds the list, recounts both
     * flags, recomputes the total and closes the dialog.
     */
    private MyAddressDialog.Builder.MyDialogListener dialogListener = new MyAddressDialog.Builder.MyDialogListener() {
        @Override
        public void closeDialog(String address) {
            //接
            if (JOrS) {
                ((PeopleBean) list.get(JSPosition)).setJie(true);
                ((PeopleBean) list.get(JSPosition)).setJieStr(address);

                // Setting the adapter and a new layout manager again forces the list to redraw
                // with the changed passenger bean.
                jsAdapter.setList(list);
                recyclerView.setAdapter(jsAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TicketDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
            } else {
                ((PeopleBean) list.get(JSPosition)).setSong(true);
                ((PeopleBean) list.get(JSPosition)).setSongStr(address);

                jsAdapter.setList(list);
                recyclerView.setAdapter(jsAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TicketDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
            }
            ScrollToTop();
            // The counters are reset and rebuilt from every PeopleBean in the list. Toggles made
            // elsewhere are therefore included, and the notice entry is skipped by the instanceof
            // check.
            jieNum = 0;
            songNum = 0;
            for (int x = 0; x < list.size(); x++) {
                if (list.get(x) instanceof PeopleBean) {
                    if (((PeopleBean) list.get(x)).isSong()) {
                        songNum++;
                    }
                    if (((PeopleBean) list.get(x)).isJie()) {
                        jieNum++;
                    }
                }
            }
            // The total equals fare × passengers + pickups × receive price + drop-offs × send
            // price. For example, with a fare of 50, two passengers, one pickup at 5 and no
            // drop-off, the total is 50 × 2 + 5 = 105. An empty extra price counts as 0 through
            // priceOf.
            JSPrice = Double.parseDouble(dataBean.getFullprice()) * (list.size() - 1) + jieNum * priceOf(receive_price) + songNum * priceOf(send_price);
            // A positive coupon is subtracted; for example 105 with a coupon of 20 gives 85, shown
            // as "85.00". When the coupon reaches or exceeds the total, for example 105 against
            // 120, the total is set to 0.1 and shown unformatted as "0.1".
            if (couponPrice > 0) {
                if (JSPrice - couponPrice > 0) {
                    JSPrice = JSPrice - couponPrice;
                    money.setText(df.format(JSPrice));
                } else {
                    JSPrice = 0.1;
                    money.setText("0.1");
                }
            } else {
                money.setText(df.format(JSPrice));
            }
            // Dismissed only after the total is updated, so the amount shown already includes the
            // new address.
            myAddressDialog.dismiss();
        }
    };

    /**
     * Same steps as dialogListener, for an address picked from the server's list. The two
     * listeners must be changed together; the only difference is which dialog they dismiss.
     */
    private SYAddressDialog.Builder.MyDialogListener syDialogListener = new SYAddressDialog.Builder.MyDialogListener() {
        @Override
        public void closeDialog(String address) {
            if (JOrS) {
                ((PeopleBean) list.get(JSPosition)).setJie(true);
                ((PeopleBean) list.get(JSPosition)).setJieStr(address);

                jsAdapter.setList(list);
                recyclerView.setAdapter(jsAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TicketDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
            } else {
                ((PeopleBean) list.get(JSPosition)).setSong(true);
                ((PeopleBean) list.get(JSPosition)).setSongStr(address);

                jsAdapter.setList(list);
                recyclerView.setAdapter(jsAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TicketDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
            }
            ScrollToTop();
            jieNum = 0;
            songNum = 0;
            for (int x = 0; x < list.size(); x++) {
                if (list.get(x) instanceof PeopleBean) {
                    if (((PeopleBean) list.get(x)).isSong()) {
                        songNum++;
                    }
                    if (((PeopleBean) list.get(x)).isJie()) {
                        jieNum++;
                    }
                }
            }
            JSPrice = Double.parseDouble(dataBean.getFullprice()) * (list.size() - 1) + jieNum * priceOf(receive_price) + songNum * priceOf(send_price);
            if (couponPrice > 0) {
                if (JSPrice - couponPrice > 0) {
                    JSPrice = JSPrice - couponPrice;
                    money.setText(df.format(JSPrice));
                } else {
                    JSPrice = 0.1;
                    money.setText("0.1");
                }
            } else {
                money.setText(df.format(JSPrice));
            }
            syAddressDialog.dismiss();
        }
    };

    /**
     * Row callback for the non-intercity adapter. Tapping a row only asks whether to delete that
     * passenger.
     */
    private TicketDetailAdapter.OnItemClickListener listener = new TicketDetailAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            dialog(position);
        }
    };

    /**
     * Row callbacks for the intercity adapter. Delete goes through the same confirmation, and the
     * pickup and drop-off taps each start their availability check for that row.
     */
    private TicketJSAdapter.OnJSClickListener jsListener = new TicketJSAdapter.OnJSClickListener() {
        @Override
        public void onDeleteClick(int position) {
            dialog(position);
        }

        @Override
        public void onJieClick(int position) {
            IsReceiveAble(position);
        }

        @Override
        public void onSongClick(int position) {
            ISSongAble(position);
        }
    };

    /**
     * Field initializers run in declaration order. listener and jsListener must therefore stay
     * declared above these two adapters, or the adapters would receive null callbacks.
     */
    private TicketDetailAdapter adapter = new TicketDetailAdapter(this, listener);

    private TicketJSAdapter jsAdapter = new TicketJSAdapter(this, jsListener);

    /**
     * Asks the server whether drop-off is available for this trip. If the passenger already has
     * drop-off, the tap clears it. Otherwise the tap opens either a list of server-supplied
     * drop-off places or a free-text dialog. The total is then recomputed in both cases.
     */
    private void ISSongAble(final int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("moto_id", moto_id);
        // The version sent is "android|" followed by the app's version name.
        map.put("version", "android|" + AppUtils.getVersionName(this));

        VolleyRequest.RequestPost(TicketDetailsActivity.this, Constant.ISSONGABLE, "ISSONGABLE", map, new VolleyInterface(TicketDetailsActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    Log.e("ceshi", "song" + result);
                    JSONObject object = new JSONObject(result);
                    // Only the status string "100" is handled as success; any other status shows
                    // the server's message.
                    if ("100".equals(object.getString("status"))) {
                        // A second tap on a flagged passenger turns drop-off off without opening a
                        // dialog; the stored address text is left on the bean.
                        if (((PeopleBean) list.get(position)).isSong()) {
                            PeopleBean peopleBean = (PeopleBean) list.get(position);
                            peopleBean.setSong(false);
                            list.set(position, peopleBean);
                            jsAdapter.setList(list);
                            recyclerView.setAdapter(jsAdapter);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TicketDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(linearLayoutManager);
                        } else {
                            Gson gson = new Gson();
                            SendBean sendBean = gson.fromJson(result, SendBean.class);
                            // When the response carries at least one place, the user picks one of
                            // the end_place values; an empty or missing data list falls back to
                            // typing an address.
                            if (sendBean.getData() != null && sendBean.getData().size() > 0) {
                                SYAddressDialog.Builder builder = new SYAddressDialog.Builder(TicketDetailsActivity.this);
                                List<String> nameList = new ArrayList<>();
                                for (int i = 0; i < sendBean.getData().size(); i++) {
                                    nameList.add(sendBean.getData().get(i).getEnd_place());
                                }
                                builder.setNameList(nameList);
                                builder.setMyDialogListener(syDialogListener);
                                syAddressDialog = builder.create("请选择下车地址");
                                syAddressDialog.show();
                                Window dialogWindow = syAddressDialog.getWindow();
                                WindowManager m = getWindowManager();
                                Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
                                WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                                // Only the width is forced here, to 80% of the screen, and the
                                // height stays as the dialog sets it. The free-text dialog below
                                // also sets its height to 46%.
                                p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
                                dialogWindow.setAttributes(p);
                            } else {
                                MyAddressDialog.Builder builder = new MyAddressDialog.Builder(TicketDetailsActivity.this);
                                builder.setMyDialogListener(dialogListener);
                                myAddressDialog = builder.create();
                                myAddressDialog.show();
                                Window dialogWindow = myAddressDialog.getWindow();
                                WindowManager m = getWindowManager();
                                Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
                                WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                                p.height = (int) (d.getHeight() * 0.46); // 高度设置为屏幕的0.46
                                p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
                                dialogWindow.setAttributes(p);
                            }
                            // These are set after the dialog opens and before the user can
                            // confirm. The listener reads them to know that this is a drop-off and
                            // which passenger it applies to.
                            JOrS = false;
                            JSPosition = position;
                        }
                        // When a dialog was just opened, the flag is not set yet, so this total
                        // still excludes the new drop-off. The dialog listener recomputes the
                        // total once a place is chosen.
                        jieNum = 0;
                        songNum = 0;
                        for (int x = 0; x < list.size(); x++) {
                            if (list.get(x) instanceof PeopleBean) {
                                if (((PeopleBean) list.get(x)).isSong()) {
                                    songNum++;
                                }
                                if (((PeopleBean) list.get(x)).isJie()) {
                                    jieNum++;
                                }
                            }
                        }
                        JSPrice = Double.parseDouble(dataBean.getFullprice()) * (list.size() - 1) + jieNum * priceOf(receive_price) + songNum * priceOf(send_price);
                        if (couponPrice > 0) {
                            if (JSPrice - couponPrice > 0) {
                                JSPrice = JSPrice - couponPrice;
                                money.setText(df.format(JSPrice));
                            } else {
                                JSPrice = 0.1;
                                money.setText("0.1");
                            }
                        } else {
                            money.setText(df.format(JSPrice));
                        }
                    } else {
                        ToastUtil.showShort(TicketDetailsActivity.this, object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // On a network error nothing changes apart from a short toast.
                Toast.makeText(TicketDetailsActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Pickup counterpart of ISSongAble. It also sends the trip's start, offers the server's start
     * places and sets JOrS to true, so the chosen address lands in the passenger's pickup fields.
     */
    private void IsReceiveAble(final int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("moto_id", moto_id);
        map.put("start", dataBean.getStart());
        map.put("version", "android|" + AppUtils.getVersionName(this));

        VolleyRequest.RequestPost(TicketDetailsActivity.this, Constant.ISRECEIVEABLE, "ISRECEIVEABLE", map, new VolleyInterface(TicketDetailsActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if ("100".equals(object.getString("status"))) {
                        if (((PeopleBean) list.get(position)).isJie()) {
                            PeopleBean peopleBean = (PeopleBean) list.get(position);
                            peopleBean.setJie(false);
                            list.set(position, peopleBean);
                            jsAdapter.setList(list);
                            recyclerView.setAdapter(jsAdapter);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TicketDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(linearLayoutManager);
                        } else {
                            Gson gson = new Gson();
                            SYBean syBean = gson.fromJson(result, SYBean.class);
                            if (syBean.getData() != null && syBean.getData().size() > 0) {
                                SYAddressDialog.Builder builder = new SYAddressDialog.Builder(TicketDetailsActivity.this);
                                List<String> nameList = new ArrayList<>();
                                for (int i = 0; i < syBean.getData().size(); i++) {
                                    // Each choice reads as time, dash, place; for example "08:30"
                                    // and "East Gate" become "08:30-East Gate", and that whole
                                    // string is what the listener stores as the pickup address.
                                    nameList.add(syBean.getData().get(i).getStart_time() + "-" + syBean.getData().get(i).getStart_place());
                                }
                                builder.setNameList(nameList);
                                builder.setMyDialogListener(syDialogListener);
                                syAddressDialog = builder.create("请选择上车地址");
                                syAddressDialog.show();
                                Window dialogWindow = syAddressDialog.getWindow();
                                WindowManager m = getWindowManager();
                                Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
                                WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                                p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
                                dialogWindow.setAttributes(p);
                            } else {
                                MyAddressDialog.Builder builder = new MyAddressDialog.Builder(TicketDetailsActivity.this);
                                builder.setMyDialogListener(dialogListener);
                                myAddressDialog = builder.create();
                                myAddressDialog.show();
                                Window dialogWindow = myAddressDialog.getWindow();
                                WindowManager m = getWindowManager();
                                Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
                                WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                                p.height = (int) (d.getHeight() * 0.46); // 高度设置为屏幕的0.46
                                p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
                                dialogWindow.setAttributes(p);
                            }
                            // JSPosition must be set together with JOrS, because both dialog
                            // listeners index the list with it.
                            JOrS = true;
                            JSPosition = position;
                        }
                        jieNum = 0;
                        songNum = 0;
                        for (int x = 0; x < list.size(); x++) {
                            if (list.get(x) instanceof PeopleBean) {
                                if (((PeopleBean) list.get(x)).isSong()) {
                                    songNum++;
                                }
                                if (((PeopleBean) list.get(x)).isJie()) {
                                    jieNum++;
                                }
                            }
                        }
                        JSPrice = Double.parseDouble(dataBean.getFullprice()) * (list.size() - 1) + jieNum * priceOf(receive_price) + songNum * priceOf(send_price);
                        if (couponPrice > 0) {
                            if (JSPrice - couponPrice > 0) {
                                JSPrice = JSPrice - couponPrice;
                                money.setText(df.format(JSPrice));
                            } else {
                                JSPrice = 0.1;
                                money.setText("0.1");
                            }
                        } else {
                            money.setText(df.format(JSPrice));
                        }
                    } else {
                        ToastUtil.showShort(TicketDetailsActivity.this, object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(TicketDetailsActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A discount or pickup/drop-off price from the trip; an empty one counts as 0, as the notes in
     * initData read it.
     */
    private static double priceOf(String value) {
        return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_ticket_details;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAdapter() {
        // Runs the app's scaling helper on the four image views in the header and on the add row.
        ImageAdapter.scaleViewSize(dlLine, this);
        ImageAdapter.scaleViewSize(imgBack, this);
        ImageAdapter.scaleViewSize(dlAdd, this);
        ImageAdapter.scaleViewSize(dlMorebtn, this);
    }

    @Override
    protected void initData() {
        // Reads the trip and its mode from the intent, fills the header and notice text, and seeds
        // the list and adapter. The "details" extra must be present, since nearly every line below
        // dereferences dataBean.
        intent = getIntent();
        dataBean = (TicketListBean.DataBean) intent.getSerializableExtra("details");
        isCity = intent.getStringExtra("isCity");
        // The discount notice is built only when isCity is "1". Each part is added only if its
        // price is non-empty and above zero; for example, a coupon of 5 with a receive price of 0
        // yields only the per-ticket text.
        if ("1".equals(isCity)) {
            String info = "";
            if (!TextUtils.isEmpty(dataBean.getCoupons_price()) && Double.parseDouble(dataBean.getCoupons_price()) > 0) {
                info += "本期优惠每张票立减" + dataBean.getCoupons_price() + "元;";
            }
            if (!TextUtils.isEmpty(dataBean.getReceive_price()) && Double.parseDouble(dataBean.getReceive_price()) > 0) {
                info += "不接站优惠" + dataBean.getReceive_price() + "元;";
            }
            if (!TextUtils.isEmpty(dataBean.getSend_price()) && Double.parseDouble(dataBean.getSend_price()) > 0) {
                info += "不送站优惠" + dataBean.getSend_price() + "元;";
            }
            if (!TextUtils.isEmpty(info)) {
                textInfo.setVisibility(View.VISIBLE);
                textInfo.setText(info);
            }
        }
        // Must run after isCity is read, because the coupon type in the request is chosen from it.
        GetCoupon();
        moto_id = intent.getStringExtra("moto_id");
        // These extras are the per-service prices used by the dialog, delete and coupon totals.
        // ChooseEvent instead reads the matching prices from dataBean.
        receive_price = intent.getStringExtra("receive_price");
        send_price = intent.getStringExtra("send_price");
        coupons_price = intent.getStringExtra("coupons_price");
        dlEnd.setText(dataBean.getEnd());
        if ("1".equals(isCity)) {
            // The headline price adds the per-ticket discount and both no-service discounts back
            // onto the fare. For example, 50 + 5 + 3 + 2 shows ￥60.00; an empty discount adds 0.
            Double realPrice = Double.parseDouble(dataBean.getFullprice()) + priceOf(dataBean.getCoupons_price()) + priceOf(dataBean.getReceive_price()) + priceOf(dataBean.getSend_price());
            dlPrice.setText("￥" + df.format(realPrice));
        } else {
            // For any mode other than "1", including a missing one, the headline shows the plain
            // fare.
            dlPrice.setText("￥" + dataBean.getFullprice());
        }
        dlStart.setText(dataBean.getStart());
        dlTime.setText(dataBean.getDeparture_time() + "发车" + "  预计" + dataBean.getRuntime() + "小时");

        // No passenger has been chosen yet, so the amount starts at zero until ChooseEvent
        // computes it.
        money.setText("￥0.00");

        TDH5Bean tdh5Bean = new TDH5Bean();
        // Only "0" selects the general notice page; any other value, including null, takes the
        // intercity branch.
        if ("0".equals(isCity)) {//普通
            tdh5Bean.setUrl(Constant.pt_wxts);
            webview.loadUrl(Constant.pt_wxts);
        } else {//城际
            tdh5Bean.setUrl(Constant.cj_wxts);
            webview.loadUrl(Constant.cj_wxts);
        }
        // On a certificate error, the page load is cancelled rather than continued.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        // At this point the list holds only the notice entry, so the passenger count list.size() -
        // 1 is zero.
        list.add(tdh5Bean);
        // "0" uses TicketDetailAdapter, which only offers delete. Every other mode uses
        // TicketJSAdapter, which adds pickup and drop-off taps.
        if ("0".equals(isCity)) {//普通
            adapter.setList(list);
            recyclerView.setAdapter(adapter);
        } else {//城际
            jsAdapter.setList(list);
            recyclerView.setAdapter(jsAdapter);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TicketDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 获取优惠券张数
     */
    private void GetCoupon() {
        // Queries the coupons for the stored phone and the trip type, and only updates the count
        // label. The type and state match what the coupon row click passes to CouponsActivity.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", SPUtils.get(TicketDetailsActivity.this, "user_phone", "").toString());
        if ("0".equals(isCity)) {
            map.put("type", "general_bus");
            LogUtil.e("ceshi", "0000 city");
        } else {
            map.put("type", "intercity_bus");
            LogUtil.e("ceshi", "1111 city");
        }
        map.put("state", "2");

        VolleyRequest.RequestPost(this, Constant.GET_COUPON, "GET_COUPON", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if ("100".equals(object.getString("status"))) {
                        JSONArray array = object.getJSONArray("data");
                        // An empty array, a non-"100" status or a parse error all leave the label
                        // as the layout set it.
                        if (array.length() > 0) {
                            dlCouponText.setText("可用优惠券" + array.length() + "张");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                ToastUtil.showShort(TicketDetailsActivity.this, "网络加载失败");
            }
        });
    }

    @Override
    protected void initCtrl() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the bus registration. Registering here and unregistering in
        // onDestroy keeps the two subscribers active while this screen exists.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.img_back, R.id.dl_start, R.id.dl_add_pl, R.id.topay, R.id.dl_coupon_pl})
    public void onViewClicked(View view) {
        // dl_start is wired to this method but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.dl_add_pl:
                // An empty stored phone number is treated as logged out and sends the user to
                // LoginActivity instead.
                if ("".equals(SPUtils.get(this, "user_phone", "").toString())) {
                    Intent intent = new Intent(TicketDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TicketDetailsActivity.this, ChoosePeopleActivity.class);
                    // Passes the rider cards chosen so far. The cast holds because chooseList is
                    // only ever assigned ArrayList instances.
                    intent.putStringArrayListExtra("chooseList", (ArrayList<String>) chooseList);
                    startActivity(intent);
                }
                break;
            case R.id.topay:
                // An order needs at least one chosen passenger; otherwise only a toast is shown.
                if (chooseList.size() == 0) {
                    ToastUtil.showShort(TicketDetailsActivity.this, "请至少选择一位乘车人");
                } else {
                    AddOrder();
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.dl_coupon_pl:
                if ("".equals(SPUtils.get(this, "user_phone", "").toString())) {
                    Intent intent = new Intent(TicketDetailsActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent_coupon = new Intent(TicketDetailsActivity.this, CouponsActivity.class);
                    if ("0".equals(isCity)) {
                        intent_coupon.putExtra("type", "general_bus");
                    } else {
                        intent_coupon.putExtra("type", "intercity_bus");
                    }
                    intent_coupon.putExtra("state", "2");
                    startActivity(intent_coupon);
                }
                break;
        }
    }

    /**
     * Posts the order with the passengers as parallel comma-joined fields, one position per
     * passenger, in list order. On success it opens PayActivity with the returned order data. It
     * assumes every entry before the last is a PeopleBean.
     */
    private void AddOrder() {
        HashMap<String, String> map = new HashMap<>();
        map.put("moto_id", moto_id);
        // Sends whatever JSPrice holds, so the amount shown and the amount ordered match,
        // including the 0.1 floor.
        map.put("order_totalprice", df.format(JSPrice));
        map.put("user_phone", SPUtils.get(TicketDetailsActivity.this, "user_phone", "").toString());
        String rider_name = "";
        String rider_phone = "";
        String rider_card = "";
        String ticket_type = "";
        String order_price = "";
        String rec_address = "";
        String send_address = "";
        String rec_price = "";
        String send_price1 = "";
        // The last entry is the notice bean and is excluded, so x covers passengers only.
        for (int x = 0; x < list.size() - 1; x++) {
            // The first passenger starts each field without a comma. Later passengers append ","
            // followed by their value.
            if (x == 0) {
                rider_name = ((PeopleBean) list.get(x)).getRider_name();
                rider_phone = ((PeopleBean) list.get(x)).getRider_phone();
                rider_card = ((PeopleBean) list.get(x)).getRider_card();
                ticket_type = "全";
                order_price = dataBean.getFullprice();
                if ("1".equals(isCity)) {
                    if (((PeopleBean) list.get(x)).isJie()) {
                        rec_address = ((PeopleBean) list.get(x)).getJieStr();
                        rec_price = receive_price;
                    } else {
                        // A single space stands in for a missing pickup or drop-off, so positions
                        // stay aligned. For example, riders A with pickup X at 5 and B without
                        // pickup give rider_name "A,B", rec_address "X, " and rec_price "5, ".
                        rec_address = " ";
                        rec_price = " ";
                    }
                    if (((PeopleBean) list.get(x)).isSong()) {
                        send_address = ((PeopleBean) list.get(x)).getSongStr();
                        send_price1 = send_price;
                    } else {
                        send_address = " ";
                        send_price1 = " ";
                    }
                }
            } else {
                rider_name += ("," + ((PeopleBean) list.get(x)).getRider_name());
                rider_phone += ("," + ((PeopleBean) list.get(x)).getRider_phone());
                rider_card += ("," + ((PeopleBean) list.get(x)).getRider_card());
                ticket_type += ",全";
                order_price += ("," + dataBean.getFullprice());
                if ("1".equals(isCity)) {
                    if (((PeopleBean) list.get(x)).isJie()) {
                        rec_address += ("," + ((PeopleBean) list.get(x)).getJieStr());
                        rec_price += ("," + receive_price);
                    } else {
                        rec_address += ", ";
                        rec_price += ", ";
                    }
                    if (((PeopleBean) list.get(x)).isSong()) {
                        send_address += ("," + ((PeopleBean) list.get(x)).getSongStr());
                        send_price1 += ("," + send_price);
                    } else {
                        send_address += ", ";
                        send_price1 += ", ";
                    }
                }
            }
        }
        //0普通票 1城际票
        if ("1".equals(isCity)) {
            // The address and service price fields are sent only for isCity "1"; for other modes
            // they stay empty and are omitted from the request.
            map.put("rec_address", rec_address);
            map.put("send_address", send_address);
            map.put("rec_price", rec_price);
            map.put("send_price", send_price1);
            map.put("coupons_price", coupons_price);
        }
        map.put("order_price", order_price);
        map.put("rider_name", rider_name);
        map.put("rider_phone", rider_phone);
        map.put("rider_card", rider_card);
        map.put("ticket_type", ticket_type);
        // The passenger count is sent as a string, for example "2" for a list of three entries.
        map.put("ticket_num", list.size() - 1 + "");
        map.put("device", "app");
        map.put("version", "android|" + AppUtils.getVersionName(this));
        map.put("intercity", isCity);

        // A picked coupon is identified by its id; its amount is already included in
        // order_totalprice.
        if (!"".equals(coupon_id)) {
            map.put("coupon_id", coupon_id);
        }

        VolleyRequest.RequestPost(TicketDetailsActivity.this, Constant.ADD_ORDER, "TicketDetailsActivity", map, new VolleyInterface(TicketDetailsActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // The pay screen receives the server's order id and price, not the local
                    // total.
                    if ("100".equals(object.getString("status"))) {
                        JSONObject data = object.getJSONObject("data");
                        Intent intent = new Intent(TicketDetailsActivity.this, PayActivity.class);
                        intent.putExtra("order_id", data.getString("order_id"));
                        intent.putExtra("order_price", data.getString("order_price"));
                        intent.putExtra("isCity", isCity);
                        intent.putExtra("balance_flag", data.getString("balance_flag"));
                        intent.putExtra("coupon_flag", data.getString("coupon_flag"));
                        intent.putExtra("ccb_flag", data.getString("ccb_flag"));
                        intent.putExtra("ccb_msg", data.getString("ccb_msg"));
                        startActivity(intent);
                    } else {
                        ToastUtil.showShort(TicketDetailsActivity.this, object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(TicketDetailsActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events are no longer delivered to a finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //选择乘车人后刷新列表和金额
    public void ChooseEvent(ChoosePeopleEvent choosePeopleEvent) {
        // An empty incoming list changes nothing and only triggers the scroll at the end.
        if (choosePeopleEvent.getList().size() > 0) {
            price = 0.0;
            List<TicketDetailsInterf> dataList = new ArrayList<>();
            // chooseList is rebuilt in the same order as dataList, one card per passenger. dialog
            // depends on this when it removes the same index from both lists.
            chooseList = new ArrayList<>();
            for (int i = 0; i < choosePeopleEvent.getList().size(); i++) {
                PeopleBean peopleBean = choosePeopleEvent.getList().get(i);
                if (peopleBean.isChoose()) {
                    chooseList.add(peopleBean.getRider_card());
                    // Stays 99 when the card is not among the current passengers; in that case the
                    // incoming bean is used as is.
                    int isInList = 99;
                    for (int x = 0; x < list.size() - 1; x++) {
                        // A passenger already in the list is kept as the existing object, so
                        // addresses chosen earlier survive reselection.
                        if (((PeopleBean) list.get(x)).getRider_card().equals(peopleBean.getRider_card())) {
                            isInList = x;
                            break;
                        }
                    }
                    if (isInList == 99) {
                        dataList.add(peopleBean);
                    } else {
                        dataList.add(list.get(isInList));
                    }
                }
            }

            // The new notice entry uses BCTS for "0" and ZCTS for every other mode, and it is
            // placed last so that the passenger-count rule holds.
            TDH5Bean tdh5Bean = new TDH5Bean();
            if ("0".equals(isCity)) {
                tdh5Bean.setUrl(Constant.BCTS);
            } else {
                tdh5Bean.setUrl(Constant.ZCTS);
            }
            dataList.add(tdh5Bean);
            list = dataList;
            // Same formula as elsewhere, using the bean's pickup and drop-off prices per flagged
            // passenger; the counts are kept for a coupon picked later.
            price = Double.parseDouble(dataBean.getFullprice()) * (list.size() - 1);
            jieNum = 0;
            songNum = 0;
            for (int x = 0; x < list.size() - 1; x++) {
                // Every entry before the last is cast to PeopleBean, so the rebuilt list must keep
                // the notice entry last.
                if (((PeopleBean) list.get(x)).isJie()) {
                    price += priceOf(dataBean.getReceive_price());
                    jieNum++;
                }
                if (((PeopleBean) list.get(x)).isSong()) {
                    price += priceOf(dataBean.getSend_price());
                    songNum++;
                }
            }
            JSPrice = price;
            if (couponPrice > 0) {
                if (JSPrice - couponPrice > 0) {
                    JSPrice = JSPrice - couponPrice;
                    money.setText(df.format(JSPrice));//尾款
                } else {
                    JSPrice = 0.1;
                    money.setText("0.1");
                }
            } else {
                money.setText(df.format(JSPrice));//尾款
            }
            if ("0".equals(isCity)) {
                adapter.setList(list);
                recyclerView.setAdapter(adapter);
            } else {
                jsAdapter.setList(list);
                recyclerView.setAdapter(jsAdapter);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TicketDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        // Runs whether or not the list changed.
        myscrollview.smoothScrollTo(200, 0);
    }

    /**
     * Asks the user to confirm before deleting the passenger at position. On confirmation it
     * removes that passenger from both lists, recounts the flags, recomputes the total and rebinds
     * the adapter for the current mode.
     */
    protected void dialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The same index is removed from list and chooseList. This relies on both lists
                // having been built in step by ChooseEvent.
                list.remove(position);
                chooseList.remove(position);
                jieNum = 0;
                songNum = 0;
                for (int x = 0; x < list.size(); x++) {
                    if (list.get(x) instanceof PeopleBean) {
                        if (((PeopleBean) list.get(x)).isSong()) {
                            songNum++;
                        }
                        if (((PeopleBean) list.get(x)).isJie()) {
                            jieNum++;
                        }
                    }
                }
                // The total is recomputed with one fewer passenger; for example, going from three
                // to two passengers at a fare of 50 drops the base from 150 to 100.
                JSPrice = Double.parseDouble(dataBean.getFullprice()) * (list.size() - 1) + jieNum * priceOf(receive_price) + songNum * priceOf(send_price);
                if (couponPrice > 0) {
                    if (JSPrice - couponPrice > 0) {
                        JSPrice = JSPrice - couponPrice;
                        money.setText(df.format(JSPrice));
                    } else {
                        JSPrice = 0.1;
                        money.setText("0.1");
                    }
                } else {
                    money.setText(df.format(JSPrice));
                }
                if ("0".equals(isCity)) {
                    adapter.setList(list);
                    recyclerView.setAdapter(adapter);
                } else {
                    jsAdapter.setList(list);
                    recyclerView.setAdapter(jsAdapter);
                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TicketDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                myscrollview.smoothScrollTo(200, 0);
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Declining only closes the dialog and leaves the list and total untouched.
                dialog.dismiss();
            }
        });
        builder.show();
    }

    //返回优惠券码 及 金额
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GetCouponInfo(CheckTicketCouponEvent checkTicketCouponEvent) {
        // Recomputes the base from the stored jieNum and songNum without recounting, and then
        // applies the newly picked coupon.
        JSPrice = Double.parseDouble(dataBean.getFullprice()) * (list.size() - 1) + jieNum * priceOf(receive_price) + songNum * priceOf(send_price);
        coupon_id = checkTicketCouponEvent.getCoupon_id();
        coupon_price = checkTicketCouponEvent.getCoupon_price();
        // The event's price must be a numeric string, because it is parsed directly.
        couponPrice = Double.parseDouble(coupon_price);
        dlCouponText.setText("此单已优惠" + coupon_price + "元");
        // For a coupon of zero or less, money is not updated; JSPrice still holds the base without
        // a coupon, and AddOrder will send that value.
        if (couponPrice > 0) {
            if (JSPrice - couponPrice > 0) {
                JSPrice = JSPrice - couponPrice;
                money.setText(df.format(JSPrice));
            } else {
                JSPrice = 0.1;
                money.setText("0.1");
            }
        }
    }
}
