/*
 * Shows one travel product, identified by the "pro_id" extra. initData posts the detail request,
 * and on status "100" JsonTravelDetails parses the reply into travelDetailsBean. It then fills the
 * text views, banner, three WebViews and the departure-date tiles, and creates the calendar
 * dialog. A date chosen from a tile or from the dialog listener sets the shared allPrice,
 * childPrice, moto_children_flag and timePosition fields. showOrder then passes timePosition and
 * the bean on to TravelAddOrderActivity. Scrolling fades the title bar in and switches between two
 * copies of a three-tab bar whose tabs scroll to the three WebViews.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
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
import com.dalviro.tianxing.Bean.TravelDetailsBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.MyView.LoadingDialog;
import com.dalviro.tianxing.MyView.MyScrollView;
import com.dalviro.tianxing.MyView.MyTravelDialog;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.DateUtils;
import com.dalviro.tianxing.Utils.GlideImageLoader;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.UiUtils;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.google.gson.Gson;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旅游详情界面
 */
public class TravelDetailsActivity extends BaseActivity implements MyScrollView.ScrollViewListener{


    @Bind(R.id.td_webView)
    WebView tdWebView;
    /**
     * Used once in initData to read the display size.
     */
    private WindowManager wm;
    /**
     * Screen height in pixels, the base for viewpagerHeight, barHeight and the 18.6% offset in the
     * tab scroll targets.
     */
    private int height;
    private int width;
    @Bind(R.id.td_back)
    ImageView tdBack;
    @Bind(R.id.td_share)
    ImageView tdShare;
    @Bind(R.id.td_tittle)
    PercentLinearLayout tdTittle;
    @Bind(R.id.td_scrollView)
    MyScrollView tdScrollView;
    @Bind(R.id.td_banner)
    Banner tdBanner;
    private Intent intent;
    private String pro_id;
    private TravelDetailsBean travelDetailsBean;
    private List<String> imgUrlList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private int viewpagerHeight; //比例为（1/3）
    private int barHeight; //比例为61%
    /**
     * onScrollChanged maps the scroll range 0..viewpagerHeight linearly onto
     * START_ALPHA..END_ALPHA for the title bar background, out of Drawable's 0..255 alpha scale.
     */
    private int END_ALPHA = 200;
    private int START_ALPHA = 0;
    @Bind(R.id.td_title_text)
    TextView tdTitleText;
    @Bind(R.id.moto_price)
    TextView motoPrice;
    @Bind(R.id.market_price)
    TextView marketPrice;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.message)
    TextView message;
    @Bind(R.id.td_time_pll)
    PercentLinearLayout tdTimePll;
    @Bind(R.id.show_price)
    TextView showPrice;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.showOrder)
    TextView showOrder;
    @Bind(R.id.bar)
    PercentLinearLayout bar;
    @Bind(R.id.td_webView2)
    WebView tdWebView2;
    @Bind(R.id.td_webView3)
    WebView tdWebView3;
    /**
     * Scroll targets for the three WebViews: each view's top minus a share of the screen height.
     * They are recomputed before every use instead of cached, because they depend on the current
     * layout.
     */
    private int top1 = 0;
    private int top2 = 0;
    private int top3 = 0;
    @Bind(R.id.line)
    PercentLinearLayout line;
    @Bind(R.id.barsc)
    PercentLinearLayout barsc;
    @Bind(R.id.linesc)
    PercentLinearLayout linesc;
    /**
     * Index into moto_list of the date last picked from a tile or from the calendar dialog; it is
     * sent to the order screen.
     */
    private int timePosition;
    private MyTravelDialog.Builder builder;
    private String monthStr;
    private String yearStr;
    private String dayStr;
    /**
     * Adult price of the selected date as a string; the calendar listener overwrites it only when
     * the picked date matches an entry.
     */
    private String allPrice;
    private MyTravelDialog myTravelDialog;
    /**
     * Holds either the no-children notice text or the child price string. The code only ever
     * compares it with that notice to decide which price label to show.
     */
    private String moto_children_flag;
    private String childPrice;


    /**
     * The dialog builder and its listener are set up here. JsonTravelDetails later calls
     * builder.create with the parsed bean, so the builder must exist before the request completes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        builder = new MyTravelDialog.Builder(this);
        builder.setMyDialogListener(myDialogListener);


    }

    @Override
    protected int setLayout() {
        return R.layout.activity_travel_details;
    }

    @Override
    protected void initView() {
        // The bar starts fully transparent, the same value onScrollChanged computes at scroll
        // position 0.
        tdTittle.getBackground().setAlpha(START_ALPHA);
        setTitleMarTop(tdBack);
        setTitleMarTop(tdShare);

    }

    /**
     * Pushes the view down by the status bar height so it sits below the status bar. The cast
     * requires the view's parent to be a PercentLinearLayout.
     */
    private void setTitleMarTop(View view) {
        PercentLinearLayout.LayoutParams lp = (PercentLinearLayout.LayoutParams) view.getLayoutParams();  //取控件当前的布局参数
        lp.setMargins(0, UiUtils.getStatusBarHeight(), 0, 0);// 顶部留出状态栏高度
        view.setLayoutParams(lp);
    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(tdBack, this);
        ImageAdapter.scaleViewSize(tdShare, this);
    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog(this);
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        height = wm.getDefaultDisplay().getHeight();
        width = wm.getDefaultDisplay().getWidth();
        // With a 1920 px screen, viewpagerHeight becomes (int) 633.6 = 633 and barHeight becomes
        // (int) 1171.2 = 1171.
        viewpagerHeight = (int) (height * (0.33));
        barHeight = (int) (height * 0.61);

        intent = getIntent();
        pro_id = intent.getStringExtra("pro_id");
        // Starts the asynchronous request. Everything that reads travelDetailsBean stays unusable
        // until its reply has been parsed.
        TravelDetails();

        // Wires the tab bar that is shown while scrollY is below barHeight. Each tab highlights
        // itself and its underline, then scrolls to the matching WebView.
        for (int i = 0; i < barsc.getChildCount(); i++) {
            final int index = i;
            barsc.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int j = 0; j < barsc.getChildCount(); j++) {
                        ((TextView) barsc.getChildAt(j)).setTextColor(getResources().getColor(R.color.textGray));
                    }
                    for (int j = 0; j < linesc.getChildCount(); j++) {
                        linesc.getChildAt(j).setBackgroundColor(getResources().getColor(R.color.white));

                    }
                    ((TextView) (barsc.getChildAt(index))).setTextColor(getResources().getColor(R.color.theme_blue));
                    linesc.getChildAt(index).setBackgroundColor(getResources().getColor(R.color.theme_blue));

                    // For example, with height 1920 and a WebView top of 2500, the target is
                    // (int)(2500 - 357.12) = 2142.
                    top1 = (int) (tdWebView.getTop() - (height * 0.186));
                    top2 = (int) (tdWebView2.getTop() - (height * 0.186));
                    top3 = (int) (tdWebView3.getTop() - (height * 0.186));
                    final int[] topArr = {top1, top2, top3};
                    // The scroll runs in a posted Runnable, so it happens after the pending layout
                    // pass rather than inside the click.
                    tdScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            tdScrollView.smoothScrollTo(0, topArr[index]);
                        }
                    });
                }
            });
        }
    }

    /**
     * 旅游详情网络请求
     */
    private void TravelDetails() {
        // Dismissed once the answer has been applied, refused or has failed to arrive.
        loadingDialog.show();
        HashMap<String,String> map = new HashMap<>();
        map.put("pro_id",pro_id);
        // onMySuccess hands the raw body to JsonTravelDetails. A JSONException there is only
        // printed.
        VolleyRequest.RequestPost(TravelDetailsActivity.this, Constant.TRAVEL_DETAILS, "TravelDetails",map, new VolleyInterface(TravelDetailsActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JsonTravelDetails(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // On a network failure the spinner is closed and a toast is shown; the screen
                // stays empty with no retry.
                loadingDialog.dismiss();
                Toast.makeText(TravelDetailsActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });



    }
    /**
     * 解析获取到的旅游详情列表数据
     */
    private void JsonTravelDetails(String result) throws JSONException {
        // The status is read with org.json first. Gson maps the whole body to TravelDetailsBean
        // only when the status is "100"; any other status shows the server's "message" field.
        JSONObject object = new JSONObject(result);
        String status=object.getString("status");
        if("100".equals(status)){
            Gson travelDetailsGson = new Gson();
            travelDetailsBean = travelDetailsGson.fromJson(result, TravelDetailsBean.class);
            //添加头部banner图
            for (int i = 0; i < travelDetailsBean.getData().getImage_list().size(); i++) {
                imgUrlList.add(travelDetailsBean.getData().getImage_list().get(i).getImg_url());
            }

            // The WebViews load independently by pro_id. initTimePll needs moto_list, which is why
            // it runs only after parsing.
            initWebView();
            initTimePll();

            tdTitleText.setText(travelDetailsBean.getData().getInfo().getPro_name());
            motoPrice.setText("￥" + travelDetailsBean.getData().getInfo().getMoto_price());
            marketPrice.setText("门市价￥" + travelDetailsBean.getData().getInfo().getMarket_price());
            marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            marketPrice.getPaint().setAntiAlias(true);//抗锯齿
            num.setText("已售" + travelDetailsBean.getData().getInfo().getPro_sell());
            message.setText(travelDetailsBean.getData().getInfo().getMessage());

            // The calendar dialog exists only after a successful response. Before that,
            // myTravelDialog is null, and the tile-3 and closeDialog paths depend on it.
            myTravelDialog = builder.create(travelDetailsBean);


            tdBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Intent intent = new Intent(TravelDetailsActivity.this, ShowActivity.class);
                    ArrayList<String> list = new ArrayList<String>();
                    for (int i = 0; i < travelDetailsBean.getData().getImage_list().size(); i++) {
                        list.add(travelDetailsBean.getData().getImage_list().get(i).getImg_url());
                    }
                    intent.putStringArrayListExtra("list", list);
                    // The clicked banner position goes to ShowActivity as a String, along with a
                    // fresh copy of every image URL.
                    intent.putExtra("positionItem", "" + position);
                    startActivity(intent);
                }
            });
            // initBanner reads imgUrlList, which the loop above has just filled, so it must come
            // after that loop.
            initBanner();


            loadingDialog.dismiss();
        }else {
            loadingDialog.dismiss();
            ToastUtil.showShort(TravelDetailsActivity.this,object.getString("message"));

        }
    }

    /**
     * 日期的监听器
     */
    private MyTravelDialog.Builder.MyDialogListener myDialogListener = new MyTravelDialog.Builder.MyDialogListener() {
        // Called by the calendar dialog with the picked date. Month and day are zero-padded to two
        // digits, for example month 3 and day 7 give "03" and "07". They must be padded this way
        // to compare equal with moto_list's string fields.
        @Override
        public void closeDialog(int year, int month, int day, String price) {
            myTravelDialog.dismiss();
            if (month < 10) {
                monthStr = "0" + month;
            } else {
                monthStr = month + "";
            }
            if (day < 10) {
                dayStr = "0" + day;
            } else {
                dayStr = day + "";
            }
            yearStr = "" + year;
            String stock = "";
            // Uses the first moto_list entry whose year, month and day strings all match. If none
            // matches, allPrice, childPrice, timePosition and moto_children_flag keep their
            // previous values and stock stays "".
            for (int i = 0; i < travelDetailsBean.getData().getMoto_list().size(); i++) {
                TravelDetailsBean.DataBean.MotoListBean bean = travelDetailsBean.getData().getMoto_list().get(i);
                if (yearStr.equals(bean.getMoto_y()) && monthStr.equals(bean.getMoto_m()) && dayStr.equals(bean.getMoto_d())) {
                    allPrice = bean.getMoto_price();
                    childPrice = bean.getMoto_cprice();
                    timePosition = i;
                    stock = bean.getMoto_stock();
                    if ("0".equals(travelDetailsBean.getData().getMoto_list().get(timePosition).getMoto_children_flag())) {
                        moto_children_flag = "不支持儿童出行";
                    } else {
                        moto_children_flag = childPrice;
                    }
                    break;
                }
            }


            ((TextView) (((PercentLinearLayout) (tdTimePll.getChildAt(3))).getChildAt(0))).setText("星期" + DateUtils.Week(DateUtils.getWeek(year, month, day)) + " " + monthStr + "-" + dayStr);
            ((TextView) (((PercentLinearLayout) (tdTimePll.getChildAt(3))).getChildAt(1))).setText(allPrice);
            // Writes the picked date into tile 3, then highlights tile 3 as the active tile.
            reSetBg(tdTimePll.getChildAt(3));

            if ("不支持儿童出行".equals(moto_children_flag)) {
                showPrice.setText("￥" + allPrice + "元/人(" + moto_children_flag + ")");
            } else {
                showPrice.setText("￥" + allPrice + "元/人(儿童￥" + childPrice + "元/人)");
            }
            // The month is zero-padded but the day is not, so 3 July with 5 places left reads
            // 发团日期03月7日（剩余名额5）.
            time.setText("发团日期" + monthStr + "月" + day + "日（剩余名额" + stock + "）");
        }
    };

    /**
     * 初始化出发日期选择布局，最后一项用于打开日历选择
     */
    private void initTimePll() {
        // With one to three dates, the unused tiles and the calendar tile (child 3) are hidden, so
        // the calendar is offered only when moto_list has more than three entries. With none, the
        // whole row is hidden.
        switch (travelDetailsBean.getData().getMoto_list().size()) {
            // With no dates the row is INVISIBLE, not GONE, so it still takes its space in the
            // layout.
            case 0:
                tdTimePll.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tdTimePll.getChildAt(1).setVisibility(View.INVISIBLE);
                tdTimePll.getChildAt(2).setVisibility(View.INVISIBLE);
                tdTimePll.getChildAt(3).setVisibility(View.INVISIBLE);
                for (int i = 0; i < travelDetailsBean.getData().getMoto_list().size(); i++) {
                    ((TextView) (((PercentLinearLayout) (tdTimePll.getChildAt(i))).getChildAt(0))).setText(travelDetailsBean.getData().getMoto_list().get(i).getMoto_week() + " " + travelDetailsBean.getData().getMoto_list().get(i).getMoto_m() + "-" + travelDetailsBean.getData().getMoto_list().get(i).getMoto_d());
                    ((TextView) (((PercentLinearLayout) (tdTimePll.getChildAt(i))).getChildAt(1))).setText("￥" + travelDetailsBean.getData().getMoto_list().get(i).getMoto_price());
                }
                break;
            case 2:
                tdTimePll.getChildAt(2).setVisibility(View.INVISIBLE);
                tdTimePll.getChildAt(3).setVisibility(View.INVISIBLE);
                for (int i = 0; i < travelDetailsBean.getData().getMoto_list().size(); i++) {
                    ((TextView) (((PercentLinearLayout) (tdTimePll.getChildAt(i))).getChildAt(0))).setText(travelDetailsBean.getData().getMoto_list().get(i).getMoto_week() + " " + travelDetailsBean.getData().getMoto_list().get(i).getMoto_m() + "-" + travelDetailsBean.getData().getMoto_list().get(i).getMoto_d());
                    ((TextView) (((PercentLinearLayout) (tdTimePll.getChildAt(i))).getChildAt(1))).setText("￥" + travelDetailsBean.getData().getMoto_list().get(i).getMoto_price());
                }
                break;
            case 3:
                tdTimePll.getChildAt(3).setVisibility(View.INVISIBLE);
                for (int i = 0; i < travelDetailsBean.getData().getMoto_list().size(); i++) {
                    ((TextView) (((PercentLinearLayout) (tdTimePll.getChildAt(i))).getChildAt(0))).setText(travelDetailsBean.getData().getMoto_list().get(i).getMoto_week() + " " + travelDetailsBean.getData().getMoto_list().get(i).getMoto_m() + "-" + travelDetailsBean.getData().getMoto_list().get(i).getMoto_d());
                    ((TextView) (((PercentLinearLayout) (tdTimePll.getChildAt(i))).getChildAt(1))).setText("￥" + travelDetailsBean.getData().getMoto_list().get(i).getMoto_price());
                }
                break;
            default:
                // With four or more dates only the first three appear as tiles, and tile 3 stays
                // visible as the calendar entry for the rest.
                for (int i = 0; i < 3; i++) {
                    ((TextView) (((PercentLinearLayout) (tdTimePll.getChildAt(i))).getChildAt(0))).setText(travelDetailsBean.getData().getMoto_list().get(i).getMoto_week() + " " + travelDetailsBean.getData().getMoto_list().get(i).getMoto_m() + "-" + travelDetailsBean.getData().getMoto_list().get(i).getMoto_d());
                    ((TextView) (((PercentLinearLayout) (tdTimePll.getChildAt(i))).getChildAt(1))).setText("￥" + travelDetailsBean.getData().getMoto_list().get(i).getMoto_price());
                }
                break;
        }
    }

    /**
     * 初始化页面对应得webView
     */
    private void initWebView() {
        // The three WebViews load the product, fee and reservation HTML for the same pro_id from
        // TOUR_HOST.
        tdWebView.getSettings().setJavaScriptEnabled(true);
        tdWebView.loadUrl(Constant.TOUR_HOST + "/xt_api/Travel/Html/getProHtml/pro_id/" + pro_id);
        // Setting a WebViewClient also keeps link navigation inside this WebView. On any
        // certificate error the load is cancelled.
        tdWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
            }
        });

        tdWebView2.getSettings().setJavaScriptEnabled(true);
        tdWebView2.loadUrl(Constant.TOUR_HOST + "/xt_api/Travel/Html/getFeeHtml/pro_id/" + pro_id);
        tdWebView2.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
            }
        });

        tdWebView3.getSettings().setJavaScriptEnabled(true);
        tdWebView3.loadUrl(Constant.TOUR_HOST + "/xt_api/Travel/Html/getResHtml/pro_id/" + pro_id);
        tdWebView3.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                handler.cancel();
            }
        });
    }

    /**
     * 初始化轮播图
     */
    private void initBanner() {
        //设置样式
        tdBanner.setBannerStyle(1);
        //设置图片加载器
        tdBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        tdBanner.setImages(imgUrlList);
        //设置banner动画效果
        tdBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        tdBanner.isAutoPlay(true);
        //设置轮播时间
        tdBanner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        tdBanner.setIndicatorGravity(7);
        //banner设置方法全部调用完毕时最后调用
        tdBanner.start();
    }

    @Override
    protected void initCtrl() {
        // Scroll events drive the title fade and the tab bar swap in onScrollChanged.
        tdScrollView.setScrollViewListener(this);



        // Tiles 0 to 2 select moto_list entries by index, and tile 3 opens the calendar. Tiles
        // (or the whole row) made INVISIBLE by initTimePll receive no touches, so every tapped
        // index exists in moto_list.
        for (int i = 0; i < tdTimePll.getChildCount(); i++) {
            final int index = i;
            tdTimePll.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tile 3 opens the calendar, whose choice comes back through
                    // myDialogListener.closeDialog. The other tiles read their moto_list entry
                    // directly.
                    if (index == 3) {
                        myTravelDialog.show();
                    } else {
                        reSetBg(view);
                        // The same values as in closeDialog are taken straight from the tapped
                        // entry, so the two selection paths leave the shared fields in the same
                        // shape.
                        allPrice = travelDetailsBean.getData().getMoto_list().get(index).getMoto_price();
                        childPrice = travelDetailsBean.getData().getMoto_list().get(index).getMoto_cprice();
                        if ("0".equals(travelDetailsBean.getData().getMoto_list().get(index).getMoto_children_flag())) {

                            moto_children_flag = "不支持儿童出行";
                        } else {
                            moto_children_flag = childPrice;
                        }
                        if ("不支持儿童出行".equals(moto_children_flag)) {
                            showPrice.setText("￥" + allPrice + "元/人(" + moto_children_flag + ")");
                        } else {
                            showPrice.setText("￥" + allPrice + "元/人(儿童￥" + childPrice + "元/人)");
                        }

                        time.setText("发团日期" + travelDetailsBean.getData().getMoto_list().get(index).getMoto_m() + "月" + travelDetailsBean.getData().getMoto_list().get(index).getMoto_d() + "日（剩余名额" + travelDetailsBean.getData().getMoto_list().get(index).getMoto_stock() + "）");
                        // timePosition is set last and is what showOrder passes to the order
                        // screen.
                        timePosition = index;

                    }

                }
            });
        }
    }
    /**
     * Wires the tab bar shown once scrollY reaches barHeight. onScrollChanged calls this on every
     * scroll event in that range, so the listeners are replaced each time.
     */
    private void barClick(){
        for (int i = 0; i < bar.getChildCount(); i++) {
            final int index = i;
            // On the first pass of the loop, the other tab bar (barsc) is reset so that only its
            // first tab is highlighted.
            if(i==0){
                for (int j = 0; j < barsc.getChildCount(); j++) {
                    ((TextView) barsc.getChildAt(j)).setTextColor(getResources().getColor(R.color.textGray));
                }
                for (int j = 0; j < linesc.getChildCount(); j++) {
                    linesc.getChildAt(j).setBackgroundColor(getResources().getColor(R.color.white));

                }
                ((TextView) (barsc.getChildAt(index))).setTextColor(getResources().getColor(R.color.theme_blue));
                linesc.getChildAt(index).setBackgroundColor(getResources().getColor(R.color.theme_blue));
            }


            // Each tab scrolls to its WebView using offsets recomputed at click time, then moves
            // the highlight in bar and line to itself.
            bar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    top1 = (int) (tdWebView.getTop() - (height * 0.186));
                    top2 = (int) (tdWebView2.getTop() - (height * 0.186));
                    top3 = (int) (tdWebView3.getTop() - (height * 0.186));
                    final int[] topArr = {top1, top2, top3};
                    tdScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            tdScrollView.smoothScrollTo(0, topArr[index]);
                        }
                    });

                    for (int j = 0; j < bar.getChildCount(); j++) {
                        ((TextView) bar.getChildAt(j)).setTextColor(getResources().getColor(R.color.textGray));
                    }
                    for (int j = 0; j < line.getChildCount(); j++) {
                        line.getChildAt(j).setBackgroundColor(getResources().getColor(R.color.white));

                    }
                    ((TextView) (bar.getChildAt(index))).setTextColor(getResources().getColor(R.color.theme_blue));
                    line.getChildAt(index).setBackgroundColor(getResources().getColor(R.color.theme_blue));
                }
            });
        }
    }

    /**
     * 时间选择布局样式
     */
    private void reSetBg(View v) {
        // First resets every tile, including the calendar tile, to the off background and gray
        // text. Then it marks v as selected. v must be a PercentLinearLayout whose first two
        // children are TextViews.
        for (int i = 0; i < tdTimePll.getChildCount(); i++) {
            tdTimePll.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.td_time_shape_off));
            ((TextView) (((PercentLinearLayout) (tdTimePll.getChildAt(i))).getChildAt(0))).setTextColor(getResources().getColor(R.color.textGray));
            ((TextView) (((PercentLinearLayout) (tdTimePll.getChildAt(i))).getChildAt(1))).setTextColor(getResources().getColor(R.color.textGray));
        }
        v.setBackground(getResources().getDrawable(R.drawable.td_time_shape_on));
        ((TextView) (((PercentLinearLayout) (v)).getChildAt(0))).setTextColor(getResources().getColor(R.color.theme_blue));
        ((TextView) (((PercentLinearLayout) (v)).getChildAt(1))).setTextColor(getResources().getColor(R.color.theme_blue));
    }



    /**
     * Empty; the clicks this activity handles go through onViewClicked.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Reached through the binder's click listeners on the back, share and order views.
     */
    @OnClick({R.id.td_back, R.id.td_share, R.id.showOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.td_back:
                finish();
                break;
            case R.id.td_share:
                // An empty stored user_phone counts as not logged in. The share is not offered
                // then; a prompt leads to LoginActivity instead.
                if ("".equals(SPUtils.get(TravelDetailsActivity.this, "user_phone", "").toString())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(TravelDetailsActivity.this);
                    builder.setMessage("您还未登录，登录后分享会有积分奖励哦！");
                    builder.setTitle("提示");
                    builder.setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(TravelDetailsActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    MineShared();
                }
                break;
            case R.id.showOrder:
                // The order screen opens only if the time label differs from this exact text.
                // Every date selection writes a label with a remaining-places suffix, so any pick
                // passes this check.
                if(time.getText().toString().equals("发团日期0月0日")){
                    ToastUtil.showShort(TravelDetailsActivity.this,"请选择出发日期");
                }else {
                    Intent intent = new Intent(TravelDetailsActivity.this,TravelAddOrderActivity.class);
                    // If the detail request has not succeeded yet, the tap does nothing and shows
                    // no message.
                    if(travelDetailsBean!=null){
                        intent.putExtra("timePosition",timePosition);
                        intent.putExtra("travelDetailsBean",travelDetailsBean);
                        intent.putExtra("pro_id",pro_id);
                        startActivity(intent);
                    }
                }
                break;
        }
    }
    /**
     * Shares a web link built from Constant.SHARE_HTML plus the stored user phone, offered to four
     * platforms; the results go to umShareListener.
     */
    private void MineShared() {

        UMWeb web = new UMWeb(Constant.SHARE_HTML+"user_phone/"+SPUtils.get(TravelDetailsActivity.this, "user_phone", "").toString());
        web.setTitle("畅游");//标题
        web.setThumb(new UMImage(TravelDetailsActivity.this, Constant.TOUR_HOST + "/xt_api/Public/images/logo.png"));  //缩略图
        web.setDescription("旅游、住宿、美食、特色产品，总有一样是你的最爱，快来下载吧");//描述
        new ShareAction(TravelDetailsActivity.this)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(umShareListener).open();

    }

    /**
     * onStart is empty. Result, error and cancel each show their own toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(TravelDetailsActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(TravelDetailsActivity.this, "您的分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(TravelDetailsActivity.this, "您的分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    //授权、分享 调用   需要把回调转给UMShareAPI
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ScrollView滚动监听 当滚动时改变title的透明度
     */
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // scrollY keeps the real position for the tab logic below, while y is clamped to
        // viewpagerHeight for the fade.
        final int scrollY = y;
        if (y > viewpagerHeight) {
            y = viewpagerHeight;
        }

        // This guard avoids a division by zero before viewpagerHeight has been set in initData.
        if (viewpagerHeight > 0) {
            // Integer math. With viewpagerHeight 633, y = 316 gives 200*316/633 = 99, below the
            // half value 100, so the icons are unselected. y = 317 gives 100, and they switch to
            // selected.
            int alpha = (END_ALPHA - START_ALPHA) * y / viewpagerHeight + START_ALPHA;
            int half_alpha = END_ALPHA / 2;
            if (alpha < half_alpha) {
                // 标题栏较透明时图标取消选中状态
                tdBack.setSelected(false);
                tdShare.setSelected(false);
            } else {
                // 标题栏较不透明时图标设为选中状态
                tdBack.setSelected(true);
                tdShare.setSelected(true);
            }
            // The background alpha uses the same formula as alpha above, reaching END_ALPHA once y
            // hits viewpagerHeight.
            tdTittle.getBackground().setAlpha((END_ALPHA - START_ALPHA) * y / viewpagerHeight + START_ALPHA);

        }

        if(barHeight>0){
            // Below barHeight, barsc and linesc are shown; from barHeight on, bar and line replace
            // them. GONE removes the hidden pair from the layout.
            if(scrollY<barHeight){
                bar.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                barsc.setVisibility(View.VISIBLE);
                linesc.setVisibility(View.VISIBLE);

            }else{
                bar.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                barsc.setVisibility(View.GONE);
                linesc.setVisibility(View.GONE);
                top1 = (int) (tdWebView.getTop() - (height * 0.186));
                top2 = (int) (tdWebView2.getTop() - (height * 0.186));
                top3 = (int) (tdWebView3.getTop() - (height * 0.187));
                // The comparisons are strict, so a scrollY exactly equal to a target, or below
                // top1, leaves the current highlight unchanged.
                if(top1<scrollY&&scrollY<top2){
                    for (int j = 0; j < bar.getChildCount(); j++) {
                        ((TextView) bar.getChildAt(j)).setTextColor(getResources().getColor(R.color.textGray));
                    }
                    for (int j = 0; j < line.getChildCount(); j++) {
                        line.getChildAt(j).setBackgroundColor(getResources().getColor(R.color.white));

                    }
                    ((TextView) (bar.getChildAt(0))).setTextColor(getResources().getColor(R.color.theme_blue));
                    line.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.theme_blue));
                }else if(top2<scrollY&&scrollY<top3) {
                    for (int j = 0; j < bar.getChildCount(); j++) {
                        ((TextView) bar.getChildAt(j)).setTextColor(getResources().getColor(R.color.textGray));
                    }
                    for (int j = 0; j < line.getChildCount(); j++) {
                        line.getChildAt(j).setBackgroundColor(getResources().getColor(R.color.white));

                    }
                    ((TextView) (bar.getChildAt(1))).setTextColor(getResources().getColor(R.color.theme_blue));
                    line.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.theme_blue));
                }else if(top3<scrollY){
                    for (int j = 0; j < bar.getChildCount(); j++) {
                        ((TextView) bar.getChildAt(j)).setTextColor(getResources().getColor(R.color.textGray));
                    }
                    for (int j = 0; j < line.getChildCount(); j++) {
                        line.getChildAt(j).setBackgroundColor(getResources().getColor(R.color.white));

                    }
                    ((TextView) (bar.getChildAt(2))).setTextColor(getResources().getColor(R.color.theme_blue));
                    line.getChildAt(2).setBackgroundColor(getResources().getColor(R.color.theme_blue));
                }


                // The listeners are reattached on each scroll event in this range.
                barClick();
            }
        }


    }


}
