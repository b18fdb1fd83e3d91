package com.dalviro.tianxing.UI.Activity;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.R;

/**
 * 积分商城: the backend's points-shop page (tag "shop").
 */
public class ShopActivity extends BaseNoTitleActivity {

    private TextView titleBack;
    private WebView webview;

    @Override
    protected int setLayout() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initView() {
        titleBack = (TextView) findViewById(R.id.title_back);
        webview = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initAdapter() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        webview.loadUrl(Constant.HTML_URL + "shop");
    }

    @Override
    protected void initCtrl() {
        titleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }
}
