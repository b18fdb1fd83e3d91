/*
 * Shows a web page with a title bar. initData reads the title and URL from the launching intent,
 * loads the page, and shows the page's own title once it finishes loading. JavaScriptMethod
 * decides which links leave the WebView, and also whether the start URL gets the javaInterface
 * script bridge. The back button and the back key step back through the WebView history before
 * closing the activity. A CloseTrainH5Event posted on the EventBus closes the activity while it is
 * registered, between onCreate and onDestroy.
 */
package com.dalviro.tianxing.UI.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalviro.tianxing.Bean.JavaScriptMethod;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.CloseTrainH5Event;
import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainH5Activity extends BaseNoTitleActivity {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tittle)
    TextView tittle;
    @Bind(R.id.tittle_prl)
    PercentRelativeLayout tittlePrl;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.text1)
    TextView text1;
    private Intent intent;
    private String tittleStr;
    private String weburl;
    @Override
    protected int setLayout() {
        return R.layout.activity_train_h5;
    }
    @Override
    protected void initView() {

    }

    @Override
    protected void initAdapter() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        intent = getIntent();
        // The extras use the keys "tittle" and "url"; callers must use the same spelling, as the
        // text1 branch does when it starts H5Activity.
        tittleStr = intent.getStringExtra("tittle");
        weburl = intent.getStringExtra("url");
        webview.getSettings().setJavaScriptEnabled(true);
        tittle.setText(tittleStr);
        webview.loadUrl(weburl);
        webview.setWebViewClient(new WebViewClient() {
                       @Override
                       public void onPageFinished(WebView view, String url) {
                           super.onPageFinished(view, url);
                           try {
                               // The page's own title replaces the one passed in the intent; if
                               // setting it throws, the earlier title stays on screen.
                               tittle.setText(view.getTitle());
                           }catch (Exception e){

                           }
                       }

                       @Override
                       public boolean shouldOverrideUrlLoading(WebView view, String url) {
                           // When this returns true the WebView does not load the url itself, so
                           // JavaScriptMethod decides which links are handed elsewhere.
                           return JavaScriptMethod.opensElsewhere(TrainH5Activity.this, url);
                       }

                       @Override
                       public void onReceivedSslError(WebView view,
                                                      SslErrorHandler handler, SslError error) {
                           // Cancelling stops the load of a page whose certificate failed, instead
                           // of going on to show it.
                           handler.cancel();
                       }
                   }
        );
        // Only the start URL is checked, but the bridge stays on the WebView for every page later
        // reached in it, because it is never removed.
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
        // Registering here and unregistering in onDestroy limits when FinishActivity can receive a
        // close event.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);


    }
    /**
     * Delivered on the main thread whatever thread posted the event, because finish must act on
     * the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishActivity(CloseTrainH5Event closeTrainH5Event) {
        finish();
    }

    @OnClick({R.id.img_back, R.id.text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Walks back through the WebView history first, so the activity closes only from
                // the first page it loaded.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.text1:
                // Opens the refund and change rules page in H5Activity, using the same title and
                // url extras that this activity reads.
                Intent intent =new Intent(this, H5Activity.class);
                intent.putExtra("tittle","退改说明");
                intent.putExtra("url", Constant.MYREFUND);
                startActivity(intent);
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
            // The back key is handled here in both branches, so super.onKeyDown is skipped for it
            // and its default back handling does not also run.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
