package com.dalviro.tianxing.Bean;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dalviro.tianxing.UI.Activity.PayActivity;

/**
 * Bridge the direct-bus pages reach as window.javaInterface.
 */
public class JavaScriptMethod {

    private Activity activity;

    public JavaScriptMethod(Activity activity, WebView webView) {
        this.activity = activity;
    }

    /**
     * Called by a page as javaInterface.toPay(order_id, order_price); opens the pay screen for a
     * direct-bus order (isCity "5").
     */
    @JavascriptInterface
    public void toPay(String order_id, String order_price) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("order_price", order_price);
        intent.putExtra("isCity", "5");
        activity.startActivity(intent);
    }
}
