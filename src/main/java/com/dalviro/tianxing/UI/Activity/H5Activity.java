/*
 * Runs the BaseNoTitleActivity steps: initView finds the views, and initData reads the intent,
 * turns on JavaScript and loads the page. initCtrl makes the back title finish the screen. The
 * WebView is destroyed in onDestroy, before the superclass call.
 */
package com.dalviro.tianxing.UI.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalviro.tianxing.R;

/**
 * Shows the page of the "url" extra under the title of the "tittle" extra.
 */
public class H5Activity extends BaseNoTitleActivity {

    private TextView titleBack, tittle;
    private WebView webview;
    private Intent intent;

    @Override
    protected int setLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initView() {
        titleBack = (TextView) findViewById(R.id.title_back);
        tittle = (TextView) findViewById(R.id.tittle);
        webview = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initAdapter() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        intent = getIntent();
        tittle.setText(intent.getStringExtra("tittle"));
        webview.getSettings().setJavaScriptEnabled(true);
        // Only SSL errors are handled here. Links and other page events keep the WebView's default
        // behaviour.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // A page with a certificate error is not shown: cancel stops the request rather
                // than going on with it.
                handler.cancel();
            }
        });
        webview.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    protected void initCtrl() {
        titleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back title is the only view given this listener.
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying releases the WebView's resources. This is done while the activity is still
        // alive, before super.onDestroy.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }
}
