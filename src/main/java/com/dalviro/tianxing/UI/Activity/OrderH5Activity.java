/*
 * Hosts a web page of shuttle orders with three tabs that switch the page's type parameter.
 * initData reads the url and title extras, enables JavaScript and loads the scenic-area tab, and
 * initView's tab listener reloads the same base url with another type. After each load the page
 * title decides whether the header shows the tabs or the title text. The back button and the
 * hardware back key step back through web history before closing, and a CloseTrainH5Event posted
 * on the EventBus closes the activity.
 */
package com.dalviro.tianxing.UI.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalviro.tianxing.Bean.JavaScriptMethod;
import com.dalviro.tianxing.Events.CloseTrainH5Event;
import com.dalviro.tianxing.R;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zhy.android.percent.support.PercentRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderH5Activity extends BaseNoTitleActivity {

    @Bind(R.id.img_back)
    ImageView     imgBack;
    @Bind(R.id.tittle)
    TextView      tittle;
    @Bind(R.id.tittle_prl)
    PercentRelativeLayout tittlePrl;
    @Bind(R.id.webview)
    WebView       webview;
    @Bind(R.id.line)
    View          line;
    /**
     * Found with findViewById rather than bound by ButterKnife. It is assigned in initView and
     * used by the page-finished callback.
     */
    SegmentTabLayout tabLayout_1;

    /**
     * Tab labels are scenic-area, campus and loop shuttle. Their order must match the position
     * switch in onTabSelect.
     */
    private String[] mTitles = {"景区直通车", "校园直通车", "环线直通车"};
    private Intent
                     intent;
    private String   tittleStr;
    private String   weburl;


    @Override
    protected int setLayout() {
        return R.layout.activity_orderh5;
    }

    @Override
    protected void initView() {
        tabLayout_1 = (SegmentTabLayout) findViewById(R.id.tl_1);
        tabLayout_1.setTabData(mTitles);
        tabLayout_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //0 1 2  景区 校园 环线
                switch (position) {
                    case 0:
                        // Each tab appends "&type=" and its key to the base url; for example, tab
                        // 1 loads weburl + "&type=campus_train".
                        webview.loadUrl(weburl + "&type=area_train");
                        break;
                    case 1:
                        webview.loadUrl(weburl + "&type=campus_train");
                        break;
                    case 2:
                        webview.loadUrl(weburl + "&type=loop_train");
                        break;

                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initAdapter() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        intent = getIntent();
        tittleStr = intent.getStringExtra("tittle");
        weburl = intent.getStringExtra("url");

        //启用支持javascript
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);

        // The first page loaded is the one for tab position 0.
        webview.loadUrl(weburl + "&type=area_train");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try{
                    // Compared with the exact page title meaning "shuttle - order list". On that
                    // page the tab bar replaces the header text; on any other page the header
                    // shows the page's own title.
                    if("直通车 - 订单列表".equals(view.getTitle())) {
                        tittle.setVisibility(View.GONE);
                        tabLayout_1.setVisibility(View.VISIBLE);
                    }
                    else{
                        tittle.setVisibility(View.VISIBLE);
                        tabLayout_1.setVisibility(View.GONE);
                        tittle.setText(view.getTitle());
                    }
                }catch (Exception e){

                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the url itself, and
                // JavaScriptMethod.opensElsewhere makes that decision.
                return JavaScriptMethod.opensElsewhere(OrderH5Activity.this, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading any page whose certificate fails validation instead of
                // proceeding.
                handler.cancel();
            }
        });


        // The javaInterface bridge is added only when JavaScriptMethod.isAppPage accepts the url
        // taken from the intent.
        if (JavaScriptMethod.isAppPage(weburl)) {
            JavaScriptMethod m = new JavaScriptMethod(this, webview);
            webview.addJavascriptInterface(m, "javaInterface");
        }


    }

    @Override
    protected void initCtrl() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy ties the subscription to the activity's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; this method reads nothing from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishActivity(CloseTrainH5Event closeTrainH5Event) {

        finish();


    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Steps back in the web view's history first, so the back arrow leaves the
                // activity only from the first loaded page.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * 设置回退覆盖默认回退方式
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
            // For the back key the method returns false and never calls super, so the default back
            // handling does not run after goBack or finish. Other keys go to super.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
