/*
 * Home screen of a travel app that fills a scrolling page from one home request: a banner
 * carousel, a cycling news line, eight tiles, a timed product with a countdown, and a product
 * list. initData starts the home request with the current city and also requests the supported
 * city list, while onCreateView asks the location client for one location. When that list and the
 * located city agree, MyApplication.CITY and the title label change and the home request runs
 * again. JsonIndex parses the answer into indexBean, which the banner, news, tile, countdown and
 * product tap handlers read. Taps open other activities through intents or sibling screens through
 * EventBus events, and scrolling fades the title bar in over the banner's height.
 */
package com.dalviro.tianxing.UI.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.VolleyError;
import com.dalviro.tianxing.Adapter.IndexTravelAdapter;
import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Bean.IndexBean;
import com.dalviro.tianxing.Bean.TravelBean;
import com.dalviro.tianxing.Bean.TravelBodyBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.JumpGateFragmentEvent;
import com.dalviro.tianxing.Events.JumpTicketFragmentEvent;
import com.dalviro.tianxing.Events.JumpTravelFragmentEvent;
import com.dalviro.tianxing.Interf.TravelInterf;
import com.dalviro.tianxing.MyView.LoadingDialog;
import com.dalviro.tianxing.MyView.MyScrollView;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.UI.Activity.CarActivity;
import com.dalviro.tianxing.UI.Activity.GetCouponActivity;
import com.dalviro.tianxing.UI.Activity.H5Activity;
import com.dalviro.tianxing.UI.Activity.InOH5Activity;
import com.dalviro.tianxing.UI.Activity.LoginActivity;
import com.dalviro.tianxing.UI.Activity.NewsMoreActivity;
import com.dalviro.tianxing.UI.Activity.ShopActivity;
import com.dalviro.tianxing.UI.Activity.TrainH5Activity;
import com.dalviro.tianxing.UI.Activity.TravelDetailsActivity;
import com.dalviro.tianxing.Utils.GlideImageLoader;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.UiUtils;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */

public class IndexFragment extends BaseFragment implements MyScrollView.ScrollViewListener {
    /**
     * Carousel whose slides come from imgUrlList. A tap position is an index into the same
     * viewpager list of indexBean in BannerJump.
     */
    @Bind(R.id.index_banner)
    Banner indexBanner;
    /**
     * Cycles the news titles. Its item positions match indexBean's news list because newsList is
     * built from that list in order.
     */
    @Bind(R.id.index_news)
    VerticalTextview indexNews;
    /**
     * Of indexIcon1 to indexIcon8, all but indexIcon3 show index_icon entries 0 to 6 in order.
     * indexIcon3 shows the first activity slide.
     */
    @Bind(R.id.index_icon1)
    ImageView indexIcon1;
    @Bind(R.id.index_icon2)
    ImageView indexIcon2;
    @Bind(R.id.index_icon3)
    ImageView indexIcon3;
    @Bind(R.id.index_icon4)
    ImageView indexIcon4;
    @Bind(R.id.index_icon5)
    ImageView indexIcon5;
    @Bind(R.id.index_icon6)
    ImageView indexIcon6;
    @Bind(R.id.index_icon7)
    ImageView indexIcon7;
    @Bind(R.id.index_icon8)
    ImageView indexIcon8;
    @Bind(R.id.index_time_icon)
    ImageView indexTimeIcon;
    @Bind(R.id.index_time_text)
    TextView indexTimeText;
    @Bind(R.id.index_recyclerView)
    RecyclerView indexRecyclerView;
    @Bind(R.id.index_clock)
    ImageView indexClock;
    /**
     * indexHour, indexMinute and indexSecond show the countdown parts from initTime. JsonIndex
     * hides them, together with dou1 and dou2, when there is no time limit.
     */
    @Bind(R.id.index_hour)
    TextView indexHour;
    @Bind(R.id.index_minute)
    TextView indexMinute;
    @Bind(R.id.index_second)
    TextView indexSecond;
    @Bind(R.id.index_time_tittle)
    TextView indexTimeTittle;
    @Bind(R.id.index_time_pll)
    PercentLinearLayout indexTimePll;
    @Bind(R.id.dou1)
    TextView dou1;
    @Bind(R.id.dou2)
    TextView dou2;
    @Bind(R.id.text_more)
    TextView textMore;
    @Bind(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    //滚动父布局
    @Bind(R.id.myscrollview)
    MyScrollView myscrollview;
    //运营地
    @Bind(R.id.td_local)
    TextView tdLocal;
    //分享
    @Bind(R.id.td_share)
    ImageView tdShare;
    //标题栏
    @Bind(R.id.td_tittle)
    PercentLinearLayout tdTittle;
    /**
     * local and tdShare are set selected together once the title bar passes half of its final
     * opacity in onScrollChanged.
     */
    @Bind(R.id.local)
    ImageView local;
    @Bind(R.id.new_img)
    ImageView newImg;
    /**
     * Made once in initData with myListener. Each successful home answer hands it a fresh list.
     */
    private IndexTravelAdapter adapter;
    /**
     * Rebuilt for each answer from indexBean's products in the same order, so adapter positions
     * also index getProduct() in myListener.
     */
    private List<TravelInterf> travelList = new ArrayList<>();
    /**
     * Replaced rather than cleared for each answer. initBanner passes the new list to the banner.
     */
    private List<String> imgUrlList = new ArrayList<>();
    private ArrayList<String> newsList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Last parsed home answer. It is null until the first answer with status "100" arrives, and
     * the tap handlers dereference it.
     */
    private IndexBean indexBean;
    /**
     * Countdown for the timed product. initTime calls oncancel before creating the next one, so a
     * refresh does not leave two countdowns running.
     */
    private CountDownTimer timer;
    /**
     * City names from GetCity. Entries are only appended; nothing in this class clears the list.
     * If the location result arrives before the list is filled, the listener loops zero times and
     * only nowCity changes; GetCity then matches against that nowCity.
     */
    private List<String> cityList=new ArrayList<>();
    /**
     * Copy of the saved login phone, read again from SPUtils right before each train URL is built.
     * An empty value means the user is not logged in.
     */
    private String user_phone="";
    /**
     * Scroll distance over which the title bar fades in, set to 56% of the screen height by
     * initData. While it is zero, onScrollChanged changes nothing.
     */
    private int viewpagerHeight;
    /**
     * Background alpha runs from 0 to 200 out of the 255 maximum, so even when fully scrolled the
     * bar stays slightly see-through.
     */
    private int END_ALPHA=200;
    private int START_ALPHA=0;
    /**
     * Only GetCity and the campus, area and loop train URLs read this field. The location listener
     * sets it to the located city.
     */
    private String nowCity="沈阳市";
    /**
     * Layout for this screen. Every id bound by ButterKnife must be found in the root view that
     * super.onCreateView returns, or binding throws.
     */
    @Override
    protected int setLayout() {
        return R.layout.fragment_index;
    }

    /**
     * Prepares the title bar and the refresh header, then shows the blocking loading dialog that
     * JsonIndex or a failed home request later dismisses.
     */
    @Override
    protected void initView(View view) {
        // The bar starts fully transparent over the banner. onScrollChanged raises this alpha as
        // the page scrolls.
        tdTittle.getBackground().setAlpha(START_ALPHA);
        // Pushes the bar's contents down by the status bar height.
        tdTittle.setPadding(0,UiUtils.getStatusBarHeight(),0,0);
        refreshlayout.setRefreshHeader(new BezierRadarHeader(getActivity()));
        // Only pull-down refresh is used, because the page loads no further pages.
        refreshlayout.setEnableLoadMore(false);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setCanceledOnTouchOutside(false);
        // Swallows the first back press while the dialog shows. This keeps the dialog on screen
        // until the first home request's answer or failure dismisses it.
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
        loadingDialog.show();
    }

    /**
     * Resizes each fixed image view for the hosting activity through ImageAdapter.scaleViewSize.
     */
    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(indexIcon1,getActivity());
        ImageAdapter.scaleViewSize(indexIcon2,getActivity());
        ImageAdapter.scaleViewSize(indexIcon3,getActivity());
        ImageAdapter.scaleViewSize(indexIcon4,getActivity());
        ImageAdapter.scaleViewSize(indexIcon5,getActivity());
        ImageAdapter.scaleViewSize(indexIcon6,getActivity());
        ImageAdapter.scaleViewSize(indexIcon7,getActivity());
        ImageAdapter.scaleViewSize(indexIcon8,getActivity());
        ImageAdapter.scaleViewSize(indexTimeIcon,getActivity());
        ImageAdapter.scaleViewSize(indexClock,getActivity());
        ImageAdapter.scaleViewSize(tdShare,getActivity());
        ImageAdapter.scaleViewSize(local,getActivity());
        ImageAdapter.scaleViewSize(newImg,getActivity());
    }


    /**
     * Builds the adapter, derives the fade height, starts the news line with an empty list and
     * fires the home and city requests side by side. The home request here uses whatever
     * MyApplication.CITY holds at this moment, and a later city match repeats it.
     */
    @Override
    protected void initData() {
        adapter = new IndexTravelAdapter(getActivity(), myListener);


        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        // Display height in pixels times 0.56, truncated. For example, a 1920 pixel screen gives
        // (int) 1075.2 = 1075.
        viewpagerHeight= (int) (height*0.56);
        // Runs before any answer so the news view is configured. JsonIndex calls it again with the
        // real titles.
        initNews();
        GetIndex();
        // Runs concurrently with GetIndex. Whichever answer arrives last decides what the screen
        // shows until the next refresh.
        GetCity();
    }

    /**
     * Posts an empty form to the city endpoint. On status "100" it appends every city_name to
     * cityList and looks for the first name that contains nowCity. A hit stores that name in
     * MyApplication.CITY, shows it in tdLocal and reloads the home data.
     */
    private void GetCity() {
        HashMap<String, String> map = new HashMap<>();
        VolleyRequest.RequestPost(getActivity(), Constant.GET_CITY, "GET_CITY", map, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object=new JSONObject(result);
                    if ("100".equals(object.getString("status"))){
                        JSONArray array=object.getJSONArray("data");
                        for (int i=0;i<array.length();i++){
                            JSONObject obj=array.getJSONObject(i);
                            cityList.add(obj.getString("city_name"));
                        }
                        for (int i=0;i<cityList.size();i++){
                            String cityName=cityList.get(i);
                            // The substring test runs in this direction: the listed name must
                            // contain nowCity. The location listener tests the reverse.
                            if (cityName.indexOf(nowCity)!=-1){
                                MyApplication.CITY=cityName;
                                tdLocal.setText(cityName);
                                GetIndex();
                                break;
                            }else {
                                // Every non-matching name before a hit, and every name when none
                                // matches, sets the fallback city, so a miss still leaves a
                                // defined city.
                                MyApplication.CITY="沈阳";
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves cityList empty, so the location listener finds no match and
            // MyApplication.CITY keeps its current value.
            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    /**
     * Posts the city and a version value to the home endpoint and hands the response body to
     * JsonIndex. A JSON failure is handled like a failed request.
     */
    private void GetIndex() {
        HashMap<String, String> map = new HashMap<>();
        // Reads the shared city at call time. This is why the city matchers call this method again
        // after updating MyApplication.CITY.
        map.put("city", MyApplication.CITY);
        map.put("version", "1");
        VolleyRequest.RequestPost(getActivity(), Constant.INDEX, "INDEX", map, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    // JsonIndex throws only JSONException here. Other exceptions, such as short
                    // lists in initIcon, are not caught by this block.
                    JsonIndex(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    refreshlayout.finishRefresh(1000);
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // A failed request closes the loading dialog and stops the pull-to-refresh
                // spinner, as JsonIndex does for any answer.
                loadingDialog.dismiss();
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    /**
     * On status "100", maps the answer through Gson into indexBean and rebuilds every section of
     * the page from it. Any other status only closes the dialog and the refresh spinner, and the
     * old content stays.
     */
    private void JsonIndex(String result) throws JSONException {
        // getString throws JSONException when status is absent, and GetIndex catches it.
        JSONObject object = new JSONObject(result);
        if ("100".equals(object.getString("status"))) {
            // Clears the news line's views before initNews refills it below.
            indexNews.removeAllViews();
            Gson gson = new Gson();
            indexBean = gson.fromJson(result, IndexBean.class);
            //让dissDialog延时1秒钟
            final Timer t = new Timer();
            // The dialog closes one second after the answer. The one-shot Timer then cancels
            // itself, so its thread ends.
            t.schedule(new TimerTask() {
                public void run() {
                    loadingDialog.dismiss();
                    t.cancel();
                }
            }, 1000);
            // A new list is built each time, so the banner and the news line get fresh lists
            // instead of lists that keep growing.
            imgUrlList = new ArrayList<>();
            for (int i = 0; i < indexBean.getData().getViewpager().size(); i++) {
                imgUrlList.add(indexBean.getData().getViewpager().get(i).getView_imageurl());
            }
            newsList = new ArrayList<>();
            for (int i = 0; i < indexBean.getData().getNews_list().size(); i++) {
                newsList.add(indexBean.getData().getNews_list().get(i).getNews_title());
            }
            // These calls all read the indexBean assigned above, so they must follow the parse.
            initNews();
            initIcon();
            initTravelList();
            // A null limit means no countdown, so the parts and both separators are hidden.
            // Nothing in this class makes them visible again.
            if (indexBean.getData().getProduct_time().getMoto_time_limit() != null) {
                initTime();
            }else {
                indexHour.setVisibility(View.GONE);
                indexMinute.setVisibility(View.GONE);
                indexSecond.setVisibility(View.GONE);
                dou1.setVisibility(View.GONE);
                dou2.setVisibility(View.GONE);
            }
            indexTimeText.setText(indexBean.getData().getProduct_time().getPro_name());
            indexTimeTittle.setText(indexBean.getData().getProduct_time().getBs_title());
            //设置监听
            indexBanner.setOnBannerListener(new OnBannerListener() {
                // The position is the slide index into getViewpager(). The listener is set before
                // initBanner starts the carousel.
                @Override
                public void OnBannerClick(int position) {
                    BannerJump(position);
                }
            });
            initBanner();
            refreshlayout.finishRefresh(1000);
        } else {
            // A non-100 status ends the loading state immediately, with no one-second delay.
            loadingDialog.dismiss();
            refreshlayout.finishRefresh(1000);
        }

    }

    /**
     * banner轮播图跳转
     * @param position
     */
    private void BannerJump( int position) {
        // Routes a banner tap by the slide's view_mode. "in" picks an in-app target by model_name,
        // "out" opens view_moduleurl in H5Activity, and "ino" opens it in InOH5Activity with the
        // model fields as extras. An unknown mode or model_name does nothing.
        switch (indexBean.getData().getViewpager().get(position).getView_mode()) {
            case "in"://逻辑性轮播图
                switch (indexBean.getData().getViewpager().get(position).getModel_name()) {
                    case "travel"://当轮播图跳转到旅游界面的
                        // A model_id of "0" means no single product. The travel filters in
                        // MyApplication are cleared and the travel screen opens through EventBus
                        // instead of a detail page.
                        if (!"0".equals(indexBean.getData().getViewpager().get(position).getModel_id())) {
                            Intent intent = new Intent(getActivity(), TravelDetailsActivity.class);
                            intent.putExtra("pro_id", indexBean.getData().getViewpager().get(position).getModel_id());
                            startActivity(intent);
                        } else {
                            MyApplication.setTravel_Name("");
                            MyApplication.setTravel_id("");
                            MyApplication.setTravel_type("");
                            EventBus.getDefault().post(new JumpTravelFragmentEvent());
                        }
                        break;
                    case "ticket"://当轮播图跳转到门票界面的
                        EventBus.getDefault().post(new JumpTicketFragmentEvent());
                        // A false ZC flag selects the same ticket mode that HowToJump's "ticket1"
                        // sets. "ticket2" sets it to true.
                        MyApplication.setIsZC(false);
                        break;
                    case "area_train"://当轮播图跳转到景区直通车界面的
                        // Trains need a login. With no saved phone, the tap opens LoginActivity
                        // instead of the train page.
                        user_phone = SPUtils.get(getActivity(), "user_phone", "").toString();
                        if ("".equals(user_phone)) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // The area URL built here carries only the encoded phone. The campus
                            // and loop URLs also append city_name=nowCity.
                            Intent area_intent = new Intent(getActivity(), TrainH5Activity.class);
                            area_intent.putExtra("tittle", "景区直通车");
                            //手机号Base64编码后把'+'、'/'替换成'-'、'_'
                            area_intent.putExtra("url", Constant.AREA_TRAIN + "?user_phone=" + Base64.encodeToString(user_phone.getBytes(), Base64.NO_WRAP).replace('+','-').replace('/','_'));
                            startActivity(area_intent);
                        }
                        break;
                    case "car"://当轮播图跳转到汽车票界面的
                        EventBus.getDefault().post(new JumpGateFragmentEvent());
                        MyApplication.setIsZC(false);
                        break;
                    case "coupon"://当轮播图跳转到领券中心界面的
                        if ("".equals(SPUtils.get(getActivity(), "user_phone", "").toString())) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), GetCouponActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case "campus_train"://当轮播图跳转到校园直通车界面的
                        user_phone = SPUtils.get(getActivity(), "user_phone", "").toString();
                        if ("".equals(user_phone)) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent campus_intent = new Intent(getActivity(), TrainH5Activity.class);
                            campus_intent.putExtra("tittle", "校园直通车");
                            // NO_WRAP keeps the Base64 text on one line, so no newline enters the
                            // query string.
                            campus_intent.putExtra("url", Constant.CAMPUS_TRAIN + "?user_phone=" + Base64.encodeToString(user_phone.getBytes(), Base64.NO_WRAP).replace('+','-').replace('/','_')+"&city_name="+nowCity);
                            startActivity(campus_intent);
                        }
                        break;
                }
                break;
            // "out" and "ino" work the same way for logged-out users, because neither reads the
            // saved phone.
            case "out"://外界跳转(跳转到连接)
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("tittle", indexBean.getData().getViewpager().get(position).getView_explain());
                intent.putExtra("url", indexBean.getData().getViewpager().get(position).getView_moduleurl());
                startActivity(intent);
                break;
            // Hands InOH5Activity the model id, view_inoname and model name, beyond the title and
            // URL that "out" sends.
            case "ino"://外界跳转(h5请求的界面)
                Intent intent1 = new Intent(getActivity(), InOH5Activity.class);
                intent1.putExtra("tittle", indexBean.getData().getViewpager().get(position).getView_explain());
                intent1.putExtra("url", indexBean.getData().getViewpager().get(position).getView_moduleurl());
                intent1.putExtra("model_id",indexBean.getData().getViewpager().get(position).getModel_id());
                intent1.putExtra("view_inoname",indexBean.getData().getViewpager().get(position).getView_inoname());
                intent1.putExtra("model_name",indexBean.getData().getViewpager().get(position).getModel_name());
                startActivity(intent1);
                break;
        }

    }

    /**
     * Counts down to two minutes after the product's moto_time_limit, with diff = 120000 - (now -
     * limit) in milliseconds. For example, a limit 30 seconds in the past gives 90000 ms, shown as
     * 0, 1 and 30.
     */
    private void initTime() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //获取到期时间
        Date now = null;
        try {
            // Formatting now and parsing it again drops the milliseconds, so both times are whole
            // seconds in the same pattern.
            now = df.parse(df.format(new Date()));
            Date limit = null;
            try {
                // A limit not in yyyy-MM-dd HH:mm:ss throws ParseException, and diff keeps its
                // previous value, which is 0 on the first answer.
                limit = df.parse(indexBean.getData().getProduct_time().getMoto_time_limit());
                //得到时间差为两个时间差相减
                diff = 1000 * 60 * 2 - (now.getTime() - limit.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stops any countdown from an earlier answer before the field is replaced.
        oncancel();
        // Ticks once a second for diff milliseconds.
        timer = new CountDownTimer(diff, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into hours, minutes and seconds without zero
                // padding. For example, 3725000 ms shows 1, 2 and 5.
                indexHour.setText((millisUntilFinished / (60 * 60 * 1000)) + "");
                indexMinute.setText(((millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000)) + "");
                indexSecond.setText((((millisUntilFinished % (60 * 60 * 1000)) % (60 * 1000) / 1000)) + "");
            }

            @Override
            public void onFinish() {
                //结束修改
                indexHour.setText("00");
                indexMinute.setText("00");
                indexSecond.setText("00");
            }
        };
        // A limit more than two minutes old gives diff <= 0. The timer is built but not started,
        // and every part reads 00.
        if (diff > 0) {
            restart();
        } else {
            indexHour.setText("00");
            indexMinute.setText("00");
            indexSecond.setText("00");
        }
    }

    //暂停
    public void oncancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    //重新开始
    public void restart() {
        // Assumes initTime has already created timer.
        timer.start();
    }

    /**
     * Copies each home product and its type list into the list beans that IndexTravelAdapter
     * renders. Each one is wrapped in a TravelBodyBean so the list can be typed as TravelInterf.
     * An empty product list leaves the adapter and the RecyclerView as they were.
     */
    private void initTravelList() {
        travelList = new ArrayList<>();
        if (indexBean.getData().getProduct().size() != 0) {
            for (int i = 0; i < indexBean.getData().getProduct().size(); i++) {
                TravelBodyBean travelBodyBean = new TravelBodyBean();
                TravelBean.DataBean.ListBean listbean = new TravelBean.DataBean.ListBean();
                listbean.setPro_id(indexBean.getData().getProduct().get(i).getPro_id());
                listbean.setPro_name(indexBean.getData().getProduct().get(i).getPro_name());
                listbean.setPro_sell(indexBean.getData().getProduct().get(i).getPro_sell());
                listbean.setType_id(indexBean.getData().getProduct().get(i).getType_id());
                listbean.setImg_url(indexBean.getData().getProduct().get(i).getImg_url());
                listbean.setMoto_price(indexBean.getData().getProduct().get(i).getMoto_price());
                listbean.setMarket_price(indexBean.getData().getProduct().get(i).getMarket_price());
                List<TravelBean.DataBean.ListBean.TypeListBean> list = new ArrayList<>();
                for (int j = 0; j < indexBean.getData().getProduct().get(i).getType_list().size(); j++) {
                    TravelBean.DataBean.ListBean.TypeListBean typeListBean = new TravelBean.DataBean.ListBean.TypeListBean();
                    typeListBean.setType_id(indexBean.getData().getProduct().get(i).getType_list().get(j).getType_id());
                    typeListBean.setType_name(indexBean.getData().getProduct().get(i).getType_list().get(j).getType_name());
                    list.add(typeListBean);
                }
                listbean.setType_list(list);
                travelBodyBean.setListBean(listbean);
                travelList.add(travelBodyBean);
            }
            // The adapter and the layout manager are set again on every answer, not only on the
            // first one.
            adapter.setList(travelList);
            indexRecyclerView.setAdapter(adapter);
            // Vertical scrolling is switched off so drags go to the outer MyScrollView, whose
            // scroll offset drives the title fade.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

            };
            indexRecyclerView.setLayoutManager(linearLayoutManager);

        }
    }

    /**
     * Configures the cycling news line with the current newsList and starts it. A tapped position
     * is an index into indexBean's news list, which newsList mirrors.
     */
    private void initNews() {
        indexNews.setTextList(newsList);
        indexNews.setText(13, 5, getActivity().getResources().getColor(R.color.textGray));//设置属性
        indexNews.setTextStillTime(3600);//设置停留时长间隔
        indexNews.setAnimTime(300);//设置进入和退出的时间间隔
        indexNews.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), H5Activity.class);
                // The detail URL appends "news_id/" and the item's id to GET_NES as a path
                // segment.
                intent.putExtra("url", Constant.GET_NES + "news_id/" + indexBean.getData().getNews_list().get(position).getNews_id());
                intent.putExtra("tittle", "新闻详情");
                startActivity(intent);
            }
        });
        indexNews.startAutoScroll();
    }

    /**
     * Feeds imgUrlList to the banner with a 2000 ms slide delay, turns on autoplay and starts it.
     */
    private void initBanner() {
        indexBanner.setBannerStyle(1);//指示器样式
        indexBanner.setImageLoader(new GlideImageLoader());
        indexBanner.setImages(imgUrlList);
        indexBanner.setBannerAnimation(Transformer.Default);
        indexBanner.isAutoPlay(true);
        indexBanner.setDelayTime(2000);
        indexBanner.setIndicatorGravity(7);//指示器位置
        indexBanner.start();
    }

    /**
     * Loads the images: index_icon entries 0 and 1 go into tiles 1 and 2, the first activity slide
     * into tile 3, entries 2 to 6 into tiles 4 to 8, and the timed product image into
     * indexTimeIcon. An empty URL leaves that view's current image.
     */
    private void initIcon() {
        // index_icon must hold at least seven entries and activity_viewpager at least one.
        // Otherwise get throws IndexOutOfBoundsException.
        if (!"".equals(indexBean.getData().getIndex_icon().get(0).getIcon_url())) {
            ImageLoader.getInstance().displayImage(indexBean.getData().getIndex_icon().get(0).getIcon_url(), indexIcon1);
        }
        if (!"".equals(indexBean.getData().getIndex_icon().get(1).getIcon_url())) {
            ImageLoader.getInstance().displayImage(indexBean.getData().getIndex_icon().get(1).getIcon_url(), indexIcon2);
        }

        if (!"".equals(indexBean.getData().getActivity_viewpager().get(0).getView_imageurl())) {
            ImageLoader.getInstance().displayImage(indexBean.getData().getActivity_viewpager().get(0).getView_imageurl(), indexIcon3);
        }
        if (!"".equals(indexBean.getData().getIndex_icon().get(2).getIcon_url())) {
            ImageLoader.getInstance().displayImage(indexBean.getData().getIndex_icon().get(2).getIcon_url(), indexIcon4);
        }
        if (!"".equals(indexBean.getData().getIndex_icon().get(3).getIcon_url())) {
            ImageLoader.getInstance().displayImage(indexBean.getData().getIndex_icon().get(3).getIcon_url(), indexIcon5);
        }
        if (!"".equals(indexBean.getData().getIndex_icon().get(4).getIcon_url())) {
            ImageLoader.getInstance().displayImage(indexBean.getData().getIndex_icon().get(4).getIcon_url(), indexIcon6);
        }
        if (!"".equals(indexBean.getData().getIndex_icon().get(5).getIcon_url())) {
            ImageLoader.getInstance().displayImage(indexBean.getData().getIndex_icon().get(5).getIcon_url(), indexIcon7);
        }
        if (!"".equals(indexBean.getData().getIndex_icon().get(6).getIcon_url())) {
            ImageLoader.getInstance().displayImage(indexBean.getData().getIndex_icon().get(6).getIcon_url(), indexIcon8);
        }
        if (!"".equals(indexBean.getData().getProduct_time().getImg_url())) {
            ImageLoader.getInstance().displayImage(indexBean.getData().getProduct_time().getImg_url(), indexTimeIcon);
        }

    }

    /**
     * A row tap opens the product detail. The position indexes getProduct() because initTravelList
     * keeps the product order.
     */
    private IndexTravelAdapter.MyListener myListener = new IndexTravelAdapter.MyListener() {
        @Override
        public void onClickItem(int position) {
            Intent intent = new Intent(getActivity(), TravelDetailsActivity.class);
            intent.putExtra("pro_id", indexBean.getData().getProduct().get(position).getPro_id());
            startActivity(intent);
        }
    };
    /**
     * Countdown length in milliseconds, computed by initTime and kept between answers.
     */
    private long diff = 0;

    /**
     * Connects the scroll listener that drives the title fade, and the pull-to-refresh handler.
     */
    @Override
    protected void initCtrl() {
        myscrollview.setScrollViewListener(this);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Stops and clears the news line before reloading. JsonIndex restarts it through
                // initNews only after a successful answer.
                indexNews.removeAllViews();
                indexNews.stopAutoScroll();
                GetIndex();
            }
        });
    }

    /**
     * Taps on this screen go through onViewClicked, so this override does nothing.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Binds the views to the root view from super, then creates this view's location client and
     * asks for one high-accuracy location with address, so the listener receives a city name.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        // Binding must come before the location request, because the listener writes to tdLocal.
        ButterKnife.bind(this,rootView);
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        // Asks the client to return its best recent location for the single request.
        mLocationOption.setOnceLocationLatest(true);
        //设置是否需要显示地址信息
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The countdown and this view's location client write to the views just unbound. Both
        // come again with the next view: onCreateView makes a new client and GetIndex restarts
        // the countdown.
        oncancel();
        mLocationClient.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // indexNews is null after ButterKnife.unbind, so the restart is skipped while no view is
        // bound.
        if (indexNews!=null)
        indexNews.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops cycling while the screen is hidden. onResume starts it again.
        indexNews.stopAutoScroll();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown and the location request again when the fragment itself ends.
        oncancel();
        mLocationClient.stopLocation();//停止定位
    }

    /**
     * Opens the share board with a web link that carries the saved phone as a path segment, plus a
     * title, a thumbnail and a description. It offers four targets, and the result comes back to
     * umShareListener.
     */
    private void MineShared() {
        UMWeb web = new UMWeb(Constant.SHARE_HTML + "user_phone/" + SPUtils.get(getActivity(), "user_phone", "").toString());
        web.setTitle("乐游");//标题
        web.setThumb(new UMImage(getActivity(), "https://www.app-host.example/api/Public/images/logo.png"));  //缩略图
        web.setDescription("旅游、住宿、美食、特色产品，总有一样是你的最爱，快来下载吧");//描述
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(umShareListener).open();
    }

    /**
     * 分享的回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Nothing is shown when sharing starts. Only the result, error and cancel callbacks show a
        // toast.
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "您的分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "您的分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share library so it can deliver callbacks from the
        // share screens.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created again in every onCreateView and destroyed in onDestroyView.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * On a successful location, stores the city and matches it against cityList: the located name
     * must contain a listed name, so a located name with a suffix matches the bare listed name.
     * The first match updates MyApplication.CITY and tdLocal and reloads the home data. A failed
     * location shows a toast and sets the fallback city.
     */
    public AMapLocationListener mLocationListener=new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // An error code of 0 is the success case. Any other code takes the toast branch.
                if (aMapLocation.getErrorCode() == 0) {
                    // nowCity is overwritten even when no listed name matches, so later train URLs
                    // and GetCity use the located name.
                    nowCity=aMapLocation.getCity();
                    for (int i=0;i<cityList.size();i++){
                        String cityName=cityList.get(i);
                        if (nowCity.contains(cityName)){
                            MyApplication.CITY=cityName;
                            tdLocal.setText(cityName);
                            GetIndex();
                            break;
                        }else {
                            MyApplication.CITY="沈阳";
                        }
                    }
                }else {
                    ToastUtil.showShort(getActivity(),"定位失败");
                    MyApplication.CITY="沈阳";
                }

            }
        }
    };
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Single tap entry for all eleven bound clickable views. Tile 3 goes to HotJump, and the other
     * tiles pass their index_icon position to HowToJump, so tiles 4 to 8 use positions 2 to 6.
     */
    @OnClick({R.id.index_icon1, R.id.index_icon2, R.id.index_icon3, R.id.index_icon4, R.id.index_icon5, R.id.index_icon6, R.id.index_icon7, R.id.index_icon8, R.id.index_time_pll, R.id.text_more,R.id.td_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.index_icon1:
                HowToJump(0);
                break;
            case R.id.index_icon2:
                HowToJump(1);
                break;
            case R.id.index_icon3://热区跳转
                HotJump();
                break;
            case R.id.index_icon4:
                HowToJump(2);
                break;
            case R.id.index_icon5:
                HowToJump(3);
                break;
            case R.id.index_icon6:
                HowToJump(4);
                break;
            case R.id.index_icon7:
                HowToJump(5);
                break;
            case R.id.index_icon8:
                HowToJump(6);
                break;
            // Opens the timed product's detail. It reads indexBean, so it needs a loaded answer.
            case R.id.index_time_pll:
                Intent intent = new Intent(getActivity(), TravelDetailsActivity.class);
                intent.putExtra("pro_id", indexBean.getData().getProduct_time().getPro_id());
                startActivity(intent);
                break;
            case R.id.text_more:
                Intent intent1 = new Intent(getActivity(), NewsMoreActivity.class);
                startActivity(intent1);
                break;
            case R.id.td_share:
                // Without a saved phone, sharing first asks the user to log in. The dialog offers
                // login or cancel, and cancel only closes it.
                if ("".equals(SPUtils.get(getActivity(), "user_phone", "").toString())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("您还未登录，登录后分享会有积分奖励哦！");
                    builder.setTitle("提示");
                    builder.setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    MineShared();
                }
                break;
        }
    }

    /**
     * Same routing as BannerJump, but for the first activity slide, with two differences: a null
     * model_id, not "0", selects the unfiltered travel screen, and "loop_train" is also handled.
     */
    private void HotJump() {
        switch (indexBean.getData().getActivity_viewpager().get(0).getView_mode()) {
            case "in"://逻辑性跳转
                switch (indexBean.getData().getActivity_viewpager().get(0).getModel_name()) {
                    case "travel"://跳转到旅游界面
                        // A model_id of "0" counts as a product id here and opens a detail page.
                        if (indexBean.getData().getActivity_viewpager().get(0).getModel_id() != null) {
                            Intent intent = new Intent(getActivity(), TravelDetailsActivity.class);
                            intent.putExtra("pro_id", indexBean.getData().getActivity_viewpager().get(0).getModel_id());
                            startActivity(intent);
                        } else {
                            MyApplication.setTravel_Name("");
                            MyApplication.setTravel_id("");
                            MyApplication.setTravel_type("");
                            EventBus.getDefault().post(new JumpTravelFragmentEvent());
                        }
                        break;
                    case "ticket"://跳转到门票界面
                        EventBus.getDefault().post(new JumpTicketFragmentEvent());
                        MyApplication.setIsZC(false);
                        break;
                    case "area_train"://跳转到景区直通车界面
                        user_phone = SPUtils.get(getActivity(), "user_phone", "").toString();
                        if ("".equals(user_phone)) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent area_intent = new Intent(getActivity(), TrainH5Activity.class);
                            area_intent.putExtra("tittle", "景区直通车");
                            area_intent.putExtra("url", Constant.AREA_TRAIN + "?user_phone=" + Base64.encodeToString(user_phone.getBytes(), Base64.NO_WRAP).replace('+','-').replace('/','_')+"&city_name="+nowCity);
                            startActivity(area_intent);
                        }
                        break;
                    case "car":
                        EventBus.getDefault().post(new JumpGateFragmentEvent());
                        MyApplication.setIsZC(false);
                        break;
                    case "coupon"://跳转到领券中心界面
                        if ("".equals(SPUtils.get(getActivity(), "user_phone", "").toString())) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), GetCouponActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case "campus_train"://跳转到校园直通车界面
                        user_phone = SPUtils.get(getActivity(), "user_phone", "").toString();
                        if ("".equals(user_phone)) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent campus_intent = new Intent(getActivity(), TrainH5Activity.class);
                            campus_intent.putExtra("tittle", "校园直通车");
                            campus_intent.putExtra("url", Constant.CAMPUS_TRAIN + "?user_phone=" + Base64.encodeToString(user_phone.getBytes(), Base64.NO_WRAP).replace('+','-').replace('/','_')+"&city_name="+nowCity);
                            startActivity(campus_intent);
                        }
                        break;
                    case "loop_train"://跳转到环线直通车界面
                        user_phone = SPUtils.get(getActivity(), "user_phone", "").toString();
                        if ("".equals(user_phone)) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent loop_intent = new Intent(getActivity(), TrainH5Activity.class);
                            loop_intent.putExtra("tittle", "环线直通车");
                            loop_intent.putExtra("url", Constant.LOOP_LINE+ "?user_phone=" + Base64.encodeToString(user_phone.getBytes(), Base64.NO_WRAP).replace('+','-').replace('/','_')+"&city_name="+nowCity);
                            startActivity(loop_intent);
                        }
                        break;
                }
                break;
            case "out"://外界跳转(跳转到连接)
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtra("tittle", indexBean.getData().getActivity_viewpager().get(0).getView_explain());
                intent.putExtra("url", indexBean.getData().getActivity_viewpager().get(0).getView_moduleurl());
                startActivity(intent);
                break;
            case "ino"://外界跳转(h5请求的界面)
                Intent intent1 = new Intent(getActivity(), InOH5Activity.class);
                intent1.putExtra("tittle", indexBean.getData().getActivity_viewpager().get(0).getView_explain());
                intent1.putExtra("url", indexBean.getData().getActivity_viewpager().get(0).getView_moduleurl());
                intent1.putExtra("model_id",indexBean.getData().getActivity_viewpager().get(0).getModel_id());
                intent1.putExtra("view_inoname",indexBean.getData().getActivity_viewpager().get(0).getView_inoname());
                intent1.putExtra("model_name",indexBean.getData().getActivity_viewpager().get(0).getModel_name());
                startActivity(intent1);
                break;
        }
    }


    //首页ICON 跳转方法
    private void HowToJump(int position) {
        // Routes a tile tap by the icon's model_name. "ticket1" and "ticket2" open the same ticket
        // screen through EventBus but set MyApplication's ZC flag to false and true. Unknown names
        // do nothing.
        switch (indexBean.getData().getIndex_icon().get(position).getModel_name()) {
            case "ticket1":
                EventBus.getDefault().post(new JumpTicketFragmentEvent());
                MyApplication.setIsZC(false);
                break;
            case "ticket2":
                EventBus.getDefault().post(new JumpTicketFragmentEvent());
                MyApplication.setIsZC(true);
                break;
            case "gate":
                EventBus.getDefault().post(new JumpGateFragmentEvent());
                break;
            case "travel"://旅游界面的跳转
                // When the icon carries a model_type, its type, id and type name preset the travel
                // screen's filters before the event is posted. Otherwise the filters are cleared
                // so the screen opens unfiltered.
                if (indexBean.getData().getIndex_icon().get(position).getModel_type() != null) {
                    //已经选好参数
                    MyApplication.setTravel_type(indexBean.getData().getIndex_icon().get(position).getModel_type());
                    MyApplication.setTravel_id(indexBean.getData().getIndex_icon().get(position).getModel_id());
                    MyApplication.setTravel_Name(indexBean.getData().getIndex_icon().get(position).getModel_type_name().toString());
                } else {
                    MyApplication.setTravel_Name("");
                    MyApplication.setTravel_id("");
                    MyApplication.setTravel_type("");
                }
                EventBus.getDefault().post(new JumpTravelFragmentEvent());//旅游
                break;
            case "coupon"://领券中心
                if ("".equals(SPUtils.get(getActivity(), "user_phone", "").toString())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), GetCouponActivity.class);
                    startActivity(intent);
                }
                break;
            case "car":
                EventBus.getDefault().post(new JumpGateFragmentEvent());
                MyApplication.setIsZC(false);
                break;
            // "bus" and "shop" open their activities directly, with no login check.
            case "bus"://包车
                Intent intent_car = new Intent(getActivity(), CarActivity.class);
                startActivity(intent_car);
                break;
            case "shop"://商城
                Intent intent_shop = new Intent(getActivity(), ShopActivity.class);
                startActivity(intent_shop);
                break;
            case "area_train"://景区直通车
                user_phone = SPUtils.get(getActivity(), "user_phone", "").toString();
                if ("".equals(user_phone)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent area_intent = new Intent(getActivity(), TrainH5Activity.class);
                    area_intent.putExtra("tittle", "景区直通车");
                    area_intent.putExtra("url", Constant.AREA_TRAIN + "?user_phone=" + Base64.encodeToString(user_phone.getBytes(), Base64.NO_WRAP).replace('+','-').replace('/','_'));
                    startActivity(area_intent);
                }
                break;
            case "campus_train"://校园直通车
                user_phone = SPUtils.get(getActivity(), "user_phone", "").toString();
                if ("".equals(user_phone)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent campus_intent = new Intent(getActivity(), TrainH5Activity.class);
                    campus_intent.putExtra("tittle", "校园直通车");
                    campus_intent.putExtra("url", Constant.CAMPUS_TRAIN + "?user_phone=" + Base64.encodeToString(user_phone.getBytes(), Base64.NO_WRAP).replace('+','-').replace('/','_')+"&city_name="+nowCity);
                    startActivity(campus_intent);
                }
                break;
            case "loop_train"://环线直通车
                user_phone = SPUtils.get(getActivity(), "user_phone", "").toString();
                if ("".equals(user_phone)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent loop_intent = new Intent(getActivity(), TrainH5Activity.class);
                    loop_intent.putExtra("tittle", "环线直通车");
                    loop_intent.putExtra("url", Constant.LOOP_LINE+ "?user_phone=" + Base64.encodeToString(user_phone.getBytes(), Base64.NO_WRAP).replace('+','-').replace('/','_')+"&city_name="+nowCity);
                    startActivity(loop_intent);
                }
                break;
        }
    }

    /**
     * Fades the title bar in. y is capped at viewpagerHeight, alpha = 200 * y / viewpagerHeight,
     * and at alpha 100 the city text turns gray and the icons become selected. For example, with a
     * viewpagerHeight of 1075, y = 537 gives 99 (white) and y = 538 gives 100 (gray).
     */
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        //标题栏随滑动渐变，滑动距离超过轮播图高度时按轮播图高度计算
        if (y>viewpagerHeight){
            y=viewpagerHeight;
        }

        //让色值越来越深
        //处理中间的渐变过程
        if (viewpagerHeight>0){
            // Integer division truncates, and the cap keeps the result within 0 to 200 for
            // non-negative y.
            int alpha=(END_ALPHA - START_ALPHA)*y/viewpagerHeight+START_ALPHA;
            int halfEndAlpha=END_ALPHA/2;
            if (alpha<halfEndAlpha){
                tdLocal.setTextColor(getResources().getColor(R.color.white));
                tdShare.setSelected(false);
                local.setSelected(false);
            }else {
                tdLocal.setTextColor(getResources().getColor(R.color.textGray));
                tdShare.setSelected(true);
                local.setSelected(true);
            }
            // Applies the same value as alpha to the background, so at the cap the background is
            // at 200.
            tdTittle.getBackground().setAlpha((END_ALPHA - START_ALPHA)*y/viewpagerHeight+START_ALPHA);
        }
    }
}
